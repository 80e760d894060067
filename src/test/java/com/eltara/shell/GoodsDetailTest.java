package com.eltara.shell;

import static com.eltara.testing.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.ShopDetails;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity;
import com.eltara.mvp.contract.homepageContract.view.activity.ShoppingDetailActivity;
import com.eltara.mvp.contract.homepageContract.view.fragment.ServiceAssuranceDialog;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.mvp.contract.meContract.view.activity.CloeectActivty;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.mvp.contract.meContract.view.activity.UnShelfveActivity;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The goods detail (ShoppingDetailActivity, opened from the user's collection with the goods
 * id): the goods from the backend, collect and uncollect, add to cart, buy (the cart page); goods
 * taken off the shelf lead to UnShelfveActivity; signed out, collecting asks for the login.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @Before
    public void backend() {
        Backend.start();
        Backend.reset();
    }

    /** The detail page as the collection list opens it, once the goods are in. */
    private static ShoppingDetailActivity goods(String id) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShoppingDetailActivity.class)
                .putExtra("code", 0).putExtra("type", id).putExtra("password", "").putExtra("id", id);
        final ShoppingDetailActivity screen = Robolectric.buildActivity(ShoppingDetailActivity.class, open).setup().get();
        AppTest.waitFor(() -> screen.isFinishing() || text(screen, R.id.tv_shopname).length() > 0);
        return screen;
    }

    @Test
    public void aSignedInUserCollectsAddsToCartAndBuys() throws Exception {
        AppTest.signIn();
        ShoppingDetailActivity screen = goods("201");
        assertEquals("行车记录仪 A1", text(screen, R.id.tv_shopname));
        assertEquals("¥399", text(screen, R.id.xiaoshoujia));

        screen.findViewById(R.id.lvshou_cang).performClick();
        AppTest.waitForToast("收藏成功");
        // the page reloads the goods, now collected; the star then uncollects
        AppTest.settle();
        screen.findViewById(R.id.lvshou_cang).performClick();
        AppTest.waitForToast("取消收藏");

        screen.findViewById(R.id.sub_jiarugouwuc_detail).performClick();
        AppTest.waitForToast("加入购物车成功");

        screen.findViewById(R.id.sub_lijigoumai_commmti).performClick();
        final Intent[] cart = new Intent[1];
        AppTest.waitFor(() -> (cart[0] = shadowOf(screen).getNextStartedActivity()) != null
                && cart[0].getComponent().getClassName().equals(Market_WebView_Activity.class.getName()));
        assertTrue(cart[0].getStringExtra("type").contains("type=my_cart"));
    }

    /** The 立即购买 the page shows buys (the cart page), not the one kept for the yearly limit. */
    @Test
    public void theBuyButtonShownBuys() throws Exception {
        AppTest.signIn();
        final ShoppingDetailActivity screen = goods("201");
        AppTest.tap(screen.getWindow().getDecorView(), "立即购买");
        final Intent[] cart = new Intent[1];
        AppTest.waitFor(() -> (cart[0] = shadowOf(screen).getNextStartedActivity()) != null
                && cart[0].getComponent().getClassName().equals(Market_WebView_Activity.class.getName()));
        assertTrue(cart[0].getStringExtra("type").contains("type=my_cart"));
    }

    /** A favourite of the second seeded user, tapped in 收藏, opens its goods. */
    @Test
    public void aFavouriteOpensItsGoods() throws Exception {
        AppTest.signIn(MeTab.REWARDED);
        CloeectActivty favourites = AppTest.open(CloeectActivty.class, MeTab.row(R.id.my_collect));
        final ListView rows = favourites.findViewById(R.id.list);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.dainjishijian).performClick();
        Intent open = shadowOf(favourites).getNextStartedActivity();
        final ShoppingDetailActivity screen = Robolectric.buildActivity(ShoppingDetailActivity.class, open).setup().get();
        AppTest.waitFor(() -> screen.isFinishing() || text(screen, R.id.tv_shopname).length() > 0);
        assertEquals("收藏商品 01", text(screen, R.id.tv_shopname));
        assertEquals("¥11", text(screen, R.id.xiaoshoujia));
    }

    @Test
    public void goodsOffTheShelfLeadToTheUnshelvedPage() throws Exception {
        AppTest.signIn();
        ShoppingDetailActivity screen = goods("299");
        assertTrue(screen.isFinishing());
        assertEquals(UnShelfveActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The 服务保障 sheet of the goods, recreated by the system (a rotation), still lists the goods' services. */
    @Test
    public void theServiceSheetKeepsItsServicesWhenRecreated() throws Exception {
        ShopDetails goods = JSON.parseObject("{\"carHelpList\":[{\"help_name\":\"正品保障\",\"help_name_descript\":\"假一赔十\"}]}", ShopDetails.class);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ServiceAssuranceDialog sheet = new ServiceAssuranceDialog();
        sheet.setLists(goods.getCarHelpList());
        sheet.showDialog(host.get());
        host.get().getSupportFragmentManager().executePendingTransactions();
        host.recreate();
        DialogFragment again = (DialogFragment) host.get().getSupportFragmentManager().findFragmentByTag(ServiceAssuranceDialog.class.getName());
        AppTest.layOut(again.getDialog().getWindow().getDecorView());
        assertTrue(AppTest.shows(again.getDialog().getWindow().getDecorView(), "正品保障"));
        again.dismiss();
    }

    @Test
    public void signedOutCollectingAsksForTheLogin() throws Exception {
        Common.user = null;
        ShoppingDetailActivity screen = goods("202");
        assertEquals("车载空气净化器", text(screen, R.id.tv_shopname));
        screen.findViewById(R.id.lvshou_cang).performClick();
        Intent login = null;
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            login = i;
        }
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
