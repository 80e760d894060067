/*
 * Parses a server's JSON response string and calls back successed or successedJsonArray when its
 * "code" equals "200", and failed with its "message" otherwise. The caller picks the method that
 * matches the shape it expects: an object under "data", an array under "data", or the whole
 * envelope. Malformed JSON, and a missing "data" where one is read, surface as JSONException to
 * the caller instead of as failed.
 */
package com.example.muheda.idas;

import android.text.TextUtils;

import com.mhd.basekit.viewkit.util.Common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseResult {

    /**
     * Shared failure callback; it is private, so callers implement it only through the two public
     * sub-interfaces.
     */
    private interface IBaseResponResult {
        void failed(String message);
    }

    public interface IResponseJsonArrayResult extends IBaseResponResult {
        void successedJsonArray(JSONArray jsonObject);
    }

    public interface IResponseRestult extends IBaseResponResult {
        void successed(JSONObject jsonObject) throws JSONException;
    }

    public static void responseNet(String result, IResponseRestult mResponseRestult) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        String code = Common.getJsonValue(jsonObject, "code");
        String message = Common.getJsonValue(jsonObject, "message");
        // data is read before the code check, so a failed response with no object under data
        // throws JSONException and never reaches failed.
        jsonObject = jsonObject.getJSONObject("data");
        if ("200".equals(code)) {
            mResponseRestult.successed(jsonObject);
        } else {
            mResponseRestult.failed(message);
        }
    }
    /*
    返回的是json字符串
     */
    public static void responseDataString(String result, IResponseRestult mResponseRestult) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        String code = Common.getJsonValue(jsonObject, "code");
        // Falls back to "resultCode" when "code" is empty, so replies using either key work.
        // Success passes the whole object, not "data".
        if (TextUtils.isEmpty(code)) {
            code = Common.getJsonValue(jsonObject, "resultCode");
        }
        String message = Common.getJsonValue(jsonObject, "message");

        if ("200".equals(code)) {
            mResponseRestult.successed(jsonObject);
        } else {
            mResponseRestult.failed(message);
        }
    }


    public static void responseJsonArrayNet(String result, IResponseJsonArrayResult mResponseRestult) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        String message = Common.getJsonValue(jsonObject, "message");
        String code = Common.getJsonValue(jsonObject, "code");
        // Same order as responseNet: a missing or non-array data throws before the code is
        // checked.
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if ("200".equals(code)) {
            mResponseRestult.successedJsonArray(jsonArray);
        } else {
            mResponseRestult.failed(message);
        }
    }

    //响应返回JSONObject
    public static void responseOnlyHaveToken(String result, IResponseRestult mResponseRestult) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        String message = Common.getJsonValue(jsonObject, "message");
        String code = Common.getJsonValue(jsonObject, "code");
        // Same steps as responseNet; the variable holds an object, despite its name.
        JSONObject jsonArray = jsonObject.getJSONObject("data");
        if ("200".equals(code)) {
            mResponseRestult.successed(jsonArray);
        } else {
            mResponseRestult.failed(message);
        }
    }

}
