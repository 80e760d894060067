/*
 * Lists service packages as titled rows, each holding a nested four-column grid driven by its own
 * EditaItemAdapter. Taps inside a grid come back through EditaItemAdapter's callback and are
 * routed here. A null URL opens DriveGuildActivity with the service name. When editAble is true
 * the tap goes to the H5 listener. Otherwise, a not-yet-added item (code 0) is reported to the add
 * listener with its cell and row positions. Both listeners are set from outside and must be
 * registered before such a tap arrives.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.ServerPackageEntity;
import com.eltara.mvp.contract.intelligentContract.view.activity.DriveGuildActivity;

import java.util.List;

public class EditMenuAdapter extends RecyclerView.Adapter<EditMenuAdapter.EditMenuViewHolder> {
    private Context mContext;
    private IItemFirstItemClick mIItemSecondItemClick;
    private IItemJumpToH5 mIItemJumpToH5;
    /**
     * There is one entry per outer row, and getItemCount returns its size.
     */
    private List<ServerPackageEntity.DataBean> mList;
    /**
     * This field and mAdapter are overwritten on every bind, so they only refer to the most
     * recently bound row.
     */
    private RecyclerView mEditRecyclerview;
    private EditaItemAdapter mAdapter;
    /**
     * Passed down to each inner adapter, where it picks the cell style, and also decides how taps
     * are routed below.
     */
    private boolean editAble;


    public EditMenuAdapter(List<ServerPackageEntity.DataBean> list, Context context, boolean editAble) {
        this.mList = list;
        this.mContext = context;
        this.editAble = editAble;
    }

    @Override
    public EditMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new EditMenuViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_edit_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(EditMenuViewHolder holder, final int position) {
        mEditRecyclerview = holder.mRecyclerView;
        holder.mTitle.setText(mList.get(position).getServer_package_name());
        // A new layout manager and inner adapter are built on each bind, so a recycled row gets a
        // fresh grid for its new package.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mAdapter = new EditaItemAdapter(mContext, mList.get(position).getServer_list(), position, editAble);
        mEditRecyclerview.setLayoutManager(gridLayoutManager);
        mEditRecyclerview.setAdapter(mAdapter);
        mAdapter.setSecondItemClick(new EditaItemAdapter.IItemSecondItemClick() {
            @Override
            public void secondItemClick(int secondPosition, int firstPosition, String serverURl
                    , int code, String serverCode, String serverName) {
                // A null URL is checked before editAble, so such items open the guide screen in
                // either mode.
                if (serverURl == null) {
                    mContext.startActivity(new Intent(mContext, DriveGuildActivity.class)
                            .putExtra("title", serverName));
                } else {
                    if (editAble) {//跳转
                        mIItemJumpToH5.setIItemJumpToH5(serverURl, serverCode, serverName);
                    } else {
                        // code is the item's homepage_server value. Only 0 triggers the add
                        // callback, so already-added items ignore the tap when editAble is false.
                        if (code == 0) {//添加
                            mIItemSecondItemClick.setIItemFirstItemClick(secondPosition, firstPosition);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class EditMenuViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private LinearLayout mLinearLayout;
        private RecyclerView mRecyclerView;

        public EditMenuViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_menu_name);
            mRecyclerView = itemView.findViewById(R.id.rl_item_menu);
            mLinearLayout = itemView.findViewById(R.id.ll_item_first);
        }
    }

    public void setIItemFirstItemClick(IItemFirstItemClick iItemFirstItemClick) {
        this.mIItemSecondItemClick = iItemFirstItemClick;
    }

    public void setIItemJumpToH5(IItemJumpToH5 iItemFirstItemClick) {
        this.mIItemJumpToH5 = iItemFirstItemClick;
    }

    //第二级菜单的item的点击
    public interface IItemFirstItemClick {
        void setIItemFirstItemClick(int secondPosition, int firstPosition);
    }

    //第二级菜单的item跳转到H5页面
    public interface IItemJumpToH5 {

        void setIItemJumpToH5(String url, String code, String name);

    }

}
