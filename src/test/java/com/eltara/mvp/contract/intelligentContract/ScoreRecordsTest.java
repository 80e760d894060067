package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.EmJIfenMesgeActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.ScActivity;
import com.eltara.mvp.contract.meContract.view.activity.JifenDetailActivity;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The score records: the user's points and records, the added / spent tabs, the details
 * link; the points screen (ScActivity) with its two tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreRecordsTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    /** The records the list shows (its load-more footer left out). */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void recordsShowThePointsAndTheTabsFilterThem() throws Exception {
        final EmJIfenMesgeActivity screen = Robolectric.buildActivity(EmJIfenMesgeActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.listview_detail);
        AppTest.waitFor(() -> rows(list) == 2);
        assertEquals("您有1500积分", AppTest.text(screen, R.id.tv_totalscore));
        String first = AppTest.text(list.getAdapter().getView(0, null, list));
        assertTrue(first, first.contains("关注有礼") && first.contains("+100") && first.contains("2026-11-28 12:00:00"));

        screen.findViewById(R.id.bt_detail_jian).performClick();
        AppTest.waitFor(() -> rows(list) == 1
                && AppTest.text(list.getAdapter().getView(0, null, list)).contains("-50"));
        screen.findViewById(R.id.bt_zhidian_phoent).performClick();
        assertEquals(JifenDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** ScActivity (no screen of the new layer opens it): the points by kind, then the records produced. */
    @Test
    public void pointsScreenShowsThePointsByKindAndTheProducedRecords() throws Exception {
        final ScActivity screen = Robolectric.buildActivity(ScActivity.class).setup().get();
        final ListView kinds = (ListView) screen.findViewById(R.id.myscore_list);
        AppTest.waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getCount() == 2);
        String first = AppTest.text(kinds.getAdapter().getView(0, null, kinds));
        assertTrue(first, first.contains("公共积分") && first.contains("可用：900") && first.contains("冻结：100"));

        screen.findViewById(R.id.act_wode_shou_cang_rl02).performClick();
        AppTest.waitFor(() -> screen.findViewById(R.id.produce_count) != null
                && "积分产生记录:100".equals(AppTest.text(screen, R.id.produce_count)));
        ListView records = (ListView) screen.findViewById(R.id.list);
        String shown = AppTest.text(records.getAdapter().getView(0, null, records));
        assertTrue(shown, shown.contains("购物奖励") && shown.contains("2026-11-28 12:00:00"));
    }
}
