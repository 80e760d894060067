package com.example.muheda.functionkit.netkit.params;

/**
 * 把 {{key, value}, …} 形式的参数表变成 HttpNewParams；value 为 null 时传空串。
 */
public class HttpParamsUtil {

    public static HttpNewParams getCommonRequestParams(Object[][] objects) {
        HttpNewParams httpNewParams = new HttpNewParams();
        if (objects == null) {
            return httpNewParams;
        }
        for (Object[] pair : objects) {
            if (pair == null || pair.length == 0 || pair[0] == null) {
                continue;
            }
            Object value = pair.length > 1 ? pair[1] : null;
            httpNewParams.put(String.valueOf(pair[0]), value == null ? "" : String.valueOf(value));
        }
        return httpNewParams;
    }
}
