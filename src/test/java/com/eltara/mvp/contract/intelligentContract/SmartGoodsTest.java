package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.fragment.MyDriverFragment;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Smart-home goods tab (MyDriverFragment): the smart goods the mall offers. */
@RunWith(RobolectricTestRunner.class)
public class SmartGoodsTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void smartGoodsTabListsTheMallsSmartGoods() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MyDriverFragment fragment = new MyDriverFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView list = (ListView) fragment.getView().findViewById(R.id.gold_list);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        String shown = AppTest.text(list.getAdapter().getView(0, null, list));
        assertTrue(shown, shown.contains("OBD 智能盒子"));
    }
}
