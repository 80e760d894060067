/*
 * Binds goods entries into RecyclerView rows showing name, price, a rounded image and the first
 * reward entry, and passes a tapped item to the registered IOnGoodsItemClick.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.imageloader.ImageLoader;
import com.eltara.mvp.contract.homepageContract.model.Market_Entity;

import java.util.List;
import java.util.Locale;

public class AllowanceShopsAdapter extends RecyclerView.Adapter<AllowanceShopsAdapter.AllowanceShopsAdapterViewHolder> {
    private List<Market_Entity.IntegralGoodsBean> mGoodsList;
    private Context mContext;
    /**
     * Must be set, through setIOnGoodsItemClick or directly, before a row is tapped, because the
     * click handler calls it without a check.
     */
    public IOnGoodsItemClick mIOnGoodsItemClick;

    public AllowanceShopsAdapter(Context context, List<Market_Entity.IntegralGoodsBean> goodsList) {
        mContext = context;
        mGoodsList = goodsList;
    }

    @Override
    public AllowanceShopsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the RecyclerView adds the view itself
        // and the layout params come from the parent.
        return new AllowanceShopsAdapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_imageview, parent, false));
    }

    @Override
    public void onBindViewHolder(AllowanceShopsAdapterViewHolder viewHolder, final int position) {
        viewHolder.goodsName.setText(mGoodsList.get(position).getName());
        // The price string is shown unchanged after a ¥ prefix.
        viewHolder.goodsPrice.setText(String.format(Locale.CHINA,"¥%s",mGoodsList.get(position).getPrice()));
        ImageLoader.loadFitRoundImage(mContext, mGoodsList.get(position).getImgUrl(), viewHolder.goodsImg,5);
        // getIntegral must be non-null. Only its first entry is shown, as its score number
        // followed by its score text after a fixed prefix. An empty list clears the text so a
        // recycled row does not keep an old value.
        if (!mGoodsList.get(position).getIntegral().isEmpty()) {
            viewHolder.goodsPoints.setText(String.format(Locale.CHINA,"返%s%s",mGoodsList.get(position).getIntegral().get(0).getScoreNum(),mGoodsList.get(position).getIntegral().get(0).getScore()));
        } else {
            viewHolder.goodsPoints.setText("");
        }
        viewHolder.goodsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time selects the item. onBindViewHolder runs again
                // whenever a holder is reused, so this listener is replaced with the new position.
                mIOnGoodsItemClick.onItemClick(mGoodsList.get(position));
            }
        });
    }
    @Override
    public int getItemCount() {
        return mGoodsList.size();
    }

    class AllowanceShopsAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView goodsName;
        private TextView goodsPrice;
        private TextView goodsPoints;
        private ImageView goodsImg;
        private LinearLayout goodsItem;
        public AllowanceShopsAdapterViewHolder(View view) {
            super(view);
            goodsName=(TextView) view.findViewById(R.id.shangpin_name);
            goodsImg= (ImageView) view.findViewById(R.id.viewpage_imgeview_id);
            goodsPrice=(TextView) view.findViewById(R.id.tv_jiage);
            goodsPoints= (TextView) view.findViewById(R.id.score_num);
            goodsItem=(LinearLayout) view.findViewById(R.id.ll_goods_item);
        }
    }
    public interface IOnGoodsItemClick{
        void onItemClick(Market_Entity.IntegralGoodsBean goodsBean);
    }
    public void setIOnGoodsItemClick(IOnGoodsItemClick iOnGoodsItemClick) {
        this.mIOnGoodsItemClick = iOnGoodsItemClick;
    }
}
