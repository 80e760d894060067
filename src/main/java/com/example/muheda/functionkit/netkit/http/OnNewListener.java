package com.example.muheda.functionkit.netkit.http;

import org.json.JSONException;

/**
 * MHDHttp 的回调，全部在主线程调用。
 * onSuccess：状态成功且 data 有内容，参数是按 *Dispose 的 modelClass 解析出的对象（modelClass 为空时是原始 json 字符串）；
 * onNull：状态成功但 data 为空；
 * onOtherState：服务端返回了非成功的状态码；
 * onErrorOrExpection：请求失败（连不上、超时、非 2xx）、返回无法解析，或 onSuccess 里解析 json 出错（JSONException）。
 */
public abstract class OnNewListener<T> {

    public abstract void onSuccess(T t) throws JSONException;

    public void onNull(String code, String message) {
    }

    public void onOtherState(String code, String message) {
    }

    public void onErrorOrExpection() {
    }
}
