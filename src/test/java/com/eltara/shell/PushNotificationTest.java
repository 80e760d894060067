package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity;
import com.eltara.mvp.contract.homepageContract.view.activity.OnSaleAreaActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.RunAndBikeActivity;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.eltara.umengpush.MyNotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Push notifications: a message the push service hands to MyNotificationService shows as a
 * notification; tapping it reaches NotificationBroadcast, which opens the screen the message names.
 * The activity zone (OnSaleAreaActivity, push messageType 101) lists the backend's activities.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Posts the message as the push service would and returns the notification it shows. */
    private Notification post(String extra, String custom) {
        String raw = "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"晨星\",\"text\":\"您有一条新消息\","
                + "\"ticker\":\"晨星\",\"after_open\":\"go_custom\",\"custom\":\"" + custom.replace("\"", "\\\"") + "\"}"
                + (extra == null ? "" : ",\"extra\":" + extra) + "}";
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        Robolectric.buildService(MyNotificationService.class, new Intent().putExtra("body", raw)).create().startCommand(0, 1);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** The screen that tapping (or swiping away) the notification opens, or null. */
    private Intent fire(PendingIntent pending) throws Exception {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what earlier steps opened
        }
        pending.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent tap(String extra, String custom) throws Exception {
        return fire(post(extra, custom).contentIntent);
    }

    @Test
    public void tappingAnActivityZoneMessageOpensTheZoneWithItsActivities() throws Exception {
        Notification n = post("{\"type\":\"app\",\"messageType\":\"101\"}", "");
        assertEquals("您有一条新消息", shadowOf(n).getContentText().toString());
        Intent open = fire(n.contentIntent);
        assertEquals(OnSaleAreaActivity.class.getName(), open.getComponent().getClassName());

        final OnSaleAreaActivity zone = Robolectric.buildActivity(OnSaleAreaActivity.class, open).setup().get();
        final ListView list = zone.findViewById(R.id.rv_onsale);
        AppTest.waitFor(() -> list.getAdapter().getCount() == 2);
        AppTest.layOut(list);
        assertEquals("双十二特惠", AppTest.text(list.getChildAt(0), R.id.tv_sale_showcase));
        // a web activity opens its page, the walking one the walk/ride screen
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent page = shadowOf(zone).getNextStartedActivity();
        assertEquals(Market_WebView_Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(System.getProperty("eltara.backend") + "/mall/mobile/goods.htm?id=201", page.getStringExtra("type"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(RunAndBikeActivity.class.getName(), shadowOf(zone).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachMessageTypeOpensItsScreen() throws Exception {
        String[][] routes = {
                {"1", "MyAssetActivity"}, {"2", "LogisticsAssistantActiivty"}, {"3", "NitificationSystemActivity"},
                {"4", "DrivingSafeActivity"}, {"5", "SystemInformationActivity"}, {"7", "IntelligentColdChainActivity"}};
        for (String[] r : routes) {
            Intent open = tap("{\"type\":\"app\",\"messageType\":\"" + r[0] + "\"}", "");
            assertTrue(r[0] + " -> " + open.getComponent(), open.getComponent().getClassName().endsWith("." + r[1]));
        }
        assertNull("常规推送 opens nothing", tap("{\"type\":\"app\",\"messageType\":\"0\"}", ""));

        Intent web = tap("{\"type\":\"url\",\"content\":\"http://127.0.0.1/h5/news.html\"}", "");
        assertEquals(Market_WebView_Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/news.html", web.getStringExtra("type"));

        assertEquals(Main_Activity.class.getName(), tap(null, "{}").getComponent().getClassName());
        Intent page = tap(null, "{\"url\":\"http://127.0.0.1/h5/a.html\"}");
        assertEquals(Market_WebView_Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/a.html", page.getStringExtra("type"));
    }

    @Test
    public void swipingAwayOrAMessageWithoutTypeOpensNothing() throws Exception {
        assertNull(fire(post("{\"type\":\"app\",\"messageType\":\"5\"}", "").deleteIntent));
        assertNull(tap("{\"messageType\":\"5\"}", ""));
    }
}
