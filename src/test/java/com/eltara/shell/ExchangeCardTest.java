package com.eltara.shell;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.fragment.ExchangeCardFragment;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The integral-card exchange tab (ExchangeCardFragment of the card centre): the card is looked
 * up by number and password, its confirm dialog shows the card's seqno, and 兑换 exchanges it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCardTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private static View exchangeTab() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExchangeCardFragment tab = ExchangeCardFragment.newInstance();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.getView();
    }

    private static void enter(View tab, String number, String password) {
        ((EditText) tab.findViewById(R.id.et_sort_num)).setText(number);
        ((EditText) tab.findViewById(R.id.et_password)).setText(password);
        tab.findViewById(R.id.btn_affirm).performClick();
    }

    @Test
    public void aCardIsLookedUpThenExchanged() throws Exception {
        View tab = exchangeTab();
        enter(tab, "IC20260001", "888888");
        Dialog confirm = AppTest.waitForDialog(R.id.block_code);
        assertEquals("IC20260001", AppTest.text(confirm, R.id.block_code));
        assertEquals("2026-01-05 10:00:00", AppTest.text(confirm, R.id.block_date));

        confirm.findViewById(R.id.block_convert).performClick();
        AppTest.waitForToast("兑换成功");
        // the card is used now: looking it up again is refused
        enter(tab, "IC20260001", "888888");
        AppTest.waitForToast("该积分卡已被使用");
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        View tab = exchangeTab();
        tab.findViewById(R.id.btn_affirm).performClick();
        assertEquals("请输入积分兑换卡卡号", ShadowToast.getTextOfLatestToast());

        ((EditText) tab.findViewById(R.id.et_sort_num)).setText("IC20260001");
        tab.findViewById(R.id.btn_affirm).performClick();
        assertEquals("请输入积分兑换卡密码", ShadowToast.getTextOfLatestToast());

        enter(tab, "IC20260001", "000000");
        AppTest.waitForToast("卡号或密码错误");
    }

    /** The server cannot be reached: the look-up and the exchange each end their wait, and the card stays unused. */
    @Test
    public void lookUpAndExchangeEndTheirWaitWhenTheServerIsDown() throws Exception {
        View tab = exchangeTab();
        ShadowToast.reset();
        try (AutoCloseable down = AppTest.serverDown()) {
            enter(tab, "IC20260001", "888888");
            AppTest.waitForAnswer();
        }
        enter(tab, "IC20260001", "888888");
        Dialog confirm = AppTest.waitForDialog(R.id.block_convert);
        ShadowToast.reset();
        try (AutoCloseable down = AppTest.serverDown()) {
            confirm.findViewById(R.id.block_convert).performClick();
            AppTest.waitForAnswer();
        }
        enter(tab, "IC20260001", "888888");
        assertEquals("IC20260001", AppTest.text(AppTest.waitForDialog(R.id.block_convert), R.id.block_code));
    }
}
