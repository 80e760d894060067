package com.example.muheda.mhdsystemkit.sytemUtil;

import android.app.Application;
import android.content.Context;

/**
 * 工具类里不带 Context 的调用（toast、存储、手机信息）用的 Application，取自当前进程的 ActivityThread。
 */
class AppContext {

    private static Application application;

    static Context get() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                application = null;
            }
        }
        return application;
    }
}
