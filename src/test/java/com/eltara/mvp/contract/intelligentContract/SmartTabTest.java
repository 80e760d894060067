package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.ActivitySetepActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.JIaShiDriveingActivity;
import com.eltara.mvp.contract.intelligentContract.view.fragment.Intellins_Fragment;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The smart tab (Intellins_Fragment, second tab of Main_Activity): the signed-in user's
 * driving score (the mean of the scores of their trips) and today's steps, the trendy items, and
 * the cards that open driving safety and the walk reward.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartTabTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private FragmentActivity tab(Intellins_Fragment fragment) {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return main;
    }

    @Test
    public void smartTabShowsScoreStepsAndTrendyItems() throws Exception {
        final Intellins_Fragment fragment = new Intellins_Fragment();
        FragmentActivity main = tab(fragment);
        final TextView score = (TextView) fragment.getView().findViewById(R.id.jiashipingfens);
        // the trips scored 92 and 88; the walk screen has 6800 steps today
        AppTest.waitFor(() -> "90".equals(score.getText().toString()));
        assertEquals("驾驶行为评分", AppTest.text(fragment.getView(), R.id.jiashi_fenshu));
        assertEquals("6800", AppTest.text(fragment.getView(), R.id.tv_bushuxianshi));
        assertEquals("智能", AppTest.text(fragment.getView(), R.id.title_text));
        final GridView grid = (GridView) fragment.getView().findViewById(R.id.market_gv);
        AppTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertTrue(AppTest.text(grid.getAdapter().getView(1, null, grid)).contains("智能家居入门"));

        fragment.getView().findViewById(R.id.xingche_anquan).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(JIaShiDriveingActivity.class.getName(), next.getComponent().getClassName());
        fragment.getView().findViewById(R.id.jianbu_youjiang).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySetepActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Another user, who has driven no trip: the step card shows the steps just walked, the driving card the subsidy offer. */
    @Test
    public void anotherUsersCardsFollowTheirOwnStepsAndTrips() throws Exception {
        AppTest.signIn("13800006601");
        HealthHistoryTest.walkedToday(5403);
        final Intellins_Fragment fragment = new Intellins_Fragment();
        tab(fragment);
        final TextView steps = (TextView) fragment.getView().findViewById(R.id.tv_bushuxianshi);
        AppTest.waitFor(() -> "5403".equals(steps.getText().toString()));
        assertEquals("补贴", AppTest.text(fragment.getView(), R.id.jiashipingfens));
        assertEquals("对驾驶行为打分，\n并获取补贴", AppTest.text(fragment.getView(), R.id.jiashi_fenshu));
    }

    @Test
    public void signedOutTheCardsShowTheInvitations() throws Exception {
        AppTest.signOut();
        final Intellins_Fragment fragment = new Intellins_Fragment();
        tab(fragment);
        assertEquals("补贴", AppTest.text(fragment.getView(), R.id.jiashipingfens));
        assertEquals("0", AppTest.text(fragment.getView(), R.id.tv_bushuxianshi));
    }

    /** On a fresh install, where location was never allowed, the tab asks for it. */
    @Test
    public void onAFreshInstallTheTabAsksForLocation() {
        FragmentActivity main = tab(new Intellins_Fragment());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_COARSE_LOCATION));
    }
}
