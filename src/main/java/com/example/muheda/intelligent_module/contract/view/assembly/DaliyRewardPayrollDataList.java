/*
 * Shows the score send log list for one selected entry of the daily-reward data in a RecyclerView,
 * under a header row whose column labels depend on the order type. Every build, first or update,
 * reads the entry at the holder's position. When that entry has logs, it shows the header and
 * feeds the adapter; otherwise it hides the header. The view stays subscribed to the default
 * EventBus for its whole life, and a DailyRewardPostDto event reloads the same entry's logs and
 * labels, so the adapter made on the first build has to exist before an event arrives.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.adapter.DialyRewardPayrollAdapter;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DailyRewardDto;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DataTagDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DailyRewardPostDto;
import com.example.muheda.intelligent_module.databinding.ActivityDailyRewardViewPayrollDataListBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DaliyRewardPayrollDataList extends BaseView<DataTagDto, ActivityDailyRewardViewPayrollDataListBinding> {

    /**
     * Created once on the first build and reused afterwards; both initView and onMessage feed rows
     * into it through addList.
     */
    private DialyRewardPayrollAdapter mDialyRewardPayrollAdapter;

    public DaliyRewardPayrollDataList(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
        // Registering here is paired with the unregister in onDestroy, since the default bus keeps
        // a reference to every registered subscriber and would go on delivering events to this
        // view.
        EventBus.getDefault().register(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_reward_view_payroll_data_list;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        // Only the first build creates the adapter and wires it to the RecyclerView, so updates
        // keep the same adapter instance.
        if (!isUpdate) {
            mDialyRewardPayrollAdapter = new DialyRewardPayrollAdapter(R.layout.activity_daily_view_item_payroll);
            mBinding.rvDataList.setLayoutManager(new LinearLayoutManager(view.getContext()));
            mBinding.rvDataList.setAdapter(mDialyRewardPayrollAdapter);
        }
        if (data != null) {
            initListTitle();
        }
        // getPosition must be a valid index into getNoMainValue; for example, position 1 with two
        // entries reads the second entry's logs.
        if (data != null && data.getDataBean() != null && data.getDataBean().getNoMainValue() != null && data.getDataBean().getNoMainValue().size() != 0) {
            List<DailyRewardDto.DataBean.NoMainValue.ScoreSendLogsBean> scoreSendLogs = data.getDataBean().getNoMainValue().get(data.getDataBean().getPosition()).getScoreSendLogs();
            if (scoreSendLogs != null && scoreSendLogs.size() != 0) {
                mBinding.llListTitle.setVisibility(View.VISIBLE);
                mDialyRewardPayrollAdapter.addList(data.getDataBean().getNoMainValue().get(data.getDataBean().getPosition()).getScoreSendLogs());
            } else {
                // An entry without logs still hands the adapter an empty list, and the header is
                // hidden because there are no rows for it to label.
                mBinding.llListTitle.setVisibility(View.GONE);
                mDialyRewardPayrollAdapter.addList(new ArrayList<DailyRewardDto.DataBean.NoMainValue.ScoreSendLogsBean>());
            }
        } else {
            mBinding.llListTitle.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }


    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    private void initListTitle() {
        // The time label is reset first because only case "2" overrides it; without the reset, a
        // view that once showed order type "2" would keep the issue-time label.
        mBinding.gaibianTime.setText("解冻时间");
        switch (data.getOldOrder()) {
            case "1":
                mBinding.gaibianZhi.setText("解冻积分");
                break;
            case "2":
                mBinding.gaibianZhi.setText("发放点量");
                mBinding.gaibianTime.setText("发放时间");
                break;
            default:
                mBinding.gaibianZhi.setText("解冻点量");
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the adapter and bindings; the posted object is
     * not read and only triggers a reload of the current position's logs and a title refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DailyRewardPostDto mDailyRewardPostDto) {
        mDialyRewardPayrollAdapter.addList(data.getDataBean().getNoMainValue().get(data.getDataBean().getPosition()).getScoreSendLogs());
        initListTitle();
    }
}
