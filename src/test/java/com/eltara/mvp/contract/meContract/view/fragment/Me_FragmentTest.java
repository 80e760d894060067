package com.eltara.mvp.contract.meContract.view.fragment;

import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4.1: the Me tab. */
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

    /** The smart part's user has no subsidy record yet: the tab shows it starting at zero. */
    @Test
    public void aUserWithoutSubsidiesStartsAtZero() throws Exception {
        AppTest.signIn("13800006601");
        final FragmentActivity host = MeTab.show();
        waitFor(() -> "0".equals(text(host, R.id.tv_me_totalIntegral)));
        assertEquals("生成中", text(host, R.id.consumptionscorecount));
        assertEquals(View.GONE, host.findViewById(R.id.keep_drivce_rl).getVisibility());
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
}
