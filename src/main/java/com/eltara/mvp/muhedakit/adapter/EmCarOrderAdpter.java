package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.Drive2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the car-service orders: order number, time, holder and status.
 */
public class EmCarOrderAdpter extends Base<Drive2> {

    public EmCarOrderAdpter(Context context, List<Drive2> list, Handler handler) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        Drive2 order = list.get(position);
        return row(convertView, R.layout.item_em_car_order,
                new int[]{R.id.tv_order_no, R.id.tv_order_time, R.id.tv_order_name, R.id.tv_order_status},
                "订单号：" + order.getOrder_id(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(order.getCreate_time())),
                order.getUser_name(), order.getOrder_status());
    }
}
