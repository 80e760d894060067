/*
 * A RecyclerView layout manager that overrides only generateDefaultLayoutParams, returning null.
 */
package com.eltara.view;

import android.support.v7.widget.RecyclerView;

public class CustomLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return null;
    }
}
