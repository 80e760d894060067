package com.example.muheda.mhdsystemkit.sytemUtil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 键值存储，存在 SharedPreferences 文件 mmkv 里。
 */
public class MMKVUtil {

    private static final String FILE_NAME = "mmkv";

    private static SharedPreferences sp() {
        return AppContext.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void deleteKey(String key) {
        sp().edit().remove(key).apply();
    }
}
