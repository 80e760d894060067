package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitForText;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The points ranking of the Me tab and its consumption rewards, claimed slot by slot. */
@RunWith(RobolectricTestRunner.class)
public class PropertyCapitalActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void claimsARewardOnceAndTheNextReadShowsIt() throws Exception {
        Intent toRanking = MeTab.row(R.id.patchenagr);
        PropertyCapitalActivity a = AppTest.open(PropertyCapitalActivity.class, toRanking);
        waitForText(a, R.id.scoreCount, "3100");
        assertEquals("5", text(a, R.id.rank));
        assertEquals("小艾", text(a, R.id.useabernname));
        ListView ranking = (ListView) a.findViewById(R.id.properc);
        assertEquals(3, ranking.getAdapter().getCount());
        // two rewards wait to be claimed (the third was claimed before)
        assertEquals("100", text(a, R.id.tvchangea));
        assertEquals("50", text(a, R.id.tvchanges));
        assertEquals(View.VISIBLE, a.findViewById(R.id.changes).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.changed).getVisibility());

        // a second screen still shows the first reward when this one claims it
        PropertyCapitalActivity stale = AppTest.open(PropertyCapitalActivity.class, toRanking);
        waitForText(stale, R.id.tvchangea, "100");

        click(a, R.id.changea);
        waitForText(a, R.id.scoreCount, "3200");
        assertEquals(View.GONE, a.findViewById(R.id.changea).getVisibility());

        click(stale, R.id.changea);
        waitForToast("该奖励已领取");

        // after a pull, the second slot shown before holds nothing: tapping it claims nothing
        a.onHeaderRefresh(null);
        waitForText(a, R.id.tvchangea, "50");
        click(a, R.id.changes);
        AppTest.settle();
        assertEquals("3200", text(a, R.id.scoreCount));

        PropertyCapitalActivity again = AppTest.open(PropertyCapitalActivity.class, toRanking);
        waitForText(again, R.id.scoreCount, "3200");
        assertEquals("50", text(again, R.id.tvchangea));
        assertEquals(View.GONE, again.findViewById(R.id.changes).getVisibility());
    }
}
