package com.eltara.mvp.muhedakit.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.ShoppingDetailActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.BondeDevicesScanActivty;
import com.eltara.mvp.contract.intelligentContract.view.activity.EmJIfenMesgeActivity;
import com.eltara.mvp.contract.intelligentContract.view.fragment.MyDriverFragment;
import com.eltara.mvp.contract.meContract.view.activity.MyAssetActivity;
import com.eltara.mvp.contract.meContract.view.activity.NitificationSystemActivity;
import com.eltara.mvp.contract.meContract.view.activity.ValueReflectActivity;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * List rows that open a screen, in the screens that show them: an asset message opens the
 * score records (MyAssetAdapter), a system notice opens device binding (NotificationAdapter), a
 * data good (DataRecyclerAdapter) and a smart good (IntellinAdapter) open their detail.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigatingAdaptersTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    /** Taps the first row of the screen's list once it is drawn, and returns what the tap started. */
    private static Intent tapFirstRow(Activity screen, int listId) throws Exception {
        final RecyclerView list = (RecyclerView) screen.findViewById(listId);
        AppTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void assetMessageOpensTheScoreRecords() throws Exception {
        MyAssetActivity assets = Robolectric.buildActivity(MyAssetActivity.class).setup().get();
        assertEquals(EmJIfenMesgeActivity.class.getName(), tapFirstRow(assets, R.id.rv_asset).getComponent().getClassName());
    }

    @Test
    public void systemNoticeOpensDeviceBindingForTheMallOrder() throws Exception {
        NitificationSystemActivity notices = Robolectric.buildActivity(NitificationSystemActivity.class).setup().get();
        Intent next = tapFirstRow(notices, R.id.rv_system);
        assertEquals(BondeDevicesScanActivty.class.getName(), next.getComponent().getClassName());
        assertEquals("mall", next.getStringExtra("type"));
    }

    @Test
    public void aTapOnANoticeWhileTheListRefreshesIsIgnored() throws Exception {
        NitificationSystemActivity notices = Robolectric.buildActivity(NitificationSystemActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) notices.findViewById(R.id.rv_system);
        AppTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getChildCount() > 0;
        });
        // an answer replaces the rows (addList), and the tap comes before the list redraws
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).performClick();
        assertNull(shadowOf(notices).getNextStartedActivity());
    }

    @Test
    public void dataGoodOpensItsDetail() throws Exception {
        ValueReflectActivity goods = Robolectric.buildActivity(ValueReflectActivity.class).setup().get();
        Intent next = tapFirstRow(goods, R.id.rv_value_reflect);
        assertEquals(ShoppingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppTest.PASSWORD, next.getStringExtra("password"));
    }

    @Test
    public void smartGoodOpensItsDetail() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyDriverFragment goods = new MyDriverFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, goods).commitNow();
        final ListView list = (ListView) goods.getView().findViewById(R.id.gold_list);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_xioangqiang).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShoppingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppTest.PASSWORD, next.getStringExtra("password"));
    }
}
