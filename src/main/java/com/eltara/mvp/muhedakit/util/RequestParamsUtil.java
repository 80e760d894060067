/*
 * Builds xUtils RequestParams objects for the app's HTTP calls. Each static method creates a fresh
 * request for the given URL, adds named form-body fields and returns it, so every call gives the
 * caller an independent object to send. Most methods hard-code the field names that one endpoint
 * expects. setValueToParams, getCommonRequestParams and getCommonRequestParamsHash instead copy
 * keys and values supplied by the caller. No state is kept between calls, and numbers are turned
 * into text with String.valueOf before they are added as body fields.
 */
package com.eltara.mvp.muhedakit.util;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

public class RequestParamsUtil {


    /***
     * 获取请求参数
     */
    public static RequestParams getIntegrationRequestParams(String url, String userId) {
        RequestParams entity = new RequestParams(url);
        // The user id goes out under the key "uuid", the same key the other builders here use for
        // it.
        entity.addBodyParameter("uuid", userId);
        return entity;
    }

    public static RequestParams getCameraParams(String url, String jsonString) {
        RequestParams entity = new RequestParams(url);
        // The given string is sent as the whole request body, flagged as JSON content, instead of
        // as separate form fields; no key/value fields are added.
        entity.setAsJsonContent(true);
        entity.setBodyContent(jsonString);
        return entity;
    }

    public static RequestParams setValueToParams(String url, Map<String, String> hashMap) {
        RequestParams totalParams = new RequestParams(url);
        // A null map throws NullPointerException here. An empty map gives a request with only the
        // URL, and each entry otherwise becomes one body field with the same key and value.
        if (!hashMap.isEmpty()) {
            for (Map.Entry<String, String> entityMap : hashMap.entrySet()) {
                totalParams.addBodyParameter(entityMap.getKey(), entityMap.getValue());
            }
        }
        return totalParams;
    }

    /***
     * 获取院校列表的参数
     */
    public static RequestParams getSchoolRequestParams(String url) {
        // No body fields are added, so the request carries only the URL.
        RequestParams entity = new RequestParams(url);
        return entity;
    }

    /***
     * 物业转账
     */
    public static RequestParams postProperChangeRequestParams(String url, String uuid, String type, String pageSize, String currentPage) {
        RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("uuid", uuid);
        entity.addBodyParameter("type", type);
        entity.addBodyParameter("pageSize", pageSize);
        entity.addBodyParameter("currentPage", currentPage);
        return entity;
    }

    /***
     * 获取出售数据商品请求
     */
    public static RequestParams getDataGoodsRequestParams(String url, String goodsType, int pageNo, int pageSize) {
        RequestParams entity = new RequestParams(url);
        // goodsType is already a String, so String.valueOf only changes a null into the text
        // "null".
        entity.addBodyParameter("goodsType", String.valueOf(goodsType));
        // Page numbers are sent as text, e.g. pageNo 1 and pageSize 20 become "1" and "20".
        entity.addBodyParameter("pageNo", String.valueOf(pageNo));
        entity.addBodyParameter("pageSize", String.valueOf(pageSize));
        return entity;
    }

    /***
     * 物业转账详情
     */
    public static RequestParams postProperDetailRequestParams(String url, String uuid) {
        RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("uuid", uuid);
        return entity;
    }

    /***
     * 获取消息中心列表参数
     */
    public static RequestParams postMessageRequestParams(String url, String uuid, String messageType, String pageNo) {
        RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("uuid", uuid);
        entity.addBodyParameter("messageType", messageType);
        entity.addBodyParameter("pageNo", pageNo);
        return entity;
    }

    /***
     * 上传头像信息
     */
    public static RequestParams postLoginRequestParamsString(String url, String uuid, String wechatPic, String userName, String sex, String type, String openid) {
        RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("uuid", uuid);
        entity.addBodyParameter("wechatPic", wechatPic);
        entity.addBodyParameter("userName", userName);
        entity.addBodyParameter("sex", sex);
        // Concatenating with "" turns a null type into the text "null" instead of passing null on.
        entity.addBodyParameter("type", "" + type);
        // The openid argument is sent under the key "openId", with a capital I.
        entity.addBodyParameter("openId", openid);
        return entity;
    }

    public static RequestParams postMessageRequestParamsString(String url, String openid, String type) {
        RequestParams entity = new RequestParams(url);
        // The same "openId" key spelling as in postLoginRequestParamsString.
        entity.addBodyParameter("openId", openid);
        entity.addBodyParameter("type", type);
        return entity;
    }

    /***
     * 物业转账提现
     */
    public static RequestParams postProperDrawRequestParams(String url, String uuid, String id) {
        RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("uuid", uuid);
        entity.addBodyParameter("id", id);
        return entity;
    }

    /***
     * 提交院校信息请求参数
     */
    public static RequestParams getCommitSchoolRequestParams(String url, String uuid, String studentStatus, String highestEducation, String graduateTime, int collegeId) {
        RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("uuid", uuid);
        entity.addBodyParameter("studentStatus", studentStatus);
        entity.addBodyParameter("highestEducation", highestEducation);
        entity.addBodyParameter("graduateTime", graduateTime);
        // collegeId is the only int here and is sent as its decimal text, e.g. 12 becomes "12".
        entity.addBodyParameter("collegeId", String.valueOf(collegeId));
        return entity;
    }

    public static RequestParams getAssectRequestParams(String url, String userId) {
        RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("uuid", userId);
        // Both status fields are fixed; only uuid changes from call to call.
        entity.addBodyParameter("updateStatus", "1");
        entity.addBodyParameter("expectStatus", "2");
        return entity;
    }

    public static RequestParams getValueRequestParams(String url, String userId, int pageNo, int pageSize) {
        RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("uuid", userId);
        // Paging values are sent as text, e.g. pageNo 2 and pageSize 10 become "2" and "10".
        entity.addBodyParameter("pageNo", String.valueOf(pageNo));
        entity.addBodyParameter("pageSize", String.valueOf(pageSize));
        return entity;

    }
    /***
     * 设置可以传值的请求
     * */
    public static RequestParams getCommonRequestParams(String url, Object[][] value) {
        RequestParams entity = new RequestParams(url);
        // Each row is read as a key at index 0 and a value at index 1. A row shorter than two
        // entries throws ArrayIndexOutOfBoundsException, and a key that is not a String throws
        // ClassCastException.
        for (Object[] objectValue : value) {
            // Only String, Boolean, Integer, Float and Double values are added, and the type
            // checks exclude one another, so at most one fires. A null value, or any other type
            // such as Long, is skipped without error. E.g. {{"page", 2}, {"flag", true}, {"rate",
            // 1.5f}} gives page="2", flag="true" and rate="1.5".
            if (objectValue[1] instanceof String) {
                entity.addBodyParameter((String) objectValue[0], (String) objectValue[1]);
            }
            if (objectValue[1] instanceof Boolean) {
                entity.addBodyParameter((String) objectValue[0], String.valueOf(((Boolean) objectValue[1]).booleanValue()));
            }
            if (objectValue[1] instanceof Integer) {
                entity.addBodyParameter((String) objectValue[0], String.valueOf(((Integer) objectValue[1]).intValue()));
            }
            if (objectValue[1] instanceof Float) {
                entity.addBodyParameter((String) objectValue[0], String.valueOf(((Float) objectValue[1]).floatValue()));
            }
            if (objectValue[1] instanceof Double) {
                entity.addBodyParameter((String) objectValue[0], String.valueOf(((Double) objectValue[1]).doubleValue()));
            }
        }
        return entity;
    }

    /***
     * 根据map 设置请求参数
     * */
    public static RequestParams getCommonRequestParamsHash(String url, HashMap<String, ? extends Object> value) {
        RequestParams entity = new RequestParams(url);
        // The same type rules apply as in getCommonRequestParams, with map keys as field names.
        // Fields are added in the HashMap's iteration order, which need not match insertion order.
        for (Map.Entry<String, ? extends Object> entry : value.entrySet()) {
            String key = entry.getKey();
            Object objValue = entry.getValue();
            if (objValue instanceof String) {
                entity.addBodyParameter(key, (String) objValue);
            }
            if (objValue instanceof Boolean) {
                entity.addBodyParameter(key, String.valueOf(((Boolean) objValue).booleanValue()));
            }
            if (objValue instanceof Integer) {
                entity.addBodyParameter(key, String.valueOf(((Integer) objValue).intValue()));
            }
            if (objValue instanceof Float) {
                entity.addBodyParameter(key, String.valueOf(((Float) objValue).floatValue()));
            }
            if (objValue instanceof Double) {
                entity.addBodyParameter(key, String.valueOf(((Double) objValue).doubleValue()));
            }
        }
        return entity;
    }

}
