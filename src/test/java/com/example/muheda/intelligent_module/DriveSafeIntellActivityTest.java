package com.example.muheda.intelligent_module;

import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.telephony.TelephonyManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.testing.AppTest;
import com.example.muheda.intelligent_module.contract.view.activity.DialyRewardActivity;
import com.example.muheda.intelligent_module.contract.view.activity.DriveSafeIntellActivity;
import com.example.muheda.intelligent_module.contract.view.assembly.DriveSafeDevice;
import com.example.muheda.intelligent_module.contract.view.assembly.DriveSafeFunction;
import com.example.muheda.intelligent_module.zone.dialog.DriveSelectCarDialog;
import com.example.muheda.mhdsystemkit.systemUI.stateView.StateView;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.obvatix.util.LicenceServer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The drive-safe home, opened by its route: the car, its grade card and its services. */
@RunWith(RobolectricTestRunner.class)
public class DriveSafeIntellActivityTest {

    /** The user whose car's main order is an ADAS recorder not bound yet (drive-safe.json). */
    static final String ADAS_UNBOUND = "13800008801";

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    static DriveSafeIntellActivity open() throws Exception {
        RouteUtil.routeSkip("/intelligent/DriveSafeIntellActivity");
        DriveSafeIntellActivity home = AppTest.startedActivity(DriveSafeIntellActivity.class);
        waitForText(home, "每月奖励");
        return home;
    }

    /** Clicks the service cell that shows this name. */
    static void clickService(Activity a, String name) {
        View cell = AppTest.find(a.getWindow().getDecorView(), name);
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Binds the order to the device on the backend as the binding screen does (orderBindDevice.htm),
     * so that every bind check of the home answers isBind 1, as openService says the screen did.
     */
    static void bindOrder(String orderId, String deviceNum) throws Exception {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderId", orderId));
        params.add(new BasicNameValuePair("deviceNum", deviceNum));
        params.add(new BasicNameValuePair("t", Common.getToken()));
        String answer = HttpUtils.doPost(Common.mallurl + "/app/careCar/order/orderBindDevice.htm", params)[1];
        assertTrue(answer, answer.contains("\"isBind\":\"1\""));
    }

    /**
     * Binds the device (the binding screen answers request 2 with isBind 1; the order must be bound
     * on the backend too, see bindOrder), lets the home's answers come, then clicks a service cell
     * and returns the Intent it starts.
     */
    static Intent openService(DriveSafeIntellActivity home, String name) throws Exception {
        shadowOf(home).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("isBind", "1"));
        waitForText(home, name);
        AppTest.settle();
        clickService(home, name);
        return waitForStarted(home);
    }

    @Test
    public void showsTheCarItsGradeAndItsServices() throws Exception {
        DriveSafeIntellActivity home = open();
        waitForText(home, "京A12345");
        waitForText(home, "总补贴点量");
        waitForText(home, "2400");
        waitForText(home, "上传行驶证");

        Intent reward = openService(home, "每月奖励");
        assertEquals(DialyRewardActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals("LFV2A21K0000001", reward.getStringExtra("frame_no"));
    }

    /** The car picker stays open when the screen is made again (as on rotation) and lists the cars again. */
    @Test
    public void theCarPickerOutlivesTheScreenBeingMadeAgain() throws Exception {
        RouteUtil.routeSkip("/intelligent/DriveSafeIntellActivity");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<DriveSafeIntellActivity> home = Robolectric.buildActivity(DriveSafeIntellActivity.class, intent).setup();
        waitForText(home.get(), R.id.select_car, "京A12345");
        home.get().findViewById(R.id.select_car).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        home.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag(DriveSelectCarDialog.class.getName());
        final RecyclerView cars = picker.getDialog().findViewById(R.id.rv_data);
        AppTest.layOut(cars);
        assertEquals("车牌号：京A12345", AppTest.text(cars.getChildAt(0), R.id.tv_name));
    }

    /** Once the home is closed, its services grid and device row no longer take the car events. */
    @Test
    public void closingTheHomeStopsItsRowsTakingCarEvents() throws Exception {
        RouteUtil.routeSkip("/intelligent/DriveSafeIntellActivity");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<DriveSafeIntellActivity> home = Robolectric.buildActivity(DriveSafeIntellActivity.class, intent).setup();
        waitForText(home.get(), "每月奖励");
        final List<Object> rows = new ArrayList<>();
        AppTest.waitFor(() -> {
            rows.clear();
            AppTest.layOut(home.get().getWindow().getDecorView());
            collectRows(home.get().getWindow().getDecorView(), rows);
            return rows.size() == 2;
        });
        for (Object row : rows) {
            assertTrue(row.toString(), EventBus.getDefault().isRegistered(row));
        }

        home.pause().stop().destroy();
        for (Object row : rows) {
            assertFalse(row.toString(), EventBus.getDefault().isRegistered(row));
        }
    }

    /** The services grid and the device row shown under this view. */
    private static void collectRows(View v, List<Object> rows) {
        if (v instanceof StateView) {
            Object row = ((StateView) v).getCurrentView();
            if (row instanceof DriveSafeFunction || row instanceof DriveSafeDevice) {
                rows.add(row);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectRows(((ViewGroup) v).getChildAt(i), rows);
            }
        }
    }

    /** For a car whose main order is no bound ADAS recorder: its ADAS row says 未绑定. */
    @Test
    public void anUnboundAdasOrderShowsNotBound() throws Exception {
        // an exception nothing handles, which would stop the app on a phone, is kept here
        final List<Throwable> stopped = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> stopped.add(e));
        try {
            AppTest.signIn(ADAS_UNBOUND);
            final DriveSafeIntellActivity home = open();
            waitForText(home, "京B20001");
            AppTest.waitFor(() -> {
                AppTest.layOut(home.getWindow().getDecorView());
                TextView state = (TextView) home.findViewById(R.id.tv_idas_state);
                return state != null && state.isShown() && "未绑定".contentEquals(state.getText());
            });
            assertEquals(View.GONE, home.findViewById(R.id.ll_obd).getVisibility());
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        assertEquals("[]", stopped.toString());
    }

    /** For a user with no car: the home opens and asks for a car (the car list comes back without one). */
    @Test
    public void aUserWithNoCarSeesTheHome() throws Exception {
        final List<Throwable> stopped = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> stopped.add(e));
        try {
            AppTest.signIn("13800006601");
            RouteUtil.routeSkip("/intelligent/DriveSafeIntellActivity");
            DriveSafeIntellActivity home = AppTest.startedActivity(DriveSafeIntellActivity.class);
            AppTest.settle();
            waitForText(home, "请选择车辆");
            assertTrue(!home.isFinishing());
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        assertEquals("[]", stopped.toString());
    }

    /**
     * Tapping the ADAS row of a bound recorder has the vendor check this phone's IMEI first
     * (the licence gate before driving mode); the vendor's stand-in refuses, so driving mode stays shut.
     */
    @Test
    public void theAdasRowHasTheVendorCheckThisPhoneWhichRefuses() throws Exception {
        LicenceServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(0, "865000000000007");
        final DriveSafeIntellActivity home = open();
        AppTest.waitFor(() -> {
            AppTest.layOut(home.getWindow().getDecorView());
            TextView state = (TextView) home.findViewById(R.id.tv_idas_state);
            return state != null && state.isShown() && "进入驾驶模式".contentEquals(state.getText());
        });
        assertTrue(imeiChecks().isEmpty());

        home.findViewById(R.id.ll_Idas).performClick();
        AppTest.waitFor(() -> !imeiChecks().isEmpty());
        AppTest.settle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** What the vendor's stand-in was asked about this test's phone. */
    private static List<String> imeiChecks() {
        List<String> asked = new ArrayList<>();
        for (String r : LicenceServer.requests) {
            if (r.contains("/api/product/imei") && r.contains("865000000000007")) {
                asked.add(r);
            }
        }
        return asked;
    }
}
