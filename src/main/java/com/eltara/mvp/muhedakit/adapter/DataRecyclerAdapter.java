/*
 * Binds store items into a RecyclerView through the shared base adapter and opens a product detail
 * screen for the tapped item.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.content.Intent;

import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.DataDto;
import com.eltara.mvp.contract.homepageContract.view.activity.ShoppingDetailActivity;

import java.util.List;

public class DataRecyclerAdapter extends BaseRecyclerAdapter<DataDto> {

    public DataRecyclerAdapter(List<DataDto> mData, int itemLayoutId) {
        super(mData, itemLayoutId);
    }

    @Override
    void bindDate(BaseRecyclerViewHolder holder, DataDto data) {
        holder.setTextView(R.id.tv_date_style, data.getName());
        holder.setTextView(R.id.tv_date_style_value, "¥" + data.getPrice());
        holder.setImageView(R.id.iv_data, data.getImgUrl());
    }

    @Override
    void itemClick(Context context, DataDto data) {
        // The detail screen gets code 0, an empty type, the item id as a string and the password
        // read from SPUtil, which is empty when none is stored.
        Intent intent = new Intent(context, ShoppingDetailActivity.class);
        intent.putExtra("code", 0);
        intent.putExtra("type", "");
        intent.putExtra("id", "" + data.getId());
        intent.putExtra("password", SPUtil.getString("password", ""));
        context.startActivity(intent);
    }
}
