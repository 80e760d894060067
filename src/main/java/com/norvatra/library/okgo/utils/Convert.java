package com.norvatra.library.okgo.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * 描述：Json 转换工具（Gson）
 */
public class Convert {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public static <T> T fromJson(JsonReader reader, Type typeOfT) {
        return GSON.fromJson(reader, typeOfT);
    }
}
