package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.ShoppingDetailActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.SeeMoreActivity;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The service-package / care-card goods (SeeMoreActivity), started as the data cubes start
 * it: paramFlag 2 lists the subsidised packages, 3 the care cards; a good opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeMoreGoodsTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private static SeeMoreActivity open(String paramFlag, String title) throws Exception {
        Intent intent = new Intent().putExtra("lat", "").putExtra("lng", "").putExtra("citys", "北京")
                .putExtra("paramFlag", paramFlag).putExtra("title", title);
                SeeMoreActivity a = AppTest.open(SeeMoreActivity.class, intent);
        final GridView grid = (GridView) a.findViewById(R.id.gridView);
        AppTest.waitFor(() -> grid.getAdapter().getCount() > 0);
        return a;
    }

    @Test
    public void servicePackagesAreListedAndOpenTheirDetail() throws Exception {
        SeeMoreActivity a = open("2", "服务套餐");
        GridView grid = (GridView) a.findViewById(R.id.gridView);
        assertTrue(AppTest.text(a.getWindow().getDecorView()).contains("服务套餐"));
        assertTrue(AppTest.text(grid.getAdapter().getView(0, null, grid)).contains("流量包 10G"));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ShoppingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("206", detail.getStringExtra("id"));
    }

    @Test
    public void careCardsAreListedForFlag3() throws Exception {
        SeeMoreActivity a = open("3", null);
        GridView grid = (GridView) a.findViewById(R.id.gridView);
        assertTrue(AppTest.text(a.getWindow().getDecorView()).contains("补贴商品"));
        assertTrue(AppTest.text(grid.getAdapter().getView(0, null, grid)).contains("洗车服务卡"));
    }
}
