/*
 * Parses a JSON response string and routes it to a callback. On success the callback gets a
 * payload: the "data" object, the "data" array or the whole parsed object. On failure it gets the
 * "message" text. The methods differ only in which field decides success and which part is passed
 * on. Malformed JSON, or a JSONException thrown by the callback's successed, propagates to the
 * caller instead of reaching failed.
 */
package com.eltara.mvp.muhedakit.util;

import android.text.TextUtils;

import com.mhd.basekit.viewkit.util.Common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseResult {

    /**
     * 获取json对象
     */
    public static void responseNet(String result, IResponseRestult mResponseRestult)
            throws JSONException {

        JSONObject resultObject = new JSONObject(result);
        String code = Common.getJsonValue(resultObject, "code");
        String message = Common.getJsonValue(resultObject, "message");
        // "data" is read before the code is checked. A body without a "data" object therefore
        // throws JSONException even when the code is not "200", and failed is not called.
        JSONObject position = resultObject.getJSONObject("data");

        // Calling equals on the literal keeps a null code from throwing. Any value other than
        // "200" counts as failure.
        if ("200".equals(code)) {
            mResponseRestult.successed(position);

        } else {
            mResponseRestult.failed(message);
        }
    }

    public static void responseDataString(String result, IResponseRestult mResponseRestult) throws JSONException {
        JSONObject resultObject = new JSONObject(result);
        String code = Common.getJsonValue(resultObject, "code");
        // An empty or null "code" falls back to "resultCode", so either field name can carry the
        // "200".
        if (TextUtils.isEmpty(code)) {
            code = Common.getJsonValue(resultObject, "resultCode");
        }
        String message = Common.getJsonValue(resultObject, "message");
        if ("200".equals(code)) {
            // The whole parsed object is passed on, so no "data" field is required and callers
            // pick out the fields they need.
            mResponseRestult.successed(resultObject);
        } else {
            mResponseRestult.failed(message);
        }
    }

    public static void responseSuccessNet(String result, IResponseRestult mResponseRestult)
            throws JSONException {

        JSONObject resultObject = new JSONObject(result);
        // Success here means the "success" field reads "true", not a numeric code.
        String code = Common.getJsonValue(resultObject, "success");
        String message = Common.getJsonValue(resultObject, "message");
        JSONObject position = resultObject.getJSONObject("data");

        if ("true".equals(code)) {
            mResponseRestult.successed(position);

        } else {
            mResponseRestult.failed(message);
        }
    }

    public static void responseJsonArrayNet(String result, IResponseJsonArrayResult mResponseRestult) throws JSONException {
        JSONObject resultObject = new JSONObject(result);
        String message = Common.getJsonValue(resultObject, "message");
        String code = Common.getJsonValue(resultObject, "code");
        // getJSONArray throws if "data" is absent or is not an array, and this happens before the
        // code check.
        JSONArray dataArray = resultObject.getJSONArray("data");
        if ("200".equals(code)) {
            mResponseRestult.successedJsonArray(dataArray);
        } else {
            mResponseRestult.failed(message);
        }
    }

    public static void responseOnlyHaveToken(String result, IResponseRestult mResponseRestult) throws JSONException {
        JSONObject resultObject = new JSONObject(result);
        String message = Common.getJsonValue(resultObject, "message");
        String code = Common.getJsonValue(resultObject, "code");
        // As in responseNet, a missing or non-object "data" throws before the code is compared.
        JSONObject data = resultObject.getJSONObject("data");
        if ("200".equals(code)) {
            mResponseRestult.successed(data);
        } else {
            mResponseRestult.failed(message);
        }
    }

    /**
     * Shared failure callback. It is private, so callers implement it only through the two public
     * sub-interfaces.
     */
    private static interface IBaseResponResult {
        void failed(String msg);
    }


    public static interface IResponseRestult extends IBaseResponResult {
        void successed(JSONObject resultObject) throws JSONException;
    }

    public interface IResponseJsonArrayResult extends IBaseResponResult {
        public void successedJsonArray(JSONArray jsonObject);
    }
}
