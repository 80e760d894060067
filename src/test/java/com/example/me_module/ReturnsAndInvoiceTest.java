package com.example.me_module;

import static com.eltara.testing.AppTest.shows;
import static com.eltara.testing.AppTest.startedActivity;
import static com.eltara.testing.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.eltara.testing.AppTest;
import com.example.me_module.contract.model.apply_return_detail.ApplyReturnDetilDto;
import com.example.me_module.contract.model.invoice.InvoiceDto;
import com.example.me_module.contract.view.activity.ApplyReturnActivity;
import com.example.me_module.contract.view.activity.ApplyReturnDetailActivity;
import com.example.me_module.contract.view.activity.ContractInvalidActivity;
import com.example.me_module.contract.view.activity.InvoiceInformationActivity;
import com.example.me_module.contract.view.activity.OrderDetailActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.route.RouteUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Apply for return, return detail and ship back, invoice information and the invalid-contract page, opened by the
 * intents and route their callers (order detail rows, the invoice row) send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ReturnsAndInvoiceTest {

    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        AppTest.signIn();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppTest.signOut();
    }

    @Test
    public void applyReturnSendsTheChosenReasonAndOpensTheReturn() throws Exception {
        IntentToActivity.skipActivity(host, OrderDetailActivity.class, new Object[][]{{"id", "2"}});
        View order = startedActivity(OrderDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> shows(order, "申请退货"));
        AppTest.tap(order, "申请退货");
        ApplyReturnActivity apply = startedActivity(ApplyReturnActivity.class);
        waitFor(() -> shows(apply.getWindow().getDecorView(), "M20261201002"));
        assertTrue(shows(apply.getWindow().getDecorView(), "399"));
        apply.findViewById(R.id.btn_commit).performClick();
        AppTest.waitForDialog(R.id.btn_sure).findViewById(R.id.btn_sure).performClick();
        ((EditText) apply.findViewById(R.id.et_apply_content)).setText("屏幕有划痕");
        apply.findViewById(R.id.btn_commit).performClick();
        waitFor(apply::isFinishing);

        assertTrue(shows(apply.getWindow().getDecorView(), "不想要了"));
        View detail = startedActivity(ApplyReturnDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> shows(detail, "卖家将在3天内处理您的退货申请"));
        assertTrue(shows(detail, "退货申请已提交"));
    }

    @Test
    public void returnDetailShipsTheGoodsBack() throws Exception {
        IntentToActivity.skipActivity(host, OrderDetailActivity.class, new Object[][]{{"id", "3"}});
        View order = startedActivity(OrderDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> shows(order, "查看退货"));
        AppTest.tap(order, "查看退货");
        ApplyReturnDetailActivity detail = startedActivity(ApplyReturnDetailActivity.class);
        waitFor(() -> shows(detail.getWindow().getDecorView(), "请在7天内寄回商品并填写物流单号"));
        detail.findViewById(R.id.return_detail_buyer_return_v1).performClick();
        AppTest.waitForDialog(R.id.btn_sure).findViewById(R.id.btn_sure).performClick();
        ((EditText) detail.findViewById(R.id.et_buyer_logis)).setText(" SF000111 ");
        detail.findViewById(R.id.tv_detil_commit).performClick();
        waitFor(detail::isFinishing);

        assertTrue(detail.isFinishing());
        IntentToActivity.skipActivity(host, ApplyReturnDetailActivity.class, new Object[][]{{"id", "3"}});
        View shipped = startedActivity(ApplyReturnDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> shows(shipped, "SF000111"));
        assertTrue(shows(shipped, "退货已寄出"));
        assertTrue(shows(shipped, "物流单号:"));
    }

    /** A courier whose name holds a "-" is shown (and sent) whole, its id being what follows the last "-". */
    @Test
    public void aCourierWithAHyphenInItsNameIsChosenWhole() throws Exception {
        IntentToActivity.skipActivity(host, ApplyReturnDetailActivity.class, new Object[][]{{"id", "3"}});
        ApplyReturnDetailActivity detail = startedActivity(ApplyReturnDetailActivity.class);
        waitFor(() -> shows(detail.getWindow().getDecorView(), "请在7天内寄回商品并填写物流单号"));
        detail.resetView(new Gson().fromJson("{\"data\":{\"pageType\":\"1\",\"pageDesc\":\"卖家已同意退货\","
                + "\"wordMsg\":\"请在7天内寄回商品并填写物流单号\",\"expressCompanysList\":"
                + "[{\"expressCompanyId\":7,\"expressCompanyName\":\"EMS-国际\"}]}}", ApplyReturnDetilDto.class));
        detail.findViewById(R.id.return_detail_buyer_return_v1).performClick();
        AppTest.waitForDialog(R.id.btn_sure).findViewById(R.id.btn_sure).performClick();

        assertEquals("EMS-国际", AppTest.text(detail, R.id.return_detail_buyer_return_v1));
    }

    @Test
    public void aCompletedOrdersInvoiceOpensFromItsDetail() throws Exception {
        IntentToActivity.skipActivity(host, OrderDetailActivity.class, new Object[][]{{"id", "3"}});
        View order = startedActivity(OrderDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> shows(order, "查看发票"));
        AppTest.tap(order, "查看发票");
        View invoice = startedActivity(InvoiceInformationActivity.class).getWindow().getDecorView();
        waitFor(() -> shows(invoice, "电子普通发票"));
        assertTrue(shows(invoice, "发票详情"));
    }

    @Test
    public void invoiceRouteShowsTheOrdersInvoice() throws Exception {
        RouteUtil.routeSkip("/me/invoiceActivity", new Object[][]{
                {"type", InvoiceDto.TAG_INVOICE}, {"id", "1"}, {"orderId", "1"}, {"title", "发票信息"}});
        InvoiceInformationActivity invoice = startedActivity(InvoiceInformationActivity.class);
        View page = invoice.getWindow().getDecorView();
        waitFor(() -> shows(page, "电子普通发票"));

        assertTrue(shows(page, "发票信息"));
        assertTrue(shows(page, "电子普通发票"));
    }

    @Test
    public void invalidContractPageSaysSo() throws Exception {
        IntentToActivity.skipActivity(host, ContractInvalidActivity.class);
        ContractInvalidActivity page = startedActivity(ContractInvalidActivity.class);

        assertTrue(shows(page.getWindow().getDecorView(), "该合同已失效"));
    }
}
