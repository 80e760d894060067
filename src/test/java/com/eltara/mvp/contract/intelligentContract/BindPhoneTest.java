package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.BindPhoneActivity;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Bind a mobile number after a WeChat sign-in: SMS code to the new number, then the number,
 * code and password are bound to the signed-in account and the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    private static final String NEW_MOBILE = "13900000123";

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private static void type(BindPhoneActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void numberIsBoundWithTheSmsCodeAndTheMainScreenOpens() throws Exception {
        final BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(a, R.id.bind_phone_et, NEW_MOBILE);
        assertTrue(a.findViewById(R.id.bind_getCode_bt).isEnabled());
        a.findViewById(R.id.bind_getCode_bt).performClick();
        AppTest.waitFor(() -> !Backend.smsCode(NEW_MOBILE).isEmpty());
        type(a, R.id.bind_yzm_et, Backend.smsCode(NEW_MOBILE));
        type(a, R.id.bind_pwd_et, "654321");
        type(a, R.id.bind_repwd_et, "654321");
        a.findViewById(R.id.bind_phone_btn).performClick();
        AppTest.waitFor(() -> a.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("Main_Activity"));
        assertEquals(NEW_MOBILE, Common.user.getMobile());
    }

    @Test
    public void formChecksAndAWrongCode() throws Exception {
        final BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        a.findViewById(R.id.bind_phone_btn).performClick();
        assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.bind_phone_et, NEW_MOBILE);
        a.findViewById(R.id.bind_phone_btn).performClick();
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.bind_yzm_et, "000000");
        type(a, R.id.bind_pwd_et, "654321");
        type(a, R.id.bind_repwd_et, "654320");
        a.findViewById(R.id.bind_phone_btn).performClick();
        assertEquals("二次密码不同", ShadowToast.getTextOfLatestToast());

        type(a, R.id.bind_repwd_et, "654321");
        a.findViewById(R.id.bind_phone_btn).performClick();
        AppTest.waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!a.isFinishing());
    }
}
