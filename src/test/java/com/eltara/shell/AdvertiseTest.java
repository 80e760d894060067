package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.AdvertiseActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;
import com.eltara.mvp.contract.meContract.view.activity.AutomaticActivity;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The splash advert (AdvertiseActivity, a screen no other screen opens: started by its manifest
 * entry): it asks the backend for the advert, counts down on its skip button and then goes on,
 * to the tab host or, with a saved account, to the automatic sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static Intent after(String... skipTexts) throws Exception {
        final AdvertiseActivity ad = Robolectric.buildActivity(AdvertiseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdvertiseActivity.class)).setup().get();
        final Button skip = ad.findViewById(R.id.tiaoguo_btn);
        for (String t : skipTexts) {
            AppTest.waitFor(() -> t.equals(skip.getText().toString()));
        }
        final Intent[] next = new Intent[1];
        AppTest.waitFor(() -> (next[0] = shadowOf(ad).getNextStartedActivity()) != null);
        assertTrue(ad.isFinishing());
        return next[0];
    }

    @Test
    public void theAdvertCountsDownThenOpensTheTabs() throws Exception {
        Intent next = after("1秒", "0秒");
        assertEquals(Main_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("welcome", next.getAction());
    }

    @Test
    public void withASavedAccountItSignsInAutomatically() throws Exception {
        SPUtil.setBoolean("isAutoLogin", true);
        SPUtil.setString("userName", "13800000000");
        SPUtil.setString("password", "123456");
        Intent next = after();
        assertEquals(AutomaticActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("userName"));
    }

    @Test
    public void withTheServerDownItGoesOnToTheTabs() throws Exception {
        try (AutoCloseable down = AppTest.serverDown()) {
            Intent next = after();
            assertEquals(Main_Activity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void leavingDuringTheCountdownOpensNothingLater() throws Exception {
        ActivityController<AdvertiseActivity> c = Robolectric.buildActivity(AdvertiseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdvertiseActivity.class)).setup();
        final Button skip = c.get().findViewById(R.id.tiaoguo_btn);
        AppTest.waitFor(() -> "1秒".equals(skip.getText().toString()));
        c.pause().stop().destroy();
        // the countdown would have gone on within two seconds
        for (int i = 0; i < 6; i++) {
            AppTest.settle();
        }
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }
}
