/*
 * Fills each row of a see-more goods list with the item's price after a yuan sign, its name, and
 * an image loaded from its URL. A points label is handled by an object that IntegralFactory picks.
 * Tapping a row opens ShopDetailActivity for that item, so the context the base adapter passes to
 * itemClick must be an Activity.
 */
package com.example.muheda.home_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.see_more.SeeMoreDto;
import com.example.muheda.home_module.contract.view.activity.ShopDetailActivity;
import com.example.muheda.home_module.zone.recommend.IntegralFactory;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.eltara.imageloader.ImageLoader;

import java.util.List;

public class SeeMoreAdapter extends BaseRecyclerAdapter<SeeMoreDto.SeeMoreDetailBean, BaseRecyclerViewHolder> {


    public SeeMoreAdapter(List<SeeMoreDto.SeeMoreDetailBean> listDate, int layoutId) {
        super(listDate, layoutId);
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return null;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, SeeMoreDto.SeeMoreDetailBean setMoreData, int position) {
        holder.setTextView(R.id.tv_jiage, "¥" + setMoreData.getPrice());
        holder.setTextView(R.id.tv_name, setMoreData.getName());
        ImageLoader.loadImageView(holder.mContext, setMoreData.getImgUrl(), ((ImageView) holder.getView(R.id.picture)));

        // The factory gets true only when the integral list is non-null and has at least one
        // entry, so null and empty lists take the same branch.
        IntegralFactory.getInstance()
                .creator(setMoreData.getIntegral() != null && setMoreData.getIntegral().size() > 0)
                .dispose((TextView) holder.getView(R.id.mscore_nu), setMoreData);
    }


    @Override
    protected void itemClick(Context mContext, SeeMoreDto.SeeMoreDetailBean setMoreData) {
        // Each inner array is a key followed by its value for the skip helper; rows from this list
        // always send code 0.
        Object[][] objects = new Object[][]{
                {"id", setMoreData.getId()},
                {"code", 0}
        };
        IntentToActivity.skipActivity((Activity) mContext, ShopDetailActivity.class, objects);

    }


}
