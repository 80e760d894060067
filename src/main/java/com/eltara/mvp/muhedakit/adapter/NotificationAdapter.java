/*
 * Binds system notifications into recycler rows and handles taps through the two hooks it
 * overrides from BaseRecyclerAdapter. bindDate picks the row layout by typeStatus: "1" shows a
 * bind action with divider and arrow and hides the message line. "2" and any other value hide the
 * action and show the content title as the message when it is not empty. Tapping a type "1" item
 * opens the device binding scan screen with the notification's order id.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.BondeDevicesScanActivty;
import com.eltara.mvp.contract.meContract.model.NotificationSystemDto;
import com.eltara.mvp.muhedakit.util.IntentToActivity;

import java.util.HashMap;
import java.util.List;

public class NotificationAdapter extends BaseRecyclerAdapter<NotificationSystemDto> {

    public NotificationAdapter(List<NotificationSystemDto> itemList, int itemLayout) {
        super(itemList, itemLayout);
    }

    @Override
    void bindDate(final BaseRecyclerViewHolder holder, final NotificationSystemDto notification) {
        // Any exception while binding, such as a null content object, is caught, and the row still
        // appears with message, time and hint cleared. Views already set before the exception keep
        // their new values.
        try {
            // Type "1" is a bind prompt: the divider, the action text and the arrow are shown and
            // the message line is hidden. The send time is shown as well.
            if ("1".equalsIgnoreCase(notification.getTypeStatus())) {
                holder.getView(R.id.view_line1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_detil).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_detil).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_title)).setText("" + notification.getTypeTitle());
                ((TextView) holder.getView(R.id.tv_message)).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_detil)).setText("立即绑定");
                ((TextView) holder.getView(R.id.tv_time)).setText(notification.getSendTime());
                ((TextView) holder.getView(R.id.tv_hint)).setText(notification.getContent().getMessageInfo());
            } else if ("2".equalsIgnoreCase(notification.getTypeStatus())) {
                // This branch and the fallback branch below set the same views in the same way.
                holder.getView(R.id.view_line1).setVisibility(View.GONE);
                holder.getView(R.id.tv_detil).setVisibility(View.GONE);
                holder.getView(R.id.iv_detil).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_title)).setText("" + notification.getTypeTitle());
                // TextUtils.isEmpty treats both null and "" as empty, so a missing title hides the
                // message line instead of showing a blank one.
                if (TextUtils.isEmpty(notification.getContent().getTitle())) {
                    ((TextView) holder.getView(R.id.tv_message)).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.getView(R.id.tv_message)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_message)).setText(notification.getContent().getTitle());
                }

                ((TextView) holder.getView(R.id.tv_time)).setText(notification.getSendTime());
                ((TextView) holder.getView(R.id.tv_hint)).setText(notification.getContent().getMessageInfo());
            } else {
                holder.getView(R.id.view_line1).setVisibility(View.GONE);
                holder.getView(R.id.tv_detil).setVisibility(View.GONE);
                holder.getView(R.id.iv_detil).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_title)).setText("" + notification.getTypeTitle());
                if (TextUtils.isEmpty(notification.getContent().getTitle())) {
                    ((TextView) holder.getView(R.id.tv_message)).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.getView(R.id.tv_message)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_message)).setText(notification.getContent().getTitle());
                }
                ((TextView) holder.getView(R.id.tv_time)).setText(notification.getSendTime());
                ((TextView) holder.getView(R.id.tv_hint)).setText(notification.getContent().getMessageInfo());
            }

        } catch (Exception mE) {
            ((TextView) holder.getView(R.id.tv_message)).setText("");
            ((TextView) holder.getView(R.id.tv_time)).setText("");
            ((TextView) holder.getView(R.id.tv_hint)).setText("");

        }

    }

    @Override
    void itemClick(Context itemView, NotificationSystemDto notification) {
        // Compares with equals, while bindDate uses equalsIgnoreCase; for a digit string both give
        // the same result. Tapping any other type does nothing.
        if ("1".equals(notification.getTypeStatus())) {
            //跳转智能设备绑定页面
            HashMap<String, String> map_positon = new HashMap<>();
            // "type" is fixed to "mall". The Context passed in is cast to Activity below, so it
            // must be one, and the notification's content must be non-null, since nothing here
            // catches an exception.
            map_positon.put("type", "mall");
            map_positon.put("orderId", notification.getContent().getOrderId());
            //移动到绑定设备界面
            IntentToActivity.skipActivityAndValue((Activity) itemView, BondeDevicesScanActivty.class, map_positon);
        }
    }
}
