package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitForText;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Points detail (积分详情), as the smart tab's points message page opens it: the user's points by kind. */
@RunWith(RobolectricTestRunner.class)
public class JifenDetailActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void sumsTheUsablePointsAndLeadsToTheEntrustPage() throws Exception {
        JifenDetailActivity a = AppTest.open(JifenDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JifenDetailActivity.class));
        assertEquals("积分详情", text(a, R.id.title_text));
        waitForText(a, R.id.tv_keyong, "1500");
        assertEquals("100", text(a, R.id.tv_dongjie));
        assertEquals(2, ((ListView) a.findViewById(R.id.myscore_list)).getAdapter().getCount());
        click(a, R.id.btn_weituo_integral);
        assertEquals(IntegralActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The points cannot be read while the server is down: the wait ends with a message. */
    @Test
    public void thePointsEndTheirWaitWhenTheServerIsDown() throws Exception {
        ShadowToast.reset();
        try (AutoCloseable down = AppTest.serverDown()) {
            AppTest.open(JifenDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), JifenDetailActivity.class));
            AppTest.waitForAnswer();
        }
    }

    @Test
    public void theRecordButtonOpensThePointsRecord() {
        JifenDetailActivity a = AppTest.open(JifenDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JifenDetailActivity.class));
        AppTest.tap(a.getWindow().getDecorView(), "积分记录");
        assertEquals(ScoreProduceRecordActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
