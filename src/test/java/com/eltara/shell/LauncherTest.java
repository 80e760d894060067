package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RadioButton;

import com.eltara.R;

import com.eltara.mvp.contract.intelligentContract.view.activity.JIaShiDriveingActivity;
import com.eltara.mvp.contract.intelligentContract.view.fragment.JIaShiDriveingFtagment;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.example.muheda.idas.MainActivityNew;
import com.obvatix.util.LicenceServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the manifest's launcher, started through the real Application,
 * shows its splash and after 2 s goes on: first run to GuideActivity, else to Main_Activity; with a
 * saved account it signs in silently first (LoginThread against the backend stand-in).
 * The launcher is looked up by its manifest entry (a test is skipped only if that class is not in the build).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private static final String MAIN = "com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity";
    private static final String GUIDE = "com.eltara.mvp.contract.meContract.view.activity.GuideActivity";

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static Class<? extends Activity> launcher(Intent launch) {
        try {
            return Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(launch.getComponent().getClassName() + " is not in the build", e);
        }
    }

    /** Starts the launcher as the home screen would, waits out the splash, returns what it opened. */
    private static Intent startAndWait() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no LAUNCHER activity in the manifest", launch);
        Activity splash = Robolectric.buildActivity(launcher(launch), launch).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void firstRunGoesToTheGuide() throws Exception {
        Intent next = startAndWait();
        assertNotNull(next);
        assertEquals(GUIDE, next.getComponent().getClassName());
        assertEquals(false, SPUtil.getBoolean("isFirst", true));
    }

    @Test
    public void laterRunsGoToTheMainTabs() throws Exception {
        SPUtil.setBoolean("isFirst", false);
        Intent next = startAndWait();
        assertNotNull(next);
        assertEquals(MAIN, next.getComponent().getClassName());
        assertEquals("welcome", next.getAction());
        // the intent it sent opens the tab host: market tab first, then 智能 and 我的
        Activity main = Robolectric.buildActivity(Class.forName(MAIN).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RadioButton market = main.findViewById(R.id.fragemtn_tab2_rb);
        RadioButton smart = main.findViewById(R.id.fragemtn_tab3_rb);
        RadioButton me = main.findViewById(R.id.fragemtn_tab4_rb);
        assertEquals("市场", market.getText().toString());
        assertEquals("智能", smart.getText().toString());
        assertEquals("我的", me.getText().toString());
        assertTrue(market.isChecked());
        me.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(me.isChecked());
        assertFalse(market.isChecked());
    }

    @Test
    public void savedAccountSignsInSilentlyBeforeTheMainTabs() throws Exception {
        Common.user = null;
        Common.token = null;
        SPUtil.setBoolean("isFirst", false);
        SPUtil.setBoolean("isAutoLogin", true);
        SPUtil.setString("devicesId", "860000000000001");
        SPUtil.setString("userName", "13800000000");
        SPUtil.setString("password", "123456");
        Intent next = startAndWait();
        assertNotNull(next);
        assertEquals(MAIN, next.getComponent().getClassName());
        assertNotNull(Common.user);
        assertNotNull(Common.token);
    }

    @Test
    public void wrongSavedPasswordFallsBackToAPlainStartAndKeepsTheAccountAside() throws Exception {
        SPUtil.setBoolean("isFirst", false);
        SPUtil.setBoolean("isAutoLogin", true);
        SPUtil.setString("devicesId", "860000000000001");
        SPUtil.setString("userName", "13800000000");
        SPUtil.setString("password", "wrong");
        Intent next = startAndWait();
        assertNotNull(next);
        assertEquals(MAIN, next.getComponent().getClassName());
        assertEquals("welcome", next.getAction());
        assertEquals("13800000000", SPUtil.getString("userNameTwo", ""));
        assertEquals("", SPUtil.getString("userName", ""));
    }

    /** The saved account's silent sign-in can't reach the server: the start goes on to the main tabs. */
    @Test
    public void savedAccountWithTheServerDownStillGoesToTheMainTabs() throws Exception {
        Common.user = null;
        SPUtil.setBoolean("isFirst", false);
        SPUtil.setBoolean("isAutoLogin", true);
        SPUtil.setString("devicesId", "860000000000001");
        SPUtil.setString("userName", "13800000000");
        SPUtil.setString("password", "123456");
        Intent next;
        try (AutoCloseable down = AppTest.serverDown()) {
            next = startAndWait();
        }
        assertNotNull(next);
        assertEquals(MAIN, next.getComponent().getClassName());
        assertNull(Common.user);
    }

    /**
     * A saved account with no device id yet: the splash asks for phone state; the user denies it. The
     * start goes on to the main tabs (no silent sign-in), and coming back from the prompt asks no more.
     */
    @Test
    public void savedAccountWithPhoneStateDeniedGoesOnToTheMainTabs() throws Exception {
        Common.user = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SPUtil.setBoolean("isFirst", false);
        SPUtil.setBoolean("isAutoLogin", true);
        SPUtil.setString("userName", "13800000000");
        SPUtil.setString("password", "123456");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(launcher(launch), launch).setup();
        Activity splash = screen.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(asked);
        // the system's prompt covers the splash, answers "denied", and the splash comes back
        screen.pause();
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        screen.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MAIN, next.getComponent().getClassName());
        assertEquals("welcome", next.getAction());
        assertTrue(splash.isFinishing());
        assertTrue(asked == shadowOf(splash).getLastRequestedPermission());
        assertNull(Common.user);
    }

    @Test
    public void offlineShowsTheNetworkToastAndStays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTest.offline(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(launcher(launch), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("请查看您的网络是否连接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * A new user's way in, with no shadows of the test's own (only the stand-ins every run has): the
     * guide's 立即体验 opens the tab host, each tab shows, and on the smart tab 行车安全 → 进入驾驶模式
     * opens driving mode (MainActivityNew), whose licence answer is the stand-in's refusal.
     */
    @Test
    public void theGuideLeadsThroughEachTabToDrivingMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("865000000000002");
        AppTest.onWifi(app);
        AppTest.signIn();
        LicenceServer.start();
        LicenceServer.resetActivatorFlags();
        SPUtil.setBoolean("odb", true);
        // what this walk opens is destroyed at its end, so no late answer lays out its windows in a later test
        List<ActivityController<?>> opened = new ArrayList<>();
        try {
            Intent guide = startAndWait();
            assertEquals(GUIDE, guide.getComponent().getClassName());
            Activity g = keep(opened, Robolectric.buildActivity(Class.forName(GUIDE).asSubclass(Activity.class), guide).setup());
            g.findViewById(R.id.btn_guide_start).performClick();
            Intent next = shadowOf(g).getNextStartedActivity();
            assertEquals(MAIN, next.getComponent().getClassName());

            Activity main = keep(opened, Robolectric.buildActivity(Class.forName(MAIN).asSubclass(Activity.class), next).setup());
            shadowOf(Looper.getMainLooper()).idle();
            for (int tab : new int[]{R.id.fragemtn_tab2_rb, R.id.fragemtn_tab4_rb, R.id.fragemtn_tab3_rb}) {
                main.findViewById(tab).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(((RadioButton) main.findViewById(tab)).isChecked());
            }
            main.findViewById(R.id.xingche_anquan).performClick();
            JIaShiDriveingActivity safety = keep(opened, Robolectric.buildActivity(JIaShiDriveingActivity.class, shadowOf(main).getNextStartedActivity()).setup());
            shadowOf(Looper.getMainLooper()).idle();
            final View mall = safety.getSupportFragmentManager().findFragmentByTag(JIaShiDriveingFtagment.class.getName()).getView();
            AppTest.waitFor(() -> AppTest.shows(mall, "进入驾驶模式"));
            mall.findViewById(R.id.ll_Idas).performClick();

            Intent driving = shadowOf(safety).getNextStartedActivity();
            assertEquals(MainActivityNew.class.getName(), driving.getComponent().getClassName());
            final MainActivityNew drive = keep(opened, Robolectric.buildActivity(MainActivityNew.class, driving).setup());
            AppTest.waitFor(() -> drive.getSupportFragmentManager().findFragmentByTag("IdasDialog") != null);
            assertEquals("ADAS未激活", AppTest.text(drive, com.example.muheda.idas.R.id.tv_adas_state));
            assertEquals("激活失败,系统中无此产商信息", AppTest.text(
                    drive.getSupportFragmentManager().findFragmentByTag("IdasDialog").getView(), com.example.muheda.idas.R.id.tv_content));
        } finally {
            for (ActivityController<?> screen : opened) {
                screen.pause().stop().destroy();
            }
            AppTest.signOut();
        }
    }

    private static <T extends Activity> T keep(List<ActivityController<?>> opened, ActivityController<T> screen) {
        opened.add(screen);
        return screen.get();
    }
}
