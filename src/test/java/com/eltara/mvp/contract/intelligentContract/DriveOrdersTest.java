package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.os.Looper;
import android.view.View;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.PayActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.DriveActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.EmCarSafetyActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.ObdDetilActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.KeepDriverActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The safe-drive orders (DriveActivity) with the OBD order detail that leads to them,
 * refund request for a safe-drive order and car-protocol work orders, against the
 * signed-in user's orders on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveOrdersTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private DriveActivity orders() throws Exception {
        final DriveActivity screen = Robolectric.buildActivity(DriveActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.listview);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + list.getFooterViewsCount());
        return screen;
    }

    private static View row(DriveActivity screen, int i) {
        ListView list = (ListView) screen.findViewById(R.id.listview);
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void orderListShowsEachOrderWithWhatItsStateOffers() throws Exception {
        DriveActivity screen = orders();
        assertEquals("行车安全订单", AppTest.text(screen, R.id.title_text));
        View placed = row(screen, 0);
        String shown = AppTest.text(placed);
        assertTrue(shown, shown.contains("订单号：0261101001") && shown.contains("OBD") && shown.contains("¥1999.0"));
        assertTrue(shown, shown.contains("已同步") && shown.contains("申请退货") && shown.contains("申请发票"));

        View unpaid = row(screen, 1);
        assertTrue(AppTest.text(unpaid).contains("奖励：300么哒积分！"));
        AppTest.tap(unpaid, "去支付");
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getAction(), pay.getAction().contains("alipay.html?orderId=62&uuid="));

        AppTest.tap(placed, "申请发票");
        Intent invoice = shadowOf(screen).getNextStartedActivity();
        assertTrue(invoice.getStringExtra("url").endsWith("mallOrderProject/#/invoicePackage"));
        // the order's one signed contract opens as a PDF page
        AppTest.tap(placed, "查看合同");
        final Intent[] contract = new Intent[1];
        AppTest.waitFor(() -> (contract[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("合同详情", contract[0].getStringExtra("title"));
        assertTrue(contract[0].getStringExtra("url").endsWith("h5/contract/C20261101001.pdf"));
    }

    @Test
    public void receiptIsConfirmedAfterTheQuestionAndTheOrderShowsIt() throws Exception {
        final DriveActivity screen = orders();
        row(screen, 0).findViewById(R.id.bt_queren).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppTest.text(ask.getWindow().getDecorView()).contains("您确定确认收货"));
        ask.findViewById(R.id.dialog_button_ok).performClick();
        AppTest.waitFor(() -> AppTest.text(row(screen, 0)).contains("已确认收货"));
        assertTrue(!row(screen, 0).findViewById(R.id.bt_queren).isEnabled());
    }

    @Test
    public void aReturnIsAskedFromTheOrderAndCanBeWithdrawn() throws Exception {
        final DriveActivity screen = orders();
        AppTest.tap(row(screen, 0), "申请退货");
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmCarSafetyActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("C20261101001", ask.getStringExtra("order"));
        EmCarSafetyActivity refund = Robolectric.buildActivity(EmCarSafetyActivity.class, ask).setup().get();
        // the form shows what the order cost, as the list does
        assertEquals("¥1999.0", AppTest.text(refund, R.id.tv_pay_order));
        ((EditText) refund.findViewById(R.id.commit_message)).setText("设备无法连接");
        refund.findViewById(R.id.commit_dingdan).performClick();
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && AppTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));

        final DriveActivity again = orders();
        assertTrue(AppTest.text(row(again, 0)).contains("退货中"));
        AppTest.tap(row(again, 0), "撤销退货");
        Dialog withdraw = ShadowDialog.getLatestDialog();
        assertTrue(AppTest.text(withdraw.getWindow().getDecorView()).contains("确定撤销退货"));
        withdraw.findViewById(R.id.dialog_button_ok).performClick();
        AppTest.waitFor(() -> !AppTest.text(row(again, 0)).contains("退货中"));
    }

    @Test
    public void obdDetailOfABoundUnconfirmedOrderLeadsToTheOrders() throws Exception {
        Intent intent = new Intent().putExtra("orderNum", "C20261101001");
                ObdDetilActivity detail = AppTest.open(ObdDetilActivity.class, intent);
        final View bottom = detail.findViewById(R.id.ll_obd_detail_bottom);
        AppTest.waitFor(() -> bottom.getVisibility() == View.VISIBLE);
        assertTrue(AppTest.text(detail.getWindow().getDecorView()).contains("OBD"));
        detail.findViewById(R.id.btn_obd_detail_go).performClick();
        assertEquals(DriveActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // an order without a bound device offers nothing to confirm
        Intent unbound = new Intent().putExtra("orderNum", "C20261201002");
                ObdDetilActivity other = AppTest.open(ObdDetilActivity.class, unbound);
        AppTest.settle();
        assertTrue(other.findViewById(R.id.ll_obd_detail_bottom).getVisibility() != View.VISIBLE);
    }

    private EmCarSafetyActivity refundScreen() {
        Intent intent = new Intent().putExtra("order", "61").putExtra("hardwaretype", "OBD")
                .putExtra("totalfee", "1999").putExtra("createtime", "2026-12-01 09:30:00").putExtra("allowance", "200");
                return AppTest.open(EmCarSafetyActivity.class, intent);
    }

    @Test
    public void refundRequestIsSubmittedAndConfirmed() throws Exception {
        EmCarSafetyActivity screen = refundScreen();
        ((EditText) screen.findViewById(R.id.commit_message)).setText("设备无法连接");
        screen.findViewById(R.id.commit_dingdan).performClick();
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTest.text(dialog.getWindow().getDecorView()).contains("提交成功"));
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refundRequestWithoutADescriptionIsRefusedOnTheSpot() throws Exception {
        EmCarSafetyActivity screen = refundScreen();
        ((EditText) screen.findViewById(R.id.commit_message)).setText("   ");
        screen.findViewById(R.id.commit_dingdan).performClick();
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void workOrderListShowsTheCarAndRefusingOpensTheReasonForm() throws Exception {
        final KeepDriverActivity screen = Robolectric.buildActivity(KeepDriverActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.listviews);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        android.view.View row = list.getAdapter().getView(0, null, list);
        String shown = AppTest.text(row);
        assertTrue(shown, shown.contains("大众 朗逸"));
        assertTrue(shown, shown.contains("车架号:LFV2A21K0000001"));
        // the row's two buttons read 拒绝 and 同意; refusing is the one that reads 拒绝
        assertEquals("同意", AppTest.text(row, R.id.bt_keep_btn));
        AppTest.tap(row, "拒绝");
        AppTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("DicTionaryActivity"));
        assertEquals("71", next.getStringExtra("orderId"));
    }

    /** The list holds the orders still to answer (a refused one is not listed); an agreed one leaves it. */
    @Test
    public void anAgreedWorkOrderLeavesTheList() throws Exception {
        final KeepDriverActivity screen = Robolectric.buildActivity(KeepDriverActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.listviews);
        // the list's footer (load more) is a row of its own
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + 1);
        ((Button) list.getAdapter().getView(0, null, list).findViewById(R.id.bt_keep_btn)).performClick();
        AppTest.waitFor(() -> list.getAdapter().getCount() == 1 + 1
                && AppTest.text(list.getAdapter().getView(0, null, list)).contains("车架号:LFV2A21K0000006"));
    }

    /** Once the last order is agreed the list gives way to 暂无工单, and the loading closes. */
    @Test
    public void agreeingTheLastWorkOrderShowsNoOrders() throws Exception {
        final KeepDriverActivity screen = Robolectric.buildActivity(KeepDriverActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.listviews);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + 1);
        ((Button) list.getAdapter().getView(0, null, list).findViewById(R.id.bt_keep_btn)).performClick();
        AppTest.waitFor(() -> list.getAdapter().getCount() == 1 + 1);
        ((Button) list.getAdapter().getView(0, null, list).findViewById(R.id.bt_keep_btn)).performClick();
        final View none = screen.findViewById(R.id.tv_tevidmes);
        AppTest.waitFor(() -> none.getVisibility() == View.VISIBLE);
        AppTest.settle();
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(CommonUtil.isShow());
    }
}
