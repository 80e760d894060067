package com.cybenor.adas.http;

import android.os.Handler;
import android.os.Looper;

/**
 * 上传进度监听：进度通知投递到主线程
 */
public abstract class HttpListener {

    public static Handler handler = new Handler(Looper.getMainLooper());

    public static void notifyProgress() {
    }
}
