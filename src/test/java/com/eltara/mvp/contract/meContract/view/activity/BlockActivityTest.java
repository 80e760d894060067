package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.type;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 卡券 (BlockActivity, CardVoucherActivity; no screen opens them): an integral card's points go to the user. */
@RunWith(RobolectricTestRunner.class)
public class BlockActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private static <T extends Activity> T open(Class<T> screen) {
        return AppTest.open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Types the card and its password and asks for the card. */
    private static void lookUp(BlockActivity a, String card, String password) {
        type(a, R.id.et_sort_num, card);
        type(a, R.id.et_password, password);
        click(a, R.id.btn_affirm);
    }

    @Test
    public void exchangesAnIntegralCardForItsPoints() throws Exception {
        BlockActivity a = open(BlockActivity.class);
        assertEquals("卡券", text(a, R.id.title_text));
        lookUp(a, "IC20260001", "888888");
        Dialog confirm = AppTest.waitForDialog(R.id.block_convert);
        assertEquals("IC20260001", text(confirm.getWindow().getDecorView(), R.id.block_code));
        assertEquals("2026-01-05 10:00:00", text(confirm.getWindow().getDecorView(), R.id.block_date));
        confirm.findViewById(R.id.block_convert).performClick();
        waitForToast("兑换成功");
        // the points records show the card's points first
        ScoreProduceRecordActivity records = open(ScoreProduceRecordActivity.class);
        AppTest.waitForText(records, R.id.produce_count, "积分产生记录:600");
        ListView list = (ListView) records.findViewById(R.id.list);
        assertEquals("积分卡兑换", text(list.getAdapter().getView(0, null, list), R.id.tv_remark));
        assertEquals("500", text(list.getAdapter().getView(0, null, list), R.id.tv_score));
        // a card is good for one exchange
        lookUp(a, "IC20260001", "888888");
        waitForToast("该积分卡已被使用");
    }

    @Test
    public void rulesAndErrors() throws Exception {
        BlockActivity a = open(BlockActivity.class);
        click(a, R.id.btn_affirm);
        waitForToast("请输入积分兑换卡卡号");
        type(a, R.id.et_sort_num, "IC20260001");
        click(a, R.id.btn_affirm);
        waitForToast("请输入积分兑换卡密码");
        lookUp(a, "IC20260001", "000000");
        waitForToast("卡号或密码错误");
        lookUp(a, "IC20260002", "666666");
        waitForToast("该积分卡已被使用");
        // cancelling the dialog exchanges nothing: the card is still found afterwards
        lookUp(a, "IC20260001", "888888");
        AppTest.waitForDialog(R.id.block_cancel).findViewById(R.id.block_cancel).performClick();
        lookUp(a, "IC20260001", "888888");
        Dialog again = AppTest.waitForDialog(R.id.block_convert);
        assertEquals("IC20260001", text(again.getWindow().getDecorView(), R.id.block_code));
    }

    @Test
    public void theVoucherPageLeadsToTheCardList() {
        CardVoucherActivity a = open(CardVoucherActivity.class);
        assertEquals("卡券", text(a, R.id.title_text));
        click(a, R.id.make_sure);
        Intent list = shadowOf(a).getNextStartedActivity();
        CardVouchListActivity cards = AppTest.open(CardVouchListActivity.class, list);
        assertEquals("我的卡券", text(cards, R.id.title_text));
        assertEquals("暂无可用卡券", text(cards, R.id.page_content));
    }
}
