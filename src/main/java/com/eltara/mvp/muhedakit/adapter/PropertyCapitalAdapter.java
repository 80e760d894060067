/*
 * Binds asset ranking entries into item_property rows, showing each entry's rank text, user name,
 * score and an avatar loaded with Universal Image Loader. Ranks "1", "2" and "3" hide the rank
 * text and show one of three medal images in its place, while every other rank shows the text and
 * hides the medal. Rows are recycled through a holder kept in the view's tag, and every visibility
 * is set again on each bind.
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
import com.eltara.mvp.contract.meContract.model.PropertyCapiralDto;
import com.eltara.mvp.muhedakit.util.AnimateFirstDisplayListener;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 资产排行榜的
 */
public class PropertyCapitalAdapter extends BaseAdapter {
    Context mContext;
    private List<PropertyCapiralDto.AllRankListBean> mList;
    private LayoutInflater mInflater;
    /**
     * The holder is a field that each getView call overwrites, so its value only means anything
     * within the current call.
     */
    ViewHolder holder;
    private ImageLoader imageLoader;
    public PropertyCapitalAdapter(Context mContext, List<PropertyCapiralDto.AllRankListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up only when a row is first inflated; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_property, null);
           holder.sun_rut = (TextView) convertView.findViewById(R.id.sun_rut);
            holder.sun_name = (TextView) convertView.findViewById(R.id.sun_name);
            holder.sun_perty = (TextView) convertView.findViewById(R.id.sun_perty);
            holder.sun_ime = (ImageView) convertView.findViewById(R.id.sun_ime);
            holder.v_coute = (ImageView) convertView.findViewById(R.id.v_coute);  //奖牌
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The rank, name and score are all read from this entry, so they come from the same
        // position.
        PropertyCapiralDto.AllRankListBean allRankListBean = mList.get(position);
        holder.sun_rut.setText(allRankListBean.getRank());  //排名
         holder.sun_name.setText(allRankListBean.getUserName());  //名字
         holder.sun_perty.setText(allRankListBean.getScoreCount());  //分数

        // 前三名显示奖牌，其余显示名次
        if(allRankListBean.getRank().equals("1")){
            // Each branch sets both the medal and the rank text visibility, because a recycled row
            // may come from a medal row or a plain row; a view last used for rank "2" and reused
            // for rank "7" reaches the else branch and gets its text back and its medal hidden.
            holder.v_coute.setVisibility(View.VISIBLE);
            holder.v_coute.setImageResource(R.mipmap.jinpai);
            holder.sun_rut.setVisibility(View.GONE);

        }
        else if(allRankListBean.getRank().equals("2")){
            holder.v_coute.setVisibility(View.VISIBLE);
            holder.v_coute.setImageResource(R.mipmap.yinpai);
            holder.sun_rut.setVisibility(View.GONE);
        }
        else if(allRankListBean.getRank().equals("3")){
            holder.v_coute.setVisibility(View.VISIBLE);
            holder.v_coute.setImageResource(R.mipmap.tongpai);
            holder.sun_rut.setVisibility(View.GONE);
        }
        else {
            holder.v_coute.setVisibility(View.GONE);
            holder.sun_rut.setVisibility(View.VISIBLE);
        }
        // getInstance returns the shared loader, which has to be initialised before displayImage
        // is called.
        imageLoader = ImageLoader.getInstance();
        // The image request is tied to this row's ImageView, so when a recycled row is bound
        // again, the new call puts the current entry's avatar in that view.
        imageLoader.displayImage(allRankListBean.getUserPic(), holder.sun_ime, CommonUtil.options,
                new AnimateFirstDisplayListener(holder.sun_ime, null ));

        return convertView;
    }


    /**
     * Holds one row's child views between binds.
     */
    class ViewHolder {
        private TextView sun_rut;
        private TextView sun_name;
        private TextView sun_perty;
        private ImageView sun_ime;
        private ImageView v_coute;

    }
}
