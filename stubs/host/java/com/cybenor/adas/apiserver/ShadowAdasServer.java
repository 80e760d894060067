package com.cybenor.adas.apiserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Registered for every run in src/test/resources/robolectric.properties. The device's native libraries (opencv_java3, cybenor_adas) are not on this machine. This shadow
 * stands in for loading them; under Robolectric the engine's native methods answer default values
 * (0, null), so the Java side of the engine runs and the licence check still goes to the server.
 */
@Implements(AdasServer.class)
public class ShadowAdasServer {

    @Implementation
    protected static void __staticInitializer__() {
        System.out.println("loadlibray adas (stand-in)");
    }
}
