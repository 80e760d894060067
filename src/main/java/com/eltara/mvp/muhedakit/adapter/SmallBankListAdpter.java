package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.SmallBankEntity;

import java.util.List;

/**
 * Bank names to pick from; the screen takes the tapped row from its own list.
 */
public class SmallBankListAdpter extends BaseAdapter {
    private Context context;
    private List<SmallBankEntity> list;

    public SmallBankListAdpter(Context context, List<SmallBankEntity> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_list, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_bank_name);
        name.setText(list.get(position).getBankName());
        return convertView;
    }
}
