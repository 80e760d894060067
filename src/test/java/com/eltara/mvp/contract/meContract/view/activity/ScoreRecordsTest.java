package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.testing.AppTest;
import com.eltara.view.LoadMoreListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 积分记录 (ScoreProduceRecordActivity: the points detail's button for it has no listener) and 我的积分
 * (MyScoreActivity): no screen opens them. The user's points records and points by kind.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreRecordsTest {

    @After
    public void signOut() {
        AppTest.signOut();
    }

    /** The Intent the points detail's (unwired) records button would send. */
    private static ScoreProduceRecordActivity records() {
        return AppTest.open(ScoreProduceRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScoreProduceRecordActivity.class));
    }

    @Test
    public void showsThePointsRecordsAndTheirSums() throws Exception {
        AppTest.signIn();
        ScoreProduceRecordActivity a = records();
        assertEquals("积分记录", text(a, R.id.title_text));
        AppTest.waitForText(a, R.id.produce_count, "积分产生记录:100");
        assertEquals("积分转移记录:500", text(a, R.id.transfer_count));
        ListView list = (ListView) a.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("购物奖励", text(AppTest.row(list, 0), R.id.tv_remark));
        assertEquals("100", text(AppTest.row(list, 0), R.id.tv_score));
        assertEquals("2026-11-28 12:00:00", text(AppTest.row(list, 0), R.id.tv_time));
    }

    /** The records cannot be read while the server is down: the wait ends with a message. */
    @Test
    public void recordsEndTheirWaitWhenTheServerIsDown() throws Exception {
        AppTest.signIn();
        ShadowToast.reset();
        try (AutoCloseable down = AppTest.serverDown()) {
            records();
            AppTest.waitForAnswer();
        }
    }

    @Test
    public void recordsComeTwelveToAPageNewestFirst() throws Exception {
        AppTest.signIn(MeTab.REWARDED);
        ScoreProduceRecordActivity a = records();
        AppTest.waitForText(a, R.id.produce_count, "积分产生记录:910");
        final LoadMoreListView list = (LoadMoreListView) a.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 12);
        assertEquals("驾驶奖励 13", text(AppTest.row(list, 0), R.id.tv_remark));
        // no network: nothing is asked, and the same page comes once the network is back
        AppTest.offline(a);
        list.onLoadMore();
        waitForToast("未检测到可用网络");
        AppTest.onWifi(a);
        list.onLoadMore();
        waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 13);
        assertEquals("驾驶奖励 01", text(AppTest.row(list, 12), R.id.tv_remark));
    }

    @Test
    public void myPointsShowsThePointsByKind() throws Exception {
        AppTest.signIn();
        MyScoreActivity a = AppTest.open(MyScoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyScoreActivity.class));
        assertEquals("我的积分", text(a, R.id.title_text));
        final ListView list = (ListView) a.findViewById(R.id.myscore_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("公共积分", text(AppTest.row(list, 0), R.id.tv_integral_type));
        assertEquals("可用：900", text(AppTest.row(list, 0), R.id.tv_integral_usable));
        assertEquals("冻结：100", text(AppTest.row(list, 0), R.id.tv_integral_freeze));
        assertEquals("商家积分", text(AppTest.row(list, 1), R.id.tv_integral_type));
    }
}
