package com.eltara.mvp.muhedakit.util;

import android.app.Activity;

/**
 * 定位开关检查（与 mhdsystemkit 的 GpsUtil 同一个提示）。
 */
public class GpsUtils {

    public static void initGPS(Activity activity) {
        com.example.muheda.mhdsystemkit.sytemUtil.GpsUtil.initGPS(activity);
    }
}
