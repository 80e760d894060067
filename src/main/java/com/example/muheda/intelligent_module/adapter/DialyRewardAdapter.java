/*
 * Shows the daily-reward screen as a list of DataTagDto rows, each drawn by a StateView that picks
 * its section component from configViewMap. A row's view type is its tag parsed as an int; the
 * holder gets that type back as a string when it is created, and bindDate passes the same string
 * plus the row to the StateView. The constructor fills the map before any holder can exist, and
 * null is handed to the base class as the initial list.
 */
package com.example.muheda.intelligent_module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DailyRewardDto;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DataTagDto;
import com.example.muheda.intelligent_module.contract.view.assembly.DaliyRewardAggregateScore;
import com.example.muheda.intelligent_module.contract.view.assembly.DaliyRewardDataList;
import com.example.muheda.intelligent_module.contract.view.assembly.DaliyRewardDataUpload;
import com.example.muheda.intelligent_module.contract.view.assembly.DaliyRewardNoData;
import com.example.muheda.intelligent_module.contract.view.assembly.DaliyRewardPayrollDataList;
import com.example.muheda.mhdsystemkit.systemUI.stateView.StateView;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;

import java.util.HashMap;

public class DialyRewardAdapter extends BaseRecyclerAdapter<DataTagDto, DialyRewardAdapter.ViewHolder> {
    /**
     * Maps DailyRewardDto tag strings to component classes; each ViewHolder reads it through its
     * link to the enclosing adapter.
     */
    private HashMap<String, Class> configViewMap = new HashMap<>();

    public DialyRewardAdapter(int mLayoutId) {
        super(null, mLayoutId);
        // Runs in the constructor so the map is complete before createMHDViewHolder hands it to
        // any StateView.
        initConfigViewMap();
    }

    @Override
    public int getItemViewType(int position) {
        // With no data, falls back to the base class's view type.
        if (list == null || list.size() == 0) {
            return super.getItemViewType(position);
        }
        try {
            // A tag of "3" gives type 3 and "03" also gives 3; a null or non-numeric tag throws,
            // the exception is swallowed, and the base type is used instead.
            return Integer.valueOf(list.get(position).getmViewTag());
        } catch (Exception e) {
        }
        return super.getItemViewType(position);
    }

    @Override
    protected ViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        // Rebuilds the string key from the int, so a row tagged "03" is looked up as "3".
        return new ViewHolder(itemView, String.valueOf(viewType));
    }

    @Override
    protected void bindDate(ViewHolder holder, DataTagDto list, int position) {
        // Recomputes the key at bind time and passes the row so the component can fill itself with
        // this item's data.
        holder.mStateView.setData(String.valueOf(getItemViewType(position)), configViewMap, list);
    }

    @Override
    protected void itemClick(Context context, DataTagDto list) {
    }

    /**
     * 初始化配置信息
     * 将子组件注册到这里
     */
    private void initConfigViewMap() {
        // Registering a key twice keeps only the last class, since HashMap.put replaces the
        // earlier value.
        configViewMap.put(DailyRewardDto.DATA_UPLOAD, DaliyRewardDataUpload.class);
        configViewMap.put(DailyRewardDto.DATA_LIST, DaliyRewardDataList.class);
        configViewMap.put(DailyRewardDto.NO_DATA, DaliyRewardNoData.class);
        configViewMap.put(DailyRewardDto.AGGREGATE_SCORE, DaliyRewardAggregateScore.class);
        configViewMap.put(DailyRewardDto.PAYROLL_DATA_LIST, DaliyRewardPayrollDataList.class);
    }


    /**
     * Non-static inner class so it can reach the adapter's configViewMap.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private StateView mStateView;

        public ViewHolder(View itemView, String viewtage) {
            super(itemView);
            initView(itemView, viewtage);
        }

        private void initView(View itemView, String viewtage) {
            mStateView = (StateView) itemView.findViewById(R.id.sv_drive);
            // Sets up the StateView with the key only; row data arrives later through the
            // three-argument setData in bindDate.
            mStateView.setData(viewtage, configViewMap);
        }

    }


}
