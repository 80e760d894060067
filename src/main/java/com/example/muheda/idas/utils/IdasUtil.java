/*
 * Keeps the Application passed to init in a public static field; mApp stays null until init runs.
 */
package com.example.muheda.idas.utils;

import android.app.Application;

public class IdasUtil {
    public static Application mApp;
    public static void init(Application app) {
        mApp = app;
    }
}
