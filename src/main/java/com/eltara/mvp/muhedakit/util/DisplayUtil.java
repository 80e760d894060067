package com.eltara.mvp.muhedakit.util;

import android.content.Context;

public class DisplayUtil {

    /**
     * dp 换算成 px（四舍五入）。
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
