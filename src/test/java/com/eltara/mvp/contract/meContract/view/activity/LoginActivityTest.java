package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.type;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.eltara.view.ClearEditTextView;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Sign in / register (then the new user's 我的 tab), find password and the auto-login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PKG = "com.eltara.mvp.contract.meContract.view.activity.";

    static Class<? extends Activity> screen(String name) {
        try {
            return Class.forName(PKG + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " is not in the build", e);
        }
    }

    @Before
    public void backend() {
        Backend.start();
        Backend.reset();
        AppTest.signOut();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void signOut() {
        AppTest.signOut();
    }

    private static void typeWrapped(Activity a, int id, String s) {
        ((ClearEditTextView) a.findViewById(id)).unwrap().setText(s);
    }

    private static Activity signInWith(String mobile, String password) {
        Activity a = Robolectric.buildActivity(screen("LoginActivity")).setup().get();
        typeWrapped(a, R.id.cet_phone, mobile);
        type(a, R.id.et_password_login, password);
        click(a, R.id.btn_login_ok);
        return a;
    }

    @Test
    public void registeredUserSignsIn() throws Exception {
        final Activity a = signInWith(AppTest.MOBILE, AppTest.PASSWORD);
        waitFor(() -> a.isFinishing());
        assertEquals(AppTest.MOBILE, Common.user.getMobile());
        assertEquals("小艾", Common.user.getNickName());
        assertEquals(AppTest.MOBILE, SPUtil.getString("userName"));
    }

    @Test
    public void wrongPasswordOrUnknownNumberIsRefused() throws Exception {
        signInWith(AppTest.MOBILE, "654321");
        waitForToast("用户名或密码错误");
        signInWith("13911112222", AppTest.PASSWORD);
        waitForToast("用户名或密码错误");
        assertNull(Common.user);
    }

    @Test
    public void emptyFieldsAndNoNetwork() throws Exception {
        Activity a = signInWith("", "");
        waitForToast("请输入您的手机号码");
        typeWrapped(a, R.id.cet_phone, AppTest.MOBILE);
        click(a, R.id.btn_login_ok);
        waitForToast("请输入密码");
        AppTest.offline(a);
        type(a, R.id.et_password_login, AppTest.PASSWORD);
        click(a, R.id.btn_login_ok);
        waitForToast("未检测到可用网络");
    }

    @Test
    public void registrationNeedsTheIssuedSmsCode() throws Exception {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("860000000000001");
        final String mobile = "13922223333";
        Activity a = Robolectric.buildActivity(screen("LoginActivity")).setup().get();
        click(a, R.id.ll_register);
        typeWrapped(a, R.id.cet_phone_register, mobile);
        click(a, R.id.tv_get_checkout_code);
        waitForToast("验证码已发送到您的手机");
        type(a, R.id.et_password_register, "abc123");
        ((CheckBox) a.findViewById(R.id.cb_company_tip)).setChecked(true);

        type(a, R.id.et_checkout_code, "000000");
        click(a, R.id.btn_register_ok);
        waitForToast("验证码错误");
        assertNull(Common.user);

        type(a, R.id.et_checkout_code, Backend.smsCode(mobile));
        click(a, R.id.btn_register_ok);
        Intent main = waitForStarted(a);
        assertEquals("com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity",
                main.getComponent().getClassName());
        assertEquals(mobile, Common.user.getMobile());

        // The new user's 我的 tab: the subsidy summary starts at zero
        final FragmentActivity me = MeTab.show();
        waitFor(() -> "0".equals(text(me, R.id.tv_me_totalIntegral)));
        assertEquals("生成中", text(me, R.id.consumptionscorecount));
        assertEquals(mobile, text(me, R.id.tv_uid_phone));
    }

    @Test
    public void findPasswordInThreeSteps() throws Exception {
        Activity step1 = Robolectric.buildActivity(screen("FindPasswordPhoneAbleActivity")).setup().get();
        typeWrapped(step1, R.id.tel, AppTest.MOBILE);
        click(step1, R.id.next_btn);
        Intent toCode = waitForStarted(step1);

        Activity step2 = Robolectric.buildActivity(screen("FindPwdActivity02"), toCode).setup().get();
        waitForToast("验证码已发送到您的手机");
        type(step2, R.id.register_code, Backend.smsCode(AppTest.MOBILE));
        click(step2, R.id.make_sure_btn);
        Intent toPassword = waitForStarted(step2);

        Activity step3 = Robolectric.buildActivity(screen("FindPwdActivity03"), toPassword).setup().get();
        type(step3, R.id.password, "654321");
        type(step3, R.id.re_new_pwd, "654321");
        click(step3, R.id.make_sure_btn);
        Intent toLogin = waitForStarted(step3);
        assertEquals(PKG + "LoginActivity", toLogin.getComponent().getClassName());

        final Activity a = signInWith(AppTest.MOBILE, "654321");
        waitFor(() -> a.isFinishing());
        assertEquals(AppTest.MOBILE, Common.user.getMobile());
    }

    /** Find password while the server cannot be reached: the number's check ends its wait, the new password's says 系统繁忙. */
    @Test
    public void findPasswordWithTheServerDownSaysSo() throws Exception {
        Activity step1 = Robolectric.buildActivity(screen("FindPasswordPhoneAbleActivity")).setup().get();
        typeWrapped(step1, R.id.tel, AppTest.MOBILE);
        Activity step3 = AppTest.open(screen("FindPwdActivity03"),
                new Intent().putExtra("mobile", AppTest.MOBILE).putExtra("smsCode", "123456"));
        type(step3, R.id.password, "654321");
        type(step3, R.id.re_new_pwd, "654321");
        ShadowToast.reset();
        try (AutoCloseable down = AppTest.serverDown()) {
            click(step1, R.id.next_btn);
            AppTest.waitForAnswer();
            click(step3, R.id.make_sure_btn);
            waitForToast("系统繁忙，请稍后再试");
        }
        assertNull(shadowOf(step1).getNextStartedActivity());
        assertNull(shadowOf(step3).getNextStartedActivity());
    }

    /** The auto-login screen, started as the old splash (AdvertiseActivity) starts it with the saved sign-in. */
    @Test
    public void autoLoginWithTheSavedSignIn() throws Exception {
        Intent saved = new Intent(RuntimeEnvironment.getApplication(), AutomaticActivity.class);
        saved.putExtra("userName", AppTest.MOBILE);
        saved.putExtra("password", AppTest.PASSWORD);
        Activity a = Robolectric.buildActivity(AutomaticActivity.class, saved).setup().get();
        assertEquals("com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity",
                waitForStarted(a).getComponent().getClassName());
        assertEquals(AppTest.MOBILE, Common.user.getMobile());

        AppTest.signOut();
        saved.putExtra("password", "654321");
        a = Robolectric.buildActivity(AutomaticActivity.class, saved).setup().get();
        Intent toLogin = waitForStarted(a);
        assertEquals(PKG + "LoginActivity", toLogin.getComponent().getClassName());
        assertEquals("welcome", toLogin.getAction());
        assertNull(Common.user);
    }

    /** Offline, the auto-login screen opens the home screen alone: no sign-in goes out behind it to open another. */
    @Test
    public void autoLoginOfflineOpensTheHomeScreenOnly() throws Exception {
        Intent saved = new Intent(RuntimeEnvironment.getApplication(), AutomaticActivity.class);
        saved.putExtra("userName", AppTest.MOBILE);
        saved.putExtra("password", AppTest.PASSWORD);
        ActivityController<AutomaticActivity> screen = Robolectric.buildActivity(AutomaticActivity.class, saved);
        AppTest.offline(screen.get());
        Activity a = screen.setup().get();
        waitFor(() -> !CommonUtil.isShow());
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals("com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity",
                home.getComponent().getClassName());
        assertEquals("welcome", home.getAction());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(Common.user);
    }

    /** With no device id saved, the auto-login screen asks for phone state; a denial opens the home screen and no sign-in goes out. */
    @Test
    public void autoLoginWithPhoneStateDeniedOpensTheHomeScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent saved = new Intent(RuntimeEnvironment.getApplication(), AutomaticActivity.class);
        saved.putExtra("userName", AppTest.MOBILE);
        saved.putExtra("password", AppTest.PASSWORD);
        Activity a = Robolectric.buildActivity(AutomaticActivity.class, saved).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals("com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity",
                home.getComponent().getClassName());
        assertEquals("welcome", home.getAction());
        assertEquals(true, a.isFinishing());
        assertEquals(false, CommonUtil.isShow());
        assertNull(Common.user);
    }
}
