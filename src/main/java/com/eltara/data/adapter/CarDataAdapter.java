/*
 * Drives a RecyclerView of driving report cards, where each item's view tag picks which card class
 * a StateView shows. The tag is parsed into the view type. That type, as a string, keys
 * configViewMap when a holder is created. At bind time the same key is passed to the StateView
 * again, together with the item's car data.
 */
package com.eltara.data.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.muheda.mhdsystemkit.systemUI.stateView.StateView;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.eltara.data.R;
import com.eltara.data.contract.model.drivingreport.DrivingReportItem;
import com.eltara.data.contract.view.assembly.CarDataAnalysisOfDriving;
import com.eltara.data.contract.view.assembly.CarDataCar;
import com.eltara.data.contract.view.assembly.CarDataData;
import com.eltara.data.contract.view.assembly.CarDataDataPortrait;
import com.eltara.data.contract.view.assembly.CarDataServices;

import java.util.HashMap;

/**
 * 该类功能: 行车卡片
 */

public class CarDataAdapter extends BaseRecyclerAdapter<DrivingReportItem, CarDataAdapter.ViewHolder> {

    /**
     * Maps view-type strings to the card classes handed to every StateView. Keys must be the plain
     * decimal form of the parsed tag, because lookups use String.valueOf of the int type.
     */
    private HashMap<String, Class> configViewMap = new HashMap<>();

    public CarDataAdapter(int mLayoutId) {
        super(null, mLayoutId);
        initConfigViewMap();
    }

    private void initConfigViewMap() {
        configViewMap.put("0", CarDataData.class);
        configViewMap.put("6", CarDataServices.class);
        configViewMap.put("3", CarDataCar.class);
        configViewMap.put("7", CarDataDataPortrait.class);
        configViewMap.put("4", CarDataAnalysisOfDriving.class);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (list == null || list.size() == 0) {
            return super.getItemViewType(position);
        }
        // A tag that is null or not an integer falls back to the base type instead of failing. A
        // tag such as "06" parses to 6, so it later matches key "6".
        try {
             viewType = Integer.valueOf(list.get(position).getmViewTag());
        } catch (Exception e) {
            viewType=super.getItemViewType(position);
        }

        return viewType;
    }

    @Override
    protected CarDataAdapter.ViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return new CarDataAdapter.ViewHolder(itemView, String.valueOf(viewType));
    }

    @Override
    protected void bindDate(CarDataAdapter.ViewHolder holder, DrivingReportItem tagDto, int position) {
        // Recomputes the type rather than keeping it on the holder, so the key given here matches
        // the one used when this holder was created.
        holder.mStateView.setData(String.valueOf(getItemViewType(position)), configViewMap, tagDto.getCarData());
    }

    @Override
    protected void itemClick(Context context, DrivingReportItem tagDto) {
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private StateView mStateView;

        public ViewHolder(View itemView, String viewType) {
            super(itemView);
            initView(itemView, viewType);
        }

        private void initView(View itemView, String viewType) {
            mStateView = itemView.findViewById(R.id.sv_data);
            mStateView.setData(viewType, configViewMap);
        }

    }
}
