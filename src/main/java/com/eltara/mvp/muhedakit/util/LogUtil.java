package com.eltara.mvp.muhedakit.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "eltara";

    public static void e(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }
}
