package com.eltara.testing;

import com.eltara.standin.Backend;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's set-up (Robolectric finds it through META-INF/services): the backend
 * stand-in first answers what an earlier test's screens still asked, so that the late answer is
 * posted to the main looper before the set-up clears it, and never runs while the next test's
 * application is half made or lays out a screen that test didn't open.
 */
public class QuietBackend implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Backend.awaitQuiet();
    }
}
