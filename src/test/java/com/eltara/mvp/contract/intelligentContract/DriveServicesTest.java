package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.BondeDevicesScanActivty;
import com.eltara.mvp.contract.intelligentContract.view.activity.CarWithNetActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.DailyRewardAcitivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.DailyRewardMallAcitivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.DriveGuildActivity;
import com.eltara.mvp.contract.meContract.view.activity.UploadDriverImgActivity;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The services the driving-safety grid opens: the service packages ("全部服务"), the
 * service guide with its hot-line, the monthly reward of a 4S and of a mall order. Each
 * screen is started with the Intent the grid builds for the seeded car.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveServicesTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    /** What DeviceAdapter.reff() sends for the 4S car's main order. */
    private static Intent storeOrder() {
        return new Intent().putExtra("Hardware", "11").putExtra("DriveRecorder", "0").putExtra("relatedId", "0")
                .putExtra("orderid", "61").putExtra("pointMaintainvaluesta", "1").putExtra("Shop_pay_order", "0")
                .putExtra("Old_order", "0").putExtra("From4s", "1").putExtra("carno", "京A12345")
                .putExtra("carnosFrame", "LFV2A21K0000001").putExtra("foundation_anarchy", "1").putExtra("lat", "").putExtra("lng", "");
    }

    @Test
    public void servicePackagesOfTheOrderListItsServicesAndMyApps() throws Exception {
        final CarWithNetActivity a = AppTest.open(CarWithNetActivity.class, storeOrder());
        final View root = a.getWindow().getDecorView();
        final LinearLayout myApps = (LinearLayout) a.findViewById(R.id.ll_use_application);
        AppTest.waitFor(() -> AppTest.find(root, "流量充值") != null && myApps.getChildCount() == 2);
        assertTrue(AppTest.text(root).contains("我的应用"));
        assertTrue(AppTest.text(root).contains("行车服务"));

        AppTest.tap(root, "流量充值");
        Intent guide = shadowOf(a).getNextStartedActivity();
        assertEquals(DriveGuildActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("流量充值", guide.getStringExtra("title"));
        AppTest.tap(root, "上传行驶证");
        Intent upload = shadowOf(a).getNextStartedActivity();
        assertEquals(UploadDriverImgActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("LFV2A21K0000001", upload.getStringExtra("carnosFrame"));

        a.findViewById(R.id.back_lin).performClick();
        assertEquals(10009, shadowOf(a).getResultCode());
        assertEquals(2, ((List<?>) shadowOf(a).getResultIntent().getSerializableExtra("homePageList")).size());
    }

    @Test
    public void withoutAnOrderAllPackagesShowAndAnUnboundMallBoxIsSentToBinding() throws Exception {
        final CarWithNetActivity all = AppTest.open(CarWithNetActivity.class, new Intent().putExtra("Hardware", "11"));
        final View root = all.getWindow().getDecorView();
        AppTest.waitFor(() -> AppTest.find(root, "道路救援") != null);
        assertTrue(AppTest.text(root).contains("全部应用"));
        assertTrue(all.findViewById(R.id.rl_server_package_able).getVisibility() != View.VISIBLE);

        // what DeviceStoreAdapter.reff() sends for a mall order whose box is not bound yet
        final CarWithNetActivity mall = AppTest.open(CarWithNetActivity.class, new Intent().putExtra("fromShop", "fromShop")
                .putExtra("Hardware", "11").putExtra("orderNumber", "M20261201003").putExtra("deviceBind", "0"));
        final View mallRoot = mall.getWindow().getDecorView();
        AppTest.waitFor(() -> AppTest.find(mallRoot, "每月奖励") != null);
        AppTest.tap(mallRoot, "每月奖励");
        Intent bind = shadowOf(mall).getNextStartedActivity();
        assertEquals(BondeDevicesScanActivty.class.getName(), bind.getComponent().getClassName());
        assertEquals("M20261201003", bind.getStringExtra("orderId"));
        assertEquals("mall", bind.getStringExtra("type"));
    }

    @Test
    public void serviceGuideShowsItsTitleAndCallsTheHotLine() throws Exception {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        DriveGuildActivity guide = AppTest.open(DriveGuildActivity.class, new Intent().putExtra("title", "流量充值"));
        assertTrue(AppTest.text(guide.getWindow().getDecorView()).contains("流量充值"));
        guide.findViewById(R.id.tv_jump_to_drive).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(AppTest.text(call.getWindow().getDecorView()).contains("4000-000-000"));
        call.findViewById(R.id.dialog_button_ok).performClick();
        Intent dial = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getDataString());
    }

    /** The guide's back reads 返回; a touch on the word reaches back_image under it and closes the guide. */
    @Test
    public void serviceGuideBackReadsItsWordAndClosesIt() {
        DriveGuildActivity guide = AppTest.open(DriveGuildActivity.class, new Intent().putExtra("title", "道路救援"));
        View word = AppTest.find(guide.getWindow().getDecorView(), "返回");
        int[] at = new int[2];
        word.getLocationInWindow(at);
        float x = at[0] + word.getWidth() / 2f;
        float y = at[1] + word.getHeight() / 2f;
        View screen = guide.getWindow().getDecorView();
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void serviceGuideWithoutASimCardSaysSo() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        DriveGuildActivity guide = AppTest.open(DriveGuildActivity.class, new Intent().putExtra("title", "道路救援"));
        guide.findViewById(R.id.tv_jump_to_drive).performClick();
        assertEquals("未检测到Sim卡", ShadowToast.getTextOfLatestToast());
    }

    private static void showsTheMonthlyReward(final Activity a) throws Exception {
        final View root = a.getWindow().getDecorView();
        AppTest.waitFor(() -> AppTest.text(root).contains("2026-11-01 至 2026-11-30"));
        String shown = AppTest.text(root);
        assertTrue(shown, shown.contains("每月奖励"));
        assertTrue(shown, shown.contains("监测时间"));
        assertTrue(shown, shown.contains("驾驶评分\n92\n补贴比例\n100%\n解冻时间\n2026-11") && shown.contains("驾驶评分\n88\n补贴比例\n80%\n解冻时间\n2026-10"));
        assertTrue(shown, shown.contains("温馨提示：每月 5 日前发放上月奖励"));
        final TextView trips = (TextView) a.findViewById(R.id.up_number);
        AppTest.waitFor(() -> "3".equals(trips.getText().toString()));
    }

    /** Leaving the monthly reward while it still loads and opening it again: it shows the reward. */
    private static void leftWhileLoadingAndOpenedAgain(Class<? extends Activity> screen, Intent intent) throws Exception {
        Robolectric.buildActivity(screen, new Intent(intent)).setup().pause().stop().destroy();
        showsTheMonthlyReward(AppTest.open(screen, intent));
    }

    @Test
    public void monthlyRewardOfTheStoreOrderLeftWhileLoadingShowsWhenOpenedAgain() throws Exception {
        leftWhileLoadingAndOpenedAgain(DailyRewardAcitivity.class,
                new Intent().putExtra("relatedId", "C20261101001").putExtra("frame_no", "LFV2A21K0000001"));
    }

    @Test
    public void monthlyRewardOfTheMallOrderLeftWhileLoadingShowsWhenOpenedAgain() throws Exception {
        leftWhileLoadingAndOpenedAgain(DailyRewardMallAcitivity.class,
                new Intent().putExtra("relatedId", "M20261201002").putExtra("frame_no", "LFV2A21K0000001"));
    }

    @Test
    public void monthlyRewardOfTheStoreOrderShowsTheScoresOfEachMonthAndItsTrips() throws Exception {
        showsTheMonthlyReward(AppTest.open(DailyRewardAcitivity.class,
                new Intent().putExtra("relatedId", "C20261101001").putExtra("frame_no", "LFV2A21K0000001")));
    }

    @Test
    public void monthlyRewardOfTheMallOrderShowsTheScoresOfEachMonthAndItsTrips() throws Exception {
        showsTheMonthlyReward(AppTest.open(DailyRewardMallAcitivity.class,
                new Intent().putExtra("relatedId", "M20261201002").putExtra("frame_no", "LFV2A21K0000001")));
    }
}
