package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.SmallBankEntity;

import java.util.List;

/**
 * Bank names to pick from; the screen takes the tapped row from its own list.
 */
public class SmallBankListAdpter extends Base<SmallBankEntity> {

    public SmallBankListAdpter(Context context, List<SmallBankEntity> list) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        return row(convertView, R.layout.item_bank_list, new int[]{R.id.tv_bank_name}, list.get(position).getBankName());
    }
}
