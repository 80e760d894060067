/*
 * Fills one grid of the device/package picker. With parentPosition 0 it shows one cell per device
 * in the shared list. With parentPosition 1 it shows the service packages of the device whose
 * index is held in the shared SelectedId. Selection is stored as flags on the shared data items,
 * so both grid instances and the parent adapter see the same state. Binding a package cell may
 * select it as a default. Each cell's click handler updates the flags and reports the position to
 * the listener, which the parent uses to refresh the package grid. Unavailable packages (status 2)
 * are drawn greyed and get no click handler.
 */
package com.example.muheda.home_module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;

import java.util.List;

/**
 * description :商品 详情 type 的adapter
 */
public class GoodDetailDriveSkuAdapter extends BaseRecyclerAdapter<ShopDetailDto.DataBean.GoodsHardwareServerRelate, GoodDetailDriveSkuAdapter.ViewHolder> {

    private List<ShopDetailDto.DataBean.GoodsHardwareServerRelate> list;
    Context context;
    private int parentPosition;
    /**
     * Position of the last device tap, starting at 0 to match the device the parent preselects. It
     * is updated only in the device grid, and only after the listener returns.
     */
    private int oldPosition = 0;
    private GoodDetailDriveListViewAdapter.SelectedId selectIndex;
    public GoodDetailDriveSkuAdapter.OnItemClickListener itemClickListener;


    private LayoutInflater mInflater;

    public void setItemClickListener(GoodDetailDriveSkuAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public GoodDetailDriveSkuAdapter(List<ShopDetailDto.DataBean.GoodsHardwareServerRelate> list, Context context, int parentPosition, GoodDetailDriveListViewAdapter.SelectedId selectIndex) {
        super(list, R.layout.good_type_list_item);

        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.parentPosition = parentPosition;
        this.selectIndex = selectIndex;

    }


    @Override
    public int getItemCount() {
        // The device grid counts every device. The package grid counts the chosen device's
        // packages, so a chosen device with three packages gives three cells. That device's
        // package list must be non-null.
        return parentPosition == 0 ? list.size() : list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().size();
    }

    @Override
    protected GoodDetailDriveSkuAdapter.ViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return new GoodDetailDriveSkuAdapter.ViewHolder(itemView);
    }


    @Override
    protected void bindDate(ViewHolder holder, ShopDetailDto.DataBean.GoodsHardwareServerRelate bean, int position) {
        // The bean passed in by the base class is replaced. Devices are looked up by cell
        // position, and packages are reached through the chosen device, because package cells do
        // not map one-to-one onto list entries.
        switch (parentPosition) {
            case 0:
                bean = list.get(position);
                break;
            case 1:
                bean = list.get(selectIndex.getSelectedIndex());
                break;
        }

        switch (parentPosition) {
            case 0:
                // Appending an empty string displays a null hardware name as the text null.
                holder.title.setText(bean.getHardwareType().getHardware_name() + "");
                break;
            case 1:
                // If no package of the selected device is selected yet, the cell being bound
                // selects itself unless it is unavailable. After that the check passes, so the
                // first available cell bound becomes the default.
                if (!isGradeServerPackageListSelected()
                        && list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().get(position).getServer_package_status() != 2) {
                    list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().get(position).setSelected(true);
                }
                holder.title.setText(bean.getGradeServerPackageList().get(position).getServer_package_name());
                break;
        }
        // A fresh listener capturing this cell's position is attached on every bind. The
        // unavailable check further down can remove it again.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (parentPosition) {
                    case 0:
                        // Device tap: exactly one device stays selected. Moving to a different
                        // device clears every package selection and preselects that device's first
                        // available package, if it has one. Tapping the same device again keeps the
                        // packages as they were. selectIndex is set before the refresh so row 1
                        // reads the new device.
                        clearHardwareTypeSelected();
                        list.get(position).getHardwareType().setSelected(true);
                        if (position != oldPosition) {
                            clearGradeServerPackageListSelected();
                            for (int i = 0; i < list.get(position).getGradeServerPackageList().size(); i++) {
                                if (list.get(position).getGradeServerPackageList().get(i).getServer_package_status() != 2) {
                                    list.get(position).getGradeServerPackageList().get(i).setSelected(true);
                                    break;
                                }
                            }
                        }
                        selectIndex.setSelectedIndex(position);
                        notifyDataSetChanged();
                        break;
                    case 1:
                        // A package tap clears the package flags of every device, not only the
                        // chosen one, then selects the tapped package. This grid is not refreshed
                        // here; the parent's onItemClick refreshes the package grid it stored.
                        clearGradeServerPackageListSelected();
                        list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().get(position).setSelected(true);
                        break;
                }
                try {

                    // Listener exceptions are caught and printed, so a click never crashes. If the
                    // listener throws, oldPosition is not updated.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                    if (parentPosition == 0) {
                        oldPosition = position;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // && binds tighter than ||, so the condition reads as (device grid and device selected) or
        // (package grid and package selected).
        if (parentPosition == 0 && list.get(position).getHardwareType().isSelected() || (parentPosition == 1) && (list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().get(position).isSelected())) {
            holder.layout.setBackgroundResource(R.mipmap.xuanzhongkuang);
            holder.title.setTextColor(Color.parseColor("#e91725"));
        } else {
            holder.layout.setBackgroundResource(R.mipmap.weixuanzhongkuang);
            holder.title.setTextColor(Color.parseColor("#333333"));
        }

        //不可用状态
        if (parentPosition == 1 && list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().get(position).getServer_package_status() == 2) {
            // The disabled look overrides the selected look set just above. Removing the click
            // listener makes the cell ignore taps.
            holder.layout.setBackgroundResource(R.mipmap.bukexuankuang);
            holder.title.setTextColor(Color.parseColor("#aaaaaa"));
            holder.layout.setOnClickListener(null);
        }

    }


    @Override
    protected void itemClick(Context context, ShopDetailDto.DataBean.GoodsHardwareServerRelate goodsHardwareServerRelate) {


    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private LinearLayout layout;


        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            title = (TextView) itemView.findViewById(R.id.tv_name);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }


    }

    /**
     * Clears every device's flag so only the one set afterwards stays selected.
     */
    private void clearHardwareTypeSelected() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).getHardwareType().setSelected(false);
        }
    }

    /**
     * Walks every device's package list, so each list must be non-null. Clearing across all
     * devices leaves no selection behind from a previously chosen device.
     */
    private void clearGradeServerPackageListSelected() {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getGradeServerPackageList().size(); j++) {
                list.get(i).getGradeServerPackageList().get(j).setSelected(false);
            }
        }
    }

    /**
     * Returns true if any package of the chosen device is flagged. It is always false in the
     * device grid, and false when the chosen device has no packages.
     */
    private boolean isGradeServerPackageListSelected() {
        boolean selected = false;
        if (parentPosition == 1) {
            for (int i = 0; i < list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().size(); i++) {
                if (list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().get(i).isSelected()) {
                    selected = true;
                    break;
                }
            }
        }
        return selected;
    }
}
