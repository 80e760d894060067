package com.eltara.shell;

import static com.eltara.testing.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.ScanResultActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.ServiceDetailActivity;
import com.eltara.mvp.contract.homepageContract.view.fragment.ServiceCardFragment;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * My service cards (ServiceCardFragment, the first tab of the card centre): the user's
 * effective cards come from the backend and show as a pager of cards with their services;
 * its 详情 opens ServiceDetailActivity, which shows the card read from the backend;
 * what a store records on a card the owner's card centre asks to confirm, which takes it off;
 * a user with no card is told so.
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
        AppTest.waitForText(detail, R.id.tv_service_sort, "洗车服务卡");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_detail_has_data).getVisibility());
        assertEquals("SC20 2600 01 ", text(detail, R.id.tv_service_number));
        assertEquals("艾尔塔洗车店", text(detail, R.id.tv_service_shop_name));
        assertEquals("有效期： 2026-01-01 00:00:00至2027-12-31 23:59:59", text(detail, R.id.tv_service_useful_date));
    }

    /** The card's detail shows its months unfrozen and, at the right, the points it was priced at. */
    @Test
    public void aCardsDetailShowsItsPricedPoints() throws Exception {
        AppTest.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class).putExtra("cardNum", "SC20260001");
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, open).setup().get();
        AppTest.waitForText(detail, R.id.tv_frozen, "已解冻1个月");
        assertEquals("50点", text(detail, R.id.tv_clock));
    }

    @Test
    public void anUnknownCardsDetailTakesTheLoadingAway() throws Exception {
        AppTest.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class).putExtra("cardNum", "SC000000000");
        AppTest.open(ServiceDetailActivity.class, open);
        final Dialog loading = ShadowDialog.getLatestDialog();
        AppTest.waitFor(() -> !loading.isShowing());
    }

    @Test
    public void aUserWithNoCardIsToldSo() throws Exception {
        AppTest.signIn("13900000005");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceCardFragment tab = ServiceCardFragment.newInstance();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppTest.waitForToast("用户无可用服务套餐！");
        host.getFragmentManager().beginTransaction().remove(tab).commitNow();
    }

    /** The store scans the card and records one 精致洗车. */
    private static void storeRecordsOneWash() throws Exception {
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class).putExtra("resultCode", "ORC20260001");
        final ScanResultActivity store = Robolectric.buildActivity(ScanResultActivity.class, scan).setup().get();
        final RecyclerView counts = store.findViewById(R.id.recy_custom_count);
        AppTest.waitFor(() -> counts.getAdapter() != null && counts.getAdapter().getItemCount() > 0);
        AppTest.layOut(counts);
        counts.getChildAt(0).findViewById(R.id.tv_custom_up).performClick();
        store.findViewById(R.id.tv_custom_confirm).performClick();
        AppTest.waitFor(store::isFinishing);
    }

    @Test
    public void theOwnerConfirmsWhatAStoreRecorded() throws Exception {
        AppTest.signIn();
        storeRecordsOneWash();

        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        final ServiceCardFragment tab = ServiceCardFragment.newInstance();
        host.get().getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Dialog ask = AppTest.waitForDialog(R.id.ll_pulldialog_ok);
        AppTest.layOut(ask.getWindow().getDecorView());
        assertTrue(AppTest.shows(ask.getWindow().getDecorView(), "精致洗车"));
        // the confirming control says what it does (it was a wordless box)
        assertEquals("确认消费", AppTest.text(ask.findViewById(R.id.ll_pulldialog_ok)));
        ask.findViewById(R.id.ll_pulldialog_ok).performClick();
        AppTest.waitForToast("确认成功");

        // read again, the card has one 精致洗车 less
        host.pause().resume();
        final RecyclerView services = tab.getView().findViewById(R.id.recy_showcase_item);
        AppTest.waitFor(() -> {
            AppTest.layOut(services);
            return services.getChildCount() > 0 && "x4".equals(AppTest.text(services.getChildAt(0), R.id.tv_item_num));
        });
        host.get().getFragmentManager().beginTransaction().remove(tab).commitNow();
    }

    @Test
    public void theOwnerConfirmsAfterLeavingTheCardCentreAndComingBack() throws Exception {
        AppTest.signIn();
        storeRecordsOneWash();

        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        final ServiceCardFragment tab = ServiceCardFragment.newInstance();
        host.get().getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Dialog ask = AppTest.waitForDialog(R.id.ll_pulldialog_ok);
        // the owner leaves with the question open and comes back: the cards load again
        host.pause().resume();
        final Dialog loading = ShadowDialog.getLatestDialog();
        AppTest.waitFor(() -> !loading.isShowing());
        ask.findViewById(R.id.ll_pulldialog_ok).performClick();
        AppTest.waitForToast("确认成功");
        host.get().getFragmentManager().beginTransaction().remove(tab).commitNow();
    }
}
