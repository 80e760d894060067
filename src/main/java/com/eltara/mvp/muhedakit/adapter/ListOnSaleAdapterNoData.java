package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltara.R;

/**
 * The single "暂无数据" row the on-sale list shows when it has nothing.
 */
public class ListOnSaleAdapterNoData extends BaseAdapter {
    private Context context;

    public ListOnSaleAdapterNoData(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_no_data, null);
        }
        return convertView;
    }
}
