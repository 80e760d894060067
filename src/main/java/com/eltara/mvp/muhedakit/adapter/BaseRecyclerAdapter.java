/*
 * Base for single-layout RecyclerView adapters. Subclasses supply bindDate to fill a row and
 * itemClick to react to taps, while this class inflates rows and routes each click to the item at
 * the tapped position.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract  class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    private List<T> list;
    private int layout;

    public BaseRecyclerAdapter(List<T> list, int layout) {
        // A null list becomes an empty one, so the adapter starts with zero rows instead of
        // failing.
        this.list = list == null ?new ArrayList<T>(): list;
        this.layout = layout;
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(layout,parent,false);
        final BaseRecyclerViewHolder recyclerViewHolder = new BaseRecyclerViewHolder(parent.getContext(),view);
        // One listener per created holder. It reads the adapter position at tap time, so it
        // follows rebinds, and it skips NO_POSITION, which RecyclerView reports while the item is
        // being removed or layout is pending.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int postion = recyclerViewHolder.getAdapterPosition();
                if (postion == RecyclerView.NO_POSITION) {
                    return;
                }
                itemClick(parent.getContext(),list.get(postion));
            }
        });
        return recyclerViewHolder;
    }

    /**
     * These abstract methods are package-private, so subclasses must be in this package.
     */
    abstract void bindDate(BaseRecyclerViewHolder holder, T t);
    abstract void itemClick(Context context,T t);

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindDate(holder,list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list instead of appending, then redraws every row. Unlike the constructor, a
     * null here is not turned into an empty list.
     */
    public void addList(List<T> addList){
        this.list = addList;
        notifyDataSetChanged();
    }
}
