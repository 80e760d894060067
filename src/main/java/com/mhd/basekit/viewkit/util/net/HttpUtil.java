package com.mhd.basekit.viewkit.util.net;

import android.app.Application;
import android.content.Context;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * xUtils 3 异步请求：结果在主线程回调 callback（onSuccess / onError / onCancelled，最后 onFinished）。
 */
public class HttpUtil {

    public static Callback.Cancelable send(Context context, RequestParams params, Callback.CommonCallback<String> callback) {
        ensureInit(context);
        return x.http().post(params, callback);
    }

    public static Callback.Cancelable sendGet(Context context, RequestParams params, Callback.CommonCallback<String> callback) {
        ensureInit(context);
        return x.http().get(params, callback);
    }

    /**
     * xUtils 需要先 x.Ext.init(application)；应用未初始化时用传入的 Context 补上。
     */
    private static void ensureInit(Context context) {
        try {
            x.app();
        } catch (RuntimeException e) {
            Context app = context.getApplicationContext();
            if (app instanceof Application) {
                x.Ext.init((Application) app);
            } else {
                throw e;
            }
        }
    }
}
