package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Row holder of BaseRecyclerAdapter: finds each view of the row once and keeps it.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;

    public BaseRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        this.mConvertView = itemView;
        this.mViews = new SparseArray<>();
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public BaseRecyclerViewHolder setTextView(int viewId, String text) {
        TextView tv = (TextView) getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * colorId is a colour resource (R.color.*).
     */
    public BaseRecyclerViewHolder setTextViewColor(int viewId, String text, int colorId) {
        TextView tv = (TextView) getView(viewId);
        tv.setText(text);
        tv.setTextColor(mContext.getResources().getColor(colorId));
        return this;
    }

    /**
     * Loads the picture at url into the ImageView.
     */
    public BaseRecyclerViewHolder setImageView(int viewId, String url) {
        ImageView iv = (ImageView) getView(viewId);
        Glide.with(mContext).load(url).into(iv);
        return this;
    }

    public BaseRecyclerViewHolder setImageView(int viewId, int resId) {
        ImageView iv = (ImageView) getView(viewId);
        iv.setImageResource(resId);
        return this;
    }
}
