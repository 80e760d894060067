/*
 * Shows a reward-recovery list for one unfreeze id taken from the Intent. It loads the list and a
 * recoverable count through the presenter. The list reloads on the first screen start, after a
 * reload request from the presenter, and when a started screen returns result 101. It also listens
 * on EventBus for share results: a successful share closes the share panel and asks the presenter
 * to update the propaganda status for the same unfreeze id.
 */
package com.example.muheda.intelligent_module.contract.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.adapter.RewardBackAdapter;
import com.example.muheda.intelligent_module.contract.icontract.IRewardBackContract;
import com.example.muheda.intelligent_module.contract.model.dailyreward.RewardBackConfig;
import com.example.muheda.intelligent_module.contract.model.rewardback.FindPathInfoDto;
import com.example.muheda.intelligent_module.contract.model.rewardback.UnfreezeInfoDto;
import com.example.muheda.intelligent_module.contract.presenter.RewardBackImpl;
import com.example.muheda.intelligent_module.databinding.ActivityIntelligentRewardBackBinding;
import com.mhd.basekit.viewkit.mvp.contract.model.share.WBResultCode;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.mhd.basekit.viewkit.util.route.service.ShareRouterService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardBackActivity extends BaseMvpActivity<RewardBackImpl, RewardBackConfig, ActivityIntelligentRewardBackBinding>
        implements IRewardBackContract.View {
    private String unfreezeId;
    private RewardBackAdapter mRewardBackAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_reward_back;
    }

    @Override
    protected RewardBackImpl creatPresenter() {
        return new RewardBackImpl();
    }

    @Override
    protected RewardBackConfig creatConfig() {
        return new RewardBackConfig();
    }

    @Override
    protected void initView() {
        // Order matters: unfreezeId must be read before initTitle, because the adapter built there
        // is constructed with it.
        initIntentValues();
        initTitle();
        initDataView();
    }

    @Override
    protected void init() {
        initData();
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void resetView(List<FindPathInfoDto.FindPathInfo> dataList, UnfreezeInfoDto.UnfreezeInfo infoDto) {
        // The count is updated only when info is present. The list is appended either way.
        if(infoDto != null){
            mBinding.tvCount.setText(infoDto.getCanFindCount() + "");
        }
        mRewardBackAdapter.addList(dataList);
    }

    /**
     * This overload ignores the list it receives and triggers a full reload for the same unfreeze
     * id.
     */
    @Override
    public void resetView(List<FindPathInfoDto.FindPathInfo> findPathInfos) {
        presenter.getRewardBackData(unfreezeId);
    }

    private void initIntentValues() {
        // Paired with the unregister in onDestroy. This activity's own subscriber is onMessage,
        // for share results.
        EventBus.getDefault().register(this);
        unfreezeId = getIntent().getStringExtra("unfreezeId");
    }

    private void initTitle() {
        setTitle("奖励找回");
        base_title.setRootBackgroundColor(getResources().getColor(R.color.color_57c29d));
        base_title.enableBottomLineShow(false);
        base_title.setLeftImage(R.mipmap.common_back_white);
        base_title.setTitleColor(getResources().getColor(R.color.white));
        // The adapter is attached in initTitle, and its layout manager is set right after in
        // initDataView.
        mRewardBackAdapter = new RewardBackAdapter(R.layout.item_reward_back, this, unfreezeId);
        mBinding.rvDataList.setAdapter(mRewardBackAdapter);
    }

    private void initDataView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.rvDataList.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off, so the list scrolls together with its parent rather than
        // on its own.
        mBinding.rvDataList.setNestedScrollingEnabled(false);
    }

    private void initData() {
        presenter.getRewardBackData(unfreezeId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the returning screen sets result code 101 and sends back a non-null
        // Intent.
        if (data != null && resultCode == 101) {
            presenter.getRewardBackData(unfreezeId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(WBResultCode baseResponse) {
        // Only code 0 has an effect: it closes the share panel and reports the share for this
        // unfreeze id. Codes 1 and 2 and any other value are only logged or ignored.
        switch (baseResponse.getCode()) {
            case 0:
                ShareRouterService.dismiss();
                presenter.updatePropagandaStatus(unfreezeId);
                Log.e("TTTTTTTTTTTTT", "分享成功000");
                break;
            case 1:
                Log.e("TTTTTTTTTTTTT", "分享取消011100");
                break;
            case 2:
                Log.e("TTTTTTTTTTTTT", "分享失败003440");
                break;
            default:
                break;
        }
    }
}
