package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.type;
import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eltara.R;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Change the mobile — old number's SMS code, new number, new number's SMS code. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTelActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void changesTheMobileWithBothSmsCodes() throws Exception {
        UpdateTelActivity01 step1 = Robolectric.buildActivity(UpdateTelActivity01.class).setup().get();
        assertEquals("更换手机", text(step1, R.id.title_text));
        assertEquals(AppTest.MOBILE, text(step1, R.id.update_tel));
        // the code button reads its word before its countdown has ever started
        assertEquals("获取验证码", text(step1, R.id.update_entrust));
        click(step1, R.id.update_entrust);
        waitForToast("验证码已发送");
        type(step1, R.id.update_code, Backend.smsCode(AppTest.MOBILE));
        click(step1, R.id.make_sure_btn);
        Intent next = waitForStarted(step1);
        assertEquals(UpdateTelActivity03.class.getName(), next.getComponent().getClassName());

        UpdateTelActivity03 step3 = Robolectric.buildActivity(UpdateTelActivity03.class, next).setup().get();
        type(step3, R.id.tel, "13900000009");
        click(step3, R.id.next_btn);
        Intent last = waitForStarted(step3);
        assertEquals("13900000009", last.getStringExtra("mobile"));

        UpdateTelActivity04 step4 = Robolectric.buildActivity(UpdateTelActivity04.class, last).setup().get();
        click(step4, R.id.textview_code);
        waitForToast("验证码已发送");
        type(step4, R.id.register_code, Backend.smsCode("13900000009"));
        click(step4, R.id.make_sure_btn);
        waitForToast("更换手机号成功");
        assertEquals("13900000009", Common.user.getMobile());
    }

    /** The new number's code cannot be checked while the server is down: the wait ends and the check can be made again. */
    @Test
    public void theNewNumbersCheckCanBeRetriedAfterAFailure() throws Exception {
        UpdateTelActivity04 step4 = Robolectric.buildActivity(UpdateTelActivity04.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateTelActivity04.class).putExtra("mobile", "13900000009")).setup().get();
        click(step4, R.id.textview_code);
        waitForToast("验证码已发送");
        type(step4, R.id.register_code, Backend.smsCode("13900000009"));
        try (AutoCloseable down = AppTest.serverDown()) {
            click(step4, R.id.make_sure_btn);
            AppTest.waitFor(() -> !CommonUtil.isShow());
        }
        assertEquals(AppTest.MOBILE, Common.user.getMobile());
        click(step4, R.id.make_sure_btn);
        waitForToast("更换手机号成功");
        assertEquals("13900000009", Common.user.getMobile());
    }

    /** The old number's code and the new number cannot be checked while the server is down: each wait ends, no step follows. */
    @Test
    public void theChecksEndTheirWaitWhenTheServerIsDown() throws Exception {
        UpdateTelActivity01 step1 = Robolectric.buildActivity(UpdateTelActivity01.class).setup().get();
        type(step1, R.id.update_code, "123456");
        UpdateTelActivity03 step3 = Robolectric.buildActivity(UpdateTelActivity03.class).setup().get();
        type(step3, R.id.tel, "13900000009");
        try (AutoCloseable down = AppTest.serverDown()) {
            ShadowToast.reset();
            click(step1, R.id.make_sure_btn);
            AppTest.waitForAnswer();
            ShadowToast.reset();
            click(step3, R.id.next_btn);
            AppTest.waitForAnswer();
        }
        assertNull(shadowOf(step1).getNextStartedActivity());
        assertNull(shadowOf(step3).getNextStartedActivity());
    }

    @Test
    public void rulesAndErrors() throws Exception {
        UpdateTelActivity01 step1 = Robolectric.buildActivity(UpdateTelActivity01.class).setup().get();
        // empty code
        click(step1, R.id.make_sure_btn);
        waitForToast("请输入短信验证码");
        // wrong code
        click(step1, R.id.update_entrust);
        waitForToast("验证码已发送");
        type(step1, R.id.update_code, "000000");
        click(step1, R.id.make_sure_btn);
        waitForToast("验证码错误");
        assertNull(shadowOf(step1).getNextStartedActivity());
        // a number that is already registered
        UpdateTelActivity03 step3 = Robolectric.buildActivity(UpdateTelActivity03.class).setup().get();
        type(step3, R.id.tel, AppTest.MOBILE);
        click(step3, R.id.next_btn);
        waitForToast("该手机号已注册");
        // no network
        AppTest.offline(step1);
        click(step1, R.id.make_sure_btn);
        waitForToast("未检测到可用网络");
    }
}
