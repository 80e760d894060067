/*
 * Lists the driving score logs of the selected MainValue entry in a vertical RecyclerView.
 * initView builds the list only when the bean holds a non-empty main value list; otherwise the
 * RecyclerView is left without an adapter. The entry is read once, at the bean's stored position,
 * when initView runs.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.adapter.DialyRewardNoPayrollAdapter;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DataTagDto;
import com.example.muheda.intelligent_module.databinding.ActivityDailyRewardViewDataListBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

public class DaliyRewardDataList extends BaseView<DataTagDto, ActivityDailyRewardViewDataListBinding> implements View.OnClickListener {
    public DaliyRewardDataList(Context context, Object data, ViewGroup container) {
        super(context, data, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_reward_view_data_list;
    }

    /**
     * Created only inside initView when there is data, so it stays null for an empty view.
     */
    private DialyRewardNoPayrollAdapter mDialyRewardNoPayrollAdapter;

    @Override
    protected void initView(View root, boolean isInstantiation) {
        // Each check guards the next call, so getMainValue().size() only runs once the bean and
        // list are non-null.
        if (data != null && data.getDataBean()!=null&&data.getDataBean().getMainValue()!=null && data.getDataBean().getMainValue().size()!=0) {
            mDialyRewardNoPayrollAdapter = new DialyRewardNoPayrollAdapter(R.layout.activity_daily_view_item_no_payroll);
            mBinding.rvDataList.setLayoutManager(new LinearLayoutManager(root.getContext()));
            mBinding.rvDataList.setAdapter(mDialyRewardNoPayrollAdapter);
            // The adapter receives the logs of the entry at the shared position, e.g. position 1
            // with three main values shows the second device's logs.
            mDialyRewardNoPayrollAdapter.addList(data.getDataBean().getMainValue().get(data.getDataBean().getPosition()).getDrivingScoreLogsList());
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
    public void onClick(View v) {

    }

}
