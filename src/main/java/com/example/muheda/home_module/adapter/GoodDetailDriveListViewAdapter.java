/*
 * Lays out the device and service-package picker as two fixed rows. Row 0 is labelled 设备 and lists
 * devices; row 1 is labelled 服务包 and lists the packages of the chosen device. Each row holds a
 * two-column grid backed by a GoodDetailDriveSkuAdapter. Both grids share this adapter's list and
 * one SelectedId holding the chosen device index. This adapter listens to the grids, refreshes the
 * package grid on a tap and forwards the device index and tapped position to its own listener. The
 * constructor preselects the first device and, when it is available, that device's first package.
 */
package com.example.muheda.home_module.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;

import java.util.List;

/**
 * description :设备服务包父item
 */
public class GoodDetailDriveListViewAdapter extends BaseRecyclerAdapter<ShopDetailDto.DataBean.GoodsHardwareServerRelate, GoodDetailDriveListViewAdapter.ViewHolder> implements GoodDetailDriveSkuAdapter.OnItemClickListener {

    /**
     * Row count is fixed at two whenever any data exists, regardless of how many entries the list
     * has.
     */
    private final int ITEM_SIZE = 2;
    private List<ShopDetailDto.DataBean.GoodsHardwareServerRelate> list;
    private OnItemClickListener onItemClickListener;
    private GoodDetailDriveSkuAdapter mAdapter;
    Context context;
    private SelectedId selectIndex = new SelectedId();

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows. Otherwise there are exactly two rows, whether the
        // list holds one entry or five.
        return list != null && list.size() > 0 ? ITEM_SIZE : 0;
    }

    public GoodDetailDriveListViewAdapter(Context context, List<ShopDetailDto.DataBean.GoodsHardwareServerRelate> list, OnItemClickListener onItemClickListener) {
        super(list, R.layout.good_type_item);
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        // The list must be non-null here. The first device is marked selected so the device grid
        // opens with a choice already made.
        if (list.size() > 0) {
            list.get(0).getHardwareType().setSelected(true);
            if (list.get(0).getGradeServerPackageList() != null && list.get(0).getGradeServerPackageList().size() > 0) {
                // Status 2 is the unavailable state, as the grids draw it. Only an available first
                // package is preselected, and it is reported as parent 0, child 0 so the caller
                // learns the default before any tap. The listener must be non-null on this path.
                if (list.get(0).getGradeServerPackageList().get(0).getServer_package_status()!=2){
                    list.get(0).getGradeServerPackageList().get(0).setSelected(true);
                    onItemClickListener.onItemClick(0, 0);
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int parentPosition, int childPosition);
    }

    @Override
    protected GoodDetailDriveListViewAdapter.ViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return new GoodDetailDriveListViewAdapter.ViewHolder(itemView);
    }

    @Override
    protected void bindDate(GoodDetailDriveListViewAdapter.ViewHolder holder, ShopDetailDto.DataBean.GoodsHardwareServerRelate goodsHardwareServerRelate, int position) {
        // A new child adapter is built on every bind. The row position is passed as its
        // parentPosition, so row 0 lists devices and row 1 lists packages of the device held in
        // selectIndex.
        GoodDetailDriveSkuAdapter adapter = new GoodDetailDriveSkuAdapter(list, context, position, selectIndex);
        holder.gv_size.setAdapter(adapter);
        // Keeps the package grid's adapter so device taps can refresh it; a later rebind replaces
        // it.
        if (position == 1) {
            mAdapter = adapter;
        }
        // This adapter receives every cell tap from both grids through onItemClick(int).
        adapter.setItemClickListener(this);

        if (position == 0) {
            holder.name.setText("设备");
        } else if (position == 1) {
            holder.name.setText("服务包");
        }
    }

    @Override
    protected void itemClick(Context context, ShopDetailDto.DataBean.GoodsHardwareServerRelate goodsHardwareServerRelate) {

    }

    @Override
    public void onItemClick(int position) {
        try {
            if (mAdapter != null) {
                // Rebinding the package grid makes it show the newly chosen device's packages and
                // their selection flags.
                mAdapter.notifyDataSetChanged();
            }
            if (onItemClickListener != null) {
                // Reports the current device index together with the tapped cell position. For a
                // device tap both values are the device index, because the child updates
                // selectIndex before calling back. The try/catch prints and swallows any exception
                // from the refresh or the listener.
                onItemClickListener.onItemClick(selectIndex.selectedIndex, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView gv_size;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            name = (TextView) itemView.findViewById(R.id.name);
            gv_size = (RecyclerView) itemView.findViewById(R.id.gv_size);
            // Two columns per grid.
            GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 2);
            gv_size.setLayoutManager(manager);
        }
    }


    /**
     * 选中id获取
     */
    public class SelectedId {
        /**
         * Mutable holder shared by both child adapters, which read and write the chosen device
         * index through the same instance. It starts at device 0.
         */
        private int selectedIndex = 0;

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }
}
