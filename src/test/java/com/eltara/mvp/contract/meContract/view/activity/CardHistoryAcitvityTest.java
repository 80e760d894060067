package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.eltara.R;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The card centre's history of expired service cards. */
@RunWith(RobolectricTestRunner.class)
public class CardHistoryAcitvityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void showsTheExpiredCards() throws Exception {
        CardHistoryAcitvity a = Robolectric.buildActivity(CardHistoryAcitvity.class).setup().get();
        assertEquals("历史服务", text(a, R.id.title_text));
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recy_cards_history_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("保养套餐", text(row.itemView, R.id.car_service));
        assertEquals("有效期：2025-01-01 00:00:00至2025-12-31 23:59:59",
                text(row.itemView, R.id.tv_car_data));
    }
}
