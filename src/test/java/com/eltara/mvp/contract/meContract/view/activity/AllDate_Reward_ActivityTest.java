package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.testing.AppTest;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The monthly driving rewards of a 4S order, opened as the store tab's service grid opens it. */
@RunWith(RobolectricTestRunner.class)
public class AllDate_Reward_ActivityTest {

    private static Intent fromGrid() {
        return new Intent(RuntimeEnvironment.getApplication(), AllDate_Reward_Activity.class)
                .putExtra("relatedId", "C20261101005").putExtra("oldOrder", "1").putExtra("frame_no", "LFV2A21K0000005");
    }

    @After
    public void signOut() {
        AppTest.signOut();
    }

    @Test
    public void showsTheCarsRewardsByDevice() throws Exception {
        AppTest.signIn(MeTab.REWARDED);
        AllDate_Reward_Activity rewards = AppTest.open(AllDate_Reward_Activity.class, fromGrid());
        waitForText(rewards, R.id.tv_number_shu, "2/12");
        assertEquals("已经解冻2个月", text(rewards, R.id.tv_yijiedong));
        assertEquals("2400", text(rewards, R.id.tv_totaldianliang));
        assertEquals("OBD 智能盒子", ((SlidingTabLayout) rewards.findViewById(R.id.tl_odb)).getTitleView(0).getText().toString());
    }

    @Test
    public void signedOutShowsNoRewards() {
        AllDate_Reward_Activity rewards = AppTest.open(AllDate_Reward_Activity.class, fromGrid());
        assertEquals("0/12", text(rewards, R.id.tv_number_shu));
        assertEquals("暂无奖励", text(rewards, R.id.tianjias));
        assertEquals(View.VISIBLE, rewards.findViewById(R.id.shebeixinx).getVisibility());
    }
}
