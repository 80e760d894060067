package com.norvatra;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Registered for every run in src/test/resources/robolectric.properties. Stand-in for the vendor's native algorithm libadas (not on this machine): it accepts settings
 * (0), detects nothing, and never reports the authorised state (3).
 */
@Implements(adas.class)
public class ShadowAdas {
    @Implementation protected static int Init(int width, int height) { return 0; }
    @Implementation protected static int Main(byte[] data, long cameraCharacteristics) { return 0; }
    @Implementation protected static int SetParas(int[] parameter) { return 0; }
    @Implementation protected static void setLocationData(LocationBean locationData) { }
    @Implementation protected static int GetWaring(int[] waring, int waringsNum) { return 0; }
    /**
     * Settings are accepted (0). For an authorisation call it gives the device's 24-char code with
     * the flag '1', never the authorised result (3).
     */
    @Implementation protected static int adasSetting(AdasSetting setting, char[] authoriezdCode) {
        if (setting != null && setting.isCalculationAuthorization == 1 && authoriezdCode != null && authoriezdCode.length == 25) {
            "NVADAS000000000000000001".getChars(0, 24, authoriezdCode, 0);
            authoriezdCode[24] = '1';
        }
        return 0;
    }
    @Implementation protected static int setToleftToRight(byte[] angleInfo) { return 0; }
    @Implementation protected static int setSensorAccelerometer(float[] xyzValues) { return 0; }
}
