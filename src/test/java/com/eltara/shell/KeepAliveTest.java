package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.eltara.keepalive.DaemonService;
import com.eltara.keepalive.PlayerMusicService;
import com.eltara.keepalive.ScreenManager;
import com.eltara.keepalive.ScreenReceiverUtil;
import com.eltara.keepalive.SinglePixelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/**
 * Keep-alive while riding: BikeIngActivity starts DaemonService and PlayerMusicService and
 * registers ScreenReceiverUtil; on screen off ScreenManager opens the 1-pixel activity, on screen
 * on it closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void daemonServiceRunsInForegroundWithItsNotification() {
        ServiceController<DaemonService> controller = Robolectric.buildService(DaemonService.class).create().startCommand(0, 1);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("骑行记录中", notification.extras.getString(Notification.EXTRA_TEXT));
        controller.destroy();
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
    }

    @Test
    public void musicServiceStartsAndStops() {
        ServiceController<PlayerMusicService> controller = Robolectric.buildService(PlayerMusicService.class).create().startCommand(0, 1);
        controller.destroy();
    }

    @Test
    public void screenOffOpensTheOnePixelPageAndScreenOnClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<>();
        // the manager is made once per process, with the context it is first given: this run's application
        ReflectionHelpers.setStaticField(ScreenManager.class, "mSreenManager", null);
        final ScreenManager screenManager = ScreenManager.getScreenManagerInstance(app);
        ScreenReceiverUtil receiver = new ScreenReceiverUtil(app);
        receiver.setScreenReceiverListener(new ScreenReceiverUtil.SreenStateListener() {
            @Override
            public void onSreenOn() {
                events.add("on");
                screenManager.finishActivity();
            }

            @Override
            public void onSreenOff() {
                events.add("off");
                screenManager.startActivity();
            }

            @Override
            public void onUserPresent() {
                events.add("present");
            }
        });

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SinglePixelActivity.class.getName(), started.getComponent().getClassName());

        SinglePixelActivity page = Robolectric.buildActivity(SinglePixelActivity.class, started).setup().get();
        assertEquals(1, page.getWindow().getAttributes().width);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals("[off, on, present]", events.toString());

        receiver.stopScreenReceiverListener();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, events.size());
    }
}
