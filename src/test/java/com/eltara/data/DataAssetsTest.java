package com.eltara.data;

import static com.eltara.testing.AppTest.shows;
import static com.eltara.testing.AppTest.startedActivity;
import static com.eltara.testing.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.data.contract.view.activity.AdvertisingActivity;
import com.eltara.data.contract.view.activity.DataActivity;
import com.eltara.data.contract.view.activity.DataDetailsActivity;
import com.eltara.data.contract.view.activity.DataListActivity;
import com.eltara.data.databinding.ActivityDataMainBinding;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Data assets and asset detail list, opened by the routes the Me tab and the assets
 * screen send, against the backend stand-in; the assets screen's banner opens AdvertisingActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class DataAssetsTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void dataAssetsRouteShowsTheAccountTotals() throws Exception {
        RouteUtil.routeSkip("/data/dataActivity", new String[][]{});
        DataActivity activity = startedActivity(DataActivity.class);
        final TextView balance = activity.findViewById(R.id.tv_balance_data);
        waitFor(() -> "1500".equals(balance.getText().toString()));

        assertEquals("1500", balance.getText().toString());
        assertEquals("2000", AppTest.text(activity, R.id.tv_expect_data));
        assertEquals("1700", AppTest.text(activity, R.id.tv_total_data));
        assertEquals("200", AppTest.text(activity, R.id.tv_share_data));
    }

    @Test
    public void detailsOpenTheAssetListWithTheAccountsEntries() throws Exception {
        RouteUtil.routeSkip("/data/dataActivity", new String[][]{});
        DataActivity assets = startedActivity(DataActivity.class);
        assets.dataDetailsClick(null);
        DataListActivity list = startedActivity(DataListActivity.class);
        waitFor(() -> shows(list.getWindow().getDecorView(), "2026-11-30"));

        assertTrue(shows(list.getWindow().getDecorView(), "+100"));
        assertTrue(shows(list.getWindow().getDecorView(), "2026年11月"));
        AppTest.tap(list.getWindow().getDecorView(), "+100");
        android.view.View entry = startedActivity(DataDetailsActivity.class).getWindow().getDecorView();
        assertTrue(shows(entry, "设备购买"));
        assertTrue(shows(entry, "公共价值积分"));
    }

    @Test
    public void pullingTheListToRefreshKeepsItsMonthHeader() throws Exception {
        RouteUtil.routeSkip("/data/dataActivity", new String[][]{});
        startedActivity(DataActivity.class).dataDetailsClick(null);
        DataListActivity list = startedActivity(DataListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_data_details);
        waitFor(() -> shows(list.getWindow().getDecorView(), "2026年11月"));

        list.onRefresh((RefreshLayout) list.findViewById(R.id.refresh));
        AppTest.waitForRows(rows, 1);
        assertTrue(shows(AppTest.shownRow(rows, 0), "2026年11月"));
    }

    @Test
    public void signedOutUserGetsNoTotals() throws Exception {
        AppTest.signOut();
        RouteUtil.routeSkip("/data/dataActivity", new String[][]{});
        DataActivity activity = startedActivity(DataActivity.class);
        AppTest.settle();

        assertEquals("", AppTest.text(activity, R.id.tv_balance_data));
    }

    @Test
    public void theBannerOpensThePictureAlone() throws Exception {
        RouteUtil.routeSkip("/data/dataActivity", new String[][]{});
        DataActivity assets = startedActivity(DataActivity.class);
        ActivityDataMainBinding page = DataBindingUtil.findBinding(assets.findViewById(R.id.tv_balance));
        page.imgBanner.performClick();
        AdvertisingActivity ad = startedActivity(AdvertisingActivity.class);

        // no title and no way back drawn over it
        assertEquals("", AppTest.text(ad.getWindow().getDecorView()));
        assertTrue(!ad.findViewById(R.id.ll_left).isShown());
        ImageView picture = (ImageView) ((ViewGroup) ad.findViewById(R.id.activity_advertising_inc1).getParent()).getChildAt(1);
        assertTrue(picture.isShown() && picture.getDrawable() != null);
    }
}
