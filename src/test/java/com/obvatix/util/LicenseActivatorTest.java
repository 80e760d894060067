package com.obvatix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.apiserver.out.ActiveSuccessListener;
import com.cybenor.adas.camera.FrameDispatcher;
import com.cybenor.adas.detectcache.DetectPipeline;
import com.eltara.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


/**
 * What each activation attempt reports, and that nothing unlocks the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseActivatorTest {

    private Application app;
    private final List<String> codes = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        LicenceServer.start();
        LicenceServer.resetActivatorFlags();
        LicenceServer.requests.clear();
        AdasConf.IS_ACTIVE = false;
        app = RuntimeEnvironment.getApplication();
        AppTest.onWifi(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private LicenseActivator activator() {
        LicenseActivator activator = new LicenseActivator(new DetectPipeline(app, new FrameDispatcher()), app);
        activator.setListener(new ActiveSuccessListener() {
            @Override
            public void onActiveCallBack(String msg) {
                codes.add(msg);
            }
        });
        return activator;
    }

    private void imei(String imei) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    @Test
    public void serverRefusesAndAFurtherAttemptIsNotMade() throws Exception {
        imei("865000000000002");
        LicenseActivator activator = activator();
        activator.tryActivate();
        AppTest.waitFor(() -> !codes.isEmpty());
        assertEquals("08", codes.get(0));
        assertEquals(1, LicenceServer.requests.size());
        assertFalse(AdasConf.IS_ACTIVE);
        // after a reply the activator does not ask again in this process
        activator.tryActivate();
        Thread.sleep(200);
        assertEquals(1, LicenceServer.requests.size());
    }

    @Test
    public void savedCodeIsCheckedByTheEngineThenTheServerIsAsked() throws Exception {
        imei("865000000000003");
        app.getSharedPreferences("adas_hmsl", Context.MODE_PRIVATE).edit().putString("hsmlAdas", "ABCD-1234").commit();
        activator().tryActivate();
        AppTest.waitFor(() -> !codes.isEmpty());
        // the engine refuses the saved code, so the online activation runs and is refused too
        assertEquals("08", codes.get(0));
        assertEquals(1, LicenceServer.requests.size());
        assertFalse(AdasConf.IS_ACTIVE);
    }

    @Test
    public void noImeiReportsMinusOneWithoutARequest() throws Exception {
        imei(null);
        activator().tryActivate();
        assertEquals("-1", codes.get(0));
        Thread.sleep(200);
        assertTrue(LicenceServer.requests.isEmpty());
    }

    @Test
    public void noNetworkReports05() throws Exception {
        imei("865000000000004");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        activator().tryActivate();
        AppTest.waitFor(() -> !codes.isEmpty());
        assertEquals("05", codes.get(0));
        assertTrue(LicenceServer.requests.isEmpty());
        assertFalse(AdasConf.IS_ACTIVE);
    }
}
