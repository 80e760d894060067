package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.type;
import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 绑定点通宝账户 (BindingAccountActivity01-03, UnBindingAccountActivity; no screen opens them) and
 * 积分增值 (ScoreIncrementActivity): the points go out to a bound account.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingAccountActivityTest {

    private static final String ACCOUNT = "13900000002";

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private static Intent to(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static String code() {
        return Backend.smsCode("bindScore:" + Common.user.getUuid());
    }

    /** Step two asks for the SMS code and opens step three for the account. */
    private static BindingAccountActivity03 step3(String account) throws Exception {
        BindingAccountActivity02 two = AppTest.open(BindingAccountActivity02.class,
                to(BindingAccountActivity02.class).putExtra("scoreUserName", account));
        click(two, R.id.next_btn);
        return AppTest.open(BindingAccountActivity03.class, waitForStarted(two));
    }

    /** Binds the account with the code sent for it. */
    static void bind(String account) throws Exception {
        BindingAccountActivity03 three = step3(account);
        type(three, R.id.vercode_edit, code());
        click(three, R.id.make_sure_btn);
        waitForToast("绑定支付宝账户成功");
    }

    @Test
    public void bindsAPointsAccountWithTheSmsCode() throws Exception {
        BindingAccountActivity01 one = AppTest.open(BindingAccountActivity01.class, to(BindingAccountActivity01.class));
        assertEquals("绑定账户", text(one, R.id.title_text));
        type(one, R.id.account, ACCOUNT);
        click(one, R.id.make_sure_btn);
        BindingAccountActivity02 two = AppTest.open(BindingAccountActivity02.class, waitForStarted(one));
        assertEquals("艾小红", text(two, R.id.name));
        assertEquals("110101********0022", text(two, R.id.id_card));
        click(two, R.id.next_btn);
        BindingAccountActivity03 three = AppTest.open(BindingAccountActivity03.class, waitForStarted(two));
        assertEquals("138 0000 0000", text(three, R.id.tel_no));
        type(three, R.id.vercode_edit, code());
        click(three, R.id.make_sure_btn);
        waitForToast("绑定支付宝账户成功");
        JSONArray bound = MeTab.scoreBindings();
        assertEquals(1, bound.length());
        assertEquals(ACCOUNT, bound.getJSONObject(0).getString("scoreUserName"));
    }

    @Test
    public void unbindsTheBoundAccount() throws Exception {
        bind(ACCOUNT);
        String id = MeTab.scoreBindings().getJSONObject(0).getString("bindingScoreUserId");
        UnBindingAccountActivity a = AppTest.open(UnBindingAccountActivity.class, to(UnBindingAccountActivity.class)
                .putExtra("scoreUserName", ACCOUNT).putExtra("bindingScoreUserId", id));
        assertEquals(ACCOUNT, text(a, R.id.account));
        click(a, R.id.make_sure_btn);
        waitForToast("解除成功");
        assertEquals(BindingAccountActivity01.class.getName(), waitForStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(0, MeTab.scoreBindings().length());
    }

    @Test
    public void exportsPointsToTheBoundAccount() throws Exception {
        bind(ACCOUNT);
        ScoreIncrementActivity a = AppTest.open(ScoreIncrementActivity.class,
                to(ScoreIncrementActivity.class).putExtra("scoreUserName", ACCOUNT));
        assertEquals("积分增值", text(a, R.id.title_text));
        type(a, R.id.out_number, "500");
        click(a, R.id.make_sure_out);
        waitForToast("积分导出成功");
        assertTrue(a.isFinishing());
        assertEquals(0, shadowOf(a).getResultCode());
        // the points records count what went out (500 had gone before)
        ScoreProduceRecordActivity records = AppTest.open(ScoreProduceRecordActivity.class, to(ScoreProduceRecordActivity.class));
        AppTest.waitForText(records, R.id.transfer_count, "积分转移记录:1000");
    }

    /** The account cannot be looked up while the server is down: the wait ends and step two does not open. */
    @Test
    public void theLookUpEndsItsWaitWhenTheServerIsDown() throws Exception {
        BindingAccountActivity01 one = AppTest.open(BindingAccountActivity01.class, to(BindingAccountActivity01.class));
        type(one, R.id.account, ACCOUNT);
        ShadowToast.reset();
        try (AutoCloseable down = AppTest.serverDown()) {
            click(one, R.id.make_sure_btn);
            AppTest.waitForAnswer();
        }
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void rulesAndErrors() throws Exception {
        BindingAccountActivity01 one = AppTest.open(BindingAccountActivity01.class, to(BindingAccountActivity01.class));
        click(one, R.id.make_sure_btn);
        waitForToast("请输入点通宝账户");
        type(one, R.id.account, "13911119999");
        click(one, R.id.make_sure_btn);
        waitForToast("该点通宝账户不存在");
        // the code: none, a wrong one; an account bound already
        BindingAccountActivity03 three = step3(ACCOUNT);
        click(three, R.id.make_sure_btn);
        waitForToast("请输入验证码");
        type(three, R.id.vercode_edit, "000000".equals(code()) ? "111111" : "000000");
        click(three, R.id.make_sure_btn);
        waitForToast("验证码错误");
        bind(ACCOUNT);
        BindingAccountActivity03 again = step3(ACCOUNT);
        type(again, R.id.vercode_edit, code());
        click(again, R.id.make_sure_btn);
        waitForToast("该账户已绑定");
        // points go out only to a bound account, and no more than are usable
        ScoreIncrementActivity notBound = AppTest.open(ScoreIncrementActivity.class,
                to(ScoreIncrementActivity.class).putExtra("scoreUserName", AppTest.MOBILE));
        type(notBound, R.id.out_number, "10");
        click(notBound, R.id.make_sure_out);
        waitForToast("请先绑定点通宝账户");
        ScoreIncrementActivity out = AppTest.open(ScoreIncrementActivity.class,
                to(ScoreIncrementActivity.class).putExtra("scoreUserName", ACCOUNT));
        click(out, R.id.make_sure_out);
        waitForToast("请输入导出积分数量");
        type(out, R.id.out_number, "99999");
        click(out, R.id.make_sure_out);
        waitForToast("可用积分不足");
        // a binding that is gone; no network
        UnBindingAccountActivity un = AppTest.open(UnBindingAccountActivity.class,
                to(UnBindingAccountActivity.class).putExtra("scoreUserName", ACCOUNT).putExtra("bindingScoreUserId", "0"));
        click(un, R.id.make_sure_btn);
        waitForToast("绑定记录不存在");
        AppTest.offline(un);
        click(un, R.id.make_sure_btn);
        waitForToast("未检测到可用网络");
    }
}
