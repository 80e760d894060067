package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.ShopDetails;
import com.eltara.mvp.contract.intelligentContract.model.GoodInvertoryBean;

import java.util.List;

/**
 * Device and service-package chooser of the goods detail: row 0 lists the hardware types, row 1
 * the service packages of the chosen type. Both rows share one SelectedId.
 */
public class GoodDetailDriveListViewAdapter extends BaseAdapter implements GoodDetailDriveSkuAdapter.onItemClickListener {
    private static final int ITEM_SIZE = 2;
    private Context context;
    private List<ShopDetails.GoodsHardwareServerRelate> list;
    private onItemClickListener itemClickListener;
    private GoodDetailDriveSkuAdapter mAdapter;
    private SelectedId selectIndex = new SelectedId();

    public interface onItemClickListener {
        void onItemClick(int position, GoodInvertoryBean bean, int clickPosition);
    }

    public GoodDetailDriveListViewAdapter(Context context, List<ShopDetails.GoodsHardwareServerRelate> list,
                                          onItemClickListener itemClickListener) {
        this.context = context;
        this.list = list;
        this.itemClickListener = itemClickListener;
        // The first hardware type, and its first usable package, start out chosen.
        if (list != null && list.size() > 0) {
            list.get(0).getHardwareType().setSelected(true);
            if (list.get(0).getGradeServerPackageList() != null && list.get(0).getGradeServerPackageList().size() > 0
                    && list.get(0).getGradeServerPackageList().get(0).getServer_package_status() != 2) {
                list.get(0).getGradeServerPackageList().get(0).setSelected(true);
                itemClickListener.onItemClick(0, null, 0);
            }
        }
    }

    @Override
    public int getCount() {
        return list != null && list.size() > 0 ? ITEM_SIZE : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.good_drive_type_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.gv_size = (GridView) view.findViewById(R.id.gv_size);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GoodDetailDriveSkuAdapter adapter = new GoodDetailDriveSkuAdapter(list, context, position, selectIndex);
        adapter.setItemClickListener(this);
        holder.gv_size.setAdapter(adapter);
        if (position == 1) {
            mAdapter = adapter;
        }
        holder.name.setText(position == 0 ? "设备" : "服务包");
        return view;
    }

    /**
     * A tap on either row refreshes the package row, then reports the chosen hardware type.
     */
    @Override
    public void onItemClick(GoodInvertoryBean goodsBean, int position) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(selectIndex.getSelectedIndex(), goodsBean, position);
        }
    }

    private static class ViewHolder {
        TextView name;
        GridView gv_size;
    }

    /**
     * Index of the chosen hardware type, shared by the two rows.
     */
    public class SelectedId {
        private int selectedIndex;

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }
}
