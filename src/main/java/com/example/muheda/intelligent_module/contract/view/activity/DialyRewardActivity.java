/*
 * Shows the monthly reward screen, where launch extras decide the reward kind, which reward rows
 * appear and which endpoint the presenter calls. initIntroduction copies the extras into fields,
 * initTitle styles the title bar from rewardType, initAdapter puts the first rows into the list,
 * and getData asks the presenter for data. When the presenter hands back a DailyRewardDto,
 * resetView rebuilds the rows and sends one travel-times request for each item in the list that
 * matches rewardType. initCount redraws the whole list.
 */
package com.example.muheda.intelligent_module.contract.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.adapter.DialyRewardAdapter;
import com.example.muheda.intelligent_module.contract.icontract.IDialyRewardConfig;
import com.example.muheda.intelligent_module.contract.model.dailyreward.CountDto;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DailyRewardConfig;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DailyRewardDto;
import com.example.muheda.intelligent_module.contract.presenter.DialyRewardImpl;
import com.example.muheda.intelligent_module.contract.view.assembly.TitleImageRight;
import com.example.muheda.intelligent_module.databinding.ActivityIntelligentDailyRewardBinding;
import com.example.muheda.intelligent_module.dispose.IntelligentDispose;
import com.example.muheda.mhdsystemkit.sytemUtil.CollectionUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;

import java.util.List;

public class DialyRewardActivity extends BaseMvpActivity<DialyRewardImpl, DailyRewardConfig,
                                ActivityIntelligentDailyRewardBinding> implements IDialyRewardConfig.View ,View.OnClickListener {

    private DialyRewardAdapter mDialyRewardAdapter;

    /**
     * These hold the launch extras and are null when an extra is absent. oldOrder can also be
     * overwritten from server data in resetView.
     */
    private String type, frameNo, relatedId, oldOrder;
    /**
     * 0 selects the main-value list and the plain title, and it is also the value used when the
     * extra is missing. 1 selects the non-main list and the transparent title bar.
     */
    private int rewardType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_daily_reward;
    }

    @Override
    protected DialyRewardImpl creatPresenter() {
        return new DialyRewardImpl();
    }

    @Override
    protected DailyRewardConfig creatConfig() {
        return new DailyRewardConfig();
    }

    @Override
    protected void initView() {
        initIntroduction();
        initTitle();
    }

    @Override
    protected void init() {
        initAdapter();
        getData();
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void resetView(DailyRewardDto dailyRewardDto) {
        setIsShow(false);
        // This runs only for a non-zero rewardType with a non-empty noMainValue list. oldOrder
        // becomes the newOrderFlag of the item at the server's position, turned into a string by
        // concatenation, so it replaces any oldOrder extra. For example, with rewardType 1 and
        // position 2, item 2's flag is used.
        if (!isNoPayroll() && dailyRewardDto.getData() != null && !CollectionUtil.isEmpty(dailyRewardDto.getData().getNoMainValue())) {
            oldOrder = "" + dailyRewardDto.getData().getNoMainValue().get(dailyRewardDto.getData().getPosition()).getNewOrderFlag();
        }


        mDialyRewardAdapter.addList(dailyRewardDto.getDataList(type, rewardType, null == relatedId && null == oldOrder, oldOrder));
        getCount(dailyRewardDto);
    }

    @Override
    public void initCount() {
        mDialyRewardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        IntentToActivity.skipActivity(this, MHDWebViewActivity.class,
                new Object[][]{{"title","规则"},{"url",Common.MHD_DEVICES + "DTB_directions/DTB_directions.html"}});
    }

    private void getCount(DailyRewardDto dailyRewardDto) {
        // A rewardType other than 0 or 1 sends no travel-times requests at all.
        switch (rewardType){
            case 0:
                getCountFromList(dailyRewardDto.getData().getMainValue());
                break;
            case 1:
                getCountFromList(dailyRewardDto.getData().getNoMainValue());
                break;
        }
    }

    /**
     * The presenter is called once per item, in list order, and an empty list sends nothing.
     */
    private void getCountFromList(List<? extends CountDto> list) {
        for (int i = 0; i < list.size(); i++) {
            presenter.getTravelTimes(list.get(i));
        }
    }

    private void initTitle() {

        if (isNoPayroll())
            setTitle("每月奖励");
        else {
            // A non-zero rewardType gives a blank title, a question icon on the right whose clicks
            // reach onClick, a transparent bar without a bottom line, a different back icon, and a
            // hidden viewTop.
            setTitle("");
            setTitleRightLayout(new TitleImageRight(this, R.mipmap.reward_question, this));
            base_title.setRootBackgroundColor(getResources().getColor(R.color.transparent));
            base_title.enableBottomLineShow(false);
            base_title.setLeftImage(R.mipmap.rount_back);
            mBinding.viewTop.setVisibility(View.GONE);
        }
    }

    /**
     * This must run before initAdapter and getData, because both read these fields.
     */
    private void initIntroduction() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        frameNo = intent.getStringExtra("frame_no");
        relatedId = intent.getStringExtra("relatedId");
        oldOrder = intent.getStringExtra("oldOrder");
        rewardType = intent.getIntExtra("rewardType", 0);
    }

    private void initAdapter() {
        mDialyRewardAdapter = new DialyRewardAdapter(R.layout.activity_daily_item);
        mBinding.rvData.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvData.setAdapter(mDialyRewardAdapter);
        // The rows come from an empty DailyRewardDto, so the list has content before the server
        // replies.
        DailyRewardDto dailyRewardDto = new DailyRewardDto();
        mDialyRewardAdapter.addList(dailyRewardDto.getDataList(type, rewardType, null == relatedId && null == oldOrder, oldOrder));
    }


    private void getData(){
        // A type equal to "shop" ignoring case selects the shop endpoint, while null or any other
        // value uses the general one. type, frameNo and relatedId are passed along unchanged.
        if (isShop()) presenter.getDailyData(IntelligentDispose.REWARD_GET_SHOP_EVERY_MONTH_REWARD, type, frameNo, relatedId);
        else presenter.getDailyData(IntelligentDispose.REWARD_GET_EVERY_MONTH_REWARD, type, frameNo, relatedId);
    }

    private boolean isShop() {
        return "shop".equalsIgnoreCase(type);
    }

    private boolean isNoPayroll() {
        // This is true only for rewardType 0.
        return rewardType == 0 ? true : false;
    }
}
