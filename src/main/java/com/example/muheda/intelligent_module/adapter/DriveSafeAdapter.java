/*
 * Builds the drive-safety screen as a list of TagDto rows, each drawn by a StateView that chooses
 * its section component from configViewMap by the row's tag. getItemViewType parses the tag into
 * an int, createMHDViewHolder turns it back into a string key, and bindDate hands the same key and
 * the row to the StateView. The map is filled in the constructor before any holder exists, and
 * null is given to the base class as the initial list.
 */
package com.example.muheda.intelligent_module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeDto;
import com.example.muheda.intelligent_module.contract.view.assembly.DriveSafeDefault;
import com.example.muheda.intelligent_module.contract.view.assembly.DriveSafeDefaultFunction;
import com.example.muheda.intelligent_module.contract.view.assembly.DriveSafeDetil;
import com.example.muheda.intelligent_module.contract.view.assembly.DriveSafeDevice;
import com.example.muheda.intelligent_module.contract.view.assembly.DriveSafeFunction;
import com.example.muheda.intelligent_module.contract.view.assembly.DriveSafeSelectCar;
import com.example.muheda.mhdsystemkit.systemUI.stateView.StateView;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.config.TagDto;

import java.util.HashMap;

public class DriveSafeAdapter extends BaseRecyclerAdapter<TagDto, DriveSafeAdapter.ViewHolder> {
    /**
     * Keys are tag strings from DriveSafeDto, values the component classes; holders read it
     * through their link to the enclosing adapter.
     */
    private HashMap<String, Class> configViewMap = new HashMap<>();

    public DriveSafeAdapter(int mLayoutId) {
        super(null, mLayoutId);
        // Must run here so the map is ready before the first holder passes it to a StateView.
        initConfigViewMap();
    }

    /**
     * 初始化配置信息
     * 将子组件注册到这里
     */
    private void initConfigViewMap() {
        // A key registered twice keeps only the last class, since HashMap.put replaces the earlier
        // value.
        configViewMap.put(DriveSafeDto.DETIL, DriveSafeDetil.class);
        configViewMap.put(DriveSafeDto.FUNCTION, DriveSafeFunction.class);
        configViewMap.put(DriveSafeDto.DEVICE, DriveSafeDevice.class);
        configViewMap.put(DriveSafeDto.DEFAULT, DriveSafeDefault.class);
        configViewMap.put(DriveSafeDto.DEFAULTFUNCTION, DriveSafeDefaultFunction.class);
        configViewMap.put(DriveSafeDto.SELECT_CAR, DriveSafeSelectCar.class);
    }

    @Override
    public int getItemViewType(int position) {
        // With no data, falls back to the base class's view type.
        if(list==null || list.size()==0){
            return super.getItemViewType(position);
        }
        try {
            // A tag of "5" gives type 5 and "05" also gives 5; a null or non-numeric tag throws,
            // is caught and silently falls back to the base type.
            return Integer.valueOf(list.get(position).getmViewTag());
        } catch (Exception e) {
        }
        return super.getItemViewType(position);
    }

    @Override
    protected ViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        // Rebuilds the key from the int, so a row tagged "05" is looked up as "5".
        return new ViewHolder(itemView, String.valueOf(viewType));
    }

    @Override
    protected void bindDate(ViewHolder holder, TagDto list, int position) {
        // Recomputes the key at bind time and adds the row so the component can show that item's
        // data.
        holder.mStateView.setData(String.valueOf(getItemViewType(position)), configViewMap, list);
    }

    @Override
    protected void itemClick(Context context, TagDto list) {
    }

    /**
     * Non-static inner class so it can use the adapter's configViewMap.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private StateView mStateView;

        public ViewHolder(View itemView, String viewtage) {
            super(itemView);
            initView(itemView, viewtage);
        }

        private void initView(View itemView, String viewtage) {
            mStateView = (StateView) itemView.findViewById(R.id.sv_drive);
            // Only the key is set here; row data comes later through the three-argument setData in
            // bindDate.
            mStateView.setData(viewtage, configViewMap);
        }

    }
}
