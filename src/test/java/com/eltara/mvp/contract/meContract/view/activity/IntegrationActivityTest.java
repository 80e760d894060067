package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.mvp.contract.meContract.view.fragment.PropertyChangeFragment;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The data value (数据资产) of the Me tab, its asset changes by kind and their details. */
@RunWith(RobolectricTestRunner.class)
public class IntegrationActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void showsTheDataValueAndTheAssetChanges() throws Exception {
        IntegrationActivity a = AppTest.open(IntegrationActivity.class, MeTab.row(R.id.my_info_rels));
        assertEquals("数据资产", text(a, R.id.title_text));
        waitForText(a, R.id.tv_integration_public_value_number, "300");
        assertEquals("数据价值约300元，请到点通宝查看", text(a, R.id.tv_integration_public_value_descrip));
        assertEquals("200", text(a, R.id.tv_integration_business_value_number));
        assertEquals("150", text(a, R.id.tv_integration_consume_value_number));
        assertEquals("积分总数：300", text(a, R.id.tv_integration_total));

        click(a, R.id.tv_assets_change);
        PropertyChangeActivity changes = AppTest.open(PropertyChangeActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("资产变化", text(changes, R.id.title_text));
        // 全部: a page of ten of the twelve records, the next page on the footer pull
        PropertyChangeFragment all = tab(changes, "全部");
        ListView rows = waitForRows(all, 10);
        View first = AppTest.row(rows, 0);
        assertEquals("驾驶奖励", text(first, R.id.name_srcoe));
        assertEquals("10", text(first, R.id.suencou));
        all.onFooterRefresh(null);
        waitForRows(all, 12);
        // 商业: the business records only
        ((android.support.v4.view.ViewPager) changes.findViewById(R.id.vp)).setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView business = waitForRows(tab(changes, "商业"), 4);
        assertEquals("商家积分", text(AppTest.row(business, 3), R.id.name_srcoe));

        // a record opens its detail
        first.findViewById(R.id.ll_gold_item_list).performClick();
        AdvanceDetailActivity detail = AppTest.open(AdvanceDetailActivity.class, shadowOf(changes).getNextStartedActivity());
        assertEquals("提升详情", text(detail, R.id.title_text));
        assertEquals("10", text(detail, R.id.tscore_count));
        assertEquals("驾驶奖励", text(detail, R.id.tgrant_source));
        assertEquals("2026-11-28 10:00:00", text(detail, R.id.tcreate_time));

        // 全部积分: every record on one page, opened by the control that says so
        assertEquals("全部积分", text(all.getView(), R.id.tv_apl_detil));
        all.getView().findViewById(R.id.tv_apl_detil).performClick();
        final PropeChangeDetailActivity list = AppTest.open(PropeChangeDetailActivity.class, shadowOf(changes).getNextStartedActivity());
        assertEquals("全部积分", text(list, R.id.title_text));
        final ListView records = (ListView) list.findViewById(R.id.rv_reward_gold_reward);
        AppTest.waitForRows(records, 12);
    }

    @Test
    public void offlineOffersARetry() throws Exception {
        AppTest.offline(org.robolectric.RuntimeEnvironment.getApplication());
        IntegrationActivity a = Robolectric.buildActivity(IntegrationActivity.class).setup().get();
        LinearLayout state = (LinearLayout) a.findViewById(R.id.ll);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("未发现可用网络", ((android.widget.TextView) state.getChildAt(1)).getText().toString());

        AppTest.onWifi(a);
        state.getChildAt(2).performClick();
        waitForText(a, R.id.tv_integration_public_value_number, "300");
        assertEquals(View.GONE, state.getVisibility());
    }

    private static PropertyChangeFragment tab(PropertyChangeActivity a, String title) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PropertyChangeFragment && title.equals(f.getArguments().getString("type"))) {
                return (PropertyChangeFragment) f;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static ListView waitForRows(PropertyChangeFragment f, final int n) throws Exception {
        final ListView rows = (ListView) f.getView().findViewById(R.id.properc);
        AppTest.waitForRows(rows, n);
        return rows;
    }
}
