/*
 * Binds goods inside one marketplace floor: a rounded image, name, price with a ¥ prefix and an
 * optional reward text. The item at position 5, the sixth and last one ServiceFloorAdapter passes
 * in, also shows a "more" overlay. Image taps and taps on that overlay both reach
 * IFloorSecondListener with the item position, and the boolean tells them apart. The owner must
 * set the listener before any tap; ServiceFloorAdapter does this right after attaching the
 * adapter.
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

public class ServiceFloorItemsAdapter extends RecyclerView.Adapter<ServiceFloorItemsAdapter.ClssViewHolder> {

    private Context mContext;
    private List<Market_Entity.FloorListBean.GoodsListBean> mListBeanList;

    private IFloorSecondListener mIFloorSecondListener;
    public ServiceFloorItemsAdapter(Context mContext, List<Market_Entity.FloorListBean.GoodsListBean> listBeanList) {

        super();

        this.mContext = mContext;
        this.mListBeanList = listBeanList;
    }

    @Override
    public ClssViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClssViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_in_service_floor, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClssViewHolder holder, final int position) {

        // Hidden on every bind because holders are recycled. Without this, a reused holder that
        // once showed position 5 would keep the overlay.
        holder.showMOreOrLess.setVisibility(View.GONE);
        ImageLoader.loadRoundImage(mContext,mListBeanList.get(position).getImgUrl(),holder.bigImv,5);
        holder.mShopName.setText(mListBeanList.get(position).getName());
        holder.mPrice.setText("¥"+mListBeanList.get(position).getStorePrice());
        Market_Entity.FloorListBean.GoodsListBean.SubsidyDataBean mSubsidyDataBean = mListBeanList.get(position).getSubsidyData();
        // getSubsidyData must not be null. The text is set only when both parts exist, and
        // cleared otherwise. For example, 5 and X give "返5X".
        if (mSubsidyDataBean.getScoreNum() != null && mSubsidyDataBean.getScore() != null) {
            holder.mScoreNum.setText(String.format(Locale.CHINA,"返%s%s",mSubsidyDataBean.getScoreNum(),mSubsidyDataBean.getScore()));
        } else {
            holder.mScoreNum.setText("");
        }

        // The image tap passes false, meaning an ordinary item tap.
        holder.bigImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIFloorSecondListener.floorSecondClick(position,false);
            }
        });
        // Only the sixth item gets the overlay. With fewer than six goods no item reaches position
        // 5, so no "more" button appears. This matches the cap of six in ServiceFloorAdapter.
        if (position == 5){
            holder.showMOreOrLess.setVisibility(View.VISIBLE);
            holder.showMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes true so the floor's listener can tell a "more" tap from an item tap
                    // at the same position.
                    mIFloorSecondListener.floorSecondClick(position,true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mListBeanList.size();
    }

    class ClssViewHolder extends RecyclerView.ViewHolder {
        private ImageView bigImv;
        private TextView mShopName;
        private TextView mPrice;
        private TextView mScoreNum;

        private LinearLayout showMOreOrLess;
        private ImageView showMore;

        public ClssViewHolder(View v) {
            super(v);
            bigImv = (ImageView) v.findViewById(R.id.iv_floor_img);
            mShopName = (TextView) v.findViewById(R.id.tv_foolrshangpin_name);
            mPrice = (TextView) v.findViewById(R.id.tv_price_floor);
            mScoreNum = (TextView) v.findViewById(R.id.tv_score_num);
            showMOreOrLess = (LinearLayout) v.findViewById(R.id.ll_show_me_more_or_less);
            showMore = (ImageView) v.findViewById(R.id.btn_show_me_more);
        }
    }

    public interface IFloorSecondListener {
        void floorSecondClick(int secondPosition,boolean clickMore);
    }

    public void setIFloorSecondListener(IFloorSecondListener mIFloorSecondListener) {
        this.mIFloorSecondListener = mIFloorSecondListener;
    }
}
