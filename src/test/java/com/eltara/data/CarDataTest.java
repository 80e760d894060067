package com.eltara.data;

import static com.eltara.testing.AppTest.shows;
import static com.eltara.testing.AppTest.startedActivity;
import static com.eltara.testing.AppTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.eltara.data.contract.model.datamain.DataAssetsDto;
import com.eltara.data.contract.view.activity.CarDataActivity;
import com.eltara.data.contract.view.activity.GarageActivity;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.route.RouteUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Car data report and my garage: no screen calls these routes, so they are opened by the
 * route with the extra their caller would send.
 */
@RunWith(RobolectricTestRunner.class)
public class CarDataTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void carDataRouteShowsTheExpectedValueOfTheAssets() throws Exception {
        DataAssetsDto assets = new DataAssetsDto();
        DataAssetsDto.Data data = new DataAssetsDto.Data();
        data.setExpectScoreTotal("2000");
        data.setExpectPublicScoreNum("1000");
        data.setExpectBusinessScoreNum("1000");
        assets.setData(data);
        RouteUtil.routeSkip("/data/CarDataActivity", new Object[][]{{"dataAssets", assets}});
        CarDataActivity activity = startedActivity(CarDataActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "2000"));

        assertTrue(shows(root, "车辆数据"));
        assertTrue(shows(root, "2000"));
        assertTrue(shows(root, "1000"));
    }

    @Test
    public void garageRouteListsTheUsersCars() throws Exception {
        RouteUtil.routeSkip("/data/garageActivity");
        GarageActivity activity = startedActivity(GarageActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "京A12345"));

        assertTrue(shows(root, "京A12345"));
    }
}
