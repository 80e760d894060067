package com.example.muheda.intelligent_module;

import static com.eltara.testing.AppTest.waitForText;

import android.content.Intent;

import com.eltara.testing.AppTest;
import com.example.muheda.intelligent_module.contract.view.activity.RewardBackActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reward recovery, opened the way the monthly reward's 找回 button opens it. */
@RunWith(RobolectricTestRunner.class)
public class RewardBackActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void showsWhatCanBeWonBackAndHow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardBackActivity.class)
                .putExtra("unfreezeId", "111");
        RewardBackActivity back = Robolectric.buildActivity(RewardBackActivity.class, intent).setup().get();
        waitForText(back, "奖励找回");
        waitForText(back, "200");
        waitForText(back, "阅读文章");
        waitForText(back, "了解安全驾驶可找回20%");
        waitForText(back, "阅读");
    }
}
