/*
 * Fills a grid of goods for a floor's detail list, each cell showing a rounded image, name, price
 * with a ¥ prefix and an optional reward text. Cells are recycled through a ViewHolder stored as
 * the view's tag, so every field is set again on each getView call.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.imageloader.ImageLoader;
import com.eltara.mvp.contract.homepageContract.model.ServiceFloorItemsEntity;

import java.util.List;
import java.util.Locale;

public class ServiceFloorItemsDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<ServiceFloorItemsEntity.DataBean.GoodsListBean> mDataBeanList;

    public ServiceFloorItemsDetailAdapter(Context context, List<ServiceFloorItemsEntity.DataBean.GoodsListBean> dataBeanList) {
        mContext = context;
        mDataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        // The list must not be null, since it is read without a check.
        return mDataBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ServiceFloorViewHolder mServiceFloorViewHolder;
        if (view == null) {
            mServiceFloorViewHolder = new ServiceFloorViewHolder();
            // Inflated with no parent, so layout params from the XML root are not applied against
            // the grid.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_score_grid, null);
            mServiceFloorViewHolder.picture = (ImageView) view.findViewById(R.id.picture);
            mServiceFloorViewHolder.mscore_nu = (TextView) view.findViewById(R.id.mscore_nu);
            mServiceFloorViewHolder.mTvName = (TextView) view.findViewById(R.id.tv_name);
            mServiceFloorViewHolder.mTvPrice = (TextView) view.findViewById(R.id.tv_jiage);
            view.setTag(mServiceFloorViewHolder);
        } else {
            mServiceFloorViewHolder = (ServiceFloorViewHolder) view.getTag();
        }

        ServiceFloorItemsEntity.DataBean.GoodsListBean.SubsidyDataBean mSubsidyDataBean = mDataBeanList.get(i).getSubsidyData();
        // When either part is null, the score text is cleared.
        if (mSubsidyDataBean.getScoreNum() != null && mSubsidyDataBean.getScore() != null) {
            mServiceFloorViewHolder.mscore_nu.setText(String.format(Locale.CHINA,"返%s%s",mSubsidyDataBean.getScoreNum(),mSubsidyDataBean.getScore()));
        } else {
            mServiceFloorViewHolder.mscore_nu.setText("");
        }
        // The image path must be non-null, because equals is called on it.
        String path = mDataBeanList.get(i).getImgUrl();
        // The image is reloaded unless the ImageView's tag already equals this path. Nothing here
        // sets that tag, so this skip works only if ImageLoader sets the tag itself.
        if (!path.equals(mServiceFloorViewHolder.picture.getTag())) {
            ImageLoader.loadRoundImage(mContext,path, mServiceFloorViewHolder.picture,5);
        }

        mServiceFloorViewHolder.mTvPrice.setText("¥"+mDataBeanList.get(i).getStorePrice());

        mServiceFloorViewHolder.mTvName.setText(mDataBeanList.get(i).getName());
        return view;
    }

    class ServiceFloorViewHolder{
        ImageView picture;
        TextView mTvName, mTvPrice,mscore_nu;

    }
}
