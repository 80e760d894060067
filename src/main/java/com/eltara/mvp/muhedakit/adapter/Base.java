package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter base: holds the rows and the context, and leaves each row's view to createView.
 */
public abstract class Base<T> extends BaseAdapter {
    protected List<T> list;
    protected Context context;

    public Base(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    public abstract View createView(int position, View view, ViewGroup parent);

    /**
     * A row of text views: the layout (inflated when there is no view to reuse) with texts[i]
     * shown in the TextView ids[i].
     */
    protected View row(View convertView, int layout, int[] ids, CharSequence... texts) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, null);
        }
        for (int i = 0; i < ids.length; i++) {
            ((TextView) convertView.findViewById(ids[i])).setText(texts[i]);
        }
        return convertView;
    }
}
