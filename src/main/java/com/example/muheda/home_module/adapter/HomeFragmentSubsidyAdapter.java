/*
 * Lists reward goods for the home subsidy section, showing name, yuan-signed price, a reward line
 * built from the first integral entry, and a rounded image. Tapping an item opens
 * ShopDetailActivity with the good's id exactly as getId returns it. The list starts as null and
 * is supplied through the base adapter.
 */
package com.example.muheda.home_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.view.activity.ShopDetailActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.eltara.imageloader.ImageLoader;

import java.util.HashMap;
import java.util.Locale;

public class HomeFragmentSubsidyAdapter extends BaseRecyclerAdapter<HomeDto.IntegralGoodsBean,HomeFragmentSubsidyAdapter.ViewHolder> {
    private HashMap<String, Class> configViewMap=new HashMap<>();


    public HomeFragmentSubsidyAdapter(int itemLayout) {
        super(null, itemLayout);
    }

    @Override
    protected ViewHolder createMHDViewHolder(Context mContext, View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindDate(ViewHolder holder, HomeDto.IntegralGoodsBean integralGoodsBean, int position) {
        holder.goods_name.setText(integralGoodsBean.getName());
        // The price is shown as the yuan sign directly followed by getPrice's text.
        holder.goods_price.setText(String.format(Locale.CHINA,"¥%s",integralGoodsBean.getPrice()));
        // Only the first integral entry is shown. A null or empty list clears the score text.
        if (integralGoodsBean.getIntegral()!=null && !integralGoodsBean.getIntegral().isEmpty()){
            // The reward text is "返" followed by the score number and then the score text, with no
            // separator. Any entries after the first are ignored.
            holder.goods_score.setText(String.format(Locale.CHINA,"返%s%s",integralGoodsBean.getIntegral().get(0).getScoreNum(),
                    integralGoodsBean.getIntegral().get(0).getScore()));
        } else {
            holder.goods_score.setText("");
        }

        ImageLoader.loadRoundImage(holder.goods_name.getContext(), integralGoodsBean.getImgUrl(), holder.img_main);

    }

    @Override
    protected void itemClick(Context context, HomeDto.IntegralGoodsBean integralGoodsBean) {
        // Unlike the floor adapter, the id is passed without converting it to a string.
        IntentToActivity.skipActivity((Activity) context, ShopDetailActivity.class,
                new Object[][]{{"id", integralGoodsBean.getId()}});
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView img_main;
        private TextView goods_name;
        private TextView goods_price;
        private TextView goods_score;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            img_main = (ImageView) itemView.findViewById(R.id.img_main);
            goods_name = (TextView) itemView.findViewById(R.id.goods_name);
            goods_price = (TextView) itemView.findViewById(R.id.goods_price);
            goods_score= (TextView) itemView.findViewById(R.id.goods_score);
        }
    }
}
