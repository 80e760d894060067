package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.type;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Refuse a car-protocol work order with a reason (the Intent KeepDriverActivity sends). */
@RunWith(RobolectricTestRunner.class)
public class DicTionaryActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private static Intent forOrder(String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), DicTionaryActivity.class).putExtra("orderId", orderId);
    }

    @Test
    public void reasonIsSentAndTheScreenCloses() throws Exception {
        final DicTionaryActivity a = Robolectric.buildActivity(DicTionaryActivity.class, forOrder(MeTab.firstProtocolOrderId())).setup().get();
        assertEquals("说明", text(a, R.id.title_text));
        type(a, R.id.et_dictionary_messga, "车辆已出售");
        click(a, R.id.bt_commit_arry);
        waitFor(() -> a.isFinishing());
    }

    @Test
    public void rulesAndErrors() throws Exception {
        DicTionaryActivity a = Robolectric.buildActivity(DicTionaryActivity.class, forOrder("9001")).setup().get();
        click(a, R.id.bt_commit_arry);
        waitForToast("请输入具体取消原因");
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 500; i++) {
            longText.append('长');
        }
        type(a, R.id.et_dictionary_messga, longText.toString());
        click(a, R.id.bt_commit_arry);
        waitForToast("您输入的信息过长");
        AppTest.offline(a);
        type(a, R.id.et_dictionary_messga, "车辆已出售");
        click(a, R.id.bt_commit_arry);
        waitForToast("未检测到可用网络");
        assertFalse(a.isFinishing());
    }

    /** The server can't be reached: the screen says the reason was not sent and stays open. */
    @Test
    public void serverDownShowsTheFailure() throws Exception {
        DicTionaryActivity a = Robolectric.buildActivity(DicTionaryActivity.class, forOrder(MeTab.firstProtocolOrderId())).setup().get();
        type(a, R.id.et_dictionary_messga, "车辆已出售");
        try (AutoCloseable down = AppTest.serverDown()) {
            click(a, R.id.bt_commit_arry);
            waitForToast("提交失败，请稍后重试");
        }
        assertFalse(a.isFinishing());
    }
}
