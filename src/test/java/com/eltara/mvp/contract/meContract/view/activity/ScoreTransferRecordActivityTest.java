package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Points transfer records, with the filter page's answer fed back. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTransferRecordActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void listsTheTransfersAndFilters() throws Exception {
        ScoreTransferRecordActivity a = Robolectric.buildActivity(ScoreTransferRecordActivity.class).setup().get();
        assertEquals("积分转移记录", text(a, R.id.title_text));
        final ListView list = (ListView) a.findViewById(R.id.records_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("500", text(row, R.id.tv_score));
        assertEquals("转出成功", text(row, R.id.tv_remark));

        click(a, R.id.right_text);
        Intent toFilter = shadowOf(a).getNextStartedActivity();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, toFilter).setup().get();
        assertEquals("筛选", text(filter, R.id.title_text));
        click(filter, R.id.success);
        click(filter, R.id.make_sure_btn);
        Intent answer = shadowOf(filter).getResultIntent();
        assertEquals(text(filter, R.id.begin_time), answer.getStringExtra("benginTime"));
        shadowOf(a).receiveResult(toFilter, Activity.RESULT_OK, answer);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    @Test
    public void noNetwork() throws Exception {
        ScoreTransferRecordActivity a = Robolectric.buildActivity(ScoreTransferRecordActivity.class).create().get();
        AppTest.offline(a);
        Robolectric.buildActivity(ScoreTransferRecordActivity.class).setup();
        waitForToast("未检测到可用网络");
    }
}
