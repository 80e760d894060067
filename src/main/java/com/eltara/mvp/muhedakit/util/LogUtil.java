package com.eltara.mvp.muhedakit.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "eltara";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
