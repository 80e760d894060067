package com.mhd.basekit.viewkit.util.oldUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.mhd.basekit.viewkit.util.BaseKitContext;

/**
 * SharedPreferences 存取（文件名 "eltara"，与页面直接打开的是同一个）。
 */
public class SPUtil {

    private static final String NAME = "eltara";

    private static SharedPreferences getSp() {
        return BaseKitContext.get().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void setInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return getSp().getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void setFloat(String key, float value) {
        getSp().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return getSp().getFloat(key, defValue);
    }
}
