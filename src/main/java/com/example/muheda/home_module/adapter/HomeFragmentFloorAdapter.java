/*
 * Lists the goods of one home floor, each with name, price, reward line and rounded image, and
 * adds a show-more block under the last item. Tapping an item opens ShopDetailActivity with the
 * good's id as a string. Tapping the block opens FloorDetailActivity with the id given through
 * setId, so setId must be called first, or the id sent is 0. The list starts as null.
 */
package com.example.muheda.home_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.view.activity.FloorDetailActivity;
import com.example.muheda.home_module.contract.view.activity.ShopDetailActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.eltara.imageloader.ImageLoader;

import java.util.HashMap;
import java.util.Locale;

public class HomeFragmentFloorAdapter extends BaseRecyclerAdapter<HomeDto.FloorListBean.GoodsListBean, HomeFragmentFloorAdapter.ViewHolder> implements View.OnClickListener {
    private HashMap<String, Class> configViewMap=new HashMap<>();

    /**
     * Floor id sent as an int extra to FloorDetailActivity. It is 0 until setId is called.
     */
    private int id_2;

    public HomeFragmentFloorAdapter(int itemLayout) {
        super(null, itemLayout);
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, which is the state right after construction.
        return list == null ? 0 : list.size();
    }

    @Override
    protected ViewHolder createMHDViewHolder(Context mContext, View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindDate(ViewHolder holder, HomeDto.FloorListBean.GoodsListBean goodsListBean, int position) {
        // Holders are recycled, so the block is hidden first on every bind. Otherwise a holder
        // that once showed the last row would keep it visible elsewhere.
        holder.ll_show_more.setVisibility(View.GONE);
        holder.good_name.setText(goodsListBean.getName());
        // Formats as the yuan sign followed by the store price text.
        holder.good_price.setText(String.format(Locale.CHINA,"¥%s",goodsListBean.getStorePrice()));
        // The subsidy data is read without a null check, so each good must carry it.
        HomeDto.FloorListBean.GoodsListBean.SubsidyDataBean mSubsidyDataBean = goodsListBean.getSubsidyData();
        // The score line is written only when both the number and the score are non-null, and
        // cleared otherwise.
        if (mSubsidyDataBean.getScoreNum()!=null&&mSubsidyDataBean.getScore()!=null) {
            holder.good_score.setText(String.format(Locale.CHINA, "返%s%s", mSubsidyDataBean.getScoreNum(),mSubsidyDataBean.getScore()));
        } else {
            holder.good_score.setText("");
        }
        ImageLoader.loadRoundImage(holder.good_name.getContext(), goodsListBean.getImgUrl(), holder.img_main);

        // Only the last position shows the block, and this adapter is its click listener.
        if(position == list.size()-1) {
            holder.ll_show_more.setVisibility(View.VISIBLE);
            holder.ll_show_more.setOnClickListener(this);
        }
    }

    @Override
    protected void itemClick(Context context, HomeDto.FloorListBean.GoodsListBean goodsListBean) {
        // The good's id is converted to a string here, whereas onClick passes the floor id as an
        // int.
        IntentToActivity.skipActivity((Activity) context, ShopDetailActivity.class,
                new Object[][]{{"id", "" + goodsListBean.getId()}});
    }

    @Override
    public void onClick(View v) {
        IntentToActivity.skipActivity((Activity) v.getContext(), FloorDetailActivity.class,
                new Object[][]{{"id", id_2}});
    }

    public void setId(int id) {
        id_2 = id;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView img_main;
        private TextView good_name;
        private TextView good_price;
        private TextView good_score;
        private LinearLayout ll_show_more;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            img_main = (ImageView) itemView.findViewById(R.id.img_main);
            good_name = (TextView) itemView.findViewById(R.id.good_name);
            good_price = (TextView) itemView.findViewById(R.id.good_price);
            good_score= (TextView) itemView.findViewById(R.id.good_score);
            ll_show_more= (LinearLayout) itemView.findViewById(R.id.ll_show_more);
        }
    }
}
