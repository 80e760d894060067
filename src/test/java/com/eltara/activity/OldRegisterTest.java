package com.eltara.activity;

import static com.eltara.testing.AppTest.type;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Old-only register in three steps: RegisterActivity01 (mobile) → 02 (SMS code) → 03 (password,
 * once mistyped) → registered, signed in, MainActivity. RegisterActivity01 has no caller left; it is started as
 * its manifest entry.
 */
@RunWith(RobolectricTestRunner.class)
public class OldRegisterTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void registerInThreeStepsThenSignedIn() throws Exception {
        String mobile = "13912345670";
        RegisterActivity01 one = Robolectric.buildActivity(RegisterActivity01.class).setup().get();
        type(one, R.id.tel, mobile);
        one.findViewById(R.id.next_btn).performClick();
        Intent toTwo = waitForStarted(one);
        assertNotNull(toTwo);
        assertEquals(RegisterActivity02.class.getName(), toTwo.getComponent().getClassName());
        assertEquals(mobile, toTwo.getStringExtra("mobile"));

        RegisterActivity02 two = Robolectric.buildActivity(RegisterActivity02.class, toTwo).setup().get();
        waitForToast("验证码已发送到您的手机");
        assertNull(shadowOf(two).getNextStartedActivity());
        type(two, R.id.register_code, "000000".equals(Backend.smsCode(mobile)) ? "111111" : "000000");
        ShadowToast.reset();
        two.findViewById(R.id.make_sure_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);   // a wrong code: the server's message, no next step
        assertNull(shadowOf(two).getNextStartedActivity());
        type(two, R.id.register_code, Backend.smsCode(mobile));
        two.findViewById(R.id.make_sure_btn).performClick();
        Intent toThree = waitForStarted(two);
        assertNotNull(toThree);
        assertEquals(RegisterActivity03.class.getName(), toThree.getComponent().getClassName());

        RegisterActivity03 three = Robolectric.buildActivity(RegisterActivity03.class, toThree).setup().get();
        type(three, R.id.password, "abc12345");
        type(three, R.id.re_new_pwd, "abc12354");
        three.findViewById(R.id.make_sure_btn).performClick();
        waitForToast("两次输入的密码不一致");   // a typo: the verified mobile still stands for the next try
        assertNull(shadowOf(three).getNextStartedActivity());
        type(three, R.id.re_new_pwd, "abc12345");
        three.findViewById(R.id.make_sure_btn).performClick();
        Intent toMain = waitForStarted(three);
        assertNotNull(toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertNotNull(Common.user);
        assertEquals(mobile, Common.user.getMobile());
    }

    /** Step two while the server cannot be reached: sending the code and checking it each end their wait, and step three does not open. */
    @Test
    public void stepTwoEndsItsWaitWhenTheServerIsDown() throws Exception {
        Intent toTwo = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity02.class).putExtra("mobile", "13912345674");
        try (AutoCloseable down = AppTest.serverDown()) {
            ShadowToast.reset();
            RegisterActivity02 two = Robolectric.buildActivity(RegisterActivity02.class, toTwo).setup().get();
            AppTest.waitForAnswer();
            type(two, R.id.register_code, "123456");
            ShadowToast.reset();
            two.findViewById(R.id.make_sure_btn).performClick();
            AppTest.waitForAnswer();
            assertNull(shadowOf(two).getNextStartedActivity());
        }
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
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    /** RegisterActivity (old one-page register): the checks on empty fields, the SMS code, a wrong code refused with the server's message, then registered and on to Main_Activity. */
    @Test
    public void registerOnOnePage() throws Exception {
        String mobile = "13912345672";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000002");
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ShadowToast.reset();
        a.findViewById(R.id.register_next_btn).performClick();
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.register_xieyi1img).performClick();     // the agreement unticked: no next
        assertFalse(a.findViewById(R.id.register_next_btn).isEnabled());
        a.findViewById(R.id.register_xieyi1img).performClick();

        type(a, R.id.register_tel, mobile);
        ShadowToast.reset();
        a.findViewById(R.id.register_getmsg).performClick();
        waitForToast("验证码已发送到您的手机");
        type(a, R.id.register_pwd, "abc12345");
        type(a, R.id.register_yzm, "000000".equals(Backend.smsCode(mobile)) ? "111111" : "000000");
        ShadowToast.reset();
        a.findViewById(R.id.register_next_btn).performClick();
        waitForToast("验证码错误");
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, R.id.register_yzm, Backend.smsCode(mobile));
        a.findViewById(R.id.register_next_btn).performClick();
        Intent main = waitForStarted(a);
        assertNotNull(main);
        assertEquals(Main_Activity.class.getName(), main.getComponent().getClassName());
        assertEquals(mobile, Common.user.getMobile());
    }

    /** RegisterActivity the first time, the phone-state permission not given yet: it asks for it, and registers with the phone's id once given. */
    @Test
    public void registerOnOnePageWaitsForThePhonePermission() throws Exception {
        String mobile = "13912345673";
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000003");
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.register_tel, mobile);
        a.findViewById(R.id.register_getmsg).performClick();
        waitForToast("验证码已发送到您的手机");
        type(a, R.id.register_pwd, "abc12345");
        type(a, R.id.register_yzm, Backend.smsCode(mobile));
        a.findViewById(R.id.register_next_btn).performClick();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(a).getNextStartedActivity();   // the system's permission dialog
        AppTest.settle();
        assertNull(shadowOf(a).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent main = waitForStarted(a);
        assertNotNull(main);
        assertEquals(Main_Activity.class.getName(), main.getComponent().getClassName());
        assertEquals(mobile, Common.user.getMobile());
        assertEquals("860000000000003", SPUtil.getString("devicesId"));
    }
}
