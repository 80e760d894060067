/*
 * Binds floor-detail goods to recycler rows: store price, name, image, and a score label whose
 * handling IntegralFactory picks from the goods' subsidy data. Tapping a row opens the shop detail
 * screen with the goods id as its only extra.
 */
package com.example.muheda.home_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.floor_detail.FloorDetailDto;
import com.example.muheda.home_module.contract.view.activity.ShopDetailActivity;
import com.example.muheda.home_module.zone.recommend.IntegralFactory;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.eltara.imageloader.ImageLoader;

import java.util.List;

public class FloorDetailAdapter extends BaseRecyclerAdapter<FloorDetailDto.DataBean.GoodsListBean, BaseRecyclerViewHolder> {
    public FloorDetailAdapter(List<FloorDetailDto.DataBean.GoodsListBean> list, int layoutId) {
        super(list, layoutId);
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return null;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, FloorDetailDto.DataBean.GoodsListBean goodsListBean, int position) {
        // The store price is concatenated after the yuan sign, so a null price would display as
        // ¥null.
        holder.setTextView(R.id.tv_jiage, "¥" + goodsListBean.getStorePrice());
        holder.setTextView(R.id.tv_name, goodsListBean.getName());
        ImageLoader.loadImageView(holder.mContext, goodsListBean.getImgUrl(), (ImageView) holder.getView(R.id.picture));
        // The creator flag is true only when subsidy data exists and both its score number and
        // score are non-null. The short-circuit order reads getSubsidyData before its fields, so a
        // missing subsidy does not throw here. The subsidy data, possibly null, is then passed to
        // dispose together with the score TextView.
        IntegralFactory.getInstance()
                .creator(goodsListBean.getSubsidyData() != null
                        && goodsListBean.getSubsidyData().getScoreNum() != null
                        && goodsListBean.getSubsidyData().getScore() != null)
                .dispose((TextView) holder.getView(R.id.mscore_nu), goodsListBean.getSubsidyData());

    }

    @Override
    protected void itemClick(Context context, FloorDetailDto.DataBean.GoodsListBean goodsListBean) {
        // Unlike the data list adapter, only the id extra is sent. The context must be an Activity
        // for the cast to succeed.
        IntentToActivity.skipActivity((Activity) context, ShopDetailActivity.class, new Object[][]{{"id", goodsListBean.getId() + ""}});
    }

}
