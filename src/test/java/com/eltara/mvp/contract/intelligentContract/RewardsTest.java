package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.MyGoldActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.MyGoldDetailActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.MyMedalActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.MyMedalDetailActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.MyRewardActivity;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Health rewards, point coupons and points (medals): the lists come from the signed-in user's records on
 * the backend; a coupon and a point open their detail.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void couponListShowsTheUsersCouponsAndOpensTheDetail() throws Exception {
        final MyGoldActivity screen = Robolectric.buildActivity(MyGoldActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.rv_reward_gold_reward);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(AppTest.text(screen.getWindow().getDecorView()).contains("我的点券"));
        View row = list.getAdapter().getView(0, null, list);
        String shown = AppTest.text(row);
        assertTrue(shown, shown.contains("健步奖励"));
        assertTrue(shown, shown.contains("+5"));
        row.findViewById(R.id.ll_gold_item_list).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyGoldDetailActivity.class.getName(), next.getComponent().getClassName());

        final MyGoldDetailActivity detail = Robolectric.buildActivity(MyGoldDetailActivity.class, next).setup().get();
        AppTest.waitFor(() -> AppTest.text(detail.getWindow().getDecorView()).contains("+5"));
        assertTrue(AppTest.text(detail.getWindow().getDecorView()).contains("未兑换"));
    }

    @Test
    public void afterAnExchangeTheCouponSheetHasNothingLeftToExchange() throws Exception {
        final MyGoldActivity screen = Robolectric.buildActivity(MyGoldActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.rv_reward_gold_reward);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        AppTest.settle();
        View row = AppTest.row(list, 0);
        row.findViewById(R.id.tv_gold_is_use_list).performClick();
        Dialog sheet = AppTest.waitForDialog(R.id.tb_duihuan);
        assertEquals("2", AppTest.text(sheet, R.id.jimeixunpai));
        sheet.findViewById(R.id.tb_duihuan).performClick();
        AppTest.waitForDialog(R.id.dialog_button_ok);
        AppTest.settle();
        // the sheet opened again shows what is left after the exchange
        row.findViewById(R.id.tv_gold_is_use_list).performClick();
        sheet = AppTest.waitForDialog(R.id.tb_duihuan);
        assertEquals("0", AppTest.text(sheet, R.id.jimeixunpai));
        assertEquals("不可兑换", AppTest.text(sheet, R.id.tb_duihuan));
    }

    @Test
    public void healthRewardsShowTheUsersCountsAndOpenTheLists() throws Exception {
        final MyRewardActivity screen = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
        AppTest.waitFor(() -> "120".equals(AppTest.text(screen, R.id.tv_gold_with_number)));
        assertEquals("3", AppTest.text(screen, R.id.tv_medal_with_num));
        assertTrue(AppTest.text(screen.getWindow().getDecorView()).contains("10枚即将过期"));
        screen.findViewById(R.id.iv_go_to_gold_list).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("MyGoldActivity"));
        screen.findViewById(R.id.iv_go_to_medal_list).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyMedalActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pointListShowsTheUsersMedals() throws Exception {
        final MyMedalActivity screen = Robolectric.buildActivity(MyMedalActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.rv_reward_medal_reward);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        String shown = AppTest.text(row);
        assertTrue(shown, shown.contains("安全驾驶勋章"));
        assertTrue(shown, shown.contains("+1"));
        // the point's detail: its amount and state from the backend
        row.findViewById(R.id.ll_medal_item_list).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        final MyMedalDetailActivity detail = Robolectric.buildActivity(MyMedalDetailActivity.class, next).setup().get();
        AppTest.waitFor(() -> AppTest.text(detail.getWindow().getDecorView()).contains("+1"));
        String detailShown = AppTest.text(detail.getWindow().getDecorView());
        assertTrue(detailShown, detailShown.contains("安全驾驶勋章") && detailShown.contains("已兑换"));
    }
}
