/*
 * Shows the upload and unfreeze status for the selected device entry and the tab strip that
 * switches between entries. Reward type 0 reads the main value list and type 1 the no-main value
 * list, and both index it by the position stored on the data bean. initView sets which sections
 * are visible, builds the tabs once through initNavigation, initOdbAdapter and initTabLayout, then
 * fills the status text through initPayroll. onTabSelect stores the new position, re-runs
 * initView, posts a DailyRewardPostDto so EventBus subscribers refresh, and for type 1 refills the
 * thaw text.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.adapter.OdbAdapter;
import com.example.muheda.intelligent_module.contract.model.dailyreward.CountDto;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DailyRewardDto;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DataTagDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DailyRewardPostDto;
import com.example.muheda.intelligent_module.databinding.ActivityDailyRewardViewDataUploadBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.CollectionUtil;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DaliyRewardDataUpload extends BaseView<DataTagDto, ActivityDailyRewardViewDataUploadBinding> implements OnTabSelectListener {
    public DaliyRewardDataUpload(Context context, Object data, ViewGroup container) {
        super(context, data, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_reward_view_data_upload;
    }

    private OdbAdapter mOdbAdapter;
    /**
     * Tab titles; a non-null value marks the tabs as already built.
     */
    private String[] title;

    @Override
    protected void initView(View root, boolean isInstantiation) {
        // The unfreeze row starts hidden for type 0; type 1 shows it again below.
        if (data != null && data.getRewardType() == 0) {
            mBinding.rlJiedong.setVisibility(View.GONE);
        }
        // Without a bean the whole section, tabs included, is hidden and nothing is read.
        if (data == null || data.getDataBean() == null) {
            initUI(View.GONE);
            return;
        }
        initUI(View.VISIBLE);
        mBinding.shuJuLine.setVisibility(View.VISIBLE);
        // Tabs and status come from whichever list matches the reward type; any other type, or an
        // empty list, falls through and hides the section.
        if (data.getRewardType() == 0 && !CollectionUtil.isEmpty(data.getDataBean().getMainValue())) {
            initNavigation(data.getDataBean().getMainValue());
            initPayroll(data.getDataBean().getMainValue().get(data.getDataBean().getPosition()));
        } else if (data.getRewardType() == 1 && !CollectionUtil.isEmpty(data.getDataBean().getNoMainValue())) {
            mBinding.rlJiedong.setVisibility(View.VISIBLE);
            initThawDataUI();
            initNavigation(data.getDataBean().getNoMainValue());
            initPayroll(data.getDataBean().getNoMainValue().get(data.getDataBean().getPosition()));
        } else {
            // Reached for a reward type other than 0 or 1, or when the matching list is empty.
            initUI(View.GONE);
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

    @Override
    public void onTabSelect(int position) {
        // && binds tighter than ||, so this reads as "type 0 and position inside the main list, or
        // type 1 and position inside the no-main list".
        if (data.getRewardType() == 0 && position < data.getDataBean().getMainValue().size() || data.getRewardType() == 1 && position < data.getDataBean().getNoMainValue().size()) {
            mBinding.tlOdb.setCurrentTab(position);
            // Storing the position on the shared bean is what lets the other views pick the same
            // entry when they refresh.
            data.getDataBean().setPosition(position);
            // initView ignores its root argument, so passing null is enough to redraw from the new
            // position.
            initView(null, true);
            mBinding.tlOdb.postInvalidate();
            // Tells subscribers such as DaliyRewardAggregateScore to refresh after the position
            // has been stored.
            EventBus.getDefault().post(new DailyRewardPostDto());
            if (data.getRewardType() == 1) {
                initThawDataUI();
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * 初始化UI
     */
    private void initUI(int visotiStatus) {
        // Toggles the tab strip, divider, pager, top bar and data block together.
        mBinding.tlOdb.setVisibility(visotiStatus);
        mBinding.line.setVisibility(visotiStatus);
        mBinding.vp.setVisibility(visotiStatus);
        mBinding.topLin.setVisibility(visotiStatus);
        mBinding.shuJu.setVisibility(visotiStatus);
    }

    /**
     * 填充无主值解冻数据
     */
    private void initThawDataUI() {
        // Defaults stay in place when the list is null or the entry has no send logs.
        mBinding.tvYijiedong.setText("未得到奖励");
        mBinding.tvNumberShu.setText("0/12");
        if (data.getDataBean().getNoMainValue() == null) {
            return;
        }
        // The selected entry's unfreeze count and total fill the counter, e.g. 3 and 12 give
        // "3/12".
        DailyRewardDto.DataBean.NoMainValue val = data.getDataBean().getNoMainValue().get(data.getDataBean().getPosition());
        mBinding.tvNumberShu.setText(val.getUnfreezeCount() + "/" + val.getTotalUnfreezeCount());
        initThawDataUIWithDataSize(val, val.getScoreSendLogs());
    }

    private void initThawDataUIWithDataSize(DailyRewardDto.DataBean.NoMainValue val, List<DailyRewardDto.DataBean.NoMainValue.ScoreSendLogsBean> scoreSendLogs) {
        // With no send logs the default status text set by initThawDataUI is kept.
        if (scoreSendLogs == null || scoreSendLogs.size() == 0) {
            return;
        }

        mBinding.tvYijiedong.setText("已经解冻" + val.getUnfreezeCount() + "个月");
        // For old order "2" the month text is replaced by the issued wording.
        if ("2".equalsIgnoreCase(data.getOldOrder())){
            mBinding.tvYijiedong.setText("已发放" + val.getUnfreezeCount() + "个月");
        }
    }

    private void initOdbAdapter(String[] titleNavigation) {
        // One empty Fragment per title; the pager pages carry no content and serve only to drive
        // the tab strip.
        ArrayList<Fragment> t = new ArrayList<>();
        for (int i = 0; i < titleNavigation.length; i++) {
            Fragment fragment = new Fragment();
            t.add(fragment);
        }
        // Casting the context requires the host to be a FragmentActivity.
        mOdbAdapter = new OdbAdapter(((FragmentActivity) getView().getContext()).getSupportFragmentManager(), t, titleNavigation);
        mBinding.vp.setAdapter(mOdbAdapter);
        initTabLayout();
    }

    private void initTabLayout() {
        mBinding.tlOdb.setViewPager(mBinding.vp);
        mBinding.tlOdb.setOnTabSelectListener(this);
    }

    private boolean isShouldInitNavigation(List list) {
        // With fewer than two entries there is nothing to switch between, so the tab strip and
        // divider are hidden and no tabs are built.
        if (list.size() < 2) {
            mBinding.tlOdb.setVisibility(View.GONE);
            mBinding.line.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    /**
     * 初始化tab
     */
    private void initNavigation(List dataList) {
        // The non-null check makes tab building a one-time step, so later initView calls from
        // onTabSelect keep the existing tabs.
        if (title != null || !isShouldInitNavigation(dataList)) {
            return;
        }
        title = new String[dataList.size()];
        for (int i = 0; i < title.length; i++) {
            // The list holds either MainValue or NoMainValue items; instanceof chooses the cast so
            // each title is that entry's device name.
            if (dataList.get(i) instanceof DailyRewardDto.DataBean.MainValue) {
                title[i] = ((DailyRewardDto.DataBean.MainValue) dataList.get(i)).getDeviceName();
            } else {
                title[i] = ((DailyRewardDto.DataBean.NoMainValue) dataList.get(i)).getDeviceName();
            }
        }
        initOdbAdapter(title);
    }

    private void initPayroll(CountDto countDto) {
        // 0 shows the monitoring label, count, date range and reminder; 1 hides the date and shows
        // the waiting label; any other value hides the data block and its line.
        switch (countDto.getIsUnfreezeComplete()) {
            case 0:
                mBinding.date.setVisibility(View.VISIBLE);
                mBinding.monitor.setText(getView().getContext().getString(R.string.monitor_time));
                mBinding.upNumber.setText(getView().getContext().getString(R.string.count, countDto.getCount()));
                mBinding.date.setText(
                        getView().getContext().getString(R.string.date, countDto.getPreStartTime(), countDto.getPreEndTime())
                );
                mBinding.warmPrompt.setText(getView().getContext().getString(R.string.warm_prompt, countDto.getRemindNotice()));
            break;

            case 1:
                mBinding.date.setVisibility(View.GONE);
                mBinding.upNumber.setText(getView().getContext().getString(R.string.count, countDto.getCount()));
                mBinding.monitor.setText(getView().getContext().getString(R.string.Wait_for_the_reward));
                mBinding.warmPrompt.setText(getView().getContext().getString(R.string.warm_prompt, countDto.getRemindNotice()));
                break;

            default:
                mBinding.shuJu.setVisibility(View.GONE);
                mBinding.shuJuLine.setVisibility(View.GONE);
                break;

        }
    }
}
