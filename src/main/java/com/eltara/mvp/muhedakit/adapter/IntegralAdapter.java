package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.Integral2;

import java.util.List;

/**
 * Points by kind: name, usable and frozen amounts.
 */
public class IntegralAdapter extends Base<Integral2> {

    public IntegralAdapter(Context context, List<Integral2> list) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        Integral2 item = list.get(position);
        return row(convertView, R.layout.item_integral,
                new int[]{R.id.tv_integral_type, R.id.tv_integral_usable, R.id.tv_integral_freeze},
                item.getType(), "可用：" + item.getUsable(), "冻结：" + item.getFreeze());
    }
}
