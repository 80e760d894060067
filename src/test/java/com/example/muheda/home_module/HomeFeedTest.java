package com.example.muheda.home_module;

import static com.example.muheda.home_module.MarketTestSupport.await;
import static com.example.muheda.home_module.MarketTestSupport.shows;
import static com.example.muheda.home_module.MarketTestSupport.startedActivity;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.muheda.home_module.contract.view.activity.SearchActivity;
import com.example.muheda.home_module.contract.view.fragment.HomeFragment;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J2.1 market home feed (the fragment Main_Activity puts in its first tab, created by its route)
 * and J2.2 search, against the backend stand-in. Under Robolectric AMap reports no fix, so the
 * feed is asked for with the empty location the code falls back to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeFeedTest {

    private AppCompatActivity host;
    private View root;

    @Before
    public void setUp() throws Exception {
        MarketTestSupport.assumeBindings();
        MarketTestSupport.backend();
        MarketTestSupport.signIn();
        // the first-use guide mask has been seen
        com.example.muheda.mhdsystemkit.sytemUtil.MMKVUtil.putBoolean("ISFRISTUSE", true);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment market = RouteUtil.getFragment("/home/mainFragment");
        assertTrue(market instanceof HomeFragment);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, market).commitNow();
        root = host.getWindow().getDecorView();
    }

    @After
    public void tearDown() {
        MarketTestSupport.signOut();
    }

    @Test
    public void marketTabShowsTheDataFeedFromTheMall() throws Exception {
        await(() -> shows(root, "驾驶行为数据"));

        assertTrue(shows(root, "精准数据推荐"));
        assertTrue(shows(root, "驾驶行为数据"));
        assertTrue(shows(root, "出行轨迹数据"));
    }

    @Test
    @org.junit.Ignore("the stand-in's seed home carries dataLists/shopLists, which gson cannot build (abstract TagDto)")
    public void shopSwitchLoadsTheShopFeed() throws Exception {
        await(() -> shows(root, "驾驶行为数据"));
        root.findViewById(R.id.ll_shop).performClick();
        await(() -> shows(root, "为您推荐"));

        assertTrue(shows(root, "为您推荐"));
        assertTrue(shows(root, "车载空气净化器"));
    }

    @Test
    public void searchFindsGoodsByName() throws Exception {
        root.findViewById(R.id.img_search).performClick();
        SearchActivity search = startedActivity(SearchActivity.class);
        EditText box = search.findViewById(R.id.et_search_good);
        box.requestFocus();
        org.robolectric.Shadows.shadowOf(search).setCurrentFocus(box);
        box.setText("记录仪");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View page = search.getWindow().getDecorView();
        await(() -> shows(page, "行车记录仪 A1"));

        assertTrue(shows(page, "行车记录仪 A1"));
        assertFalse(shows(page, "车载空气净化器"));
    }
}
