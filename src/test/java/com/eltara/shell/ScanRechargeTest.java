package com.eltara.shell;

import static com.eltara.testing.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.AliPAYTSucessActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.AliPayResultActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;
import com.eltara.mvp.contract.homepageContract.view.activity.ScanRechargeActivty;
import com.eltara.mvp.contract.intelligentContract.view.activity.MipcaCaptureActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Data-plan recharge for a scanned device: the market tab's scanner (fuwuka=1) checks a code
 * with "mobile" in it on the backend and opens ScanRechargeActivty, which lists the plans, makes an
 * order and hands it to the Alipay SDK (the served one, which can't pay here: with the sandbox's
 * clock under 3 s it answers 5000, its repeat-request guard, and contacts nothing; past that it would
 * open its web cashier and wait for it), so the payment comes back failed;
 * AliPayResultActivity shows the result and, after a failure, makes a new order and pays again;
 * AliPAYTSucessActivity, opened from the result page the recharge screen opens after a
 * payment (extra sucess "0"), reads the order back.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanRechargeTest {

    private static final String CODE = "mobile=89860000000000000001&deviceid=862100000000001";

    @Before
    public void signIn() throws Exception {
        AppTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static MipcaCaptureActivity scanner() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MipcaCaptureActivity.class).putExtra("fuwuka", "1");
        return Robolectric.buildActivity(MipcaCaptureActivity.class, intent).setup().get();
    }

    @Test
    public void scannedDeviceOrdersAPlanAndPaysIt() throws Exception {
        MipcaCaptureActivity scan = scanner();
        scan.onResult(0, CODE);
        Intent open = AppTest.waitForStarted(scan);
        assertEquals(ScanRechargeActivty.class.getName(), open.getComponent().getClassName());
        assertTrue(scan.isFinishing());

        final ScanRechargeActivty screen = Robolectric.buildActivity(ScanRechargeActivty.class, open).setup().get();
        final GridView grid = screen.findViewById(R.id.market_gv);
        AppTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("862100000000001", text(screen, R.id.devices_mes));
        assertEquals("89860000000000000001", text(screen, R.id.device_icc));
        AppTest.layOut(grid);
        grid.getChildAt(1).findViewById(R.id.selelct_csaeb).performClick();
        assertEquals("赠送：5120M", text(screen, R.id.zengsong));
        grid.getChildAt(0).findViewById(R.id.selelct_csaeb).performClick();
        assertEquals("赠送：1024M", text(screen, R.id.zengsong));

        screen.findViewById(R.id.device_btn_sure).performClick();
        Intent result = AppTest.waitForStarted(screen);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(AliPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("701", result.getStringExtra("getId"));
        final String order = result.getStringExtra("Orderid");
        assertNotNull(order);

        final AliPayResultActivity failed = Robolectric.buildActivity(AliPayResultActivity.class, result).setup().get();
        assertEquals("支付10元", text(failed, R.id.ali_money));
        assertEquals("重新支付", text(failed, R.id.quer_record));
        int toasts = ShadowToast.shownToastCount();
        failed.findViewById(R.id.quer_record).performClick();
        AppTest.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // the page the recharge screen opens after a paid order (sucess "0"): 查看记录 shows the order
        Intent paid = new Intent(result).putExtra("sucess", "0");
        AliPayResultActivity done = Robolectric.buildActivity(AliPayResultActivity.class, paid).setup().get();
        assertEquals("查看记录", text(done, R.id.quer_record));
        done.findViewById(R.id.quer_record).performClick();
        Intent detail = shadowOf(done).getNextStartedActivity();
        assertEquals(AliPAYTSucessActivity.class.getName(), detail.getComponent().getClassName());
        final AliPAYTSucessActivity record = Robolectric.buildActivity(AliPAYTSucessActivity.class, detail).setup().get();
        AppTest.waitFor(() -> order.equals(text(record, R.id.order_de)));
        assertEquals("月包 1G", text(record, R.id.vip_dengj));
        assertEquals("1024M", text(record, R.id.tv_zhaoshu));
        assertEquals("-10.00", text(record, R.id.count_price));
        assertEquals("89860000000000000001", text(record, R.id.iccid_no));
        // opened from the result page (click "1"), going back leads to the tab host
        record.findViewById(R.id.back_lin).performClick();
        assertEquals(Main_Activity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
        assertTrue(record.isFinishing());
    }

    /** Bought without tapping a plan: the first plan is the one shown, ordered and reported. */
    @Test
    public void buyingWithoutPickingAPlanOrdersTheFirstPlan() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ScanRechargeActivty.class).putExtra("resultCode", CODE);
        final ScanRechargeActivty screen = Robolectric.buildActivity(ScanRechargeActivty.class, open).setup().get();
        final GridView grid = screen.findViewById(R.id.market_gv);
        AppTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("赠送：1024M", text(screen, R.id.zengsong));
        screen.findViewById(R.id.device_btn_sure).performClick();
        Intent result = AppTest.waitForStarted(screen);
        assertEquals("701", result.getStringExtra("getId"));
        assertEquals("10", result.getStringExtra("price"));
    }

    /** Opened with no network the plans never load: 立即购买 then makes no order and says so. */
    @Test
    public void buyingBeforeThePlansHaveLoadedSaysSo() throws Exception {
        AppTest.offline(RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ScanRechargeActivty.class).putExtra("resultCode", CODE);
        final ScanRechargeActivty screen = Robolectric.buildActivity(ScanRechargeActivty.class, open).setup().get();
        assertEquals("未检测到可用网络", ShadowToast.getTextOfLatestToast());
        AppTest.onWifi(RuntimeEnvironment.getApplication());
        screen.findViewById(R.id.device_btn_sure).performClick();
        AppTest.waitForToast("网络异常");
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** Ticking the agreement box leaves 立即购买 open; taking the tick away closes it. */
    @Test
    public void consentingToTheAgreementKeepsBuyingOpen() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ScanRechargeActivty.class).putExtra("resultCode", CODE);
        final ScanRechargeActivty screen = Robolectric.buildActivity(ScanRechargeActivty.class, open).setup().get();
        screen.findViewById(R.id.consent_bg).performClick();
        assertTrue(screen.findViewById(R.id.device_btn_sure).isEnabled());
        screen.findViewById(R.id.consent_bg).performClick();
        assertFalse(screen.findViewById(R.id.device_btn_sure).isEnabled());
    }

    @Test
    public void aDeviceTheBackendDoesNotKnowIsReportedAndTheScannerStays() throws Exception {
        MipcaCaptureActivity scan = scanner();
        scan.onResult(0, "mobile=89860000000000009999&deviceid=862100000009999");
        Dialog notice = AppTest.waitForDialog(R.id.dialog_version_tv);
        assertEquals("记录不存在", text(notice, R.id.dialog_version_tv));
        assertFalse(scan.isFinishing());
        notice.findViewById(R.id.dialog_version_cancel).performClick();
        assertTrue(scan.isFinishing());
    }

    /** The code's check can't reach the server: the loading closes, a notice says so and the scanner stays. */
    @Test
    public void aCheckThatCannotReachTheServerIsReportedAndTheScannerStays() throws Exception {
        MipcaCaptureActivity scan = scanner();
        try (AutoCloseable down = AppTest.serverDown()) {
            scan.onResult(0, CODE);
            AppTest.waitForDialog(R.id.dialog_version_tv);
        }
        assertFalse(CommonUtil.isShow());
        assertFalse(scan.isFinishing());
    }
}
