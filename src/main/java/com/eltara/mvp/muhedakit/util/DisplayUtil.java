package com.eltara.mvp.muhedakit.util;

import android.content.Context;

/**
 * dp/px conversion by the screen density.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
