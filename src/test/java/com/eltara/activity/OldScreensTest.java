package com.eltara.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.standin.Backend;
import com.eltara.pedomater.PedometerService;
import com.eltara.testing.AppTest;
import com.eltara.utils.CreditScoreView;
import com.eltara.mvp.contract.homepageContract.view.activity.ShareSportActivity;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The older version's screens. No screen of the newer program reaches them:
 * each is started from its manifest entry with the Intent its caller would send.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * SesameYActivity: the radar chart of the given car's safety records of the last 7 or 30
     * days (Sesamehread → /sesame): 京A12345 was scored 2 days ago, 123456 16 and 17 days ago.
     */
    @Test
    public void radarChartShowsTheCarsSafetyScoreOfThePeriod() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SesameYActivity.class).putExtra("carNo", "京A12345");
        SesameYActivity a = Robolectric.buildActivity(SesameYActivity.class, intent).setup().get();
        assertEquals("雷达图", AppTest.text(a, R.id.title_text));
        final CreditScoreView chart = (CreditScoreView) a.findViewById(R.id.credit_screview);
        AppTest.waitFor(() -> chart.getContentDescription() != null);
        assertEquals("安全分95", String.valueOf(chart.getContentDescription()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.back_lin).getVisibility());

        // the other car has no record in the last 7 days; its 30 days show the newer of its two
        intent = new Intent(RuntimeEnvironment.getApplication(), SesameYActivity.class).putExtra("carNo", "123456");
        a = Robolectric.buildActivity(SesameYActivity.class, intent).setup().get();
        final CreditScoreView other = (CreditScoreView) a.findViewById(R.id.credit_screview);
        AppTest.waitFor(() -> other.getContentDescription() != null);
        assertEquals("暂无数据", String.valueOf(other.getContentDescription()));
        a.findViewById(R.id.act_wode_shou_cang_rl02).performClick(); // 30 天
        AppTest.waitFor(() -> !"暂无数据".equals(String.valueOf(other.getContentDescription())));
        assertEquals("安全分92", String.valueOf(other.getContentDescription()));
    }

    /** Without a network the radar screen asks for none and says so. */
    @Test
    public void radarChartWithoutNetwork() {
        AppTest.offline(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SesameYActivity.class).putExtra("carNo", "123456");
        SesameYActivity a = Robolectric.buildActivity(SesameYActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未检测到可用网络", ShadowToast.getTextOfLatestToast());
        assertEquals(null, a.findViewById(R.id.credit_screview).getContentDescription());
    }

    /** RunAndBikeActivity1: the walk/ride tab switch; share opens the sport share screen; the cross closes it. */
    @Test
    public void runAndBikeTabsSwitchAndShare() {
        RunAndBikeActivity1 a = Robolectric.buildActivity(RunAndBikeActivity1.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_back_run).getVisibility());
        a.findViewById(R.id.ll_bike).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_back_bike).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.view_back_run).getVisibility());
        a.findViewById(R.id.ll_run).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.view_back_bike).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_back_run).getVisibility());

        a.findViewById(R.id.iv_show_case).performClick();
        assertEquals("我是问号", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.iv_share).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShareSportActivity.class.getName(), next.getComponent().getClassName());
        a.findViewById(R.id.iv_finish).performClick();
        assertTrue(a.isFinishing());
    }

    /** MainActivity (the even older main, reached after the three-step register): it checks the version and offers the update. */
    @Test
    public void oldMainOffersTheNewerVersion() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertEquals("检测到新版本，确定更新吗？", AppTest.text(d, R.id.quit_true));
        d.findViewById(R.id.dialog_button_cancel).performClick();
        assertTrue(!d.isShowing());
        assertEquals(0, a.currentTabIndex);
    }

    /** The older main compares the versions part by part: 1.10.0 is offered to an app at 1.9.0. */
    @Test
    public void oldMainOffersTheTenthMinorAfterTheNinth() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9.0";
        Backend.release("1.10.0", "1.0");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals("检测到新版本，确定更新吗？", AppTest.text(ShadowDialog.getLatestDialog(), R.id.quit_true));
        } finally {
            Backend.release("3.2.0", "3.0.0");
        }
    }

    /** DrivingLicenseActivity / WeiZhang_SelectActivity: empty screens of the older version; they open. */
    @Test
    public void emptyOldScreensOpen() {
        assertNotNull(Robolectric.buildActivity(DrivingLicenseActivity.class).setup().get().getWindow().getDecorView());
        assertNotNull(Robolectric.buildActivity(WeiZhang_SelectActivity.class).setup().get().getWindow().getDecorView());
    }

    /** MainActivity, the me tab's job: its tabs show; back on the screen with tab 3 current, it reloads the user (GetUserInfoThread); back returns home, then asks for a second press. */
    @Test
    public void oldMainReloadsTheUserOnTheMeTab() throws Exception {
        AppTest.signIn();
        final UserInfoEntity before = Common.user;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // its pager and four tab buttons show, the newer host's tabs do not
        assertTrue(a.findViewById(R.id.pager).isShown() && a.findViewById(R.id.me_lin).isShown());
        assertFalse(a.findViewById(R.id.fragment_tab_rg).isShown());
        a.findViewById(R.id.me_lin).performClick();
        assertEquals(3, a.currentTabIndex);
        c.pause().resume();
        AppTest.waitFor(() -> Common.user != before);
        assertEquals("13800000000", Common.user.getMobile());

        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, a.currentTabIndex);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次返回键退出点通宝", ShadowToast.getTextOfLatestToast());
    }

    /** WebViewActivity (old JIaShiDriveingActivity's driving pages): it opens the H5 page, gives it the device info when it has loaded, and closes on the page's mhd:carInternetReturn. */
    @Test
    public void drivingPagesGetTheDeviceInfo() throws Exception {
        AppTest.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("distinct", "0")
                .putExtra("DriveRecorder", "DR-1").putExtra("Hardware", "2").putExtra("relatedId", "r1").putExtra("relateorder", "o'1");
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) a.findViewById(R.id.webcommon_webview);
        String advice = Common.carUrl4 + "api/mhd/driveAdvice.html";
        assertEquals(advice, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, advice);
        assertEquals("javascript:setDeviceInfo('" + Common.user.getUuid() + "','DR-1','2','13800000000','r1','o\\'1')",
                shadowOf(web).getLastLoadedUrl());
        // a page of another site, though its address holds the same path, is given nothing
        String elsewhere = "https://elsewhere.example/api/mhd/driveAdvice.html";
        web.loadUrl(elsewhere);
        client.onPageFinished(web, elsewhere);
        assertEquals(elsewhere, shadowOf(web).getLastLoadedUrl());
        assertFalse(client.shouldOverrideUrlLoading(web, "mhd:webchat*85*2*" + advice + "*end"));
        assertFalse(a.isFinishing());
        client.shouldOverrideUrlLoading(web, advice + "#mhd:carInternetReturn");
        assertTrue(a.isFinishing());

        // any other distinct opens the travel list; without a DriveRecorder the page gets six empty values
        WebViewActivity b = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebView list = (WebView) b.findViewById(R.id.webcommon_webview);
        String travel = Common.carUrl4 + "api/mhd/travelList.html";
        assertEquals(travel, shadowOf(list).getLastLoadedUrl());
        shadowOf(list).getWebViewClient().onPageFinished(list, travel);
        assertEquals("javascript:setDeviceInfo('','','','','','')", shadowOf(list).getLastLoadedUrl());
    }

    /** HealthyLifeActivity (健步金): the day's steps from the server, the invitation share panel; signed out, 0 steps and the invitation asks for a login. */
    @Test
    public void healthyLifeShowsTheStepsAndTheSharePanel() throws Exception {
        AppTest.signIn();
        PedometerService service = Robolectric.setupService(PedometerService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PedometerService.class),
                service.onBind(new Intent(RuntimeEnvironment.getApplication(), PedometerService.class)));
        HealthyLifeActivity a = Robolectric.buildActivity(HealthyLifeActivity.class).setup().get();
        final View steps = a.findViewById(R.id.mn_show_steps);
        AppTest.waitFor(() -> "6800".equals(String.valueOf(steps.getContentDescription())));
        a.findViewById(R.id.healthlylife_invitation_friend).performClick();
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat) != null);
        Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.share_popwindowCancel).performClick();
        assertFalse(panel.isShowing());

        Common.user = null;
        HealthyLifeActivity out = Robolectric.buildActivity(HealthyLifeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("0", String.valueOf(out.findViewById(R.id.mn_show_steps).getContentDescription()));
        out.findViewById(R.id.healthlylife_invitation_friend).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
    }

    /** PinkDayActivity: on Wi-Fi, the week's statistics of the device (type 1 hides the sharp-turn rows); by month, the month's statistics page. */
    @Test
    public void pinkDayShowsTheWeekAndTheMonth() throws Exception {
        AppTest.signIn();
        AppTest.onWifi(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinkDayActivity.class)
                .putExtra("hardware", "1").putExtra("deviceids", "D100").putExtra("deviceid", "d100");
        PinkDayActivity a = Robolectric.buildActivity(PinkDayActivity.class, intent).setup().get();
        final TextView overSpeed = (TextView) a.findViewById(R.id.tv_chaoshu);
        AppTest.waitFor(() -> "3".equals(overSpeed.getText().toString()));
        assertEquals("11月24日--", AppTest.text(a, R.id.tv_month_daty));
        assertEquals("11月30日", AppTest.text(a, R.id.tv_month_datyd));
        assertEquals("230", AppTest.text(a, R.id.tv_xingshi_licheng));
        assertEquals(View.GONE, a.findViewById(R.id.lv_jizhuanwan).getVisibility());

        a.findViewById(R.id.tv_monthly).performClick();
        WebView web = (WebView) a.findViewById(R.id.webcommon_webview);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(Common.carUrl4 + "Statics/monthStatics.html?deviceType=1&deviceId=D100&current=-1&timeType=1",
                shadowOf(web).getLastLoadedUrl());
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(last.getTime()),
                AppTest.text(a, R.id.tv_month_yueb));
        a.findViewById(R.id.iv_right_moenth_yue).performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&current=0&timeType=1"));

        // another device: its own week
        intent = new Intent(RuntimeEnvironment.getApplication(), PinkDayActivity.class)
                .putExtra("hardware", "1").putExtra("deviceids", "D200").putExtra("deviceid", "d200");
        a = Robolectric.buildActivity(PinkDayActivity.class, intent).setup().get();
        final TextView otherOverSpeed = (TextView) a.findViewById(R.id.tv_chaoshu);
        AppTest.waitFor(() -> "1".equals(otherOverSpeed.getText().toString()));
        assertEquals("85", AppTest.text(a, R.id.tv_xingshi_licheng));

        // a volume key leaves the statistics open; back closes them
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    /** PinkDayActivity on mobile data (no Wi-Fi): the week's statistics come from the server all the same. */
    @Test
    public void pinkDayShowsTheWeekOnMobileData() throws Exception {
        AppTest.signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinkDayActivity.class)
                .putExtra("hardware", "1").putExtra("deviceids", "D100").putExtra("deviceid", "d100");
        PinkDayActivity a = Robolectric.buildActivity(PinkDayActivity.class, intent).setup().get();
        final TextView overSpeed = (TextView) a.findViewById(R.id.tv_chaoshu);
        AppTest.waitFor(() -> "3".equals(overSpeed.getText().toString()));
        assertEquals("230", AppTest.text(a, R.id.tv_xingshi_licheng));
    }
}
