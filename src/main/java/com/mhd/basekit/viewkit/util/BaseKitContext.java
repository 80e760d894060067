package com.mhd.basekit.viewkit.util;

import android.app.Application;
import android.content.Context;

/**
 * The application context for kit classes that are called without one (SPUtil, RouteUtil,
 * ShareRouterService). It is the running Application, as the framework's ActivityThread holds
 * it; it is asked each time, so it is always the current one.
 */
public final class BaseKitContext {

    private BaseKitContext() {
    }

    public static Context get() {
        Object app;
        try {
            app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
        if (!(app instanceof Application)) {
            throw new IllegalStateException("no running application");
        }
        Context context = ((Application) app).getApplicationContext();
        return context != null ? context : (Application) app;
    }
}
