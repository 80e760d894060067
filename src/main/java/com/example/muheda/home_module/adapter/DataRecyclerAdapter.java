/*
 * Fills a recycler list of data items, showing each item's name, its price after a yuan sign, and
 * an image loaded from its URL. The base adapter calls bindDate for each row and itemClick on a
 * tap. A tap opens the shop detail screen with the item id, a code of 0, an empty type and the
 * password read from shared preferences.
 */
package com.example.muheda.home_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.data.DataDto;
import com.example.muheda.home_module.contract.view.activity.ShopDetailActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.imageloader.ImageLoader;

import java.util.List;

/**
 * Description：<数据列表适配器><br>
 */
public class DataRecyclerAdapter extends BaseRecyclerAdapter<DataDto.DataDetailBean, BaseRecyclerViewHolder> {


    public DataRecyclerAdapter(List<DataDto.DataDetailBean> list, int layoutId) {
        super(list, layoutId);
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return null;
    }

    @Override
    protected void bindDate(final BaseRecyclerViewHolder holder, DataDto.DataDetailBean dataDetailBeans, int position) {
        holder.setTextView(R.id.tv_date_style, dataDetailBeans.getName());
        // The price is concatenated as given after the currency sign, so a null price shows as
        // ¥null.
        holder.setTextView(R.id.tv_date_style_value, "¥" + dataDetailBeans.getPrice());
        ImageLoader.loadImageView(holder.mContext, dataDetailBeans.getImgUrl(), (ImageView) holder.getView(R.id.iv_data));
    }


    @Override
    protected void itemClick(Context context, DataDto.DataDetailBean dataDetailBeans) {
        // The context is cast to Activity, so itemClick must receive an Activity context. The id
        // becomes a string by appending an empty string, and the password is read under key
        // "password" with an empty default.
        IntentToActivity.skipActivity((Activity) context, ShopDetailActivity.class, new Object[][]{{"id", dataDetailBeans.getId() + ""}, {"code", 0}, {"type", ""}, {"password", SPUtil.getString("password", "")}});
    }
}
