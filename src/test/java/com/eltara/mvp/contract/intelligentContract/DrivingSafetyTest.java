package com.eltara.mvp.contract.intelligentContract;

import static com.eltara.testing.AppTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.testing.AppTest;
import com.example.muheda.idas.MainActivityNew;
import com.eltara.mvp.contract.intelligentContract.view.activity.CarWithNetActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.DailyRewardAcitivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.DailyRewardMallAcitivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.DriveGuildActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.JIaShiDriveingActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.ObdDetilActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.WebViewDevviceActivity;
import com.eltara.mvp.contract.intelligentContract.view.fragment.JIaShiDriveingFtagment;
import com.eltara.mvp.contract.intelligentContract.view.fragment.JIaShiDriveingStoreFtagment;
import com.eltara.mvp.contract.intelligentContract.view.fragment.OdbDialog;
import com.eltara.mvp.contract.meContract.view.activity.UploadDriverImgActivity;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The driving-safety centre (JIaShiDriveingActivity, opened by the smart tab's 行车安全 card):
 * the mall tab, the 4S tab, their service grids, and the OBD tip shown on the
 * first visit.
 */
@RunWith(RobolectricTestRunner.class)
public class DrivingSafetyTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    /** As the smart tab opens it: lat and lng are still empty before the first location fix. */
    static JIaShiDriveingActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        Intent intent = new Intent().putExtra("lat", "").putExtra("lng", "");
                return AppTest.open(JIaShiDriveingActivity.class, intent);
    }

    static View tab(JIaShiDriveingActivity a, Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentByTag(type.getName()).getView();
    }

    /** Taps the grid cell that shows the name and returns the Intent the tap starts. */
    private static Intent tapService(JIaShiDriveingActivity a, View tab, String name) {
        GridView grid = (GridView) tab.findViewById(R.id.market_devices);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (shows(cell, name)) {
                View target = cell.findViewById(R.id.vb_ser) != null ? cell.findViewById(R.id.vb_ser) : cell.findViewById(R.id.all_fuwu);
                target.performClick();
                return shadowOf(a).getNextStartedActivity();
            }
        }
        throw new AssertionError("no service " + name + " in " + AppTest.text(tab));
    }

    @Test
    public void mallTabShowsTheCarItsBoundRecorderAndTheObdTipThenOpensItsServices() throws Exception {
        final JIaShiDriveingActivity a = open();
        final View mall = tab(a, JIaShiDriveingFtagment.class);
        AppTest.waitFor(() -> shows(mall, "京A12345") && shows(mall, "进入驾驶模式") && shows(mall, "每月奖励")
                && shows(mall, "2400"));
        assertTrue(shows(mall, "ADAS 驾驶辅助"));

        OdbDialog tip = (OdbDialog) a.getSupportFragmentManager().findFragmentByTag(OdbDialog.class.getName());
        assertTrue(shows(tip.getDialog().getWindow().getDecorView(), "我知道了"));
        tip.getDialog().findViewById(R.id.ll_know).performClick();
        AppTest.waitFor(() -> !tip.isAdded());
        assertTrue(SPUtil.getBoolean("odb", false));

        Intent reward = tapService(a, mall, "每月奖励");
        assertEquals(DailyRewardMallAcitivity.class.getName(), reward.getComponent().getClassName());
        assertEquals("M20261201002", reward.getStringExtra("relatedId"));
        Intent rescue = tapService(a, mall, "道路救援");
        assertEquals(WebViewDevviceActivity.class.getName(), rescue.getComponent().getClassName());
        assertEquals("/h5/secure_drive/secure_drive.html", rescue.getStringExtra("url_server"));

        // the bound recorder enters driving mode (the IDAS camera screen)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
        mall.findViewById(R.id.ll_Idas).performClick();
        Intent drive = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivityNew.class.getName(), drive.getComponent().getClassName());
        assertEquals("M20261201002", drive.getStringExtra("orderId"));
        assertEquals("1", drive.getStringExtra("isBind"));
    }

    @Test
    public void storeTabShowsTheBoundObdWithItsGradeAndOpensTheOrder() throws Exception {
        SPUtil.setBoolean("odb", true);
        final JIaShiDriveingActivity a = open();
        a.findViewById(R.id.ll_4s).performClick();
        final View store = tab(a, JIaShiDriveingStoreFtagment.class);
        AppTest.waitFor(() -> shows(store, "已绑定") && shows(store, "每月奖励") && shows(store, "2400"));
        assertTrue(shows(store, "京A12345"));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(OdbDialog.class.getName()) == null);

        store.findViewById(R.id.ll_obd).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ObdDetilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C20261101001", detail.getStringExtra("orderNum"));
    }

    @Test
    public void storeTabChoosesAmongTheCarsAndExplainsTheGrade() throws Exception {
        SPUtil.setBoolean("odb", true);
        final JIaShiDriveingActivity a = open();
        a.findViewById(R.id.ll_4s).performClick();
        final View store = tab(a, JIaShiDriveingStoreFtagment.class);
        AppTest.waitFor(() -> shows(store, "已绑定") && a.findViewById(R.id.right_lin).getVisibility() == View.VISIBLE);

        a.findViewById(R.id.right_lin).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(shows(rules.getWindow().getDecorView(), "仅对您的驾驶行为提供评价"));
        rules.findViewById(R.id.dialog_version_cancel).performClick();
        assertFalse(rules.isShowing());

        store.findViewById(R.id.xuanzecheliang).performClick();
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != rules && ShadowDialog.getLatestDialog().isShowing());
        View cars = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(cars, "选择车辆") && shows(cars, "京A12345"));
        AppTest.tap(cars, "添加行驶证");
        Intent licence = shadowOf(a).getNextStartedActivity();
        assertEquals(UploadDriverImgActivity.class.getName(), licence.getComponent().getClassName());
        assertEquals("LFV2A21K0000001", licence.getStringExtra("frame_no"));
    }

    @Test
    public void storeGridOpensEachServiceByItsKind() throws Exception {
        SPUtil.setBoolean("odb", true);
        final JIaShiDriveingActivity a = open();
        a.findViewById(R.id.ll_4s).performClick();
        final View store = tab(a, JIaShiDriveingStoreFtagment.class);
        AppTest.waitFor(() -> shows(store, "每月奖励"));

        Intent reward = tapService(a, store, "每月奖励");
        assertEquals(DailyRewardAcitivity.class.getName(), reward.getComponent().getClassName());
        assertEquals("C20261101001", reward.getStringExtra("relatedId"));
        assertEquals("LFV2A21K0000001", reward.getStringExtra("frame_no"));

        // the data plan of an OBD box (hardware 11) is not sold here: the guide opens with a notice
        Intent recharge = tapService(a, store, "流量充值");
        assertEquals(DriveGuildActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("流量充值", recharge.getStringExtra("title"));
        assertEquals("订单审核中服务暂不可用", ShadowToast.getTextOfLatestToast());

        Intent all = tapService(a, store, "全部服务");
        assertEquals(CarWithNetActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("61", all.getStringExtra("orderid"));
        assertEquals("11", all.getStringExtra("Hardware"));
    }

    @Test
    public void signedOutTheCentreOffersTheOfflinePurchase() throws Exception {
        AppTest.signOut();
        SPUtil.setBoolean("odb", true);
        JIaShiDriveingActivity a = open();
        View mall = tab(a, JIaShiDriveingFtagment.class);
        assertEquals("请线下购买设备", AppTest.text(mall, R.id.xuanzecheliang));
        assertFalse(mall.findViewById(R.id.dengwancheng).getVisibility() == View.VISIBLE);
        ((TextView) mall.findViewById(R.id.xuanzecheliang)).performClick();
        assertEquals("没有车辆信息，请购买设备", ShadowToast.getTextOfLatestToast());
    }

    /** Rebuilt by the system (turned, or brought back after its process was ended), the centre shows each tab once, not a second copy over the first. */
    @Test
    public void aRebuiltCentreHoldsEachTabOnce() throws Exception {
        SPUtil.setBoolean("odb", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JIaShiDriveingActivity.class).putExtra("lat", "").putExtra("lng", "");
        ActivityController<JIaShiDriveingActivity> screen = Robolectric.buildActivity(JIaShiDriveingActivity.class, intent).setup();
        screen.get().findViewById(R.id.ll_4s).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int mall = 0;
        int store = 0;
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            mall += f instanceof JIaShiDriveingFtagment ? 1 : 0;
            store += f instanceof JIaShiDriveingStoreFtagment ? 1 : 0;
        }
        assertEquals(1, mall);
        assertEquals(1, store);
    }
}
