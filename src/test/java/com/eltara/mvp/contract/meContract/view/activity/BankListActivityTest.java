package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.type;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The bank pickers of the real-name form — head bank (with search), then its branches. */
@RunWith(RobolectricTestRunner.class)
public class BankListActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private static String row(ListView list, int i) {
        return AppTest.text(AppTest.row(list, i), R.id.tv_bank_name);
    }

    @Test
    public void picksAHeadBankThenABranch() throws Exception {
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class).setup().get();
        ListView list = (ListView) banks.findViewById(R.id.listview);
        AppTest.waitForRows(list, 3);
        assertEquals("中国工商银行", row(list, 0));
        type(banks, R.id.store_name, "建设");
        click(banks, R.id.select);
        AppTest.waitForRows(list, 1);
        assertEquals("中国建设银行", row(list, 0));
        shadowOf(list).performItemClick(0);
        assertEquals(22, shadowOf(banks).getResultCode());
        assertEquals("CCB", shadowOf(banks).getResultIntent().getStringExtra("bankcode"));

        Intent branches = new Intent(RuntimeEnvironment.getApplication(), SmallBankListActivity.class).setAction("CCB");
        SmallBankListActivity small = Robolectric.buildActivity(SmallBankListActivity.class, branches).setup().get();
        ListView subs = (ListView) small.findViewById(R.id.listview);
        AppTest.waitForRows(subs, 1);
        assertEquals("建设银行北京分行", row(subs, 0));
    }

    /** The server cannot be reached: the list and the search each end their wait. */
    @Test
    public void listAndSearchEndTheirWaitWhenTheServerIsDown() throws Exception {
        try (AutoCloseable down = AppTest.serverDown()) {
            ShadowToast.reset();
            BankListActivity banks = Robolectric.buildActivity(BankListActivity.class).setup().get();
            AppTest.waitForAnswer();
            type(banks, R.id.store_name, "建设");
            ShadowToast.reset();
            click(banks, R.id.select);
            AppTest.waitForAnswer();
        }
    }

    @Test
    public void noNetwork() throws Exception {
        AppTest.offline(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(BankListActivity.class).setup();
        waitForToast("未检测到可用网络");
    }
}
