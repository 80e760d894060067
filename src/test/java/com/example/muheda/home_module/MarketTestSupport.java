package com.example.muheda.home_module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.standin.Backend;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * Test support for the market, orders and data modules: the backend stand-in, a signed-in user
 * as the login screen leaves it (Common.token / Common.user, SP userName / password), the
 * activity that the app's own route or intent started, and waiting for background answers.
 */
public final class MarketTestSupport {

    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "123456";

    private MarketTestSupport() {
    }

    /**
     * Screens bind their layouts through android.databinding.DataBinderMapper, which compiles only
     * once every module's binding classes are in the build; until then these tests are skipped.
     */
    public static void assumeBindings() {
        boolean mapper;
        try {
            Class.forName("android.databinding.DataBinderMapper");
            mapper = true;
        } catch (ClassNotFoundException e) {
            mapper = false;
        }
        org.junit.Assume.assumeTrue("DataBinderMapper is not in the build yet", mapper);
    }

    public static void backend() throws Exception {
        Backend.start();
        Backend.reset();
        // Robolectric makes a new Application for every test; the kit keeps the first one it saw.
        try {
            java.lang.reflect.Field f = com.mhd.basekit.viewkit.util.BaseKitContext.class.getDeclaredField("context");
            f.setAccessible(true);
            f.set(null, null);
        } catch (NoSuchFieldException noCache) {
            // the kit no longer keeps one
        }
    }

    /** Signs the seeded user in at the stand-in's login path, as LoginThread does. */
    public static void signIn() throws Exception {
        String md5 = md5(PASSWORD);
        URL url = new URL(System.getProperty(Backend.PROPERTY) + "/land/api/user/login");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("userName=" + MOBILE + "&password=" + md5 + "&source=0").getBytes(StandardCharsets.UTF_8));
        }
        String body;
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            body = s.hasNext() ? s.next() : "";
        }
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        Common.token = data.get("token").getAsString();
        Common.user = new Gson().fromJson(data.get("user"), UserInfoEntity.class);
        Common.uuid = Common.user.getUuid();
        SPUtil.setString("userName", MOBILE);
        SPUtil.setString("password", PASSWORD);
    }

    public static void signOut() {
        Common.token = "";
        Common.user = null;
        Common.uuid = "";
    }

    /** The activity the last startActivity (route or intent) opened, created and resumed. */
    public static <T extends Activity> T startedActivity(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " to be started, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Lets background requests answer and runs what they post to the main thread. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static boolean shows(View root, String text) {
        for (String t : texts(root)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder b = new StringBuilder();
        for (byte x : d) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }

    /** Taps the first shown view whose text is exactly the given one. */
    private static void clickText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            // as a tap: the text itself, or the nearest clickable view around it
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            (target.isClickable() ? target : view).performClick();
            throw new Clicked();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                clickText(g.getChildAt(i), text);
            }
        }
    }

    public static void click(View root, String text) {
        try {
            clickText(root, text);
        } catch (Clicked done) {
            return;
        }
        throw new AssertionError("no view shows " + text);
    }

    /** The first shown view with the id (findViewById gives the first one, shown or not). */
    public static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shown(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static final class Clicked extends RuntimeException {
    }

}
