/*
 * Lists a user's cars inside DriveSelectCarDialog and marks the one whose key matches the value
 * stored under "car_order_id" in MMKV. A click posts the chosen bean on the default EventBus,
 * writes its key with putOrderId, then dismisses the dialog. The key is built from create_time
 * plus the first order id, while isContainsOrderId accepts create_time plus any order id, so the
 * two methods must change together.
 */
package com.example.muheda.intelligent_module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeDto;
import com.example.muheda.intelligent_module.zone.dialog.DriveSelectCarDialog;
import com.example.muheda.mhdsystemkit.sytemUtil.MMKVUtil;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DriveSelectCarAdapter extends BaseRecyclerAdapter<DriveSafeDto.DataBean.FrameNosBean,DriveSelectCarAdapter.ViewHolder> {
    private DriveSelectCarDialog dialog;
   public DriveSelectCarAdapter(List<DriveSafeDto.DataBean.FrameNosBean> list,DriveSelectCarDialog dialog){
       super(list, R.layout.dialog_drive_item_select_car);
       this.dialog=dialog;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvNmae, tvContent;
        private ImageView imgSelected;
        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvNmae = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            imgSelected = itemView.findViewById(R.id.img_selected);
        }

    }




    @Override
    protected ViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindDate(ViewHolder holder, DriveSafeDto.DataBean.FrameNosBean data, int position) {
        // Rows without a plate number fall back to the frame number, labelled 车架号 instead of 车牌号.
        if (TextUtils.isEmpty(data.getCar_card_no())) {
            String text = data.getFrame_no();
            holder.tvNmae.setText("车架号：" + text);
        } else {
            String text = data.getCar_card_no();
            holder.tvNmae.setText("车牌号：" + text);
        }
        holder.tvContent.setText("车型：" + data.getCar_type());

        // The key is read on every bind rather than cached, so rows rebound after a selection show
        // the new mark.
        String orderId = MMKVUtil.getString("car_order_id","");
        if (isContainsOrderId(orderId, data)) {
            holder.imgSelected.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelected.setVisibility(View.GONE);
        }
    }

    @Override
    protected void itemClick(Context view, DriveSafeDto.DataBean.FrameNosBean data) {
        EventBus.getDefault().post(data);
        putOrderId(data);
        dialog.dismiss();
    }

    private void putOrderId(DriveSafeDto.DataBean.FrameNosBean frameNosBean) {
        // For example, create_time "T1" with orders [A, B] stores "T1A", and with a null or empty
        // order list it stores just "T1".
        String orderId = frameNosBean.getCreate_time();
        if (frameNosBean.getOrders() != null&& frameNosBean.getOrders().size() != 0) {
            orderId = orderId + frameNosBean.getOrders().get(0).getOrder_id();
        }
        MMKVUtil.putString("car_order_id", orderId);
    }

    /**
     * Matching compares whole keys. The key must equal create_time when the car has no orders,
     * or create_time followed by any one of its order ids.
     */
    private boolean isContainsOrderId(String orderId, DriveSafeDto.DataBean.FrameNosBean data) {
        boolean hasOrder = false;
        // The prefix test skips rows whose create_time cannot start the key, before any order id
        // is compared.
        if (orderId.startsWith(String.valueOf(data.getCreate_time()))) {
            if (data.getOrders() == null || data.getOrders().size() == 0) {
                hasOrder = orderId.equals(data.getCreate_time());
            } else {
                int size = data.getOrders().size();
                for (int i = 0; i < size; i++) {
                    // With orders [A, B], keys "T1A" and "T1B" both match, so a key saved when A
                    // was first still matches later if A stays in the list.
                    if (orderId.equals(data.getCreate_time() + data.getOrders().get(i).getOrder_id())) {
                        hasOrder = true;
                        break;
                    }
                }
            }
        }

        return hasOrder;
    }



}
