package com.eltara.testing;

import android.app.ActivityThread;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

/**
 * Test harness, for every run (robolectric.properties): between two tests, while Robolectric makes
 * the next application, there is no ActivityThread yet. A message that an earlier test's timer or
 * request thread posts then (a countdown tick, a late answer that lays out its old screen) asks the
 * framework for ActivityThread.currentApplication(), which on a device is null before an
 * application exists; Robolectric's own shadow throws a NullPointerException there instead, and
 * fails whichever test happens to be starting.
 */
@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class ShadowActivityThreadBetweenTests extends ShadowActivityThread {

    @Implementation
    protected static Application currentApplication() {
        return RuntimeEnvironment.getActivityThread() == null ? null : ShadowActivityThread.currentApplication();
    }
}
