package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.rowView;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.fragment.ExchangeCardFragment;
import com.eltara.mvp.contract.homepageContract.view.fragment.ServiceCardFragment;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The card centre of the Me tab, its tabs and history, and a card's service times. */
@RunWith(RobolectricTestRunner.class)
public class CardsCenterActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void opensOnTheServiceCardsAndShowsACardsServiceTimes() throws Exception {
        ActivityController<CardsCenterActivity> c = Robolectric.buildActivity(CardsCenterActivity.class, MeTab.row(R.id.ev_duihuan_ka)).setup();
        final CardsCenterActivity centre = c.get();
        assertTrue(centre.findViewById(R.id.tv_service_card).isSelected());
        assertFalse(centre.findViewById(R.id.tv_exchange_card).isSelected());
        final Fragment cards = centre.getFragmentManager().findFragmentById(R.id.fl_card_content);
        assertTrue(cards instanceof ServiceCardFragment);
        final ViewPager pager = (ViewPager) cards.getView().findViewById(R.id.asvp_service_cards_show);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);

        cards.getView().findViewById(R.id.iv_service_show_more).performClick();
        Intent toTimes = shadowOf(centre).getNextStartedActivity();
        // the centre goes to the back: its tab stops asking every 30 s for consumptions to confirm
        c.pause();
        assertEquals("SC20260001", toTimes.getStringExtra("serviceCardNumber"));
        ServiceShowMoreActivity times = AppTest.open(ServiceShowMoreActivity.class, toTimes);
        assertEquals("服务说明", AppTest.text(times, R.id.title_text));
        RecyclerView services = (RecyclerView) times.findViewById(R.id.recy_service_explain);
        waitForRows(services, 2);
        View wash = rowView(services, 0);
        assertEquals("精致洗车", AppTest.text(wash, R.id.tv_service_explain_sort));
        assertEquals("(可用时间)", AppTest.text(wash, R.id.tv_service_explain));
        LinearLayout windows = (LinearLayout) wash.findViewById(R.id.ll_service_explain_sort_detail);
        assertEquals(5, windows.getChildCount());
        assertEquals("第2次/2026-01-01 00:00:00至2027-12-31 23:59:59", ((TextView) windows.getChildAt(1)).getText().toString());
        View wax = rowView(services, 1);
        assertEquals("打蜡", AppTest.text(wax, R.id.tv_service_explain_sort));
        assertEquals("(无使用限制)", AppTest.text(wax, R.id.tv_service_explain));
    }

    @Test
    public void switchesToTheExchangeTabAndOpensTheHistory() throws Exception {
        CardsCenterActivity centre = AppTest.open(CardsCenterActivity.class, MeTab.row(R.id.ev_duihuan_ka));
        // once the service cards have come (their tab then asks every 30 s for consumptions to confirm)
        final ViewPager pager = (ViewPager) centre.getFragmentManager().findFragmentById(R.id.fl_card_content)
                .getView().findViewById(R.id.asvp_service_cards_show);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        click(centre, R.id.tv_exchange_card);
        centre.getFragmentManager().executePendingTransactions();
        assertTrue(centre.findViewById(R.id.tv_exchange_card).isSelected());
        assertFalse(centre.findViewById(R.id.tv_service_card).isSelected());
        assertTrue(centre.getFragmentManager().findFragmentById(R.id.fl_card_content) instanceof ExchangeCardFragment);

        click(centre, R.id.tv_card_history);
        assertEquals(CardHistoryAcitvity.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        // the exchange tab stays as it was
        assertTrue(centre.findViewById(R.id.tv_exchange_card).isSelected());
    }
}
