/*
 * Shows one property group of a product detail as selectable chips. Unselectable items are greyed,
 * the selected item has red text and the others have dark text. The constructor stamps every item
 * with its parent group position. A tap clears selection across the list, marks the tapped item
 * selected and tags it with the group's mark, reports it to the optional listener and redraws
 * every row. Selection state lives on the data items themselves, so whoever holds the list sees
 * it.
 */
package com.example.muheda.home_module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;

import java.util.List;

/**
 * description :商品详情type Adapter
 */
public class GoodDetailDriveAdapter extends BaseRecyclerAdapter<ShopDetailDto.DataBean.Properties.Data, GoodDetailDriveAdapter.ViewHolder> {
    private Context context;
    /**
     * Tag written onto the tapped item and handed to the listener along with it.
     */
    private String mark;
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public GoodDetailDriveAdapter(List<ShopDetailDto.DataBean.Properties.Data> list, Context context, int parentPosition, String mark) {
        super(list, R.layout.good_common_type_list_item);
        this.mark = mark;
        // Relies on the list given to super being reachable through getList and getItemCount. An
        // empty list leaves nothing to stamp.
        setDataParentPosition(parentPosition);
    }

    @Override
    protected ViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return new ViewHolder(itemView);
    }


    @Override
    protected void bindDate(ViewHolder holder, ShopDetailDto.DataBean.Properties.Data data, int position) {
        // Appending an empty string makes a null name display as the text null instead of passing
        // null to setText.
        holder.title.setText(data.getName()+ "");
        // Unavailable items take the disabled look whatever their selected flag says.
        if (!data.isCanSelect()) {
            holder.layout.setBackgroundResource(R.mipmap.bukexuankuang);
            holder.title.setTextColor(Color.parseColor("#aaaaaa"));

        } else {
            if (data.isSelected()) {
                holder.layout.setBackgroundResource(R.mipmap.xuanzhongkuang);
                holder.title.setTextColor(Color.parseColor("#e91725"));
            } else {
                holder.layout.setBackgroundResource(R.mipmap.weixuanzhongkuang);
                holder.title.setTextColor(Color.parseColor("#333333"));
            }
        }

    }

    @Override
    protected void itemClick(Context context, ShopDetailDto.DataBean.Properties.Data data) {
        // Single selection: every item in this list is cleared before the tapped one is set.
        clearSelected();
        data.setSelected(true);
        data.setMark(mark);
        if(itemClickListener != null){
            itemClickListener.onItemClick(data,mark);
        }
        // A full refresh is needed because the previously selected row, wherever it sits, must
        // redraw as unselected.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(ShopDetailDto.DataBean.Properties.Data data, String mark);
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
     * Writes the same group index into each item of the list.
     */
    private void setDataParentPosition(int parentPosition) {
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            getList().get(i).setParentPosition(parentPosition);
        }
    }
    private void clearSelected() {
        int size = getItemCount();
        for (int i = 0; i <size; i++) {
            getList().get(i).setSelected(false);
        }
    }
}
