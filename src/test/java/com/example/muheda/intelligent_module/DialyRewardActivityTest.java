package com.example.muheda.intelligent_module;

import static com.eltara.testing.AppTest.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.eltara.testing.AppTest;
import com.example.muheda.intelligent_module.contract.view.activity.DialyRewardActivity;
import com.example.muheda.intelligent_module.contract.view.activity.RewardBackActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The monthly reward, opened from the home's 每月奖励 service; reward recovery reached from its payroll. */
@RunWith(RobolectricTestRunner.class)
public class DialyRewardActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void showsTheMonthlyScores() throws Exception {
        Intent intent = DriveSafeIntellActivityTest.openService(DriveSafeIntellActivityTest.open(), "每月奖励");
        DialyRewardActivity reward = Robolectric.buildActivity(DialyRewardActivity.class, intent).setup().get();
        waitForText(reward, "2026-11-01 至 2026-11-30");
        waitForText(reward, "温馨提示：每月 5 日前发放上月奖励");
        waitForText(reward, "92.0");
        waitForText(reward, "100%");
        // trips of the device in the period, counted by the IDSW server (its October trip is not)
        waitForText(reward, "3");
    }

    /**
     * A shop-paid order's reward is its payroll: the month whose score lost points can win them
     * back, and 找回 opens the recovery; its device made one trip in this December period.
     */
    @Test
    public void aShopPaidOrderShowsItsPayrollWhoseLostPointsCanBeWonBack() throws Exception {
        AppTest.signIn(DriveSafeIntellActivityTest.ADAS_UNBOUND);
        // its order bound to its recorder before the home opens, as the binding screen binds it
        DriveSafeIntellActivityTest.bindOrder("M20261205001", "862000000008801");
        Intent intent = DriveSafeIntellActivityTest.openService(DriveSafeIntellActivityTest.open(), "每月奖励");
        assertEquals(1, intent.getIntExtra("rewardType", 0));
        DialyRewardActivity reward = Robolectric.buildActivity(DialyRewardActivity.class, intent).setup().get();
        final View screen = reward.getWindow().getDecorView();
        waitForText(reward, "2026-12-01 至 2026-12-31");
        waitForText(reward, "1");
        // the payroll's November row (drawn once the list is laid out): its score and the points to win back
        AppTest.waitFor(() -> {
            AppTest.layOut(screen);
            return AppTest.texts(screen).containsAll(Arrays.asList("72", "40", "2026-11-30", "找回"));
        });
        AppTest.tap(screen, "找回");
        RewardBackActivity back = AppTest.startedActivity(RewardBackActivity.class);
        assertEquals("113", back.getIntent().getStringExtra("unfreezeId"));
        waitForText(back, "奖励找回");
    }
}
