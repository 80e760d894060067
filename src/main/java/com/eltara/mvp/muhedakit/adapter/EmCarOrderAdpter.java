package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.Drive2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the car-service orders: order number, time, holder and status.
 */
public class EmCarOrderAdpter extends BaseAdapter {
    private Context context;
    private List<Drive2> list;
    private Handler handler;

    public EmCarOrderAdpter(Context context, List<Drive2> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_em_car_order, null);
        }
        Drive2 order = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_order_no)).setText("订单号：" + order.getOrder_id());
        ((TextView) convertView.findViewById(R.id.tv_order_time)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(order.getCreate_time())));
        ((TextView) convertView.findViewById(R.id.tv_order_name)).setText(order.getUser_name());
        ((TextView) convertView.findViewById(R.id.tv_order_status)).setText(order.getOrder_status());
        return convertView;
    }
}
