/*
 * Scroll callback for a RecyclerView, receiving x and y deltas for each scroll and every scroll
 * state change; a kind of OnScrollChangeListener.
 */
package com.eltara.customtitleview.listener;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public interface OnRecycleScrollChangeListener extends OnScrollChangeListener{

    void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy);

    void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);
}
