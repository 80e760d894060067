package com.eltara.mvp.contract.meContract.view.fragment;

import static android.os.Looper.getMainLooper;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The Me tab. */
@RunWith(RobolectricTestRunner.class)
public class Me_FragmentTest {

    @After
    public void signOut() {
        AppTest.signOut();
    }

    @Test
    public void showsTheSignedInUser() throws Exception {
        AppTest.signIn();
        final FragmentActivity host = MeTab.show();
        assertEquals("小艾", text(host, R.id.name));
        assertEquals("138****0000", text(host, R.id.tel));
        assertEquals(View.GONE, host.findViewById(R.id.tv_out_login).getVisibility());
        // the user's subsidy summary and the car-protocol work-order row, from the backend
        waitFor(() -> "128.00".equals(text(host, R.id.tv_price_total)));
        assertEquals("300", text(host, R.id.tv_me_totalIntegral));
        assertEquals(View.VISIBLE, host.findViewById(R.id.keep_drivce_rl).getVisibility());
    }

    /** The smart tab's user (smart-driving.json) has no subsidy record yet: the tab shows it starting at zero. */
    @Test
    public void aUserWithoutSubsidiesStartsAtZero() throws Exception {
        AppTest.signIn("13800006601");
        final FragmentActivity host = MeTab.show();
        waitFor(() -> "0".equals(text(host, R.id.tv_me_totalIntegral)));
        assertEquals("生成中", text(host, R.id.consumptionscorecount));
        assertEquals(View.GONE, host.findViewById(R.id.keep_drivce_rl).getVisibility());
    }

    /** A pull starts a reload two seconds later; the tab is gone by then. */
    @Test
    public void aPullThenLeavingTheTabRightAwayIsQuiet() throws Exception {
        AppTest.signIn();
        FragmentActivity host = MeTab.show();
        Me_Fragment me = (Me_Fragment) host.getSupportFragmentManager().getFragments().get(0);
        me.onRefresh(null);
        host.getSupportFragmentManager().beginTransaction().remove(me).commitNow();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(me.getActivity());
    }

    @Test
    public void signedOutItemsLeadToSignIn() throws Exception {
        AppTest.signOut();
        FragmentActivity host = MeTab.show();
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_out_login).getVisibility());
        host.findViewById(R.id.tv_out_login).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.eltara.mvp.contract.meContract.view.activity.LoginActivity", next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("code"));
    }

    @Test
    public void everyRowCanBeScrolledToWithTheHeaderFirst() throws Exception {
        AppTest.signIn();
        FragmentActivity host = MeTab.show();
        ScrollView scroll = (ScrollView) ((ViewGroup) host.findViewById(R.id.sv_huadong)).getChildAt(1);
        View content = scroll.getChildAt(0);
        // the header (avatar, name, phone, points, 消息, 设置) opens the scrolled content
        assertTrue(isInside(((ViewGroup) content).getChildAt(0), host.findViewById(R.id.name)));
        assertTrue(isInside(((ViewGroup) content).getChildAt(0), host.findViewById(R.id.about_setting)));
        for (int id : new int[] {R.id.tv_out_login, R.id.push_messge, R.id.my_order, R.id.yijian_fankui, R.id.about_us_rel}) {
            assertTrue(host.getResources().getResourceEntryName(id), isInside(content, host.findViewById(id)));
        }
    }

    private static boolean isInside(View parent, View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }
}
