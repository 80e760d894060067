package com.example.me_module;

import static android.os.Looper.getMainLooper;
import static com.eltara.testing.AppTest.shows;
import static com.eltara.testing.AppTest.startedActivity;
import static com.eltara.testing.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.eltara.testing.AppTest;
import com.example.me_module.contract.model.web.WebDataDto;
import com.example.me_module.contract.view.activity.MyAddressListActivity;
import com.example.me_module.contract.view.activity.MyOrderActivity;
import com.example.me_module.contract.view.activity.OrderDetailActivity;
import com.example.me_module.contract.view.activity.UpdateAddressActivity;
import com.example.me_module.contract.view.assembly.OrderWebViewControl;
import com.example.me_module.zone.dialog.CancelOrderH5Dialog;
import com.example.muheda.home_module.contract.view.activity.ShopDetailActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;
import com.mhd.basekit.viewkit.view.webview.PdfWebViewControl;
import com.mhd.basekit.viewkit.util.route.RouteUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * My orders (cancel and delete), order detail, address book and the H5 cashier bridge, opened by the routes the Me tab sends,
 * against the backend stand-in with the seeded user's orders and addresses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrdersTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void orderRouteListsTheUsersOrders() throws Exception {
        RouteUtil.routeSkip("/me/orderActivity");
        MyOrderActivity orders = startedActivity(MyOrderActivity.class);
        View page = orders.getWindow().getDecorView();
        waitFor(() -> shows(page, "艾尔塔自营"));

        assertTrue(shows(page, "我的订单"));
        assertTrue(shows(page, "待付款"));
        assertTrue(shows(page, "¥299"));
    }

    @Test
    public void orderDetailShowsAddressAndState() throws Exception {
        RouteUtil.routeSkip("/me/orderActivity");
        MyOrderActivity orders = startedActivity(MyOrderActivity.class);
        IntentToActivity.skipActivity(orders, OrderDetailActivity.class, new Object[][]{{"id", "1"}});
        OrderDetailActivity detail = startedActivity(OrderDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> shows(page, "艾小明"));

        assertTrue(shows(page, "订单状态：待付款"));
        assertTrue(shows(page, "收件人 ：艾小明"));
    }

    @Test
    public void payOpensTheCashierPageWhichGetsTheOrderAndLeadsBackToTheOrders() throws Exception {
        RouteUtil.routeSkip("/me/orderActivity");
        View list = startedActivity(MyOrderActivity.class).getWindow().getDecorView();
        waitFor(() -> shows(list, "去支付"));
        AppTest.tap(list, "去支付");
        MHDWebViewActivity cashier = startedActivity(MHDWebViewActivity.class);
        BridgeWebView web = cashier.findViewById(R.id.webcommon_webview);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);

        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("mallOrderProject/#/cashierDesk"));
        String sent = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains("doInJs") && sent.contains("cashierDesk") && sent.contains("M20261201001"));
        web.handleMessageFromPage("appPushOrderList", "{}", null);
        assertTrue(cashier.isFinishing());
        startedActivity(MyOrderActivity.class);
    }

    @Test
    public void anOrderIsCancelledForAReasonThenDeleted() throws Exception {
        RouteUtil.routeSkip("/me/orderActivity");
        View list = startedActivity(MyOrderActivity.class).getWindow().getDecorView();
        waitFor(() -> shows(list, "取消订单"));
        AppTest.tap(list, "取消订单");
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商品质量问题"));
        View reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(reasons, "不想要了"));
        AppTest.tap(reasons, "确定");
        waitFor(() -> shows(list, "已取消") && shows(list, "删除订单"));

        AppTest.tap(list, "删除订单");
        AppTest.waitForDialog(R.id.dialog_button_ok).findViewById(R.id.dialog_button_ok).performClick();
        waitFor(() -> !shows(list, "已取消"));
    }

    @Test
    public void cartPageCallsTheAppByNameOrByMethod() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IntentToActivity.skipActivity(host, ShopDetailActivity.class, new Object[][]{{"id", "201"}, {"code", 0}});
        startedActivity(ShopDetailActivity.class).findViewById(R.id.iv_shop_num).performClick();
        MHDWebViewActivity cart = startedActivity(MHDWebViewActivity.class);
        BridgeWebView web = cart.findViewById(R.id.webcommon_webview);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        View page = cart.getWindow().getDecorView();

        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("shoppingCart"));
        web.handleMessageFromPage("appInitTitle", "{\"isShowLeftBack\":true,\"rightTitleText\":\"编辑\",\"webType\":1}", null);
        AppTest.tap(page, "编辑");
        assertTrue(shows(page, "完成"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("shoppingCartEdit"));
        web.handleMessageFromPage("", "{\"method\":\"appPushGoodDetail\",\"id\":\"202\"}", null);
        assertEquals("202", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));
        web.handleMessageFromPage("appBackHome", "{}", null);
        android.content.Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(0, home.getIntExtra("tabId", -1));
        assertTrue(cart.isFinishing());
    }

    @Test
    public void addressRouteListsTheSavedAddresses() throws Exception {
        RouteUtil.routeSkip("/me/addressActivity");
        MyAddressListActivity book = startedActivity(MyAddressListActivity.class);
        View page = book.getWindow().getDecorView();
        waitFor(() -> shows(page, "艾小明"));

        assertTrue(shows(page, "收件人：艾小明"));
        assertTrue(shows(page, "13800000000"));
        assertTrue(shows(page, "北京市北京市朝阳区建国路 88 号"));
    }

    /** The empty book's state covers the page's 新建地址, so the state offers its own, which opens the new-address form. */
    @Test
    public void anEmptyAddressBookOffersNewAddress() throws Exception {
        AppTest.signInAgain("13900000005");
        RouteUtil.routeSkip("/me/addressActivity");
        MyAddressListActivity book = startedActivity(MyAddressListActivity.class);
        View state = book.findViewById(com.eltara.R.id.state_view);
        waitFor(() -> shows(state, "暂无收货地址"));
        AppTest.tap(state, "新建地址");
        UpdateAddressActivity form = startedActivity(UpdateAddressActivity.class);

        assertTrue(form.getIntent().getBooleanExtra("isNew", false));
    }

    @Test
    public void aNewAddressIsSavedThenEditedAndDeleted() throws Exception {
        RouteUtil.routeSkip("/me/addressActivity");
        ActivityController<MyAddressListActivity> book = Robolectric.buildActivity(MyAddressListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        View page = book.get().getWindow().getDecorView();
        waitFor(() -> shows(page, "收件人：艾小明"));
        AppTest.tap(page, "新建地址");
        UpdateAddressActivity form = startedActivity(UpdateAddressActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("艾小红");
        ((EditText) form.findViewById(R.id.et_tel)).setText("13900000002");
        // the name field has the focus, as after typing in it (Robolectric keeps the activity's focus apart)
        shadowOf(form).setCurrentFocus(form.findViewById(R.id.et_name));
        form.findViewById(R.id.activity_newly_address_v1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("北京市北京市东城区", AppTest.text(form, R.id.activity_newly_address_v1));
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("东四十条 1 号");
        AppTest.tap(form.getWindow().getDecorView(), "保存");
        waitFor(form::isFinishing);

        // back on the book: the new row with its area's name, then edited and deleted
        book.pause().resume();
        waitFor(() -> shows(page, "北京市北京市东城区东四十条 1 号"));
        AppTest.tap(page, "收件人：艾小红");
        UpdateAddressActivity edit = startedActivity(UpdateAddressActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("艾大红");
        AppTest.tap(edit.getWindow().getDecorView(), "保存");
        waitFor(edit::isFinishing);
        book.pause().resume();
        waitFor(() -> shows(page, "收件人：艾大红") && !shows(page, "收件人：艾小红"));
        assertTrue(shows(page, "北京市北京市东城区东四十条 1 号"));

        View row = AppTest.find(page, "收件人：艾大红");
        while (row.getId() != R.id.cl_root) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        AppTest.waitForDialog(R.id.dialog_button_ok).findViewById(R.id.dialog_button_ok).performClick();
        waitFor(() -> !shows(page, "收件人：艾大红"));
        assertTrue(shows(page, "收件人：艾小明"));
    }

    /** The page's cancel-reason dialog, confirmed: the page gets the chosen reason and no cancel after it. */
    @Test
    public void theH5CancelDialogAnswersTheChosenReasonOnly() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebDataDto asked = new Gson().fromJson("{\"dlgType\":2,\"title\":\"取消订单理由\","
                + "\"list\":[{\"id\":\"1\",\"name\":\"不想要了\"},{\"id\":\"2\",\"name\":\"拍错了\"}]}", WebDataDto.class);
        List<String> answers = new ArrayList<>();
        CancelOrderH5Dialog dialog = new CancelOrderH5Dialog(asked.getTitle());
        dialog.setCallBack(answers::add);
        dialog.setData(asked.getList());
        dialog.showDialog(host);
        waitFor(() -> dialog.getDialog() != null && shows(dialog.getDialog().getWindow().getDecorView(), "不想要了"));
        AppTest.tap(dialog.getDialog().getWindow().getDecorView(), "确定");

        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).contains("\"confirm\":\"1\"") && answers.get(0).contains("不想要了"));
    }

    /** The order project's page on this route, as OrderWebViewControl shows it. */
    private static MHDWebViewActivity orderPage(String route) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MHDWebViewActivity.class)
                .putExtra("isTitleFromNet", true)
                .putExtra("MWEBVIWCONTROL", OrderWebViewControl.class.getName())
                .putExtra("url", Common.MHD_DEVICES + "mallOrderProject/#/" + route);
        return Robolectric.buildActivity(MHDWebViewActivity.class, intent).setup().get();
    }

    /** A contract page, as the order's contract dialog opens it, follows its own site's links but opens another site's outside. */
    @Test
    public void aContractPageOpensAnotherSitesLinkOutsideTheWebScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MHDWebViewActivity.class)
                .putExtra("MWEBVIWCONTROL", PdfWebViewControl.class.getName())
                .putExtra("url", Common.MHD_DEVICES + "contract/view.html")
                .putExtra("title", "合同详情");
        MHDWebViewActivity page = Robolectric.buildActivity(MHDWebViewActivity.class, intent).setup().get();
        BridgeWebView web = page.findViewById(R.id.webcommon_webview);

        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Common.MHD_DEVICES + "contract/page2.html"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/sign.html"));
        assertEquals("https://other.example/sign.html", shadowOf(page).getNextStartedActivity().getDataString());
    }

    /** A dialog the page asks for that the app cannot show is still answered, as cancelled. */
    @Test
    public void anH5DialogOfAnUnknownTypeIsAnsweredAsCancelled() throws Exception {
        MHDWebViewActivity page = orderPage("orderDetail");
        BridgeWebView web = page.findViewById(R.id.webcommon_webview);
        web.handleMessageFromPage("appShowView", "{\"dlgType\":99}", "cb_show_1");
        shadowOf(getMainLooper()).idle();

        String sent = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(sent, sent != null && sent.contains("cb_show_1") && sent.contains("confirm"));
    }

    /**
     * The cashier page's payment that does not go through (the served Alipay SDK can't pay here) is
     * answered as not confirmed, with the order.
     */
    @Test
    public void aPaymentThatFailsIsAnsweredAsNotConfirmed() throws Exception {
        MHDWebViewActivity page = orderPage("cashierDesk");
        BridgeWebView web = page.findViewById(R.id.webcommon_webview);
        web.handleMessageFromPage("appOrderPay", "{\"url\":\"" + Common.carUrl5 + "/data/addDataOrder.html\",\"list\":["
                + "{\"key\":\"orderId\",\"value\":\"M20261201001\"},{\"key\":\"planId\",\"value\":\"701\"},"
                + "{\"key\":\"deviceNum\",\"value\":\"862100000000001\"}]}", "cb_pay_1");
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("cb_pay_1"));

        String sent = shadowOf(web).getLastEvaluatedJavascript().replace("\\", "");
        assertTrue(sent, sent.contains("\"confirm\":\"0\"") && sent.contains("M20261201001"));
    }

    /** A photo picked for the order page answers its chooser once; a later cancelled result answers nothing more. */
    @Test
    public void aPhotoPickedForTheOrderPageAnswersItsChooserOnce() throws Exception {
        MHDWebViewActivity page = orderPage("uploadLicense");
        BridgeWebView web = page.findViewById(R.id.webcommon_webview);
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        shadowOf(getMainLooper()).idle();
        ListView sources = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        Intent toGallery = AppTest.waitForStarted(page);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia("/sdcard/DCIM/licence.png", "image/png"));
        shadowOf(page).receiveResult(toGallery, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        shadowOf(page).callOnActivityResult(2, Activity.RESULT_CANCELED, null);

        assertEquals(1, answers.size());
        assertEquals("/sdcard/DCIM/licence.png", answers.get(0)[0].getPath());
    }

    /** An address picked for the page is its only answer: closing the list after it sends no cancel. */
    @Test
    public void anAddressPickedForThePageIsItsOnlyAnswer() throws Exception {
        List<String> answers = new ArrayList<>();
        MyAddressListActivity.function = answers::add;
        try {
            RouteUtil.routeSkip("/me/addressActivity");
            ActivityController<MyAddressListActivity> book = Robolectric.buildActivity(MyAddressListActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            View page = book.get().getWindow().getDecorView();
            waitFor(() -> shows(page, "收件人：艾小明"));
            AppTest.tap(page, "收件人：艾小明");
            assertTrue(book.get().isFinishing());
            book.pause().stop().destroy();

            assertEquals(1, answers.size());
            assertTrue(answers.get(0), answers.get(0).contains("\"confirm\":\"1\"") && answers.get(0).contains("艾小明"));
        } finally {
            MyAddressListActivity.function = null;
        }
    }

    private static View find(View v, Class<? extends View> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
