package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.BikeHistoryActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.BikeHistoryItemDetailActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.BikeIngActivity;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import org.apache.http.NameValuePair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Ride history (BikeHistoryActivity) and the ride detail it opens; ending a ride saves it
 * with its track's distance, a ride that covered no distance saves nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RideHistoryTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void rideHistoryListsTheSavedRideAndItsDetail() throws Exception {
        final BikeHistoryActivity screen = Robolectric.buildActivity(BikeHistoryActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.rv_bike_list);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        String shown = AppTest.text(row);
        assertTrue(shown, shown.contains("6.2km"));
        assertTrue(shown, shown.contains("2026-11-30 07:30:00"));
        row.findViewById(R.id.item_bike_history_item).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BikeHistoryItemDetailActivity.class.getName(), next.getComponent().getClassName());

        final BikeHistoryItemDetailActivity detail = Robolectric.buildActivity(BikeHistoryItemDetailActivity.class, next).setup().get();
        AppTest.waitFor(() -> AppTest.text(detail.getWindow().getDecorView()).contains("骑行里程：6.2公里"));
        assertTrue(AppTest.text(detail.getWindow().getDecorView()).contains("消耗热量：180千卡"));
    }

    /**
     * The ride screen shows the distance the track service has for the ride; ending it saves
     * the ride with that distance, newest first in the ride history.
     */
    @Test
    public void endingARideSavesItWithTheDistanceOfItsTrack() throws Exception {
        trackAhead();
        ActivityController<BikeIngActivity> riding = Robolectric.buildActivity(BikeIngActivity.class).setup();
        final BikeIngActivity ride = riding.get();
        final TextView km = (TextView) ride.findViewById(R.id.Bikeing);
        AppTest.waitFor(() -> km.getText().length() > 0 && Double.parseDouble(km.getText().toString()) > 0);
        ride.findViewById(R.id.iv_end).performClick();
        AppTest.waitFor(ride::isFinishing);
        // as the finished screen would be on a phone: its clock and timers stop
        riding.pause().stop().destroy();

        final BikeHistoryActivity history = Robolectric.buildActivity(BikeHistoryActivity.class).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.rv_bike_list);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        String shown = AppTest.text(list.getAdapter().getView(0, null, list));
        assertTrue(shown, shown.contains(km.getText() + "km"));
    }

    /** A ride the server cannot save says so, and ending it can be tried again. */
    @Test
    public void aRideThatCouldNotBeSavedCanBeEndedAgain() throws Exception {
        trackAhead();
        ActivityController<BikeIngActivity> riding = Robolectric.buildActivity(BikeIngActivity.class).setup();
        final BikeIngActivity ride = riding.get();
        final TextView km = (TextView) ride.findViewById(R.id.Bikeing);
        AppTest.waitFor(() -> km.getText().length() > 0 && Double.parseDouble(km.getText().toString()) > 0);
        View end = ride.findViewById(R.id.iv_end);
        try (AutoCloseable down = AppTest.serverDown()) {
            end.performClick();
            AppTest.waitForToast("数据上传失败");
        }
        assertTrue(end.isEnabled());
        assertFalse(ride.isFinishing());
        end.performClick();
        AppTest.waitFor(ride::isFinishing);
        riding.pause().stop().destroy();
    }

    /** the phone's trace uploads its points: two a second, 100 m apart, for the seconds ahead */
    private static void trackAhead() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 10; i++) {
            HttpUtils.doGet(System.getProperty(Backend.PROPERTY) + "/api/v3/track/addpoint?entity_name=" + Common.user.getUuid()
                    + "&latitude=" + (39.9 + i * 0.0008993) + "&longitude=116.4&loc_time=" + (now + i / 2), new ArrayList<NameValuePair>());
        }
    }

    @Test
    public void endingARideWithNoDistanceClosesWithoutSaving() throws Exception {
        ActivityController<BikeIngActivity> riding = Robolectric.buildActivity(BikeIngActivity.class).setup();
        BikeIngActivity ride = riding.get();
        ride.findViewById(R.id.iv_end).performClick();
        assertTrue(ride.isFinishing());
        riding.pause().stop().destroy();
        final BikeHistoryActivity history = Robolectric.buildActivity(BikeHistoryActivity.class).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.rv_bike_list);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
    }
}
