package com.example.muheda.intelligent_module;

import static com.eltara.testing.AppTest.waitForText;

import android.content.Intent;

import com.eltara.testing.AppTest;
import com.example.muheda.intelligent_module.contract.view.activity.DialyRewardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J8.3: the monthly reward, opened from the home's 每月奖励 service. */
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
        // trips in the period, counted by the IDSW server
        waitForText(reward, "3");
    }
}
