package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J1.23: what keeps the pedometer running: the phone's start (StartServiceBroadcast, the walk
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
}
