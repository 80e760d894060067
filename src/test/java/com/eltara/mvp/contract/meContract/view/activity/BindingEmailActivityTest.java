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

/** Replace the e-mail — code to the old address, then a new address and its code. */
@RunWith(RobolectricTestRunner.class)
public class BindingEmailActivityTest {

    private static final String OLD = "xiaoai@eltara.example";
    private static final String NEW = "new@eltara.example";

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void replacesTheEmail() throws Exception {
        BindingEmailActivity00 start = Robolectric.buildActivity(BindingEmailActivity00.class).setup().get();
        assertEquals(OLD, text(start, R.id.email));
        click(start, R.id.make_sure_btn);
        Intent toCheck = waitForStarted(start);

        BindingEmailActivity01 check = Robolectric.buildActivity(BindingEmailActivity01.class, toCheck).setup().get();
        type(check, R.id.vercode_edit, Backend.smsCode("email:" + OLD));
        click(check, R.id.make_sure_btn);
        Intent toNew = waitForStarted(check);

        BindingEmailActivity02 enter = Robolectric.buildActivity(BindingEmailActivity02.class, toNew).setup().get();
        assertEquals("绑定邮箱", text(enter, R.id.title_text));
        type(enter, R.id.email, NEW);
        click(enter, R.id.next_btn);
        Intent toConfirm = waitForStarted(enter);
        assertEquals(NEW, toConfirm.getStringExtra("emial"));

        BindingEmailActivity03 confirm = Robolectric.buildActivity(BindingEmailActivity03.class, toConfirm).setup().get();
        type(confirm, R.id.vercode_edit, Backend.smsCode("email:" + NEW));
        click(confirm, R.id.make_sure_btn);
        waitForToast("更换邮箱成功");
        assertEquals(NEW, Common.user.getEmail());
    }

    /** While the server cannot be reached, sending the old address's code, checking it and checking the new address each end their wait. */
    @Test
    public void eachStepEndsItsWaitWhenTheServerIsDown() throws Exception {
        BindingEmailActivity00 start = Robolectric.buildActivity(BindingEmailActivity00.class).setup().get();
        BindingEmailActivity01 check = Robolectric.buildActivity(BindingEmailActivity01.class).setup().get();
        type(check, R.id.vercode_edit, "123456");
        BindingEmailActivity02 enter = Robolectric.buildActivity(BindingEmailActivity02.class).setup().get();
        type(enter, R.id.email, NEW);
        try (AutoCloseable down = AppTest.serverDown()) {
            ShadowToast.reset();
            click(start, R.id.make_sure_btn);
            AppTest.waitForAnswer();
            ShadowToast.reset();
            click(check, R.id.make_sure_btn);
            AppTest.waitForAnswer();
            ShadowToast.reset();
            click(enter, R.id.next_btn);
            AppTest.waitForAnswer();
        }
        assertNull(shadowOf(start).getNextStartedActivity());
        assertNull(shadowOf(check).getNextStartedActivity());
        assertNull(shadowOf(enter).getNextStartedActivity());
        assertEquals(OLD, Common.user.getEmail());
    }

    @Test
    public void rulesAndErrors() throws Exception {
        BindingEmailActivity01 check = Robolectric.buildActivity(BindingEmailActivity01.class).setup().get();
        click(check, R.id.make_sure_btn);
        waitForToast("请先输入验证码");
        type(check, R.id.vercode_edit, "000000");
        click(check, R.id.make_sure_btn);
        waitForToast("验证码错误");

        BindingEmailActivity02 enter = Robolectric.buildActivity(BindingEmailActivity02.class).setup().get();
        click(enter, R.id.next_btn);
        waitForToast("请先输入邮箱");
        type(enter, R.id.email, OLD);
        click(enter, R.id.next_btn);
        waitForToast("该邮箱已被使用");
    }
}
