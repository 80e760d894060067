package com.mhd.basekit.viewkit.view.webview.util;

import android.util.Log;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.mhd.basekit.viewkit.util.eventbus.EventBusManager;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

/**
 * App 调用 H5：收到 EventBus 的 WebDto 后，调用子类中名为 WebDto.method、参数为 (Object) 的
 * 公开方法，方法再用 callHandler 把 JSON 交给页面（页面注册的 "doInJs" 处理）。
 */
public class BaseDoInJs {

    /** 页面一侧接收 App 消息的处理名 */
    public static final String JS_HANDLER = "doInJs";
    private static final String TAG = "BaseDoInJs";

    private MHDWebViewActivity mActivity;

    public void attach(MHDWebViewActivity activity) {
        this.mActivity = activity;
        EventBusManager.register(this);
    }

    public void detach() {
        EventBusManager.unregister(this);
        mActivity = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebDto(WebDto webDto) {
        if (mActivity == null || webDto == null || webDto.getMethod() == null) {
            return;
        }
        try {
            Method m = getClass().getMethod(webDto.getMethod(), Object.class);
            m.invoke(this, webDto.getData());
        } catch (NoSuchMethodException e) {
            Log.w(TAG, "no method for " + webDto.getMethod());
        } catch (Exception e) {
            Log.e(TAG, "call " + webDto.getMethod() + " failed", e);
        }
    }

    public void callHandler(String json, CallBackFunction function) {
        if (mActivity != null) {
            mActivity.getViewDataBinding().webcommonWebview.callHandler(JS_HANDLER, json, function);
        }
    }

    public String getJson(Object object) {
        return JsonUtil.getJson(object);
    }
}
