package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.AliPAYTSucessActivity;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data-plan recharge records, the user's from the Me tab or a device's. */
@RunWith(RobolectricTestRunner.class)
public class AliRechargeActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void listsTheUsersRechargesAndOpensOne() throws Exception {
        AliRechargeActivity a = AppTest.open(AliRechargeActivity.class, MeTab.row(R.id.update_chezai_rels));
        assertEquals("充值记录", text(a, R.id.title_text));
        ListView list = records(a, 1);
        // the row as the list shows it: the first of its month carries the month
        AppTest.layOut(list);
        View row = list.getChildAt(0);
        assertEquals("2026年12月", text(row, R.id.sun_june));
        assertEquals("月包 1G", text(row, R.id.vip_names));
        assertEquals("-10.00", text(row, R.id.su_price));
        assertEquals("2026-12-01 09:30:00", text(row, R.id.data_cue));
        assertEquals(View.GONE, a.findViewById(R.id.wujilu_c).getVisibility());

        shadowOf(list).performItemClick(0);
        Intent paid = shadowOf(a).getNextStartedActivity();
        assertEquals(AliPAYTSucessActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("71", paid.getStringExtra("orderId"));
    }

    @Test
    public void aDeviceShowsItsOwnRecordsOrNone() throws Exception {
        // as the smart tab's service grid opens it: the device number, no code
        AliRechargeActivity device = AppTest.open(AliRechargeActivity.class, byDevice("862100000000001"));
        records(device, 1);
        final AliRechargeActivity other = AppTest.open(AliRechargeActivity.class, byDevice("862100000000999"));
        waitFor(() -> other.findViewById(R.id.wujilu_c).getVisibility() == View.VISIBLE);
    }

    private static Intent byDevice(String number) {
        return new Intent(RuntimeEnvironment.getApplication(), AliRechargeActivity.class).putExtra("deviceid", number);
    }

    private static ListView records(AliRechargeActivity a, final int n) throws Exception {
        final ListView list = (ListView) a.findViewById(R.id.listview_v);
        waitFor(() -> list.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == n);
        return list;
    }
}
