package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.eltara.R;
import com.eltara.standin.Backend;
import com.eltara.mvp.contract.homepageContract.view.activity.AliPaySucessActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.PayActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.WebViewCommonActivity;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.route.RouteUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The generic web page (route /main/commonWebActivity): it loads Web_URL and, given an
 * unfreezeId, marks that article read on the backend (result 101 for the caller).
 * Paying in a web page (PayActivity, URL as the intent action): the cashier's
 * "is_success=T" address leads to the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void readingAnArticleMarksItReadOnTheBackend() throws Exception {
        AppTest.signIn();
        String page = Common.MHD_DEVICES + "secure_drive/secure_drive.html";
        RouteUtil.routeSkip("/main/commonWebActivity", new Object[][]{
                {"Web_URL", page}, {"Title_Name", "安全驾驶"}, {"unfreezeId", "111"}, {"isNeedTitle", false}});
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(WebViewCommonActivity.class.getName(), intent.getComponent().getClassName());

        final WebViewCommonActivity screen = Robolectric.buildActivity(WebViewCommonActivity.class, intent).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.title_name).getVisibility());
        ShadowWebView web = shadowOf((android.webkit.WebView) screen.findViewById(R.id.webcommon_webview));
        assertTrue(web.getLastLoadedUrl().startsWith(page));
        AppTest.waitFor(() -> shadowOf(screen).getResultCode() == 101);
    }

    @Test
    public void cashierSuccessAddressOpensTheSuccessPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.setAction(Common.carUrl5 + "/alipay.html?orderId=1");
        intent.putExtra("distinct", "drive");
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        android.webkit.WebView web = screen.findViewById(R.id.eltara_market_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/alipay.html"));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://pay.example/return?is_success=T");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AliPaySucessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("is_success=T", next.getStringExtra("is_success"));
        assertTrue(screen.isFinishing());

        Activity success = Robolectric.buildActivity(AliPaySucessActivity.class, next).setup().get();
        assertEquals("查看订单", AppTest.text(success, R.id.bt_chakan_dingdan));
    }

    @Test
    public void onlyBackLeavesThePaymentPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.setAction(Common.carUrl5 + "/alipay.html?orderId=1");
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        assertEquals(34, shadowOf(screen).getResultCode());
    }
}
