package tianjin.cybenor.cybenor_adas;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Registered for every run in src/test/resources/robolectric.properties. Stand-in for the vendor's native engine libcybenor_adas (not on this machine): set-up calls do
 * nothing, detection finds nothing, and the licence check refuses every code (non-zero), so the
 * engine stays locked.
 */
@Implements(AdasCarLaneWarper.class)
public class ShadowAdasCarLaneWarper {

    @Implementation protected int carInitNew() { return 0; }
    @Implementation protected int laneInitNew(int imageWidth, int imageHeight) { return 0; }
    @Implementation protected void laneReleaseNew() { }
    @Implementation protected String laneCarDetectNew2(long matAddr, int detectspeed, int moveY, float infoback) { return null; }
    @Implementation protected void carStartNew() { }
    @Implementation protected void setDetectStateNew(int roadType, int compassDegree, int carSpeed) { }
    @Implementation protected void setLDWParameterNew(short leftOrRight, float distanceThreshold) { }
    @Implementation protected int passNew(String licensestr, String assertpath, String modelpath) { return -1; }
    @Implementation protected void setCarDisConf(int a, int b, int c, int d) { }
    @Implementation protected void setCarCrashConf(int a, int b, int c, int d) { }
    @Implementation protected void setPeoDisConf(int a, int b, int c, int d) { }
    @Implementation protected String getKimiStrNew() { return ""; }
    @Implementation protected void setVPParaNew(float x, float y) { }
    @Implementation protected void setVPParaLaneNew(float x, float y) { }
    @Implementation protected void setLaneOutConf(int a, int b, int c, int d) { }
    @Implementation protected void setLaneSwitchConf(int a, int b, int c, int d) { }
}
