/*
 * Scroll callback for a NestedScrollView, giving the new and previous x and y offsets; a kind of
 * OnScrollChangeListener.
 */
package com.eltara.customtitleview.listener;

import android.support.v4.widget.NestedScrollView;

public interface OnNestedScrollChangeListener extends OnScrollChangeListener {

    void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
