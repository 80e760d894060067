package com.eltara.customtitleview.listener;

/**
 * Common type of the title bar's scroll listeners (NestedScrollView and RecyclerView ones).
 */
public interface OnScrollChangeListener {
}
