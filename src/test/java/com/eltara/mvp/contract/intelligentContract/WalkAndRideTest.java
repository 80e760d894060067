package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.keepalive.DaemonService;
import com.eltara.keepalive.PlayerMusicService;
import com.eltara.mvp.contract.intelligentContract.view.activity.ActivitySetepActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.ShareSportActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.BikeIngActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.MyGoldActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.MyGoldDetailActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.MyRewardActivity;
import com.eltara.mvp.contract.meContract.view.activity.ActiivtySpecialActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.RunAndBikeActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.testing.AppTest;
import com.eltara.thread.BiukeRdingThread;
import com.eltara.thread.JInabuThread;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Walk and ride home, walking (today's steps from the backend, the 5000-step reward) and
 * riding (the user's ride mileage, start a ride); the walk-reward entry's share.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkAndRideTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    /** A time as the coin detail shows it. */
    private static final String DATE = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}";

    /** The walk screen with the pedometer service it binds to. */
    private static RunAndBikeActivity walkScreen() {
        SmartSession.bindPedometer();
        return Robolectric.buildActivity(RunAndBikeActivity.class).setup().get();
    }

    @Test
    public void walkingShowsTodaysStepsAndRidingItsMileage() throws Exception {
        final RunAndBikeActivity home = walkScreen();
        final TextView steps = (TextView) home.findViewById(R.id.tv_run_steps);
        AppTest.waitFor(() -> "6800".equals(steps.getText().toString()));
        assertEquals("分享步数领取奖励", AppTest.text(home, R.id.btn_run_complete));

        AppTest.tap(home.getWindow().getDecorView(), "骑行");
        AppTest.waitFor(() -> {
            TextView km = (TextView) home.findViewById(R.id.tv_bike_kilo_meter);
            return km != null && "6.2".equals(km.getText().toString());
        });
        home.findViewById(R.id.btn_start_bike).performClick();
        // the keep-alive prompt: "already set" starts the ride
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.has_setting).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(BikeIngActivity.class.getName()))) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(BikeIngActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Past 5000 steps the button claims the day's coins once, then shares the steps; 我的奖励's two exchanges spend the coins. */
    @Test
    public void walkingRewardIsClaimedOnceThenShared() throws Exception {
        // the phone's pedometer has counted what the backend has for today
        SPUtil.setInt("mCount", 6800);
        final RunAndBikeActivity home = walkScreen();
        final TextView button = (TextView) home.findViewById(R.id.btn_run_complete);
        AppTest.waitFor(() -> "分享步数领取奖励".equals(button.getText().toString()));
        button.performClick();
        final Intent[] share = new Intent[1];
        AppTest.waitFor(() -> (share[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(ShareSportActivity.class.getName(), share[0].getComponent().getClassName());
        assertEquals(6800, share[0].getIntExtra("mStepValue", 0));
        // claimed: the next tap shares straight away, and the six coins are in the rewards
        button.performClick();
        assertEquals(ShareSportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        final MyRewardActivity rewards = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
        AppTest.waitFor(() -> "126".equals(AppTest.text(rewards, R.id.tv_gold_with_number)));
        // the claim heads the coin list: a walking reward of six coins, not yet exchanged
        final MyGoldActivity coins = Robolectric.buildActivity(MyGoldActivity.class).setup().get();
        final ListView list = (ListView) coins.findViewById(R.id.rv_reward_gold_reward);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View claimed = list.getAdapter().getView(0, null, list);
        assertEquals("健步奖励", AppTest.text(claimed, R.id.tv_gold_name_list));
        assertEquals("+6", AppTest.text(claimed, R.id.tv_gold_num_list));
        assertEquals("未兑换", AppTest.text(claimed, R.id.tv_gold_is_use_list));
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), AppTest.text(claimed, R.id.tv_item_gold_day_date));
        // the row opens its detail, found by the coin's id alone: six coins, their kind, not yet exchanged
        claimed.findViewById(R.id.ll_gold_item_list).performClick();
        final MyGoldDetailActivity detail = AppTest.startedActivity(MyGoldDetailActivity.class);
        AppTest.waitForText(detail, R.id.tv_gold_item_num, "+6");
        assertEquals("健步奖励", AppTest.text(detail, R.id.tv_gold_item_name));
        assertEquals("未兑换", AppTest.text(detail, R.id.tv_gold_item_echange_able));
        assertTrue(AppTest.text(detail, R.id.tv_gold_item_get_time).matches(DATE));
        // a coin no record has: the detail is refused (记录不存在) and shows no amount
        final MyGoldDetailActivity unknown = AppTest.open(MyGoldDetailActivity.class, new Intent(detail.getIntent()).putExtra("goldId", 99));
        final android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppTest.waitFor(() -> !loading.isShowing());
        assertEquals("", AppTest.text(unknown, R.id.tv_gold_item_num));

        // 我的奖励 → 使用 → 全部兑换 spends the coins: 点券 adds no row and reads both exchanged
        final ActiivtySpecialActivity hub = Robolectric.buildActivity(ActiivtySpecialActivity.class).setup().get();
        AppTest.waitForText(hub, R.id.tv_gold_with_number, "可兑换点券126张 >>");
        AppTest.click(hub, R.id.ll_use);
        AppTest.waitForDialog(R.id.bt_quanbuduihuan).findViewById(R.id.bt_quanbuduihuan).performClick();
        AppTest.waitForDialog(R.id.quit_true);
        ListView exchanged = coinList(hub);
        assertEquals("已兑换", AppTest.text(AppTest.row(exchanged, 0), R.id.tv_gold_is_use_list));
        assertEquals("已兑换", AppTest.text(AppTest.row(exchanged, 1), R.id.tv_gold_is_use_list));
        // each coin's detail, the claimed and the seeded one: when it was got and when exchanged, as dates
        for (int i = 0; i < 2; i++) {
            AppTest.row(exchanged, i).findViewById(R.id.ll_gold_item_list).performClick();
            final MyGoldDetailActivity spent = AppTest.startedActivity(MyGoldDetailActivity.class);
            AppTest.waitForText(spent, R.id.tv_gold_item_echange_able, "已兑换");
            assertTrue(AppTest.text(spent, R.id.tv_gold_item_get_time).matches(DATE));
            assertTrue(AppTest.text(spent, R.id.tv_gold_item_exchange_time).matches(DATE));
        }
        // 兑换 → 全部兑换 then, and 点券 opens again
        AppTest.click(hub, R.id.ll_exchange);
        final android.app.Dialog sheet = AppTest.waitForDialog(R.id.tb_duihuan);
        sheet.findViewById(R.id.tb_duihuan).performClick();
        AppTest.waitFor(() -> !sheet.isShowing());
        coinList(hub);
    }

    /** The walk screen closed while the claim is on its way: its answer opens nothing and shows no error. */
    @Test
    public void leavingWhileTheRewardIsClaimed() throws Exception {
        SPUtil.setInt("mCount", 6800);
        SmartSession.bindPedometer();
        ActivityController<RunAndBikeActivity> walk = Robolectric.buildActivity(RunAndBikeActivity.class).setup();
        final TextView button = (TextView) walk.get().findViewById(R.id.btn_run_complete);
        AppTest.waitFor(() -> "分享步数领取奖励".equals(button.getText().toString()));
        button.performClick();
        walk.pause().stop().destroy();
        AppTest.settle();
        assertFalse(ShadowToast.showedCustomToast("网络异常", R.id.tv_toast));
        assertNull(shadowOf(walk.get()).getNextStartedActivity());
    }

    /** Today's steps cannot be fetched (server down): the loading closes and the screen says the network failed. */
    @Test
    public void todaysStepsNotReachedCloseTheLoadingAndSaySo() throws Exception {
        try (AutoCloseable down = AppTest.serverDown()) {
            walkScreen();
            AppTest.waitFor(() -> ShadowToast.showedCustomToast("网络异常", R.id.tv_toast) && !CommonUtil.isShow());
        }
    }

    /** The day's coins claimed meanwhile on the health rewards (JInabuThread): the button's claim is refused with the server's word, and sharing does not open. */
    @Test
    public void aWalkingRewardClaimedMeanwhileIsRefusedAndNotShared() throws Exception {
        SPUtil.setInt("mCount", 6800);
        final RunAndBikeActivity home = walkScreen();
        final TextView button = (TextView) home.findViewById(R.id.btn_run_complete);
        AppTest.waitFor(() -> "分享步数领取奖励".equals(button.getText().toString()));
        assertEquals(107124, AppTest.answer(JInabuThread::new).what);
        button.performClick();
        AppTest.waitFor(() -> ShadowToast.showedCustomToast("今日奖励已领取", R.id.tv_toast));
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertFalse(ShareSportActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    /** 点券 as 我的奖励 opens it: the claimed coin and the seeded one, no row reading "null". */
    private static ListView coinList(ActiivtySpecialActivity hub) throws Exception {
        AppTest.click(hub, R.id.tv_gold_with_number);
        ListView list = (ListView) AppTest.startedActivity(MyGoldActivity.class).findViewById(R.id.rv_reward_gold_reward);
        AppTest.waitForRows(list, 2);
        for (int i = 0; i < 2; i++) {
            String row = AppTest.text(AppTest.row(list, i));
            assertFalse(row, row.contains("null"));
        }
        return list;
    }

    /** The ride tab's total is the user's saved rides added up; a ride saved as the ride screen saves it counts in. */
    @Test
    public void theRideTotalTakesInANewRide() throws Exception {
        final long end = System.currentTimeMillis() / 1000;
        Message saved = AppTest.answer(h -> new BiukeRdingThread(h, "2.05", end - 600, end, "60", "0.16667"));
        assertEquals(105623, saved.what);
        final RunAndBikeActivity home = walkScreen();
        home.findViewById(R.id.ll_bike).performClick();
        AppTest.waitFor(() -> {
            TextView km = (TextView) home.findViewById(R.id.tv_bike_kilo_meter);
            return km != null && "8.25".equals(km.getText().toString());
        });
    }

    /** The ride screen closed with its finish button: the ride's keep-alive services stop, as ending the ride stops them. */
    @Test
    public void closingTheRideScreenStopsItsKeepAliveServices() throws Exception {
        ActivityController<BikeIngActivity> riding = Robolectric.buildActivity(BikeIngActivity.class).setup();
        BikeIngActivity ride = riding.get();
        ride.findViewById(R.id.iv_click_finish).performClick();
        assertTrue(ride.isFinishing());
        riding.pause().stop().destroy();
        List<String> stopped = new ArrayList<>();
        for (Intent i; (i = shadowOf(ride).getNextStoppedService()) != null; ) {
            stopped.add(i.getComponent().getClassName());
        }
        assertTrue(stopped.toString(), stopped.contains(DaemonService.class.getName()));
        assertTrue(stopped.toString(), stopped.contains(PlayerMusicService.class.getName()));
    }

    /** The home's share opens the share panel for the invite, its reward link the rewards hub. */
    @Test
    public void walkHomeSharesTheInviteAndOpensTheRewards() throws Exception {
        final RunAndBikeActivity home = walkScreen();
        final android.app.Dialog firstVisit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        home.findViewById(R.id.iv_share).performClick();
        AppTest.waitFor(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d != firstVisit && d.isShowing() && d.findViewById(R.id.share_wechat) != null;
        });
        home.findViewById(R.id.tv_reward).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().endsWith("ActiivtySpecialActivity")) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(ActiivtySpecialActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void walkRewardEntrySaysItsShareIsBeingUpgradedAndBackCloses() {
        ActivitySetepActivity entry = Robolectric.buildActivity(ActivitySetepActivity.class).setup().get();
        entry.findViewById(R.id.share_keep).performClick();
        assertEquals("运动板块升级中", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        entry.findViewById(R.id.back_click).performClick();
        assertTrue(entry.isFinishing());
    }
}
