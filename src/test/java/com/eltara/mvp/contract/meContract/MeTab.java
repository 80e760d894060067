package com.eltara.mvp.contract.meContract;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.eltara.mvp.contract.meContract.view.fragment.Me_Fragment;
import com.eltara.testing.AppTest;
import com.eltara.wxapi.WXEntryActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Test side of the Me tab (for what all tests share, see AppTest): the tab as the app
 * shows it, the Intent a row of it starts, the WeChat sign-in, and the tab's data on the backend.
 */
public final class MeTab {

    /** The Me tab's second seeded user (me-assets.json): favourites over two pages, two reward devices. */
    public static final String REWARDED = "13900000005";

    private MeTab() {
    }

    /** The Me tab as the tab host shows it. */
    public static FragmentActivity show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Me_Fragment()).commitNow();
        shadowOf(getMainLooper()).idle();
        return host;
    }

    /** Shows the Me tab, clicks one of its rows and returns the Intent the tab starts. */
    public static Intent row(int id) throws Exception {
        FragmentActivity host = show();
        host.findViewById(id).performClick();
        return AppTest.waitForStarted(host);
    }

    /**
     * WeChat answers the app's sign-in request (SendAuth) as when the person allows it: the app's
     * WXEntryActivity gets the SDK's callback with this code and fetches the WeChat profile from the
     * open-platform stand-in (the code stands for the WeChat user "oWx-" + code). Returns once that
     * page has closed.
     */
    public static void wechatAllows(String code) throws Exception {
        final WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        entry.onResp(resp);
        AppTest.waitFor(entry::isFinishing);
    }

    /** The first car-protocol work order the backend lists for the signed-in user. */
    public static String firstProtocolOrderId() throws Exception {
        return get("/app/userProtocolOrder/canModifyOrderStatusList.html?uuid=" + Common.user.getUuid())
                .getJSONArray("data").getJSONObject(0).getString("orderId");
    }

    /** The 点通宝 accounts the signed-in user has bound, as the backend lists them. */
    public static org.json.JSONArray scoreBindings() throws Exception {
        return get("/bindingScoreUser/selBindingScoreUser.html?userId=" + Common.user.getId())
                .getJSONObject("data").getJSONArray("bindingScoreUsers");
    }

    private static JSONObject get(String path) throws Exception {
        try (InputStream in = new URL(Common.url + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
