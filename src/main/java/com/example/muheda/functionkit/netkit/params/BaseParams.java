package com.example.muheda.functionkit.netkit.params;

import java.util.LinkedHashMap;

/**
 * 接口参数检查：*Dispose 常量带着它时，MHDHttp 发请求前先调用 paramsCheck，不通过就不发。
 */
public abstract class BaseParams {

    public abstract boolean paramsCheck(LinkedHashMap<String, String> params);

    /**
     * keys 里的每个参数名都要在 params 里出现。
     */
    public boolean key(LinkedHashMap<String, String> params, String[] keys) {
        if (params == null) {
            return false;
        }
        if (keys == null) {
            return true;
        }
        for (String key : keys) {
            if (!params.containsKey(key)) {
                return false;
            }
        }
        return true;
    }
}
