package org.renvanix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.dao.CybeNorLdwData;
import com.cybenor.adas.detectcache.LaneCache;
import com.cybenor.adas.frontcar.ObstacleSpeedEstimator;
import com.eltara.R;
import org.robolectric.shadows.ShadowToast;
import com.eltara.testing.AppTest;
import com.google.gson.Gson;
import com.obvatix.util.LicenceServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The driving-mode screen starts the ADAS engine, which asks the licence server;
 * the stand-in refuses, the refusal reaches the screen and the engine stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Before
    public void setUp() throws Exception {
        LicenceServer.start();
        LicenceServer.resetActivatorFlags();
        LicenceServer.requests.clear();
        AppTest.onWifi(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("865000000000001");
    }

    @Test
    public void activationIsRefusedAndShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class);
        intent.putExtra("isBind", "1");
        intent.putExtra("orderId", "A1001");
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        final CameraActivity activity = controller.get();
        AppTest.waitFor(() -> AppTest.text(activity, R.id.tv_adas_state).startsWith("ADAS未激活"));

        assertEquals(AppTest.text(activity, R.id.tv_adas_state), 1, LicenceServer.requests.size());
        String request = LicenceServer.requests.get(0);
        assertTrue(request, request.startsWith("POST /api/license/activeAdas deptid=96k10&imei=865000000000001&productID="));
        assertEquals("ADAS未激活：激活失败,系统中无此产商信息", AppTest.text(activity, R.id.tv_adas_state));
        assertEquals("激活失败,系统中无此产商信息", ShadowToast.getTextOfLatestToast());
        // the engine stays locked and no code was saved
        assertFalse(AdasConf.IS_ACTIVE);
        assertEquals("000", activity.getSharedPreferences("adas_hmsl", Context.MODE_PRIVATE).getString("hsmlAdas", "000"));

        controller.destroy();
    }

    @Test
    public void routeOpensTheDrivingModeScreen() {
        com.mhd.basekit.viewkit.util.route.RouteUtil.routeSkip("/main/CameraActivity", new Object[][]{{"isBind", "1"}, {"orderId", "A1001"}});
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("A1001", started.getStringExtra("orderId"));
    }

    @Test
    public void aCarSlowlyDrawingNearRaisesNoCrashWarning() throws Exception {
        // a car 20 m ahead closing at 1 m/s, one frame every 100 ms at 30 km/h: once the first
        // second has given its speed, no frame warns, the fifteenth included
        ObstacleSpeedEstimator estimator = new ObstacleSpeedEstimator();
        for (int frame = 1; frame <= 18; frame++) {
            int level = estimator.frontObstacleLevel((201 - frame) / 10.0, 30);
            if (frame > 11) {
                assertEquals("frame " + frame, 0, level);
            }
            Thread.sleep(100);
        }
    }

    @Test
    public void aLaneSeenWithTwoLeftPointsIsNotKept() {
        LaneCache cache = new LaneCache();
        cache.updateLane(new Gson().fromJson("{\"departure_value\":1,\"line_count\":2,"
                + "\"left_line\":[{\"x\":560,\"y\":420},{\"x\":600,\"y\":380}],"
                + "\"right_line\":[{\"x\":760,\"y\":420},{\"x\":720,\"y\":380},{\"x\":690,\"y\":350}]}",
                CybeNorLdwData.class));
        assertNull(cache.getLaneInfo());
    }

    @Test
    public void aLaneSeenIsKeptThroughOneMissedDetection() throws Exception {
        LaneCache cache = new LaneCache();
        cache.updateLane(new Gson().fromJson("{\"departure_value\":1,\"line_count\":2,"
                + "\"left_line\":[{\"x\":560,\"y\":420},{\"x\":600,\"y\":380},{\"x\":630,\"y\":350}],"
                + "\"right_line\":[{\"x\":760,\"y\":420},{\"x\":720,\"y\":380},{\"x\":690,\"y\":350}]}",
                CybeNorLdwData.class));
        // the next detection, one detection period later, finds no lane
        Thread.sleep(AdasConf.DETECT_SEQUENCE);
        cache.updateLane(null);
        assertNotNull(cache.getLaneInfo());
    }
}
