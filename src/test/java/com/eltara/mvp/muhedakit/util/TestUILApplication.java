package com.eltara.mvp.muhedakit.util;

import com.eltara.standin.Backend;

/**
 * The app's Application as Robolectric runs it in the tests (Robolectric takes a class named
 * "Test" + the manifest's application class when one exists). It only starts the backend stand-in
 * first, so that the app's Common, loaded while the app starts, reads the stand-in's address
 * whichever test runs first.
 */
public class TestUILApplication extends UILApplication {
    static {
        Backend.start();
    }
}
