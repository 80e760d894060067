package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.ShareSportActivity;
import com.eltara.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J1.16 share today's steps (ShareSportActivity, opened by the walking page with mStepValue): the
 * card shows the steps and their calories; 立即分享 fetches the share content for the chosen picture
 * and opens the share panel, whose 取消 closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSportTest {

    @Test
    public void todaysStepsAreSharedWithTheChosenPicture() throws Exception {
        AppTest.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareSportActivity.class).putExtra("mStepValue", 5000);
        ShareSportActivity screen = Robolectric.buildActivity(ShareSportActivity.class, open).setup().get();
        assertEquals("5000", AppTest.text(screen, R.id.tv_step_share_num));
        assertEquals("200.00卡路里", AppTest.text(screen, R.id.tv_cori_num));

        screen.findViewById(R.id.imv_three).performClick();
        screen.findViewById(R.id.btn_run_steps_share).performClick();
        Dialog panel = AppTest.waitForDialog(R.id.share_popwindowCancel);
        assertTrue(panel.isShowing());
        panel.findViewById(R.id.share_popwindowCancel).performClick();
        assertTrue(!panel.isShowing());
    }
}
