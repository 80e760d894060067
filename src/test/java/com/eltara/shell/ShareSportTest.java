package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.ShareSportActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.ShareYouLiActivity;
import com.eltara.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Share today's steps (ShareSportActivity, opened by the walking page with mStepValue): the
 * card shows the steps and their calories; 立即分享 fetches the share content for the chosen picture
 * and opens the share panel, whose 取消 closes it. The day's tasks' 分享 (ProduceRecordFragment, once the
 * steps reach the limit) opens ShareYouLiActivity: today's count, and the red-packet share content it
 * hands to WeChat and Weibo (their stand-ins log the request as not sent: neither is installed).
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

    @Test
    public void aTappedThumbnailBecomesTheChosenPicture() throws Exception {
        AppTest.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareSportActivity.class).putExtra("mStepValue", 5000);
        ShareSportActivity screen = Robolectric.buildActivity(ShareSportActivity.class, open).setup().get();
        RecyclerView thumbnails = screen.findViewById(R.id.recy_scroll_images);
        AppTest.shownRow(thumbnails, 1).findViewById(R.id.ll_image_item).performClick();
        assertEquals(0xFF00FF00, ((ColorDrawable) screen.findViewById(R.id.ll_two).getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) screen.findViewById(R.id.ll_one).getBackground()).getColor());
    }

    @Test
    public void theTasksShareShowsTodaysCountAndSharesTheRedPacket() throws Exception {
        AppTest.signIn();
        // the Intent ProduceRecordFragment builds for its 分享
        final ShareYouLiActivity share = AppTest.open(ShareYouLiActivity.class, new Intent());
        assertEquals("分享有礼", AppTest.text(share, R.id.title_text));
        AppTest.waitForText(share, R.id.healthylife_stepnumber, "6800");

        // the Weibo content is asked for once the WeChat content is in; each share waits for its own
        AppTest.waitFor(() -> {
            share.findViewById(R.id.share_webo).performClick();
            return !ShadowLog.getLogsForTag("WeiboShareSDK").isEmpty();
        });
        share.findViewById(R.id.share_friends).performClick();
        assertFalse(ShadowLog.getLogsForTag("WXAPI").isEmpty());
    }

    @Test
    public void withTheServerDownTheSharePageSaysSo() throws Exception {
        AppTest.signIn();
        try (AutoCloseable down = AppTest.serverDown()) {
            ShareYouLiActivity share = AppTest.open(ShareYouLiActivity.class, new Intent());
            AppTest.waitForToast("连接超时");
            share.findViewById(R.id.share_friends).performClick();
            assertEquals("0", AppTest.text(share, R.id.healthylife_stepnumber));
            assertTrue(ShadowLog.getLogsForTag("WXAPI").isEmpty());
        }
    }
}
