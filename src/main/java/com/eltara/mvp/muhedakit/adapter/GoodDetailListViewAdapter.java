package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.GoodInvertoryBean;
import com.eltara.mvp.contract.intelligentContract.model.GoodSkuEntity;

import java.util.List;

/**
 * Specification chooser of the goods detail: one row per specification, its options in a grid.
 * An option's states: "1" selectable, "2" selected, "0" sold out (not clickable).
 */
public class GoodDetailListViewAdapter extends Base<GoodSkuEntity> {
    private onItemClickListener itemClickListener;

    public interface onItemClickListener {
        void onItemClick(int position, GoodInvertoryBean bean, int clickPosition);
    }

    public GoodDetailListViewAdapter(Context context, List<GoodSkuEntity> list) {
        super(list, context);
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View createView(final int position, View view, ViewGroup parent) {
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
        final GoodSkuEntity entity = list.get(position);
        holder.name.setText(entity.getName());
        holder.gv_size.setAdapter(new OptionAdapter(position, entity.getBeanList()));
        return view;
    }

    private class OptionAdapter extends Base<GoodInvertoryBean> {
        private final int parentPosition;

        OptionAdapter(int parentPosition, List<GoodInvertoryBean> beans) {
            super(beans, GoodDetailListViewAdapter.this.context);
            this.parentPosition = parentPosition;
        }

        @Override
        public View createView(final int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
            }
            TextView title = (TextView) view.findViewById(R.id.ItemText);
            View layout = view.findViewById(R.id.layout);
            final GoodInvertoryBean bean = list.get(i);
            title.setText(bean.getName());
            if ("2".equals(bean.getStates())) {
                layout.setBackgroundResource(R.mipmap.xuanzhongkuang);
                title.setTextColor(Color.parseColor("#e91725"));
            } else if ("0".equals(bean.getStates())) {
                layout.setBackgroundResource(R.mipmap.bukexuankuang);
                title.setTextColor(Color.parseColor("#aaaaaa"));
            } else {
                layout.setBackgroundResource(R.mipmap.weixuanzhongkuang);
                title.setTextColor(Color.parseColor("#333333"));
            }
            layout.setOnClickListener("0".equals(bean.getStates()) ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(parentPosition, bean, i);
                    }
                    bean.setStates("2");
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    private static class ViewHolder {
        TextView name;
        GridView gv_size;
    }
}
