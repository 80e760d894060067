/*
 * Binds recommended goods into the base holder's views by view id: price with a yuan sign, name,
 * image, and a reward line. The reward line is delegated to IntegralFactory, which returns a
 * handler chosen by whether the good has any integral entries, and that handler writes into the
 * score TextView. Tapping opens ShopDetailActivity with the good's id and code 0.
 */
package com.example.muheda.home_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.view.activity.ShopDetailActivity;
import com.example.muheda.home_module.zone.recommend.IntegralFactory;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.eltara.imageloader.ImageLoader;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<HomeDto.OptimizeGoodsBean, BaseRecyclerViewHolder> {

    public RecommendAdapter(List<HomeDto.OptimizeGoodsBean> list, int adapterLayout) {
        super(list, adapterLayout);
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View view, int viewType) {
        return null;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, HomeDto.OptimizeGoodsBean homeDto, int position) {
        holder.setTextView(R.id.tv_jiage,"¥"+homeDto.getPrice() );
        holder.setTextView(R.id.tv_name, homeDto.getName());
        ImageLoader.loadImageView(holder.mContext, homeDto.getImgUrl(), (ImageView) holder.getView(R.id.picture));

        // This is true only when the integral list is non-null and has at least one entry. A null
        // list and an empty list both give false.
        boolean canBoolean = false;
        if (homeDto.getIntegral()!=null){
            if (homeDto.getIntegral().size()>0){
                canBoolean=true;
            }
        }
        // The handler gets both the score view and the whole good, so it decides what text, if
        // any, appears.
        IntegralFactory.getInstance().creator(canBoolean).dispose((TextView) holder.getView(R.id.mscore_nu),homeDto);
    }

    @Override
    protected void itemClick(Context context, HomeDto.OptimizeGoodsBean homeDto) {
        // Code 0 is sent together with the id.
        IntentToActivity.skipActivity((Activity) context, ShopDetailActivity.class,
                new Object[][]{{"id", homeDto.getId()}, {"code", 0}});
    }
}
