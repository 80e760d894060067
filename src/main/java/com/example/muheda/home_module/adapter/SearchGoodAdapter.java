/*
 * Binds search results into the base holder's views by view id: price with a yuan sign, name,
 * image, and a reward line. The reward line comes from an IntegralFactory handler chosen by
 * whether the result has any integral entries, and that handler writes into the score TextView.
 * Tapping opens ShopDetailActivity with the result's id and code 0.
 */
package com.example.muheda.home_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.search_good.SearchGoodDto;
import com.example.muheda.home_module.contract.view.activity.ShopDetailActivity;
import com.example.muheda.home_module.zone.recommend.IntegralFactory;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.eltara.imageloader.ImageLoader;

import java.util.List;

public class SearchGoodAdapter extends BaseRecyclerAdapter<SearchGoodDto.SearchGoodDetailBean, BaseRecyclerViewHolder> {


    public SearchGoodAdapter(List<SearchGoodDto.SearchGoodDetailBean> list, int adapterLayout) {
        super(list, adapterLayout);
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View view, int viewType) {
        return null;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, SearchGoodDto.SearchGoodDetailBean searchGoodDetailBean, int position) {
        holder.setTextView(R.id.tv_jiage, "¥" + searchGoodDetailBean.getPrice());
        holder.setTextView(R.id.tv_name, searchGoodDetailBean.getName());
        ImageLoader.loadImageView(holder.mContext, searchGoodDetailBean.getImgUrl(), (ImageView) holder.getView(R.id.picture));
        // This is true only for a non-null, non-empty integral list, so a null list and an empty
        // list pick the same handler.
        boolean isCount = false;
        if (searchGoodDetailBean.getIntegral() != null) {
            if (searchGoodDetailBean.getIntegral().size() > 0) {
                isCount = true;
            }
        }
        // The handler receives the whole result as well as the score view, so it builds the text
        // itself.
        IntegralFactory.getInstance().creator(isCount).dispose((TextView) holder.getView(R.id.mscore_nu), searchGoodDetailBean);
    }

    @Override
    protected void itemClick(Context context, SearchGoodDto.SearchGoodDetailBean searchGoodDetailBean) {
        IntentToActivity.skipActivity((Activity) context, ShopDetailActivity.class,
                new Object[][]{{"id", searchGoodDetailBean.getId()}, {"code", 0}});
    }
}
