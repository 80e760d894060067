package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.SerachActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.ShoppingDetailActivity;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The goods search (SerachActivity, whose only caller, the old market tab, stays out of the build:
 * started by its manifest entry): the keyboard's search key finds the goods by name; a goods opens
 * its detail page; a word no goods has shows the empty note.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {

    private static void search(SerachActivity screen, String words) {
        EditText box = screen.findViewById(R.id.search_shop);
        box.requestFocus();
        shadowOf(screen).setCurrentFocus(box);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void goodsAreFoundByNameAndOpen() throws Exception {
        Backend.start();
        final SerachActivity screen = Robolectric.buildActivity(SerachActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SerachActivity.class)).setup().get();
        final GridView grid = screen.findViewById(R.id.gridserach);
        search(screen, "空气 净化器");
        AppTest.waitFor(() -> grid.getAdapter().getCount() == 1);
        AppTest.layOut(grid);
        assertEquals("车载空气净化器", AppTest.text(grid.getChildAt(0), R.id.tv_name));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShoppingDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("202", open.getStringExtra("id"));

        search(screen, "不存在的商品");
        AppTest.waitFor(() -> screen.findViewById(R.id.tv_serach_se).getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void withTheServerDownTheSearchSaysSo() throws Exception {
        Backend.start();
        SerachActivity screen = Robolectric.buildActivity(SerachActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SerachActivity.class)).setup().get();
        try (AutoCloseable down = AppTest.serverDown()) {
            search(screen, "空气 净化器");
            AppTest.waitForToast("网络连接异常");
        }
    }
}
