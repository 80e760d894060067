package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.mvp.contract.meContract.view.activity.LoginActivityTest.screen;
import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.type;
import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.eltara.R;
import com.eltara.testing.AppTest;
import com.eltara.thread.LoginThread;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and logout, change password. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void signIn() throws Exception {
        AppTest.signIn();
        SPUtil.setBoolean("isAutoLogin", true);
    }

    @After
    public void signOut() {
        AppTest.signOut();
    }

    @Test
    public void logoutClearsTheSavedSignIn() throws Exception {
        Activity a = Robolectric.buildActivity(screen("SettingActivity")).setup().get();
        click(a, R.id.my_ctuichu);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_button_ok).performClick();
        Intent toLogin = waitForStarted(a);
        assertEquals("com.eltara.mvp.contract.meContract.view.activity.LoginActivity",
                toLogin.getComponent().getClassName());
        assertEquals("welcome", toLogin.getAction());
        assertNull(Common.user);
        assertNull(SPUtil.getString("userName", null));
        assertNull(SPUtil.getString("password", null));
        assertFalse(SPUtil.getBoolean("isAutoLogin"));
    }

    @Test
    public void passwordChangeSignsOutAndTheNewPasswordWorks() throws Exception {
        Activity settings = Robolectric.buildActivity(screen("SettingActivity")).setup().get();
        click(settings, R.id.update_pwd_rel);
        Intent toUpdate = shadowOf(settings).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(screen("UpdatePwdActivity"), toUpdate).setup().get();
        type(a, R.id.old_pwd, AppTest.PASSWORD);
        type(a, R.id.new_pwd, "654321");
        type(a, R.id.re_new_pwd, "654321");
        click(a, R.id.make_sure_btn);
        waitForToast("修改密码成功，请重新登录");
        assertNull(Common.user);
        assertTrue(LoginThreadAnswers.success("654321"));
        assertFalse(LoginThreadAnswers.success(AppTest.PASSWORD));
    }

    @Test
    public void passwordRules() throws Exception {
        Activity a = Robolectric.buildActivity(screen("UpdatePwdActivity")).setup().get();
        click(a, R.id.make_sure_btn);
        assertTrue(ShadowToast.showedCustomToast("请输入旧密码", R.id.tv_toast));
        type(a, R.id.old_pwd, AppTest.PASSWORD);
        type(a, R.id.new_pwd, "654321");
        type(a, R.id.re_new_pwd, "654320");
        click(a, R.id.make_sure_btn);
        assertTrue(ShadowToast.showedCustomToast("输入两次密码不一致", R.id.tv_toast));
        type(a, R.id.new_pwd, AppTest.PASSWORD);
        type(a, R.id.re_new_pwd, AppTest.PASSWORD);
        click(a, R.id.make_sure_btn);
        waitForToast("新密码不能和旧密码一致");
        type(a, R.id.old_pwd, "000000");
        type(a, R.id.new_pwd, "654321");
        type(a, R.id.re_new_pwd, "654321");
        click(a, R.id.make_sure_btn);
        waitForToast("原密码错误");
    }

    /** Signs in with the app's LoginThread and tells whether the backend accepted it. */
    static final class LoginThreadAnswers {
        static boolean success(String password) {
            final int[] what = new int[1];
            new LoginThread(new android.os.Handler(android.os.Looper.getMainLooper()) {
                @Override
                public void handleMessage(android.os.Message msg) {
                    what[0] = msg.what;
                }
            }, AppTest.MOBILE, password, "", "test-device").run();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return what[0] == 10001;
        }
    }
}
