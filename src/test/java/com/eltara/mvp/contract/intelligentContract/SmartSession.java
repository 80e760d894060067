package com.eltara.mvp.contract.intelligentContract;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.pedomater.PedometerService;
import com.eltara.standin.Backend;
import com.eltara.thread.LoginThread;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Smart-part tests: the seeded user signs in through LoginThread (saved name and password, as the
 * launcher does), the result is kept as WelcomeActivity keeps it; helpers wait for background
 * work and read what a screen shows.
 */
public final class SmartSession {

    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "123456";

    private SmartSession() {
    }

    public static void signIn() throws Exception {
        signIn(MOBILE, PASSWORD);
    }

    /** Signs in another seeded user (part-smart.json adds 13800006601, who has not yet agreed to the privacy terms). */
    public static void signIn(String mobile, String password) throws Exception {
        Backend.start();
        final JSONObject[] answer = new JSONObject[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 10001) {
                    answer[0] = (JSONObject) msg.obj;
                }
            }
        };
        new LoginThread(handler, mobile, password, "", "test-device").run();
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject data = answer[0].getJSONObject("data");
        SPUtil.setString("userName", mobile);
        SPUtil.setString("password", password);
        SPUtil.setString("token", data.getString("token"));
        Common.token = data.getString("token");
        Common.user = new Gson().fromJson(data.getJSONObject("user").toString(), UserInfoEntity.class);
        Common.uuid = Common.user.getUuid();
    }

    public static void signOut() {
        Common.user = null;
        Common.token = null;
    }

    /** Hands the pedometer service to the screens that bind to it, as the system would. */
    public static void bindPedometer() {
        PedometerService service = Robolectric.setupService(PedometerService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PedometerService.class),
                service.onBind(new Intent(RuntimeEnvironment.getApplication(), PedometerService.class)));
    }

    /** Idles the main looper until the condition holds (background requests post back to it). */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** All the text the view tree shows, one string (to look for what a person would read). */
    public static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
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

    /** Taps what shows the text: the nearest view around it that takes clicks. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text + " in " + text(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
