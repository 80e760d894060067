/*
 * Callback reporting only the scroll direction, true when scrolling up.
 */
package com.eltara.lib;

public interface OnScrollListener {
    public void onScrollChange(boolean isScrollingUp);
}
