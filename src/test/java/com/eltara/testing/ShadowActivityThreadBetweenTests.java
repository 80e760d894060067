package com.eltara.testing;

import android.app.ActivityThread;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

/**
 * Test harness, for every run (robolectric.properties): between two tests, while Robolectric makes
 * the next application, there is no ActivityThread. A message that an earlier test's timer or
 * request thread posts then (a ride's clock tick, a late answer that lays out its old screen) asks
 * the framework for ActivityThread.currentApplication() while measuring text; Robolectric's own
 * shadow throws a NullPointerException there and fails whichever test happens to be starting. Until
 * the next application exists, the last one answers, as the process that posted still holds it.
 */
@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class ShadowActivityThreadBetweenTests extends ShadowActivityThread {

    private static Application last;

    @Implementation
    protected static Application currentApplication() {
        if (RuntimeEnvironment.getActivityThread() != null) {
            last = ShadowActivityThread.currentApplication();
        }
        return last;
    }
}
