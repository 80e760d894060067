package com.eltara.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.standin.Backend;
import com.eltara.utils.CreditScoreView;
import com.eltara.mvp.contract.homepageContract.view.activity.ShareSportActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older version's screens (issue 16, J11/J12). No screen of the newer program reaches them:
 * each is started from its manifest entry with the Intent its caller would send.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Idles the main looper until cond holds (the request threads post back to it). */
    private static void await(java.util.concurrent.Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 200 && !cond.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J11 SesameYActivity: the radar chart of the car's safety records (Sesamehread → /sesame). */
    @Test
    public void radarChartShowsTheCarsSafetyScore() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SesameYActivity.class).putExtra("carNo", "123456");
        SesameYActivity a = Robolectric.buildActivity(SesameYActivity.class, intent).setup().get();
        assertEquals("雷达图", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
        final CreditScoreView chart = (CreditScoreView) a.findViewById(R.id.credit_screview);
        await(() -> chart.getContentDescription() != null);
        assertEquals("安全分92", String.valueOf(chart.getContentDescription()));

        a.findViewById(R.id.act_wode_shou_cang_rl02).performClick(); // 30 天
        chart.setContentDescription(null);
        await(() -> chart.getContentDescription() != null);
        assertEquals("安全分92", String.valueOf(chart.getContentDescription()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.back_lin).getVisibility());
    }

    /** Without a network the radar screen asks for none and says so. */
    @Test
    public void radarChartWithoutNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SesameYActivity.class).putExtra("carNo", "123456");
        SesameYActivity a = Robolectric.buildActivity(SesameYActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未检测到可用网络", ShadowToast.getTextOfLatestToast());
        assertEquals(null, a.findViewById(R.id.credit_screview).getContentDescription());
    }

    /** J12 RunAndBikeActivity1: the walk/ride tab switch; share opens the sport share screen; the cross closes it. */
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

    /** J11 MainActivity (the even older main, reached after the three-step register): it checks the version and offers the update. */
    @Test
    public void oldMainOffersTheNewerVersion() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertEquals("检测到新版本，确定更新吗？", ((TextView) d.findViewById(R.id.quit_true)).getText().toString());
        d.findViewById(R.id.dialog_button_cancel).performClick();
        assertTrue(!d.isShowing());
        assertEquals(0, a.currentTabIndex);
    }

    /** J12 DrivingLicenseActivity / WeiZhang_SelectActivity: empty screens of the older version; they open. */
    @Test
    public void emptyOldScreensOpen() {
        assertNotNull(Robolectric.buildActivity(DrivingLicenseActivity.class).setup().get().getWindow().getDecorView());
        assertNotNull(Robolectric.buildActivity(WeiZhang_SelectActivity.class).setup().get().getWindow().getDecorView());
    }
}
