/*
 * Shows groups of services: each outer row prints a package name and fills its own inner
 * RecyclerView, a four-column grid run by a new DriveMoreItemAdapter over that group's server
 * list. When an inner item reports a function, the row forwards it to the OnMoreFunctionListener
 * set on this adapter, so one listener serves every group. That listener must be set before any
 * inner item with a URL is tapped.
 */
package com.example.muheda.intelligent_module.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.drivemore.DriveMoreDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;

import java.util.List;

public class DriveMoreAdapter extends BaseRecyclerAdapter<DriveMoreDto.DataBean, BaseRecyclerViewHolder> {
    /**
     * Package-private; read when an inner item is tapped, not when rows are bound.
     */
    OnMoreFunctionListener onMoreFunctionListener;

    public DriveMoreAdapter(List<DriveMoreDto.DataBean> mlist, int mLayoutId) {
        super(mlist, mLayoutId);
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return null;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, DriveMoreDto.DataBean list, int position) {
        holder.setTextView(R.id.tv_menu_name, list.getServer_package_name());
        // A new inner adapter is built on each bind, so a recycled row shows the current group's
        // list rather than the previous one.
        DriveMoreItemAdapter mDriveMoreItemAdapter = new DriveMoreItemAdapter(list.getServer_list(), R.layout.drive_more_function);
        // Four spans per grid row: a group of 10 services fills three rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.mContext, 4);
        ((RecyclerView) holder.getView(R.id.rl_item_menu)).setLayoutManager(gridLayoutManager);
        ((RecyclerView) holder.getView(R.id.rl_item_menu)).setAdapter(mDriveMoreItemAdapter);
        mDriveMoreItemAdapter.setOnFunctionListener(new DriveMoreItemAdapter.OnFunctionListener() {
            @Override
            public void onFunction(DriveMoreDto.DataBean.ServerListBean pos) {
                // Looks the field up at tap time, so a listener set after binding is still
                // reached.
                onMoreFunctionListener.onMore(pos);
            }
        });
    }

    @Override
    protected void itemClick(Context context, DriveMoreDto.DataBean driveMoreDto) {
    }

    /**
     * Receives the ServerListBean picked in any group, after the inner adapter has routed it here.
     */
    public interface OnMoreFunctionListener {
        void onMore(DriveMoreDto.DataBean.ServerListBean pos);
    }

    public OnMoreFunctionListener getOnMoreFunctionListener() {
        return onMoreFunctionListener;
    }

    public void setOnMoreFunctionListener(OnMoreFunctionListener onMoreFunctionListener) {
        this.onMoreFunctionListener = onMoreFunctionListener;
    }
}
