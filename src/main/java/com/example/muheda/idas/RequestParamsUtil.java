/*
 * Builds xUtils RequestParams for HTTP calls. getCameraParams sends a raw JSON string as the
 * request body. getCommonRequestParams adds form body fields taken from name/value pairs.
 */
package com.example.muheda.idas;

import org.xutils.http.RequestParams;

@SuppressWarnings("ALL")
public class RequestParamsUtil {
    public static RequestParams getCameraParams(String url, String jsonString) {
        RequestParams params = new RequestParams(url);
        // Marks the body as JSON, so the string set below is sent as-is rather than as form
        // fields.
        params.setAsJsonContent(true);
        // 自定义传参内容
        params.setBodyContent(jsonString);
        return params;
    }

    /*
        公用接口调用
         @param url
         @param value  二维数组
     */
    public static RequestParams getCommonRequestParams(String url, Object[][] value) {

        RequestParams params = new RequestParams(url);
        // Each row is {name, value}, with the name cast to String. String, Boolean, Integer, Float
        // and Double values are turned into text, so {"speed", 40} adds speed=40. Any other type,
        // or null, is skipped without notice, and a row with fewer than two elements throws.
        for (Object[] objectValue : value) {
            if (objectValue[1] instanceof String) {
                params.addBodyParameter((String) objectValue[0], (String) objectValue[1]);
            }
            if (objectValue[1] instanceof Boolean) {
                params.addBodyParameter((String) objectValue[0], String.valueOf((Boolean) objectValue[1]));
            }
            if (objectValue[1] instanceof Integer) {
                params.addBodyParameter((String) objectValue[0], String.valueOf((Integer) objectValue[1]));
            }
            if (objectValue[1] instanceof Float) {
                params.addBodyParameter((String) objectValue[0], String.valueOf((Float) objectValue[1]));
            }
            if (objectValue[1] instanceof Double) {
                params.addBodyParameter((String) objectValue[0], String.valueOf((Double) objectValue[1]));
            }

        }

        return params;
    }


}
