package com.mhd.basekit.adapterkit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 通用适配器。
 * <p>
 * Each row is inflated from the layout given at construction; createMHDViewHolder makes its
 * holder (returning null gives a {@link BaseRecyclerViewHolder}). bindDate fills a row, and a tap
 * on the row calls itemClick, at most once per {@code duration} milliseconds.
 *
 * @param <T>  row data
 * @param <VH> row holder
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> list;
    protected int layoutId;
    /** 两次点击的最小间隔（毫秒），0 表示不限。 */
    protected long duration = 500;
    private long lastClickTime;

    public BaseRecyclerAdapter(List<T> list, int layoutId) {
        this.list = list;
        this.layoutId = layoutId;
    }

    protected abstract VH createMHDViewHolder(Context mContext, View itemView, int viewType);

    protected abstract void bindDate(VH holder, T t, int position);

    protected abstract void itemClick(Context context, T t);

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        VH holder = createMHDViewHolder(context, itemView, viewType);
        if (holder == null) {
            holder = (VH) new BaseRecyclerViewHolder(context, itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // 位置超出数据时（子类多出的一格，如"更多"）这一格的数据为 null
        final T t = list != null && position < list.size() ? list.get(position) : null;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (duration > 0 && now - lastClickTime < duration) {
                    return;
                }
                lastClickTime = now;
                itemClick(v.getContext(), t);
            }
        });
        bindDate(holder, t, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 换成新的数据并刷新（传入的就是要显示的全部数据）。
     */
    public void addList(List<T> addList) {
        this.list = addList;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }
}
