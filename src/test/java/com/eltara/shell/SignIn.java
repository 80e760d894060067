package com.eltara.shell;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eltara.thread.LoginThread;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Signs the seeded user in the way WelcomeActivity's silent sign-in does (LoginThread, then
 * Common.user / Common.token from data.user / data.token), for tests of screens behind the login.
 */
final class SignIn {

    private SignIn() {
    }

    static void seededUser() throws Exception {
        final Object[] result = new Object[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                result[0] = msg.what == 10001 ? msg.obj : "refused";
            }
        };
        new LoginThread(handler, "13800000000", "123456", "", "860000000000001").start();
        waitFor(() -> result[0] != null);
        JSONObject data = ((JSONObject) result[0]).getJSONObject("data");
        Common.token = data.getString("token");
        Common.user = new Gson().fromJson(data.getJSONObject("user").toString(), UserInfoEntity.class);
        Common.uuid = Common.user.getUuid();
    }

    /** Idles the main looper until the condition holds (background threads post to it). */
    static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
