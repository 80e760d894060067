package com.eltara.shell;

import static com.eltara.testing.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.ServiceDetailActivity;
import com.eltara.mvp.contract.homepageContract.view.fragment.ServiceCardFragment;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J1.10 my service cards (ServiceCardFragment, the first tab of the card centre): the user's
 * effective cards come from the backend and show as a pager of cards with their services;
 * J1.11 its 详情 opens ServiceDetailActivity, which shows the card read from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MyServiceCardsTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void showsTheUsersCardsAndACardsDetail() throws Exception {
        AppTest.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final ServiceCardFragment tab = ServiceCardFragment.newInstance();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        final ViewPager cards = tab.getView().findViewById(R.id.asvp_service_cards_show);
        AppTest.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_has_datas).getVisibility());

        tab.getView().findViewById(R.id.tv_card_detail_open).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), open.getComponent().getClassName());
        host.getFragmentManager().beginTransaction().remove(tab).commitNow();

        final ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, open).setup().get();
        AppTest.waitFor(() -> detail.findViewById(R.id.ll_detail_has_data).getVisibility() == View.VISIBLE);
        assertEquals("洗车服务卡", text(detail, R.id.tv_service_sort));
        assertEquals("SC20 2600 01 ", text(detail, R.id.tv_service_number));
        assertEquals("艾尔塔洗车店", text(detail, R.id.tv_service_shop_name));
        assertEquals("有效期： 2026-01-01 00:00:00至2027-12-31 23:59:59", text(detail, R.id.tv_service_useful_date));
    }
}
