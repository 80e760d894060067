package com.mhd.basekit.viewkit.view.webview.util;

import com.google.gson.Gson;

/**
 * 对象转 JSON（交给 H5 的数据）。
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String getJson(Object object) {
        return GSON.toJson(object);
    }
}
