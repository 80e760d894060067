package com.example.muheda.intelligent_module;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.standin.Backend;
import com.eltara.thread.LoginThread;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test side of the drive-safe module: the backend stand-in, a session signed in the way the app's
 * login makes it, waiting for the request threads, and reading what a screen shows.
 */
public final class DriveSafeSession {

    private DriveSafeSession() {
    }

    public static void signIn() throws Exception {
        Backend.start();
        Backend.reset();
        final Message[] got = new Message[1];
        Handler handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got[0] = Message.obtain(msg);
            }
        };
        new LoginThread(handler, "13800000000", "123456", "", "test-device").run();
        shadowOf(getMainLooper()).idle();
        JSONObject data = new JSONObject(Common.getJsonValue((JSONObject) got[0].obj, "data"));
        Common.token = Common.getJsonValue(data, "token");
        Common.user = new Gson().fromJson(Common.getJsonValue(data, "user"), UserInfoEntity.class);
        Common.uuid = Common.user.getUuid();
    }

    public static void signOut() {
        Common.user = null;
        Common.token = "";
        Common.uuid = "";
    }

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

    /** Waits until the screen shows this text somewhere. */
    public static void waitForText(final Activity a, final String text) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return texts(a.getWindow().getDecorView()).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + texts(a.getWindow().getDecorView()));
        }
    }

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

    public static Intent waitForStarted(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The visible text view under v that shows this text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The texts of the visible text views under v, in layout order. */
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
}
