/*
 * Loads the SeThirdParty_jni native library once, when the class initializes.
 */
package com.valtano.jni;

public final class ThirdPartyJniLoader {

    /**
     * log TAG
     */
    private static final String libraryTag = "ThirdPartyJni";

    static {
        System.loadLibrary("SeThirdParty_jni");
    }
}
