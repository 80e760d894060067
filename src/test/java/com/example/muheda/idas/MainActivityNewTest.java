package com.example.muheda.idas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;

import com.cybenor.adas.apiserver.AdasConf;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;
import com.obvatix.util.LicenceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;


/**
 * The IDAS screen (opened by the smart tab's IDAS row with isBind/orderId) starts the ADAS
 * engine on the shared camera of the com.zqc.camera app and binds an unbound order to this phone
 * (isBind "0", as its callers send it), handing back isBind "1"; a bound order keeps its device.
 * The camera app is absent here, so no frame
 * arrives; the licence stand-in refuses and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {

    private static final ComponentName SHARED_CAMERA = new ComponentName("com.zqc.camera", "com.zqc.camera.other.ShareService");

    @Before
    public void setUp() throws Exception {
        AppTest.signIn();
        LicenceServer.start();
        LicenceServer.resetActivatorFlags();
        LicenceServer.requests.clear();
        Application app = RuntimeEnvironment.getApplication();
        AppTest.onWifi(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("865000000000005");
        shadowOf(phone).setImei(0, "865000000000005");
        // a phone without the shared-camera app: binding to its service fails
        shadowOf(app).declareComponentUnbindable(SHARED_CAMERA);
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    @Test
    public void opensWithoutTheSharedCameraAndShowsTheRefusal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class)
                .putExtra("isBind", "0").putExtra("orderId", "M20261201001");
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, intent).setup();
        final MainActivityNew activity = controller.get();
        AppTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("IdasDialog") != null);

        assertEquals("ADAS未激活", AppTest.text(activity, R.id.tv_adas_state));
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("IdasDialog");
        assertEquals("激活失败,系统中无此产商信息", AppTest.text(dialog.getView(), R.id.tv_content));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("IdasNotesDialog") != null);
        assertFalse(AdasConf.IS_ACTIVE);
        assertEquals(1, LicenceServer.requests.size());
        // the service was asked for and not bound
        assertEquals(SHARED_CAMERA, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent());
        // once bound, the caller (the mall tab, request 2) is told so
        AppTest.waitFor(() -> shadowOf(activity).getResultIntent() != null);
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("isBind"));
        // the unbound order was bound to this phone on the mall
        String order = read(Common.mallurl + "/app/careCar/order/isOrderBindDevice.htm?orderId=M20261201001&t=" + Common.token);
        assertTrue(order, order.contains("\"deviceNum\":\"865000000000005\"") && order.contains("\"isBind\":\"1\""));

        controller.destroy();
    }

    @Test
    public void anOrderAlreadyBoundKeepsItsDevice() throws Exception {
        // as the mall tab opens it for its bound order (isBind as the String "1")
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class)
                .putExtra("isBind", "1").putExtra("orderId", "M20261201002");
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, intent).setup();
        final MainActivityNew activity = controller.get();
        AppTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("IdasDialog") != null);
        AppTest.settle();

        String order = read(Common.mallurl + "/app/careCar/order/isOrderBindDevice.htm?orderId=M20261201002&t=" + Common.token);
        assertTrue(order, order.contains("\"deviceNum\":\"862000000000002\""));
        assertEquals(null, shadowOf(activity).getResultIntent());

        controller.destroy();
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
