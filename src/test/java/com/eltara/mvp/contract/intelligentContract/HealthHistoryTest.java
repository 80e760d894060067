package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.BikeHistoryActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.HoistreDetailActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.RunHistoryActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.SyllahostroyActivity;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The health history calendar: today's steps and the days in a row the step task was done,
 * then the step histogram (RunHistoryActivity), the ride list (BikeHistoryActivity) and the reward
 * rules (HoistreDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class HealthHistoryTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    /** Today's steps as the walk screen uploads them when it goes to the background. */
    static void walkedToday(int steps) throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("params", "[{'healthStepTime':'" + today + "','healthStepNum':'" + steps + "'}]"));
        params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
        assertEquals("200", HttpUtils.doPost(Common.url + "/rp/healthStep/uploadSteps.html", params)[0]);
    }

    /** Waits, letting the screen draw its frames (lists lay out, animations run), until the condition holds. */
    private static void drawnUntil(Callable<Boolean> condition) throws Exception {
        AppTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    @Test
    public void historyShowsTodaysStepsAndOpensTheStepAndRideHistories() throws Exception {
        walkedToday(3200);
        final SyllahostroyActivity history = Robolectric.buildActivity(SyllahostroyActivity.class).setup().get();
        assertEquals("历史记录", AppTest.text(history, R.id.title_text));
        final RecyclerView list = (RecyclerView) history.findViewById(R.id.list);
        drawnUntil(() -> list.getChildCount() > 0
                && "3200".equals(AppTest.text(list.getChildAt(0), R.id.today_upp)));
        View today = list.getChildAt(0);
        assertEquals("还差1800步领取奖励", AppTest.text(today, R.id.tv_chabushu));
        assertEquals(View.VISIBLE, today.findViewById(R.id.zanwu_tv).getVisibility());
        final TextView streak = (TextView) history.findViewById(R.id.rest_day_text);
        AppTest.waitFor(() -> "已连续完成任务0天".equals(streak.getText().toString()));

        today.findViewById(R.id.today_bike).performClick();
        assertEquals(RunHistoryActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        today.findViewById(R.id.seemore).performClick();
        assertEquals(BikeHistoryActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        // the reward sheet's details open the reward rules
        history.findViewById(R.id.right_line).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_run_detail).performClick();
        Intent rules = shadowOf(history).getNextStartedActivity();
        HoistreDetailActivity page = Robolectric.buildActivity(HoistreDetailActivity.class, rules).setup().get();
        assertEquals("奖励规则", AppTest.text(page, R.id.title_text));
    }

    @Test
    public void aDayPastTheGoalCountsInTheStreakAndTheStepHistory() throws Exception {
        walkedToday(7200);
        final SyllahostroyActivity history = Robolectric.buildActivity(SyllahostroyActivity.class).setup().get();
        final TextView streak = (TextView) history.findViewById(R.id.rest_day_text);
        AppTest.waitFor(() -> "已连续完成任务1天".equals(streak.getText().toString()));
        final RecyclerView list = (RecyclerView) history.findViewById(R.id.list);
        drawnUntil(() -> list.getChildCount() > 0
                && "已完成".equals(AppTest.text(list.getChildAt(0), R.id.tv_chabushu)));

        // the step histogram: today's bar is chosen once the bars have grown
        final RunHistoryActivity steps = Robolectric.buildActivity(RunHistoryActivity.class).setup().get();
        final TextView count = (TextView) steps.findViewById(R.id.tv_run_dayily_steps);
        drawnUntil(() -> "7200".equals(count.getText().toString()));
        String day = new SimpleDateFormat("MM月dd").format(new Date()) + "日，步数统计";
        assertEquals(day, AppTest.text(steps, R.id.tv_data_select));
    }
}
