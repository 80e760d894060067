package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.eltara.mvp.contract.intelligentContract.SmartSession;
import com.eltara.mvp.contract.intelligentContract.view.activity.RunAndBikeActivity;
import com.eltara.pedomater.PedometerService;
import com.eltara.pedomater.StartServiceBroadcast;
import com.eltara.pedomater.StartServiceToService;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What keeps the pedometer running: the phone's start (StartServiceBroadcast, the walk
 * screen asks for it when it is turned off) and the pedometer's own end (StartServiceToService)
 * start PedometerService again.
 */
@RunWith(RobolectricTestRunner.class)
public class PedometerRestartTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private static String nextStartedService() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void thePhonesStartStartsThePedometer() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PedometerService.class.getName(), nextStartedService());

        // turned off in the phone's settings, the walk screen asks for it again
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, StartServiceBroadcast.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        SmartSession.bindPedometer();
        Robolectric.buildActivity(RunAndBikeActivity.class).setup();
        assertTrue(ShadowToast.showedToast("请设置星禾开机自启动"));
    }

    @Test
    public void aStoppedPedometerIsStartedAgain() {
        Robolectric.buildService(PedometerService.class).create().destroy();
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(StartServiceToService.class.getName(), restart.getComponent().getClassName());

        StartServiceToService starter = Robolectric.buildService(StartServiceToService.class, restart)
                .create().startCommand(0, 1).get();
        assertEquals(PedometerService.class.getName(), nextStartedService());
        assertTrue(shadowOf(starter).isStoppedBySelf());
    }

    @Test
    public void aPedometerEndedAfterMidnightStartsTheNewDayAtNothing() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String yesterday = format.format(new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
        SPUtil.setInt("mCount", 500);
        SPUtil.setFloat("calories", 12.5f);
        SPUtil.setString("today", format.format(new Date()));
        ServiceController<PedometerService> walking = Robolectric.buildService(PedometerService.class).create();
        // it counted yesterday's walk and was last saved yesterday; it ends after midnight
        ReflectionHelpers.setField(walking.get(), "day", yesterday);
        SPUtil.setString("today", yesterday);
        walking.destroy();

        PedometerService next = Robolectric.buildService(PedometerService.class).create().get();
        Notification shown = shadowOf(next).getLastForegroundNotification();
        assertEquals("运动吧！\t\t今日消耗卡路里：0.00",
                String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
