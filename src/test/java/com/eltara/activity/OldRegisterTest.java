package com.eltara.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.eltara.R;
import com.eltara.standin.Backend;
import com.mhd.basekit.viewkit.util.Common;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J11 old-only register in three steps: RegisterActivity01 (mobile) → 02 (SMS code) → 03 (password)
 * → registered, signed in, MainActivity. RegisterActivity01 has no caller left; it is started as
 * its manifest entry.
 */
@RunWith(RobolectricTestRunner.class)
public class OldRegisterTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Idles the main looper until the activity has started something or toasted text. */
    private static Intent next(Activity a, String toast) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent n = shadowOf(a).getNextStartedActivity();
            if (n != null) {
                return n;
            }
            if (toast != null && toast.equals(ShadowToast.getTextOfLatestToast())) {
                return null;
            }
            Thread.sleep(25);
        }
        return null;
    }

    /** Idles the main looper until a new toast shows; returns its text. */
    private static String toasted() throws InterruptedException {
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerInThreeStepsThenSignedIn() throws Exception {
        String mobile = "13912345670";
        RegisterActivity01 one = Robolectric.buildActivity(RegisterActivity01.class).setup().get();
        type(one, R.id.tel, mobile);
        one.findViewById(R.id.next_btn).performClick();
        Intent toTwo = next(one, null);
        assertNotNull(toTwo);
        assertEquals(RegisterActivity02.class.getName(), toTwo.getComponent().getClassName());
        assertEquals(mobile, toTwo.getStringExtra("mobile"));

        RegisterActivity02 two = Robolectric.buildActivity(RegisterActivity02.class, toTwo).setup().get();
        assertNull(next(two, "验证码已发送到您的手机"));
        type(two, R.id.register_code, "000000".equals(Backend.smsCode(mobile)) ? "111111" : "000000");
        ShadowToast.reset();
        two.findViewById(R.id.make_sure_btn).performClick();
        assertNotNull(toasted());                    // a wrong code: the server's message, no next step
        assertNull(shadowOf(two).getNextStartedActivity());
        type(two, R.id.register_code, Backend.smsCode(mobile));
        two.findViewById(R.id.make_sure_btn).performClick();
        Intent toThree = next(two, null);
        assertNotNull(toThree);
        assertEquals(RegisterActivity03.class.getName(), toThree.getComponent().getClassName());

        RegisterActivity03 three = Robolectric.buildActivity(RegisterActivity03.class, toThree).setup().get();
        type(three, R.id.password, "abc12345");
        type(three, R.id.re_new_pwd, "abc12345");
        three.findViewById(R.id.make_sure_btn).performClick();
        Intent toMain = next(three, null);
        assertNotNull(toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertNotNull(Common.user);
        assertEquals(mobile, Common.user.getMobile());
    }

    /** Step one refuses to go on until the agreement box is ticked again. */
    @Test
    public void registerNeedsTheAgreement() throws Exception {
        RegisterActivity01 one = Robolectric.buildActivity(RegisterActivity01.class).setup().get();
        type(one, R.id.tel, "13912345671");
        one.findViewById(R.id.picture).performClick();      // untick
        one.findViewById(R.id.next_btn).performClick();
        assertEquals("请先同意《示例科技协议》", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    /** A mobile that is registered already is refused at step one with the server's message. */
    @Test
    public void registeredMobileIsRefused() throws Exception {
        RegisterActivity01 one = Robolectric.buildActivity(RegisterActivity01.class).setup().get();
        type(one, R.id.tel, "13800000000");
        ShadowToast.reset();
        one.findViewById(R.id.next_btn).performClick();
        assertNotNull(toasted());
        assertNull(shadowOf(one).getNextStartedActivity());
    }
}
