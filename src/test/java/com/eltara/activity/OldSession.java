package com.eltara.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eltara.thread.LoginThread;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * For the tests of the older version's screens: signs the seeded user in with the app's own
 * LoginThread (Common.token / Common.user from data.token / data.user), and idles the main looper
 * while the request threads and callbacks answer.
 */
final class OldSession {

    private OldSession() {
    }

    static void signIn() throws Exception {
        final JSONObject[] answer = new JSONObject[1];
        Handler h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 10001) {
                    answer[0] = (JSONObject) msg.obj;
                }
            }
        };
        new LoginThread(h, "13800000000", "123456", "", "").start();
        await(() -> answer[0] != null);
        assertNotNull(answer[0]);
        JSONObject data = answer[0].getJSONObject("data");
        Common.token = data.getString("token");
        Common.user = new Gson().fromJson(data.getJSONObject("user").toString(), UserInfoEntity.class);
    }

    /** Idles the main looper (20 ms of its clock a round) until cond holds; false when it never does. */
    static boolean await(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The text of the next toast (ShadowToast.reset() before the action). */
    static String toasted() throws Exception {
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
