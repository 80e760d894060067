package com.eltara.mvp.muhedakit.util;

import android.view.View;

/**
 * 防连点：距上次有效点击不足 1 秒的点击不处理。
 */
public abstract class ViewContinuityClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onViewContinueClick(v);
        }
    }

    public abstract void onViewContinueClick(View v);
}
