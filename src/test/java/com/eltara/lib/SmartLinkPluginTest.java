package com.eltara.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Wi-Fi provisioning of a smart device; with no device answering, the wait ends in the
 * time-out message.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLinkPluginTest {

    @Test
    public void noDeviceEndsInTimeOut() throws Exception {
        new SmartLinkPlugin().execute("HomeWiFi", "12345678", RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 3000;
        boolean seen = false;
        while (!seen && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tag")) {
                seen |= "连接超时，请重试。".equals(item.msg);
            }
            Thread.sleep(20);
        }
        assertTrue(seen);
    }
}
