package com.valtano.jni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Registered for every run in src/test/resources/robolectric.properties: stand-in for loading the
 * device's native library SeThirdParty_jni (not on this machine); the class initialises without it.
 */
@Implements(ThirdPartyJniLoader.class)
public class ShadowThirdPartyJniLoader {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
