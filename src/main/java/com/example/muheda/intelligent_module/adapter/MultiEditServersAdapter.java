/*
 * Shows service packages as rows, each titled with its package name and holding a 4-column grid of
 * its servers drawn by a new ServerEditAdapter. Clicks are handled only in those inner grids. A
 * server with no URL opens DriveGuildActivity titled with the server name. Otherwise, edit-enabled
 * mode hands URL, code and name to IItemJumpToH5, and non-edit mode reports category and position
 * to IItemFirstItemClick for servers whose homeServerCode is 0. Both callbacks are invoked without
 * a null check, so they must be set before an inner item can be clicked.
 */
package com.example.muheda.intelligent_module.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.drivemore.DriveMoreDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.viewkit.util.route.RouteUtil;

import java.util.List;

/**
 * 编辑服务
 */
public class MultiEditServersAdapter extends BaseRecyclerAdapter<DriveMoreDto.DataBean, MultiEditServersAdapter.EditMenuViewHolder> {
    private RecyclerView mEditRecyclerview;
    private ServerEditAdapter mAdapter;
    private List<DriveMoreDto.DataBean> mList;
    private Context mContext;
    /**
     * Fixed at construction, this chooses between the H5 callback and the first-item callback for
     * servers that have a URL.
     */
    private boolean editAble;


    public MultiEditServersAdapter(List<DriveMoreDto.DataBean> list, Context context, boolean editAble) {
        super(list, R.layout.item_servers);
        this.mList = list;
        this.mContext = context;
        this.editAble = editAble;
    }

    @Override
    protected EditMenuViewHolder createMHDViewHolder(Context mContext, View view, int viewType) {
        return new EditMenuViewHolder(view);
    }

    @Override
    protected void bindDate(EditMenuViewHolder holder, DriveMoreDto.DataBean dataBean, final int position) {
        // mEditRecyclerview and mAdapter are overwritten on each bind, so they only ever point at
        // the row bound last.
        mEditRecyclerview = holder.mRecyclerView;
        holder.mTitle.setText(mList.get(position).getServer_package_name());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        // A fresh inner adapter and layout manager are made per bind, so a recycled row never
        // keeps the previous package's servers.
        mAdapter = new ServerEditAdapter(mContext, mList.get(position).getServer_list(), position, editAble);
        mEditRecyclerview.setLayoutManager(gridLayoutManager);
        mEditRecyclerview.setAdapter(mAdapter);
        mAdapter.setSecondItemClick(new ServerEditAdapter.IItemSecondItemClick() {
            @Override
            public void secondItemClick(int cartgory, int position, String serverURl, int homeServerCode, String serverCode, String serverName) {
                if (serverURl == null) {
                    RouteUtil.routeSkip("/main/DriveGuildActivity", new String[][]{{"title", serverName}});
                } else if (editAble) {
                    mIItemJumpToH5.setIItemJumpToH5(serverURl, serverCode, serverName);
                } else {
                    // In non-edit mode a server with a nonzero homeServerCode does nothing on
                    // click.
                    if (homeServerCode == 0) {
                        mIItemSecondItemClick.setIItemFirstItemClick(cartgory, position);
                    }
                }
            }
        });
    }

    /**
     * Outer row clicks are ignored; all actions come from the inner grid's listener set in
     * bindDate.
     */
    @Override
    protected void itemClick(Context view, DriveMoreDto.DataBean dataBean) {

    }

    private IItemFirstItemClick mIItemSecondItemClick;
    private IItemJumpToH5 mIItemJumpToH5;

    public void setIItemFirstItemClick(IItemFirstItemClick iItemFirstItemClick) {
        mIItemSecondItemClick = iItemFirstItemClick;
    }

    public void setIItemJumpToH5(IItemJumpToH5 iItemFirstItemClick) {
        mIItemJumpToH5 = iItemFirstItemClick;
    }

    public interface IItemFirstItemClick {
        void setIItemFirstItemClick(int cartgory, int position);

    }

    public interface IItemJumpToH5 {
        void setIItemJumpToH5(String serverURl, String serverCode, String serverName);

    }

    class EditMenuViewHolder extends RecyclerView.ViewHolder {


        private TextView mTitle;
        private RecyclerView mRecyclerView;
        private LinearLayout mLinearLayout;

        public EditMenuViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_menu_name);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rl_item_server_edit);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_first);
        }
    }
}
