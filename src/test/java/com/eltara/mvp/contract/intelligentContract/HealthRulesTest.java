package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.ApproveRedGoldActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.HealthMessageActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.HealthyLife_Role;
import com.eltara.mvp.contract.meContract.view.activity.SettingListActivity;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feature explanation and the rule pages it opens; the 点通宝 real-name page (as the
 * coupon screens open it when an exchange needs the approval).
 */
@RunWith(RobolectricTestRunner.class)
public class HealthRulesTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void explanationRowsOpenTheirRulePages() {
        HealthMessageActivity help = Robolectric.buildActivity(HealthMessageActivity.class).setup().get();
        assertEquals("功能详解", AppTest.text(help, R.id.title_text));
        int[] rows = {R.id.jibuqikaiqi, R.id.rl_run_rule, R.id.rl_bike_rule, R.id.rl_award_rule};
        String[] titles = {"计步问题", "健步活动规则", "骑行活动规则", "奖励规则"};
        for (int i = 0; i < rows.length; i++) {
            help.findViewById(rows[i]).performClick();
            Intent next = shadowOf(help).getNextStartedActivity();
            HealthyLife_Role rule = Robolectric.buildActivity(HealthyLife_Role.class, next).setup().get();
            assertEquals(titles[i], AppTest.text(rule, R.id.title_text));
        }
        help.findViewById(R.id.setting_baimingd).performClick();
        assertEquals(SettingListActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void approvalPageLoadsTheUsersFormAndClosesWhenApproved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApproveRedGoldActivity.class).putExtra("veriMode", "1");
        ApproveRedGoldActivity page = Robolectric.buildActivity(ApproveRedGoldActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.wb_authentication);
        assertEquals(Common.scoreUrl + "/api/formhd/toApproveHtml.do?uuid=" + Common.user.getUuid(), shadowOf(web).getLastLoadedUrl());
        String next = Common.scoreUrl + "/api/formhd/next.do";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        assertTrue(!page.isFinishing());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Common.scoreUrl + "/approveSuccess.html");
        assertTrue(page.isFinishing());
    }
}
