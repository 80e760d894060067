package com.eltara.shell;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.fragment.ExchangeCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J1.12 the integral-card exchange tab (ExchangeCardFragment of the card centre): its input checks.
 * (The request itself opens CommonUtil's loading dialog, whose GIF view needs a native library
 * that does not load under Robolectric; see the report.)
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCardTest {

    private static ExchangeCardFragment exchangeTab() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExchangeCardFragment tab = ExchangeCardFragment.newInstance();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void exchangeAsksForTheCardNumberAndPassword() {
        ExchangeCardFragment tab = exchangeTab();
        View view = tab.getView();
        view.findViewById(R.id.btn_affirm).performClick();
        assertEquals("请输入积分兑换卡卡号", ShadowToast.getTextOfLatestToast());

        ((EditText) view.findViewById(R.id.et_sort_num)).setText("IC20260001");
        view.findViewById(R.id.btn_affirm).performClick();
        assertEquals("请输入积分兑换卡密码", ShadowToast.getTextOfLatestToast());

    }
}
