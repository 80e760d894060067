package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.activity.HealthyLifeActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.ShareYouLiActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.Health_JIangliActivity;
import com.eltara.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The health tasks no screen of the new layer opens, in their host (the older HealthyLifeActivity,
 * declared in the manifest): the day's tasks (ProduceRecordFragment: claim the walking coins, the
 * share reward, then share the day) and the rewards (MeiRiKcaoFragment: 福包 and coins, details).
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTasksTest {

    @Before
    public void signIn() throws Exception {
        AppTest.signIn();
        SmartSession.bindPedometer();
    }

    @Test
    public void walkingCoinsAreClaimedFromTheTasksAndTheRewardsOpenTheirDetails() throws Exception {
        final HealthyLifeActivity host = Robolectric.buildActivity(HealthyLifeActivity.class).setup().get();
        final TextView claim = (TextView) host.findViewById(R.id.act_wode_shou_cang_flt).findViewById(R.id.healthylife_gold_one);
        AppTest.waitFor(() -> "领取".equals(claim.getText().toString()));
        claim.performClick();
        AppTest.waitFor(() -> "已完成".equals(claim.getText().toString()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        host.findViewById(R.id.act_wode_jiangli).performClick();
        AppTest.waitFor(() -> host.findViewById(R.id.tv_xuanzhangnum) != null
                && "126".equals(AppTest.text(host, R.id.tv_xuanzhangnum)));
        assertEquals("2", AppTest.text(host, R.id.tv_jinpainum));
        host.findViewById(R.id.button_detail).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        while (next != null && !Health_JIangliActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(host).getNextStartedActivity();
        }
        assertEquals("0", next.getStringExtra("code"));
    }

    @Test
    public void theShareRewardIsClaimedThenTheDaysStepsAreShared() throws Exception {
        final HealthyLifeActivity host = Robolectric.buildActivity(HealthyLifeActivity.class).setup().get();
        final TextView share = (TextView) host.findViewById(R.id.act_wode_shou_cang_flt).findViewById(R.id.share_bushu);
        AppTest.waitFor(() -> "领取".equals(share.getText().toString()));
        share.performClick();
        AppTest.waitFor(() -> "分享".equals(share.getText().toString()));
        // a second tap within 800 ms (System.currentTimeMillis) of the first is taken for a double tap
        Thread.sleep(900);
        share.performClick();
        assertEquals(ShareYouLiActivity.class.getName(), AppTest.waitForStarted(host).getComponent().getClassName());
    }

    /** Back on the screen (from the login or the messages), the tasks and the rewards still switch, one page showing at a time. */
    @Test
    public void theTabsStillSwitchAfterComingBack() throws Exception {
        ActivityController<HealthyLifeActivity> c = Robolectric.buildActivity(HealthyLifeActivity.class).setup();
        c.pause().stop().restart().start().resume();
        final HealthyLifeActivity host = c.get();
        ViewGroup pages = (ViewGroup) host.findViewById(R.id.act_wode_shou_cang_flt);
        AppTest.settle();
        assertEquals(1, shown(pages));
        host.findViewById(R.id.act_wode_jiangli).performClick();
        AppTest.waitFor(() -> host.findViewById(R.id.tv_xuanzhangnum) != null
                && host.findViewById(R.id.tv_xuanzhangnum).isShown());
        assertEquals(1, shown(pages));
    }

    private static int shown(ViewGroup pages) {
        int n = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }
}
