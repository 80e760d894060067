package com.eltara.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.standin.Backend;
import com.eltara.thread.LoginThread;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J12 EntrustActivity (old-only: move points to 点通宝). No screen opens it any more; it is
 * started as its manifest entry, signed in as the seeded user (the app's own LoginThread).
 */
@RunWith(RobolectricTestRunner.class)
public class OldEntrustTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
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
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull(answer[0]);
        JSONObject data = answer[0].getJSONObject("data");
        Common.token = data.getString("token");
        Common.user = new Gson().fromJson(data.getJSONObject("user").toString(), UserInfoEntity.class);
    }

    private static String toasted() throws InterruptedException {
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void entrustSendsTheCodeAndNeedsIt() throws Exception {
        EntrustActivity a = Robolectric.buildActivity(EntrustActivity.class).setup().get();
        assertEquals("转入点通宝", ((TextView) a.findViewById(R.id.title_text)).getText().toString());

        ShadowToast.reset();
        a.findViewById(R.id.entrust_code).performClick();
        assertEquals("短信已发送到您的手机", toasted());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("59秒", ((TextView) a.findViewById(R.id.entrust_code)).getText().toString());

        ((EditText) a.findViewById(R.id.edit_code)).setText("");
        a.findViewById(R.id.entrust_approve).performClick();
        assertEquals("请先填写验证码", ShadowToast.getTextOfLatestToast());
    }
}
