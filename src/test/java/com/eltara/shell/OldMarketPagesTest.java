package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.TimeEntity;
import com.eltara.mvp.contract.homepageContract.view.activity.BcatActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.SaleAreaDetailActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.ScoreDetailShowAcitvity;
import com.eltara.mvp.contract.homepageContract.view.activity.ServiceFloorItemDetailActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.ShoppingDetailActivity;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.testing.AppTest;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Market pages no screen of the build opens (their caller, the old mvp Market_Fragment, stays out),
 * started from their manifest entries with the extras that caller sends: a service floor's goods
 * (floorId) and its share, the score explanation and case pictures (clickName), an activity of the
 * activity zone (its row under "0x0026", OnSaleAreaActivity.SER_KEY), and the empty BcatActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMarketPagesTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void serviceFloorListsItsGoodsAndSharesTheFloor() throws Exception {
        ServiceFloorItemDetailActivity floor = AppTest.open(ServiceFloorItemDetailActivity.class, new Intent().putExtra("floorId", 1));
        final View root = floor.getWindow().getDecorView();
        GridView grid = floor.findViewById(R.id.mg_service_floor);
        AppTest.waitForRows(grid, 2);
        AppTest.layOut(root);
        assertEquals("详情", AppTest.text(floor, R.id.title_text));
        assertTrue(AppTest.shows(root, "行车记录仪 A1"));
        assertTrue(AppTest.shows(root, "¥299"));
        assertTrue(AppTest.shows(root, "返150健康币"));

        shadowOf(grid).performItemClick(1);
        Intent goods = shadowOf(floor).getNextStartedActivity();
        assertEquals(ShoppingDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("202", goods.getStringExtra("id"));

        floor.findViewById(R.id.right_img).performClick();
        Dialog panel = AppTest.waitForDialog(R.id.share_popwindowCancel);
        panel.findViewById(R.id.share_popwindowCancel).performClick();
        assertTrue(!panel.isShowing());

        // signed out, the share asks for the login
        AppTest.signOut();
        floor.findViewById(R.id.right_img).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(floor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scorePicturesAreTitledByWhatWasTapped() {
        ScoreDetailShowAcitvity score = AppTest.open(ScoreDetailShowAcitvity.class, new Intent().putExtra("clickName", "default"));
        assertEquals("积分讲解", AppTest.text(score, R.id.title_text));
        ViewGroup strips = score.findViewById(R.id.linearLayout);
        assertTrue(strips.getChildCount() > 0 && ((ImageView) strips.getChildAt(0)).getDrawable() != null);

        ScoreDetailShowAcitvity cases = AppTest.open(ScoreDetailShowAcitvity.class, new Intent().putExtra("clickName", "dataCase"));
        assertEquals("经典案例", AppTest.text(cases, R.id.title_text));
    }

    @Test
    public void anActivityOfTheZoneShowsItsTitleAndLinkAndCanBeShared() throws Exception {
        TimeEntity.DataBean row = new Gson().fromJson(
                "{\"id\":401,\"title\":\"双十二特惠\",\"app_url\":\"/mobile/goods.htm?id=201\",\"jump_type\":0}", TimeEntity.DataBean.class);
        SaleAreaDetailActivity sale = AppTest.open(SaleAreaDetailActivity.class, new Intent().putExtra("0x0026", row));
        assertEquals("活动详情", AppTest.text(sale, R.id.title_text));
        assertEquals("双十二特惠", AppTest.text(sale, R.id.tv_one));
        assertEquals("/mobile/goods.htm?id=201", AppTest.text(sale, R.id.tv_two));

        AppTest.click(sale, R.id.right_lin);
        Dialog panel = AppTest.waitForDialog(R.id.share_wechat);
        assertTrue(AppTest.shows(panel.getWindow().getDecorView(), "微信好友"));
        panel.findViewById(R.id.share_popwindowCancel).performClick();
        assertFalse(panel.isShowing());
    }

    @Test
    public void aFloorShareThatCannotBeFetchedSaysSoAndOpensNoPanel() throws Exception {
        ServiceFloorItemDetailActivity floor = AppTest.open(ServiceFloorItemDetailActivity.class, new Intent().putExtra("floorId", 1));
        AppTest.waitForRows((GridView) floor.findViewById(R.id.mg_service_floor), 2);
        try (AutoCloseable down = AppTest.serverDown()) {
            floor.findViewById(R.id.right_img).performClick();
            AppTest.waitForToast("网络连接异常");
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && d.findViewById(R.id.share_popwindowCancel) != null);
        }
    }

    @Test
    public void bcatShowsNothing() {
        BcatActivity bcat = AppTest.open(BcatActivity.class, new Intent());
        assertEquals(0, ((ViewGroup) bcat.findViewById(android.R.id.content)).getChildCount());
    }
}
