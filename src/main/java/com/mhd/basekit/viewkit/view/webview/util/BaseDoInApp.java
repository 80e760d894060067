package com.mhd.basekit.viewkit.view.webview.util;

import android.content.Context;
import android.util.Log;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * H5 调用 App：子类中每个 (JSONObject, CallBackFunction) 参数的方法就是 H5 可以调用的一个方法，
 * 方法名即 H5 调用时的名字（或 JSON 中的 "method"）。
 */
public class BaseDoInApp {

    private static final String TAG = "BaseDoInApp";
    private static final Gson GSON = new Gson();

    private MHDWebViewActivity mActivity;

    public void attach(MHDWebViewActivity activity) {
        this.mActivity = activity;
    }

    public MHDWebViewActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * 把 json 解析成与 target 同类型的对象。
     */
    @SuppressWarnings("unchecked")
    public <T> T jsonToTarget(T target, String json) {
        T parsed = (T) GSON.fromJson(json, target.getClass());
        return parsed == null ? target : parsed;
    }

    /**
     * H5 可调用的方法名。
     */
    public List<String> getMethodNames() {
        List<String> names = new ArrayList<>();
        for (Class<?> c = getClass(); c != null && c != BaseDoInApp.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Class<?>[] p = m.getParameterTypes();
                if (p.length == 2 && p[0] == JSONObject.class && p[1] == CallBackFunction.class && !names.contains(m.getName())) {
                    names.add(m.getName());
                }
            }
        }
        return names;
    }

    /**
     * 调用名为 methodName 的方法；没有该方法时返回 false。
     */
    public boolean invoke(String methodName, JSONObject jsonObject, CallBackFunction function) {
        for (Class<?> c = getClass(); c != null && c != BaseDoInApp.class; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(methodName, JSONObject.class, CallBackFunction.class);
                m.setAccessible(true);
                m.invoke(this, jsonObject, function);
                return true;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                Log.e(TAG, "H5 call " + methodName + " failed", e);
                if (function != null) {
                    function.onCallBack(GSON.toJson(new PassBackDto("0")));
                }
                return true;
            }
        }
        Log.w(TAG, "no method for H5 call " + methodName);
        return false;
    }
}
