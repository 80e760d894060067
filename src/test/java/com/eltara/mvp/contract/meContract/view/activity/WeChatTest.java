package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.mvp.contract.meContract.MeTab.wechatAllows;
import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.type;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import com.eltara.R;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.eltara.view.ClearEditTextView;
import com.mhd.basekit.viewkit.util.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * WeChat on the sign-in page: WeChat sign-in, registration via WeChat (RegisterWQActivity)
 * and linking/unlinking WeChat (AccountAssociationActivity). WeChat itself is not installed
 * here; where the person allows a sign-in, the test hands the app WeChat's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    @Before
    public void backend() {
        Backend.start();
        Backend.reset();
        AppTest.signOut();
        Common.messageVersionDto = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("860000000000002");
    }

    @After
    public void signOut() {
        AppTest.signOut();
    }

    @Test
    public void weChatSignInOfALinkedAccountAndOfAStranger() throws Exception {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity a = c.get();
        click(a, R.id.wx_chart);
        c.pause();
        wechatAllows("stranger-0001");
        c.resume();
        waitForToast("该微信号尚未绑定手机号");
        assertNull(Common.user);

        click(a, R.id.wx_chart);
        c.pause();
        wechatAllows("seeded-openid-0001");
        c.resume();
        waitFor(() -> a.isFinishing());
        assertEquals(AppTest.MOBILE, Common.user.getMobile());
    }

    @Test
    public void weChatSignInWithTheServerDownSaysSo() throws Exception {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        click(c.get(), R.id.wx_chart);
        c.pause();
        wechatAllows("seeded-openid-0001");
        try (AutoCloseable down = AppTest.serverDown()) {
            c.resume();
            waitForToast("网络异常");
        }
        assertNull(Common.user);
    }

    @Test
    public void aWeChatCodeThatWeChatRefusesSignsNobodyIn() throws Exception {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        click(c.get(), R.id.wx_chart);
        c.pause();
        // WeChat's open platform refuses the code (errcode 40029): no profile is kept
        wechatAllows("");
        assertNull(Common.messageVersionDto);
        c.resume();
        AppTest.settle();
        assertFalse(c.get().isFinishing());
        assertNull(Common.user);
    }

    private static RegisterWQActivity registerViaWeChat(LoginActivity login, String wechat) throws Exception {
        click(login, R.id.wx_chart);
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterWQActivity.class.getName(), toRegister.getComponent().getClassName());
        RegisterWQActivity a = Robolectric.buildActivity(RegisterWQActivity.class, toRegister).setup().get();
        wechatAllows(wechat);
        return a;
    }

    private static void fillIn(RegisterWQActivity a, String mobile, String code) {
        ((ClearEditTextView) a.findViewById(R.id.cet_phone_register)).unwrap().setText(mobile);
        type(a, R.id.et_password_register, "abc123");
        ((CheckBox) a.findViewById(R.id.cb_company_tip)).setChecked(true);
        type(a, R.id.et_checkout_code, code);
    }

    @Test
    public void registrationViaWeChatNeedsTheSmsCodeAndLinksTheAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_register);
        RegisterWQActivity a = registerViaWeChat(login, "new-0001");
        String mobile = "13933334444";
        fillIn(a, mobile, "");
        click(a, R.id.tv_get_checkout_code);
        waitForToast("验证码已发送到您的手机");
        type(a, R.id.et_checkout_code, "000000");
        click(a, R.id.btn_register_ok);
        waitForToast("验证码错误");
        assertFalse(a.isFinishing());
        assertNull(Common.user);

        // the screen stays open, so the person corrects the code there
        type(a, R.id.et_checkout_code, Backend.smsCode(mobile));
        click(a, R.id.btn_register_ok);
        assertEquals("com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity",
                waitForStarted(a).getComponent().getClassName());
        assertEquals(mobile, Common.user.getMobile());

        // the new account now signs in with that WeChat
        AppTest.signOut();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        click(c.get(), R.id.wx_chart);
        c.pause();
        wechatAllows("new-0001");
        c.resume();
        waitFor(() -> Common.user != null);
        assertEquals(mobile, Common.user.getMobile());
    }

    @Test
    public void linkedWeChatIsUnlinkedAfterConfirmingAndLinkingNeedsWeChat() throws Exception {
        AppTest.signIn();
        final UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable linked = profile.findViewById(R.id.login_wex).getBackground();
                return linked != null && shadowOf(linked).getCreatedFromResId() == R.mipmap.login_xt;
            }
        });
        click(profile, R.id.login_rt);
        Intent toLinks = shadowOf(profile).getNextStartedActivity();
        assertTrue(toLinks.getBooleanExtra("status", false));
        final AccountAssociationActivity a = Robolectric.buildActivity(AccountAssociationActivity.class, toLinks).setup().get();
        assertEquals("已关联", text(a, R.id.wx_status));

        click(a, R.id.data_bing);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_version_cancel).performClick();
        assertEquals("已关联", text(a, R.id.wx_status));
        click(a, R.id.data_bing);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_version_ok).performClick();
        waitFor(() -> "未关联".equals(text(a, R.id.wx_status)));

        click(a, R.id.data_bing);
        waitForToast("用户未安装微信");
    }
}
