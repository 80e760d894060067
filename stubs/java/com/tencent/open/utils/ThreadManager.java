// Stand-in for the QQ open SDK, written from the app's calls. QQ is a service this build cannot reach: the
// main-thread handler.
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadManager {

    private static Handler mainHandler;

    private ThreadManager() {
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
