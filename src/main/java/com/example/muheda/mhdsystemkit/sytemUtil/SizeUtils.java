package com.example.muheda.mhdsystemkit.sytemUtil;

import android.content.res.Resources;

public class SizeUtils {

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
