/*
 * Backs a grid of drive-safety services capped at eight cells, where the last cell is a "more"
 * entry. getItemCount sizes the grid. For eight or more services it also inserts a null at index 7
 * of the shared list, so the eighth cell has no bean. bindDate draws that cell, or position
 * list.size(), as "更多" with the more icon. itemClick sends a null bean to OnMoreListener and any
 * other bean to OnServerClickListener. Both listeners are called without a null check, so they
 * must be set before a cell is clicked.
 */
package com.example.muheda.intelligent_module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeFunctionDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.eltara.imageloader.ImageLoader;

import java.util.List;

public class DriveSafeFunctionAdapter extends BaseRecyclerAdapter<DriveSafeFunctionDto.DataBean.ServerListBean, BaseRecyclerViewHolder> {
    private final int atMost = 8;
    private DriveSafeFunctionAdapter.OnServerClickListener onServerClickListener;
    private OnMoreListener onMoreListener;
    public DriveSafeFunctionAdapter(List<DriveSafeFunctionDto.DataBean.ServerListBean> list,int layoutid) {
        super(list,layoutid);
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View view, int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        // With eight or more services the count stays 8. For example, 10 services become 11 list
        // entries after the insert: cells 0 to 6 show services, cell 7 shows "more", and the
        // remaining entries are never shown.
        int i=8;
        // With fewer than eight services there is one extra cell past the end, e.g. 5 services
        // give 6 cells and cell 5 is "more".
        if (list.size() < 8) {
            i = list.size() + 1;
        } else if (list.get(7) != null) {
            // a null entry at index 7 stands for the "more" item
            list.add(7, null);
        }
        return i;

    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, DriveSafeFunctionDto.DataBean.ServerListBean serverListBean, int position) {
        if(position==list.size()||position==7){
            ((TextView)holder.getView(R.id.deivcei_ic)).setText("更多");
            ((ImageView)holder.getView(R.id.icon_devcie)).setImageResource(R.mipmap.all_more);
        }else{
            ((TextView)holder.getView(R.id.deivcei_ic)).setText(serverListBean.getServer_name());
            ImageLoader.loadImageView(holder.mContext,serverListBean.getServer_icon(), (ImageView) holder.getView(R.id.icon_devcie));
        }
    }

    @Override
    protected void itemClick(Context view, DriveSafeFunctionDto.DataBean.ServerListBean serverListBean) {
        if(serverListBean==null){
            onMoreListener.onMore();
        }else{
            onServerClickListener.onServerClickListener(serverListBean);
        }
    }

    public OnMoreListener getOnMoreListener() {
        return onMoreListener;
    }

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    public interface OnServerClickListener {
        void onServerClickListener(DriveSafeFunctionDto.DataBean.ServerListBean serverListBean);
    }

    public void setonServerClickListener(OnServerClickListener onServerClickListener) {
        this.onServerClickListener = onServerClickListener;
    }

    /*显示更多*/
    public interface OnMoreListener {
        void onMore();
    }


}
