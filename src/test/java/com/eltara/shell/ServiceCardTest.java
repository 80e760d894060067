package com.eltara.shell;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.ScanResultActivity;
import com.eltara.mvp.contract.homepageContract.view.fragment.ServiceCardFragment;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Consuming a store service card by scanning it (ScanResultActivity, extra "resultCode"):
 * a known card lists its services left; a code the backend does not know is reported on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCardTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static ScanResultActivity scan(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class);
        intent.putExtra("resultCode", code);
        return Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
    }

    @Test
    public void scanningACardListsItsServicesLeft() throws Exception {
        AppTest.signIn();
        final ScanResultActivity screen = scan("ORC20260001");
        // the services show once the card's answer has filled the list (the panel itself shows from the start)
        RecyclerView left = screen.findViewById(R.id.recy_left_time);
        AppTest.waitFor(() -> left.getAdapter() != null && left.getAdapter().getItemCount() > 0);
        AppTest.layOut(left);
        assertEquals(2, left.getAdapter().getItemCount());
        assertEquals("精致洗车", AppTest.text(left.getChildAt(0), R.id.tv_item_name));
    }

    @Test
    public void theStoreRecordsWhatIsConsumedAndCloses() throws Exception {
        AppTest.signIn();
        final ScanResultActivity screen = scan("ORC20260001");
        RecyclerView counts = screen.findViewById(R.id.recy_custom_count);
        AppTest.waitFor(() -> counts.getAdapter() != null && counts.getAdapter().getItemCount() > 0);
        AppTest.layOut(counts);
        counts.getChildAt(0).findViewById(R.id.tv_custom_up).performClick();
        assertEquals("1", AppTest.text(counts.getChildAt(0), R.id.tv_item_custom_num));
        screen.findViewById(R.id.tv_custom_confirm).performClick();
        AppTest.waitFor(screen::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanningAnUnknownCodeIsReported() throws Exception {
        AppTest.signIn();
        final ScanResultActivity screen = scan("NOT-A-CARD");
        AppTest.waitFor(() -> screen.findViewById(R.id.lv_jieguo).getVisibility() == View.VISIBLE);
        assertEquals("服务套餐已失效", AppTest.text(screen, R.id.tv_fukawuxianshi));
    }

    /**
     * 详情 was last opened on the second of two cards and the app ended on that page, so the saved
     * page stayed; the user now has one card: the card centre shows that card's services.
     */
    @Test
    public void aSavedPagePastTheCardsLeftShowsTheCardThere() throws Exception {
        AppTest.signIn();
        SPUtil.setInt("selectPosition", 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final ServiceCardFragment tab = ServiceCardFragment.newInstance();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        final RecyclerView services = tab.getView().findViewById(R.id.recy_showcase_item);
        AppTest.waitFor(() -> services.getAdapter().getItemCount() > 0);
        AppTest.layOut(services);
        assertEquals("精致洗车", AppTest.text(services.getChildAt(0), R.id.tv_item_name));
        host.getFragmentManager().beginTransaction().remove(tab).commitNow();
    }
}
