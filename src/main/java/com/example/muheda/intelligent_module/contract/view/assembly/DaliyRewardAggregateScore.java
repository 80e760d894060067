/*
 * Shows the headline totals for the selected device entry of a DataTagDto and picks the captions
 * for its two labels. initView runs at build time: with no user, or when the data reports both
 * related id and old order as null, it sets the default captions; otherwise initUIWithOrder fills
 * the values from the selected NoMainValue and chooses captions by the old-order value. The
 * constructor registers the view with the default EventBus and onDestroy unregisters it. While it
 * is registered, each posted DailyRewardPostDto, such as the one DaliyRewardDataUpload sends on a
 * tab change, re-runs initUIWithOrder so the totals follow the shared position index.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DailyRewardDto;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DataTagDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DailyRewardPostDto;
import com.example.muheda.intelligent_module.databinding.ActivityDailyRewardViewAggregateScoreBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.eltara.mvp.muhedakit.util.SpannableStringUtils;
import com.mhd.basekit.viewkit.util.Common;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DaliyRewardAggregateScore extends BaseView<DataTagDto, ActivityDailyRewardViewAggregateScoreBinding> {
    public DaliyRewardAggregateScore(Context context, Object data, ViewGroup container) {
        super(context, data, container);
        // Registering in the constructor must be balanced by the unregister in onDestroy, or the
        // bus keeps a reference to this view and keeps delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_reward_view_aggregate_score;
    }

    @Override
    protected void initView(View root, boolean isInstantiation) {
        // A null user sets the default captions but does not return, so when data is present the
        // branches below can overwrite them.
        if (Common.user == null) {
            initUIWithNullUser();
        }

        if (data==null){
            return;
        }
        // When both values are null the default captions are used and no totals are filled in.
        if (data.isRelatedIdAndOldOrderIsNull()){
            initUIWithNullUser();
        }else {

            initUIWithOrder();
        }
    }

    @Override
    protected void initListener(View root, boolean isInstantiation) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }


    /**
     * 根据里程碑返回数据
     */
    private void initUIWithOrder() {
        // val stays null when there is no bean or the NoMainValue list is empty, so each later use
        // of val sits behind this same flag.
        boolean isHasData = isHasData();
        DailyRewardDto.DataBean.NoMainValue val = null;
        if (isHasData){
            // The entry is picked by the position stored on the data bean, which the tab strip in
            // DaliyRewardDataUpload updates; the index is taken as being in range.
            val = data.getDataBean().getNoMainValue().get(data.getDataBean().getPosition());

            mBinding.tvTotaldianliang.setText(val.getTotalUnfreezeNum());
            mBinding.tvJifendianl.setText(val.getUnfreezeNum());
        }

        // Prefixing "" turns the old order into a string, so a null becomes "null", matches no
        // case and leaves the captions as they were.
        switch (""+data.getOldOrder()){
            case "0":
                initUIWithNullUser();
                break;
            case "1":
                mBinding.tvZongdainliang.setText("总积分");
                mBinding.tvXianyifafangw.setText("已发积分");
                break;
            case "2":
                mBinding.tvZongdainliang.setText("总价值");
                mBinding.tvXianyifafangw.setText("累计发放点量");
                if (isHasData){
                    // For order "2" the total set above is replaced by the subsidy total quota
                    // followed by the yuan suffix, with SpannableStringUtils applying proportion
                    // 0.5 to the built text.
                    mBinding.tvTotaldianliang.setText(
                            SpannableStringUtils.getBuilder("" + val.getSubsidyTotalQuota())
                                    .append("元")
                                    .setProportion(0.5f)
                                    .create()
                    );
                }
                break;
        }
    }

    /**
     * Each check short-circuits the next, so the size test only runs once the bean and its list
     * exist; an empty list counts as no data.
     */
    private boolean isHasData() {
        return data != null && data.getDataBean() != null && data.getDataBean().getNoMainValue()  != null && data.getDataBean().getNoMainValue().size() != 0;
    }

    private void initUIWithNullUser() {
        mBinding.tvZongdainliang.setText("总点量");
        mBinding.tvXianyifafangw.setText("已发点量");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler sets view text; a null data returns early
     * since initUIWithOrder reads from data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onMessage(DailyRewardPostDto dailyRewardPostDto){
        if (data == null) {
            return;
        }
        initUIWithOrder();
    }
}
