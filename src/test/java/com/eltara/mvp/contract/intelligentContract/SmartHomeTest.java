package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity2;
import com.eltara.mvp.contract.intelligentContract.view.activity.ZhinengJIajuActivity;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.eltara.thread.MonitoerThread;
import com.mhd.basekit.viewkit.util.Common;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The smart home (ZhinengJIajuActivity, opened by the smart tab's 智能家居 card) and
 * its device tab (IntelligentCommodityFragment): the user's devices with their state, the
 * on/off switch and removing a device.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private ZhinengJIajuActivity open() {
        Intent intent = new Intent().putExtra("lat", "").putExtra("lng", "");
                return AppTest.open(ZhinengJIajuActivity.class, intent);
    }

    private static View device(ZhinengJIajuActivity home) {
        ListView list = (ListView) home.findViewById(R.id.gold_list);
        return list.getAdapter().getView(0, null, list);
    }

    /** The list reloads 3 s after a device command: let the clock run, then wait for the answer. */
    private static void afterTheReload() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void myDevicesShowTheirStateAndTheSwitchTurnsOne() throws Exception {
        final ZhinengJIajuActivity home = open();
        final ListView list = (ListView) home.findViewById(R.id.gold_list);
        AppTest.waitFor(() -> list.getAdapter() != null);
        String shown = AppTest.text(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("智能家居") && shown.contains("我的设备") && shown.contains("智能商品"));
        assertTrue(AppTest.text(device(home)).contains("空气净化器\n在线"));
        assertTrue(AppTest.text(list.getAdapter().getView(1, null, list)).contains("智能设备"));

        device(home).findViewById(R.id.zhineng_kaiguanbakc).performClick();
        AppTest.waitFor(() -> {
            afterTheReload();
            return AppTest.text(device(home)).contains("空气净化器\n待机");
        });
    }

    /** Two devices scrolled a row at a time in a list one row high: the add-device row after them still shows. */
    @Test
    public void scrolledPastTheDevicesTheListShowsTheAddRow() throws Exception {
        assertEquals(10003, AppTest.answer(h -> new MonitoerThread(h, "m=" + AppTest.MOBILE + "&d=112233445566&t=3")).what);
        final ZhinengJIajuActivity home = open();
        final ListView shown = (ListView) home.findViewById(R.id.gold_list);
        AppTest.waitFor(() -> shown.getAdapter() != null);
        View row = device(home);
        row.measure(0, 0);
        ListView list = new ListView(home);
        list.setAdapter(((HeaderViewListAdapter) shown.getAdapter()).getWrappedAdapter());
        for (int position = 0; position <= 2; position++) {
            list.setSelection(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(row.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, row.getMeasuredHeight());
        }
        assertEquals("智能设备", AppTest.text(list.getChildAt(list.getChildCount() - 1)));
    }

    @Test
    public void aDeviceIsRemovedAfterTheQuestionAndTheListSaysThereIsNone() throws Exception {
        final ZhinengJIajuActivity home = open();
        final ListView list = (ListView) home.findViewById(R.id.gold_list);
        AppTest.waitFor(() -> list.getAdapter() != null);
        device(home).findViewById(R.id.del_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppTest.text(ask.getWindow().getDecorView()).contains("您确定要删除此设备吗"));
        ask.findViewById(R.id.dialog_button_ok).performClick();
        final View empty = home.findViewById(R.id.shebeixinx);
        AppTest.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(AppTest.text(empty).contains("暂无设备"));
        assertEquals(View.GONE, list.getVisibility());
    }

    /** With no device left, one bound by its code (the scan screen's MonitoerThread) shows in the list once back on the screen. */
    @Test
    public void aDeviceBoundAfterTheEmptyListShowsWhenBackOnTheScreen() throws Exception {
        Intent intent = new Intent().putExtra("lat", "").putExtra("lng", "");
        ActivityController<ZhinengJIajuActivity> c = Robolectric.buildActivity(ZhinengJIajuActivity.class, intent).setup();
        final ZhinengJIajuActivity home = c.get();
        final ListView list = (ListView) home.findViewById(R.id.gold_list);
        AppTest.waitFor(() -> list.getAdapter() != null);
        device(home).findViewById(R.id.del_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        final View empty = home.findViewById(R.id.shebeixinx);
        AppTest.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        c.pause();
        assertEquals(10003, AppTest.answer(h -> new MonitoerThread(h, "m=" + AppTest.MOBILE + "&d=112233445566&t=3")).what);
        c.resume();
        // the screen hides the empty note itself on resume; the list shows once the load answers
        AppTest.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(AppTest.text(device(home)).contains("智能插座"));
    }

    /** Leaving the screen and signing out within the 3 s before a switch's reload: no load then, and back signed in the list shows the new state. */
    @Test
    public void theReloadAfterTheSwitchWaitsForTheScreenToBeBack() throws Exception {
        ActivityController<ZhinengJIajuActivity> c = switched();
        final ZhinengJIajuActivity home = c.get();

        c.pause();
        AppTest.signOut();
        afterTheReload();
        AppTest.signInAgain(AppTest.MOBILE);
        c.resume();
        AppTest.waitFor(() -> AppTest.text(device(home)).contains("空气净化器\n待机"));
    }

    /** Signed out while away and back on the screen within the 3 s before a switch's reload: the screen says there is no device. */
    @Test
    public void backSignedOutBeforeTheReloadAfterTheSwitchTheScreenSaysThereIsNone() throws Exception {
        ActivityController<ZhinengJIajuActivity> c = switched();
        final ZhinengJIajuActivity home = c.get();

        c.pause();
        AppTest.signOut();
        c.resume();
        afterTheReload();
        View empty = home.findViewById(R.id.shebeixinx);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(AppTest.text(empty).contains("暂无设备"));
    }

    /** The smart-home screen, with the first device's switch tapped and its command answered. */
    private static ActivityController<ZhinengJIajuActivity> switched() throws Exception {
        Intent intent = new Intent().putExtra("lat", "").putExtra("lng", "");
        ActivityController<ZhinengJIajuActivity> c = Robolectric.buildActivity(ZhinengJIajuActivity.class, intent).setup();
        final ListView list = (ListView) c.get().findViewById(R.id.gold_list);
        AppTest.waitFor(() -> list.getAdapter() != null);
        device(c.get()).findViewById(R.id.zhineng_kaiguanbakc).performClick();
        Backend.awaitQuiet();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** A device of the list opens its page, the smart-device web page (Market_WebView_Activity2). */
    @Test
    public void aDeviceOpensItsPage() throws Exception {
        final ZhinengJIajuActivity home = open();
        final ListView list = (ListView) home.findViewById(R.id.gold_list);
        AppTest.waitFor(() -> list.getAdapter() != null);
        list.performItemClick(device(home), 0, 0);
        Market_WebView_Activity2 page = AppTest.open(Market_WebView_Activity2.class, AppTest.waitForStarted(home));
        assertEquals("智能设备", AppTest.text(page, R.id.title_text));
        Uri url = Uri.parse(shadowOf((WebView) page.findViewById(R.id.eltara_market_webview)).getLastLoadedUrl());
        assertEquals(Common.MHD_DEVICES + "smart_device/index.html", url.buildUpon().clearQuery().build().toString());
        assertEquals("7", url.getQueryParameter("shebei"));
        assertEquals("A0B1C2D3E4F5", url.getQueryParameter("deviceId"));
        assertEquals(Common.user.getUuid(), url.getQueryParameter("userUuid"));

        // back with no page to go back to closes it
        page.findViewById(R.id.back_lin).performClick();
        assertTrue(page.isFinishing());
    }

    /** A tap on the add-device row beside its 智能设备 box (the list's own item click there) opens no device page and the list stays. */
    @Test
    public void aTapBesideTheAddBoxOpensNoDevicePage() throws Exception {
        final ZhinengJIajuActivity home = open();
        final ListView list = (ListView) home.findViewById(R.id.gold_list);
        AppTest.waitFor(() -> list.getAdapter() != null);
        View add = list.getAdapter().getView(1, null, list);
        assertEquals("智能设备", AppTest.text(add));
        list.performItemClick(add, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString(), started.getComponent() != null
                    && Market_WebView_Activity2.class.getName().equals(started.getComponent().getClassName()));
        }
        assertTrue(AppTest.text(device(home)).contains("空气净化器"));
    }

    /** With location allowed, a device's page gets the place the phone is at. */
    @Test
    @Config(instrumentedPackages = "com.amap.api.location", shadows = SmartHomeTest.OneFix.class)
    public void aDevicesPageGetsTheLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        final ZhinengJIajuActivity home = open();
        final ListView list = (ListView) home.findViewById(R.id.gold_list);
        AppTest.waitFor(() -> list.getAdapter() != null);
        list.performItemClick(device(home), 0, 0);
        Market_WebView_Activity2 page = AppTest.open(Market_WebView_Activity2.class, AppTest.waitForStarted(home));
        Uri url = Uri.parse(shadowOf((WebView) page.findViewById(R.id.eltara_market_webview)).getLastLoadedUrl());
        assertEquals("39.9", url.getQueryParameter("lat"));
        assertEquals("116.4", url.getQueryParameter("lng"));
    }

    /** The location service, which has no receiver here: started, it answers one fix in 北京市. */
    @Implements(AMapLocationClient.class)
    public static class OneFix {
        private AMapLocationListener listener;

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setLocationOption(AMapLocationClientOption option) {
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void startLocation() {
            AMapLocation fix = new AMapLocation("gps");
            fix.setLatitude(39.9);
            fix.setLongitude(116.4);
            fix.setCity("北京市");
            listener.onLocationChanged(fix);
        }

        @Implementation
        protected void unRegisterLocationListener(AMapLocationListener listener) {
        }

        @Implementation
        protected void stopLocation() {
        }

        @Implementation
        protected void onDestroy() {
        }
    }

    /** The title's 添加 opens the add menu; its rows name the smart-device pages they open. */
    @Test
    public void theAddMenuRowsNameThePagesTheyOpen() throws Exception {
        final ZhinengJIajuActivity home = open();
        assertEquals("添加", AppTest.text(home.findViewById(R.id.right_line)));
        home.findViewById(R.id.right_line).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("设备列表", AppTest.text(menu, R.id.bangding_qingtian));
        assertEquals("添加设备", AppTest.text(menu, R.id.tv_tianjiazizhanghu));
        menu.findViewById(R.id.bangding_qingtian).performClick();
        assertEquals("8", AppTest.waitForStarted(home).getStringExtra("shebei"));
        menu.findViewById(R.id.tv_tianjiazizhanghu).performClick();
        assertEquals("9", AppTest.waitForStarted(home).getStringExtra("shebei"));
    }
}
