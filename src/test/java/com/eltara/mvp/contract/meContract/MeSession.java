package com.eltara.mvp.contract.meContract;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltara.standin.Backend;
import com.eltara.thread.LoginThread;
import com.eltara.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test side of the Me-tab tests: the backend stand-in, a signed-in session made the way the app's
 * LoginActivity makes it (LoginThread, then data.token and data.user kept in Common), and waiting
 * for the app's request threads.
 */
public final class MeSession {

    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "123456";

    private MeSession() {
    }

    /** Starts the backend stand-in with the seed data and signs the seeded user in. */
    public static UserInfoEntity signIn() throws Exception {
        Backend.start();
        Backend.reset();
        final Message[] got = new Message[1];
        Handler handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got[0] = Message.obtain(msg);
            }
        };
        new LoginThread(handler, MOBILE, PASSWORD, "", "test-device").run();
        shadowOf(getMainLooper()).idle();
        JSONObject data = new JSONObject(Common.getJsonValue((JSONObject) got[0].obj, "data"));
        Common.token = Common.getJsonValue(data, "token");
        Common.user = new Gson().fromJson(Common.getJsonValue(data, "user"), UserInfoEntity.class);
        Common.uuid = Common.user.getUuid();
        return Common.user;
    }

    public static void signOut() {
        Common.user = null;
        Common.token = "";
        Common.uuid = "";
    }

    /** Idles the main looper until the condition holds (the app's threads post back to it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not reached in time");
    }

    /** Waits until a toast with this text shows. */
    public static void waitForToast(final String text) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\"; last: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
    }

    /** Waits until the activity starts another activity and returns that Intent. */
    public static Intent waitForStarted(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first car-protocol work order the backend lists for the signed-in user. */
    public static String firstProtocolOrderId() throws Exception {
        java.net.URL u = new java.net.URL(Common.url + "/app/userProtocolOrder/canModifyOrderStatusList.html?uuid=" + Common.user.getUuid());
        try (java.io.InputStream in = u.openStream()) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            return json.getJSONArray("data").getJSONObject(0).getString("orderId");
        }
    }

    /** Takes the device off the network (no active connection). */
    public static void offline(android.content.Context c) {
        android.net.ConnectivityManager cm =
                (android.net.ConnectivityManager) c.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The row a RecyclerView shows at this position, laid out as on a screen (it takes clicks). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Takes the server off the route until the returned handle is closed: every HTTP connection the
     * app opens is sent to a closed loopback port and refused, whatever address a class read at load.
     */
    public static AutoCloseable serverDown() throws IOException {
        final int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        final ProxySelector saved = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(InetAddress.getLoopbackAddress(), closed)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        return new AutoCloseable() {
            @Override
            public void close() {
                ProxySelector.setDefault(saved);
            }
        };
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
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return entry.isFinishing();
            }
        });
    }
}
