package com.example.muheda.functionkit.netkit.params;

import java.util.LinkedHashMap;

/**
 * 一次请求的参数，按放入的顺序保存。
 */
public class HttpNewParams {

    private LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public LinkedHashMap<String, String> getParams() {
        return params;
    }
}
