package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.rowView;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForRows;
import static com.eltara.testing.AppTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.WebViewCommonActivity;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Winning a frozen month back (奖励找回): reading the article marks its task done. */
@RunWith(RobolectricTestRunner.class)
public class RewardBackActivityTest {

    @After
    public void signOut() {
        AppTest.signOut();
    }

    @Test
    public void readingTheArticleCompletesItsTask() throws Exception {
        AppTest.signIn(MeTab.REWARDED);
        // as the monthly reward's 找回 button opens it
        Intent fromPayroll = new Intent(RuntimeEnvironment.getApplication(), RewardBackActivity.class).putExtra("unfreezeId", "112");
        RewardBackActivity back = AppTest.open(RewardBackActivity.class, fromPayroll);
        assertEquals("奖励找回", text(back, R.id.title_text));
        waitForText(back, R.id.tv_count, "150");
        final RecyclerView tasks = (RecyclerView) back.findViewById(R.id.rv_data_list);
        waitForRows(tasks, 3);
        assertEquals("阅读文章", text(rowView(tasks, 0), R.id.tv_title));
        assertEquals("阅读", text(rowView(tasks, 0), R.id.tv_findPathName));
        assertEquals("邀请好友(0/2)", text(rowView(tasks, 2), R.id.tv_title));

        rowView(tasks, 0).findViewById(R.id.tv_findPathName).performClick();
        Intent toArticle = shadowOf(back).getNextStartedActivityForResult().intent;
        assertEquals(Common.MHD_DEVICES + "secure_drive/secure_drive.html", toArticle.getStringExtra("Web_URL"));
        assertEquals("112", toArticle.getStringExtra("unfreezeId"));
        WebViewCommonActivity article = AppTest.open(WebViewCommonActivity.class, toArticle);
        waitFor(() -> shadowOf(article).getResultCode() == 101);
        shadowOf(back).receiveResult(toArticle, 101, shadowOf(article).getResultIntent());
        waitFor(() -> "完成".equals(text(rowView(tasks, 0), R.id.tv_findPathName)));
        assertFalse(rowView(tasks, 0).findViewById(R.id.tv_findPathName).isEnabled());

        // the propaganda task offers the share panel (WeChat only)
        rowView(tasks, 1).findViewById(R.id.tv_findPathName).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.share_wechat).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.share_webo).getVisibility());
    }
}
