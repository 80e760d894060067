package com.eltara.mvp.muhedakit.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 接口返回的缓存：以 url 为键存在 SharedPreferences 文件 data_cache 里。
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "data_cache";

    public static void saveStringData(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }
}
