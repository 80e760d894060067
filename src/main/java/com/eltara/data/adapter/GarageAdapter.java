/*
 * Lists vehicles to pick from: each row shows the plate number, or the frame number if the plate
 * is empty, plus an optional title and the car type. Tapping a row posts the chosen vehicle on the
 * event bus and then closes the screen, so the choice is delivered through the event rather than
 * through a returned result.
 */
package com.eltara.data.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.viewkit.mvp.contract.model.BaseEventMode;
import com.mhd.basekit.viewkit.util.eventbus.EventBusManager;
import com.eltara.data.R;
import com.eltara.data.contract.model.garage.DriveSafeDto;

import java.util.HashMap;

public class GarageAdapter extends BaseRecyclerAdapter<DriveSafeDto.DataBean.FrameNosBean, GarageAdapter.ViewHolder> {
    private HashMap<String, Class> configViewMap = new HashMap<>();

    private Context context;

    public GarageAdapter(int mLayoutId) {
        super(null, mLayoutId);
    }

    @Override
    protected GarageAdapter.ViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return new GarageAdapter.ViewHolder(itemView, String.valueOf(viewType));
    }

    @Override
    protected void bindDate(GarageAdapter.ViewHolder holder, DriveSafeDto.DataBean.FrameNosBean data, int position) {
        // The plate number wins; the frame number is used only when the plate is null or empty.
        if(TextUtils.isEmpty(data.getCar_card_no())){
            String carName=data.getFrame_no();
            holder.tvCarName.setText(carName);
        }else{
            String carName=data.getCar_card_no();
            holder.tvCarName.setText(carName);
        }

        if (!TextUtils.isEmpty(data.getTitle())) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(data.getTitle());
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }
        // Concatenating with an empty string always yields a String, so setText never gets a bare
        // int, which it would treat as a resource id.
        holder.tvCarType.setText("" + data.getCar_type());
    }

    @Override
    protected void itemClick(Context context, DriveSafeDto.DataBean.FrameNosBean data) {
        // Posts with event code 3 and the chosen record, then finishes. The click context must be
        // an Activity, or the cast fails.
        EventBusManager.post(new BaseEventMode<>(3, data));
        ((Activity) context).finish();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCarName, tvCarType, tvTitle;
        private ImageView ivCarIcon;

        public ViewHolder(View itemView, String viewType) {
            super(itemView);
            initView(itemView, viewType);
        }

        private void initView(View itemView, String viewType) {
            if (context == null) {
                context = itemView.getContext();
            }
            tvCarName = itemView.findViewById(R.id.tv_carName);
            tvCarType = itemView.findViewById(R.id.tv_carType);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivCarIcon = itemView.findViewById(R.id.iv_icon);
        }

    }

}
