package com.eltara.testing;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eltara.standin.Backend;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.thread.LoginThread;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.json.JSONObject;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Function;

/**
 * What the app's tests share: the backend stand-in with a user signed in the way the app's login
 * makes it, waiting on the main looper for what a person would see (the app's request threads post
 * their answers to it), and reading and tapping what a screen shows.
 */
public final class AppTest {

    /** The seeded user (seed.json); the other seeded users share the password. */
    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "123456";

    private AppTest() {
    }

    /** The backend stand-in put back to its seed data, with the seeded user signed in. */
    public static UserInfoEntity signIn() throws Exception {
        return signIn(MOBILE);
    }

    /** The backend stand-in put back to its seed data, with this seeded user signed in. */
    public static UserInfoEntity signIn(String mobile) throws Exception {
        // a loading dialog an earlier test's screen left showing went with that screen's window; a
        // countdown that screen left running would otherwise dismiss it here
        ReflectionHelpers.setStaticField(CommonUtil.class, "loadingDialog", null);
        Backend.start();
        Backend.reset();
        return signInAgain(mobile);
    }

    /**
     * Signs this user in on the backend as it stands (what earlier steps changed stays), as
     * LoginActivity does: LoginThread, data.token and data.user kept in Common, the token, name and
     * password kept for the pages that read them or sign in again with them.
     */
    public static UserInfoEntity signInAgain(String mobile) throws Exception {
        Backend.start();
        Message answer = answer(h -> new LoginThread(h, mobile, PASSWORD, "", "test-device"));
        if (answer == null || answer.what != 10001) {
            throw new AssertionError("the backend refused the login of " + mobile);
        }
        JSONObject data = ((JSONObject) answer.obj).getJSONObject("data");
        Common.token = data.getString("token");
        Common.user = new Gson().fromJson(data.getJSONObject("user").toString(), UserInfoEntity.class);
        Common.uuid = Common.user.getUuid();
        SPUtil.setString("token", Common.token);
        SPUtil.setString("userName", mobile);
        SPUtil.setString("password", PASSWORD);
        return Common.user;
    }

    /** Runs the request thread made for a handler to its end; the first message it posted, or null. */
    public static Message answer(Function<Handler, Thread> make) throws InterruptedException {
        final Message[] got = new Message[1];
        Handler h = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (got[0] == null) {
                    got[0] = Message.obtain(msg);
                }
            }
        };
        Thread t = make.apply(h);
        t.start();
        t.join(10000);
        shadowOf(getMainLooper()).idle();
        return got[0];
    }

    /**
     * For a test class's {@code @Rule}: each test starts on the backend's seed data with the seeded
     * user signed in (signIn()), and ends signed out.
     */
    public static TestRule signedIn() {
        return (test, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                signIn();
                try {
                    test.evaluate();
                } finally {
                    signOut();
                }
            }
        };
    }

    /** Nobody signed in: the session the login kept (in Common and the saved token) is gone. */
    public static void signOut() {
        Common.user = null;
        Common.token = "";
        Common.uuid = "";
        SPUtil.setString("token", "");
    }

    /**
     * Lets the app run until the condition holds: the main looper runs what is due, its clock going
     * on as the real one does while the background threads answer. Fails after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(getMainLooper()).idle();
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Lets the app run for half a second, for checks that something does not come (the stand-in answers well within it). */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits until a toast with this text shows. */
    public static void waitForToast(final String text) throws Exception {
        try {
            waitFor(() -> ShadowToast.showedToast(text));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\"; last: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
    }

    /** Waits until the screen has answered: a toast shows and the loading dialog is gone. */
    public static void waitForAnswer() throws Exception {
        waitFor(() -> ShadowToast.getLatestToast() != null && !CommonUtil.isShow());
    }

    /** Waits until the activity starts another activity and returns that Intent. */
    public static Intent waitForStarted(final Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the view shows this text. */
    public static void waitForText(final Activity a, final int id, final String want) throws Exception {
        try {
            waitFor(() -> want.equals(text(a, id)));
        } catch (AssertionError e) {
            throw new AssertionError("expected \"" + want + "\", shows \"" + text(a, id) + "\"");
        }
    }

    /** Waits until the screen shows this text somewhere, as the whole text of one view. */
    public static void waitForText(final Activity a, final String want) throws Exception {
        try {
            waitFor(() -> texts(a.getWindow().getDecorView()).contains(want));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + want + "\" not shown; shown: " + texts(a.getWindow().getDecorView()));
        }
    }

    /** Waits until the list holds this many rows. */
    public static void waitForRows(final RecyclerView list, final int rows) throws Exception {
        try {
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        } catch (AssertionError e) {
            throw new AssertionError("expected " + rows + " rows, has "
                    + (list.getAdapter() == null ? "no adapter" : list.getAdapter().getItemCount()));
        }
    }

    /** Waits until the list (its headers and footers with it) holds this many rows. */
    public static void waitForRows(final AdapterView<?> list, final int rows) throws Exception {
        try {
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        } catch (AssertionError e) {
            throw new AssertionError("expected " + rows + " rows, has "
                    + (list.getAdapter() == null ? "no adapter" : list.getAdapter().getCount()));
        }
    }

    /** Waits for a showing dialog that holds the view id, and returns it (the latest such). */
    public static Dialog waitForDialog(final int id) throws Exception {
        final Dialog[] found = new Dialog[1];
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                Dialog d = shown.get(i);
                found[0] = d.isShowing() && d.findViewById(id) != null ? d : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Starts the screen with this Intent, as the system would (an Intent naming no screen is sent to it). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (intent.getComponent() == null) {
            intent.setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the last startActivity of the app (by route or Intent) opened, started as the system would. */
    public static <T extends Activity> T startedActivity(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + " to be started, got " + intent);
        }
        return open(screen, intent);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** All the text the view tree shows, a line each (to look for what a person would read). */
    public static String text(View v) {
        return String.join("\n", texts(v));
    }

    /** Whether one of the texts the view tree shows holds this text. */
    public static boolean shows(View v, String text) {
        for (String t : texts(v)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the shown text views under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The shown TextView whose text is exactly the given one, or null. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what shows the text, as a finger would: the nearest view around it that takes clicks. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text + " in " + text(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** The view of one row of a list, made by its adapter. */
    public static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The view of one row of a RecyclerView, bound as the list shows it. */
    public static View rowView(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(h, position);
        return h.itemView;
    }

    /** Lays the view out as on a 1080 x 1920 screen: a list then holds the rows it shows, which take clicks. */
    public static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The row at this position as the list lays it out on screen (it takes clicks, which see the position). */
    public static View shownRow(RecyclerView list, int position) {
        layOut(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Takes the device off the network (no active connection). */
    public static void offline(Context c) {
        shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Puts the device on a connected Wi-Fi network (its type name "WIFI", as the app reads it). */
    public static void onWifi(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", "WIFI");
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(101), info);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /**
     * FileProvider keeps the roots it resolved per authority in a static map, and each test gets
     * its own external-storage folder: the map is emptied so this test and the next resolve their
     * own folder.
     */
    public static void forgetFileProviderRoots() throws Exception {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** A loopback port nothing listens on: connections to it are refused. */
    public static int closedPort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Takes the server off the route until the returned handle is closed: every HTTP connection the
     * app opens is sent to a closed loopback port and refused, whatever address a class read at load.
     */
    public static AutoCloseable serverDown() throws IOException {
        final int closed = closedPort();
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
        return () -> ProxySelector.setDefault(saved);
    }
}
