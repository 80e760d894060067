package com.eltara.idsw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eltara.R;
import com.eltara.activity.CarMapActivity;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The driving statistics screen shows the week's totals and, on its second tab, the
 * averages from the driving service; the parking button opens the map around the car.
 */
@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

    @Test
    public void weekTotalsThenAverages() throws Exception {
        Backend.start();
        Common.user = new Gson().fromJson("{\"uuid\":\"u8f14e45fceea167a5a36dedd\"}", UserInfoEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Homepage.class)
                .putExtra("lat", "39.9").putExtra("lon", "116.4");
        Homepage activity = Robolectric.buildActivity(Homepage.class, intent).setup().get();
        AppTest.waitForText(activity, R.id.FCW, "3");
        assertEquals("230", AppTest.text(activity, R.id.DriveLength));
        assertEquals("7", AppTest.text(activity, R.id.days));

        activity.findViewById(R.id.average_li).performClick();
        AppTest.waitForText(activity, R.id.FCW, "0.4");
        assertEquals("32.9", AppTest.text(activity, R.id.AverageLength));

        activity.findViewById(R.id.tingche_lin).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("0", map.getStringExtra("distinct"));
        assertEquals("39.9", map.getStringExtra("lat"));
    }
}
