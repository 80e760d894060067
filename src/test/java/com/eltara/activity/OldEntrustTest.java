package com.eltara.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.eltara.R;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * EntrustActivity (old-only: move points to 点通宝). No screen opens it any more; it is
 * started as its manifest entry, signed in as the seeded user (the app's own LoginThread).
 */
@RunWith(RobolectricTestRunner.class)
public class OldEntrustTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void entrustSendsTheCodeAndNeedsIt() throws Exception {
        EntrustActivity a = Robolectric.buildActivity(EntrustActivity.class).setup().get();
        assertEquals("转入点通宝", AppTest.text(a, R.id.title_text));

        ShadowToast.reset();
        a.findViewById(R.id.entrust_code).performClick();
        AppTest.waitForToast("短信已发送到您的手机");
        // the countdown's first tick comes from the timer's own thread
        AppTest.waitForText(a, R.id.entrust_code, "59秒");

        ((EditText) a.findViewById(R.id.edit_code)).setText("");
        a.findViewById(R.id.entrust_approve).performClick();
        assertEquals("请先填写验证码", ShadowToast.getTextOfLatestToast());
    }
}
