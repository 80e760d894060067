package com.mhd.basekit.viewkit.util;

import android.app.Application;
import android.content.Context;

/**
 * The application context for kit classes that are called without one (SPUtil, RouteUtil,
 * HttpUtil). It is the running Application, as the framework's ActivityThread holds it.
 */
public final class BaseKitContext {

    private static Context context;

    private BaseKitContext() {
    }

    public static Context get() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    context = ((Application) app).getApplicationContext();
                    if (context == null) {
                        context = (Application) app;
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("no running application", e);
            }
        }
        if (context == null) {
            throw new IllegalStateException("no running application");
        }
        return context;
    }
}
