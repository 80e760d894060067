package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;
import com.eltara.mvp.contract.homepageContract.view.activity.ShoppingDetailActivity;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.testing.AppTest;
import com.eltara.thread.ShoppingDetailAddThread;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The favourites of the Me tab: collected goods, editing and un-collecting, paging. */
@RunWith(RobolectricTestRunner.class)
public class CloeectActivtyTest {

    @After
    public void signOut() {
        AppTest.signOut();
    }

    @Test
    public void aCollectedGoodsShowsAndIsUncollectedInEditMode() throws Exception {
        AppTest.signIn(AppTest.MOBILE);
        // collected on the goods page, as ShoppingDetailActivity does
        new ShoppingDetailAddThread(RuntimeEnvironment.getApplication(), new Handler(), 0, "201", null, "", AppTest.PASSWORD).run();

        CloeectActivty a = AppTest.open(CloeectActivty.class, MeTab.row(R.id.my_collect));
        assertEquals("收藏", text(a, R.id.title_text));
        ListView list = rows(a, 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("行车记录仪 A1", text(row, R.id.tv_nameshop));
        assertEquals("¥399", text(row, R.id.tv_yuanjia));
        assertEquals("编辑", text(a, R.id.right_text));

        click(a, R.id.right_text);
        assertEquals("完成", text(a, R.id.right_text));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_delectall).getVisibility());
        click(a, R.id.delelct_shouchang);
        waitForToast("至少选择一种商品");
        click(a, R.id.cb_good);
        click(a, R.id.delelct_shouchang);
        waitForToast("删除成功");
        rows(a, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.meiy_shouc).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.right_text).getVisibility());
    }

    @Test
    public void pagesThroughTheFavouritesAndOpensOrUncollectsOne() throws Exception {
        AppTest.signIn(MeTab.REWARDED);
        CloeectActivty a = AppTest.open(CloeectActivty.class, MeTab.row(R.id.my_collect));
        // the first page of twenty, then the rest; the last page takes the footer away
        ListView list = rows(a, 22);
        assertEquals(0, list.getFooterViewsCount());
        View soldOut = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.stauts_shop).getVisibility());
        assertEquals("已售罄", text(soldOut, R.id.stauts_shop));
        View offShelf = list.getAdapter().getView(2, null, list);
        assertEquals("已下架", text(offShelf, R.id.stauts_shopping));
        offShelf.findViewById(R.id.dainjishijian).performClick();
        waitForToast("该产品已下架");

        View first = list.getAdapter().getView(0, null, list);
        first.findViewById(R.id.dainjishijian).performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(ShoppingDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3001", goods.getStringExtra("id"));

        // a long press offers to un-collect just that one
        first.findViewById(R.id.dainjishijian).performLongClick();
        Dialog ask = AppTest.waitForDialog(R.id.dialog_button_ok);
        assertEquals("您确定要取消此收藏商品吗？", text(ask.getWindow().getDecorView(), R.id.quit_true));
        ask.findViewById(R.id.dialog_button_ok).performClick();
        waitForToast("删除成功");
        list = rows(a, 21);
        assertEquals("收藏商品 02", text(list.getAdapter().getView(0, null, list), R.id.tv_nameshop));
    }

    @Test
    public void anOffShelfGoodsPageLeadsBackToTheShop() {
        UnShelfveActivity gone = Robolectric.buildActivity(UnShelfveActivity.class).setup().get();
        assertEquals("商品详情", text(gone, R.id.title_text));
        click(gone, R.id.tv_un_shelve);
        assertEquals(Main_Activity.class.getName(), shadowOf(gone).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits until the favourites list holds this many goods (its footer row aside). */
    private static ListView rows(CloeectActivty a, final int n) throws Exception {
        final ListView list = (ListView) a.findViewById(R.id.list);
        try {
            waitFor(() -> list.getAdapter() != null
                    && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == n);
        } catch (AssertionError e) {
            throw new AssertionError("expected " + n + " favourites, shows "
                    + ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        }
        return list;
    }
}
