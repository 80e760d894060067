package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.Integral2;

import java.util.List;

/**
 * Points by kind: name, usable and frozen amounts.
 */
public class IntegralAdapter extends BaseAdapter {
    private Context context;
    private List<Integral2> list;

    public IntegralAdapter(Context context, List<Integral2> list) {
        this.context = context;
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral, null);
        }
        Integral2 item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_integral_type)).setText(item.getType());
        ((TextView) convertView.findViewById(R.id.tv_integral_usable)).setText("可用：" + item.getUsable());
        ((TextView) convertView.findViewById(R.id.tv_integral_freeze)).setText("冻结：" + item.getFreeze());
        return convertView;
    }
}
