package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.fragment.ServiceCardFragment;
import com.eltara.standin.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J1.10 my service cards (ServiceCardFragment, the first tab of the card centre): the user's
 * effective cards come from the backend and show as a pager of cards with their services.
 */
@RunWith(RobolectricTestRunner.class)
public class MyServiceCardsTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void showsTheUsersCards() throws Exception {
        SignIn.seededUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final ServiceCardFragment tab = ServiceCardFragment.newInstance();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        final ViewPager cards = tab.getView().findViewById(R.id.asvp_service_cards_show);
        assertTrue(SignIn.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_has_datas).getVisibility());
        host.getFragmentManager().beginTransaction().remove(tab).commitNow();
    }
}
