package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.Health_JIangliActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.HealthyLifeGoldRewardsActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.HealthyLife_Medal_Activity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The reward tabs no screen of the new layer opens, from their manifest entry with the Intent the
 * rewards panel sends (Health_JIangliActivity, code "0"): the 福包 (DecorationFragment: list,
 * transfer them all to 点通宝) and the coin records (MyGlodModeFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class HealthRewardTabsTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    /** The text of all the rows a list's adapter holds. */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            sb.append(AppTest.text(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void wpackagesAreListedAndTransferredAndTheCoinTabListsTheRecords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Health_JIangliActivity.class).putExtra("code", "0");
        final Health_JIangliActivity screen = Robolectric.buildActivity(Health_JIangliActivity.class, intent).setup().get();
        final ListView wpackages = (ListView) screen.findViewById(R.id.gold_list);
        AppTest.waitFor(() -> rows(wpackages).contains("有效期：2026-12-01至2027-01-31"));
        assertTrue(AppTest.text(screen.getWindow().getDecorView()).contains("每 10 个碎片合成 1 个福包"));

        // the 福包 count comes by a request of its own: until it is in, the sheet shows "null"
        AppTest.waitFor(() -> {
            screen.findViewById(R.id.healthy_gold_getreward_bt).performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            boolean counted = "2".equals(AppTest.text(shown, R.id.tv_zhangshu));
            if (!counted) {
                shown.dismiss();
            }
            return counted;
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.bt_quanbuduihuan).performClick();
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != sheet);
        assertTrue(AppTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("健步金牌已经兑换成为折扣券，请到点通宝APP查看"));

        screen.findViewById(R.id.act_wode_jianglix).performClick();
        AppTest.waitFor(() -> screen.findViewById(R.id.goldmedal_list) != null
                && ((ListView) screen.findViewById(R.id.goldmedal_list)).getAdapter() != null);
        // the seeded walking coins, which the transfer spent (it adds no record)
        ListView coins = (ListView) screen.findViewById(R.id.goldmedal_list);
        assertEquals(1, coins.getAdapter().getCount() - coins.getHeaderViewsCount() - coins.getFooterViewsCount());
        assertEquals("金币可兑换勋章", AppTest.text(screen, R.id.medal_promptinfo));
    }

    /** The older reward screens, from their manifest entries: the 福包 list names its two actions, 领取奖励 asks first, and it opens the medal screen. */
    @Test
    public void goldRewardsOpenTheMedalScreen() throws Exception {
        final HealthyLifeGoldRewardsActivity rewards = Robolectric.buildActivity(HealthyLifeGoldRewardsActivity.class).setup().get();
        AppTest.waitFor(() -> AppTest.text(rewards.getWindow().getDecorView()).contains("每 10 个碎片合成 1 个福包"));
        // the two actions say what they do: 领取奖励 asks before the gold goes to the other app
        assertEquals("兑换勋章", AppTest.text(rewards, R.id.healthy_gold_exchange_bt));
        assertEquals("领取奖励", AppTest.text(rewards, R.id.healthy_gold_getreward_bt));
        rewards.findViewById(R.id.healthy_gold_getreward_bt).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppTest.text(ask.getWindow().getDecorView()).contains("领取提示"));
        ask.dismiss();
        rewards.findViewById(R.id.right_text).performClick();
        Intent next = shadowOf(rewards).getNextStartedActivity();
        assertEquals(HealthyLife_Medal_Activity.class.getName(), next.getComponent().getClassName());

        final HealthyLife_Medal_Activity medals = Robolectric.buildActivity(HealthyLife_Medal_Activity.class, next).setup().get();
        AppTest.waitFor(() -> "每 100 金币兑换 1 枚勋章".equals(AppTest.text(medals, R.id.medal_promptinfo)));
        assertEquals("我的勋章", AppTest.text(medals, R.id.title_text));
    }

    /** 领取 while the server cannot be reached: it says so and the loading no longer covers the page. */
    @Test
    public void aMedalTransferThatCannotReachTheServerClosesTheLoading() throws Exception {
        final HealthyLife_Medal_Activity medals = Robolectric.buildActivity(HealthyLife_Medal_Activity.class).setup().get();
        AppTest.waitFor(() -> "每 100 金币兑换 1 枚勋章".equals(AppTest.text(medals, R.id.medal_promptinfo)));
        try (AutoCloseable down = AppTest.serverDown()) {
            medals.findViewById(R.id.medal_applysubsidy).performClick();
            AppTest.waitForToast("网络异常");
        }
        assertFalse(CommonUtil.isShow());
    }
}
