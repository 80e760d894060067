package com.example.muheda.home_module;

import static com.eltara.testing.AppTest.shows;
import static com.eltara.testing.AppTest.startedActivity;
import static com.eltara.testing.AppTest.tap;
import static com.eltara.testing.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.eltara.citypicker.CityPickerActivity;
import com.eltara.testing.AppTest;
import com.example.muheda.citylocation.utils.LocationInfo;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.model.home.HomeParameter;
import com.example.muheda.home_module.contract.view.activity.AssectDetilActivity;
import com.example.muheda.home_module.contract.view.activity.DataActivity;
import com.example.muheda.home_module.contract.view.activity.FloorDetailActivity;
import com.example.muheda.home_module.contract.view.activity.LargeImageActivity;
import com.example.muheda.home_module.contract.view.activity.SaleAreaActivity;
import com.example.muheda.home_module.contract.view.activity.SearchActivity;
import com.example.muheda.home_module.contract.view.activity.SeeMoreActivity;
import com.example.muheda.home_module.contract.view.activity.ShopDetailActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.home_module.contract.view.fragment.HomeFragment;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Market home feed (the fragment Main_Activity puts in its first tab, created by its route)
 * and the city its title asks it for,
 * search and the screens the feed leads to, against the backend stand-in. Under
 * Robolectric AMap reports no fix, so the feed is asked for with the empty location the code falls
 * back to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeFeedTest {

    private AppCompatActivity host;
    private View root;

    @Before
    public void setUp() throws Exception {
        AppTest.signIn();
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
        AppTest.signOut();
        LocationInfo.lat = LocationInfo.lng = LocationInfo.areaName = "";
        LocationInfo.conLat = LocationInfo.conLng = LocationInfo.conAreaName = "";
    }

    /** The first shown view with the id (findViewById gives the first one, shown or not). */
    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shown(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void marketTabShowsTheDataFeedFromTheMall() throws Exception {
        waitFor(() -> shows(root, "驾驶行为数据"));

        assertTrue(shows(root, "精准数据推荐"));
        assertTrue(shows(root, "驾驶行为数据"));
        assertTrue(shows(root, "出行轨迹数据"));
    }

    /**
     * Sends the app's HTTP (its clients follow the JDK's proxy settings) through a forwarder to the
     * backend stand-in that notes each request's address, decoded, until closed.
     */
    private static AutoCloseable noteRequests(final List<String> seen) throws Exception {
        final com.sun.net.httpserver.HttpServer proxy = com.sun.net.httpserver.HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy.createContext("/", ex -> {
            seen.add(URLDecoder.decode(ex.getRequestURI().toString(), "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) ex.getRequestURI().toURL().openConnection(Proxy.NO_PROXY);
            c.setRequestMethod(ex.getRequestMethod());
            ex.getRequestHeaders().forEach((k, v) -> c.setRequestProperty(k, v.get(0)));
            byte[] sent = ex.getRequestBody().readAllBytes();
            if (sent.length > 0) {
                c.setDoOutput(true);
                c.getOutputStream().write(sent);
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                byte[] back = in == null ? new byte[0] : in.readAllBytes();
                ex.sendResponseHeaders(c.getResponseCode(), back.length == 0 ? -1 : back.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(back);
                }
            }
        });
        proxy.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + proxy.getAddress().getPort());
        System.setProperty("http.nonProxyHosts", "");
        // the module's client would go on with the connections it holds open to the stand-in: once
        // those in use are released, none is left, and each new one goes through the forwarder
        java.lang.reflect.Field client = com.example.muheda.functionkit.netkit.http.MHDHttp.class.getDeclaredField("client");
        client.setAccessible(true);
        final okhttp3.ConnectionPool pool = ((okhttp3.OkHttpClient) client.get(null)).connectionPool();
        waitFor(() -> {
            pool.evictAll();
            return pool.connectionCount() == 0;
        });
        return () -> {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
            proxy.stop(0);
        };
    }

    /** What the title's city asked for: the city picker, for a result. */
    private Intent toPicker;

    /** The city picker the title's city opens, started as the system would. */
    private CityPickerActivity openCityPicker() {
        root.findViewById(R.id.location).performClick();
        toPicker = org.robolectric.Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        return AppTest.open(CityPickerActivity.class, toPicker);
    }

    /** The picker's answer goes back to the market tab, as the system does when it closes. */
    private void answer(CityPickerActivity picker) {
        ShadowActivity closed = org.robolectric.Shadows.shadowOf(picker);
        org.robolectric.Shadows.shadowOf(host).receiveResult(toPicker, closed.getResultCode(), closed.getResultIntent());
    }

    @Test
    public void theTitlesCityPicksAnotherCityForTheFeed() throws Exception {
        waitFor(() -> shows(root, "驾驶行为数据"));
        CityPickerActivity picker = openCityPicker();
        ListView cities = picker.findViewById(com.eltara.R.id.lv_city);
        AppTest.layOut(picker.getWindow().getDecorView());
        View shanghai = AppTest.find(cities, "上海");
        cities.performItemClick(shanghai, cities.getPositionForView(shanghai), 0);
        List<String> seen = new CopyOnWriteArrayList<>();
        try (AutoCloseable noted = noteRequests(seen)) {
            answer(picker);
            waitFor(() -> seen.stream().anyMatch(u -> u.contains("/app/indexData.htm")));
        }

        assertTrue(picker.isFinishing());
        assertEquals("上海", AppTest.text(root, R.id.location));
        String feed = seen.stream().filter(u -> u.contains("/app/indexData.htm")).findFirst().get();
        assertTrue(feed, feed.contains("lat=&lng=&areaName=上海&"));
    }

    @Test
    public void theLocatedCityBringsBackItsPlaceAndBackPicksNothing() throws Exception {
        LocationInfo.conLat = "31.23";
        LocationInfo.conLng = "121.47";
        LocationInfo.conAreaName = "上海";
        CityPickerActivity picker = openCityPicker();
        picker.onBackPressed();
        answer(picker);

        assertEquals("北京", AppTest.text(root, R.id.location));
        assertEquals("", LocationInfo.areaName);

        picker = openCityPicker();
        assertEquals("上海", AppTest.text(picker, com.eltara.R.id.tv_located_city));
        picker.findViewById(com.eltara.R.id.tv_located_city).performClick();
        answer(picker);

        assertEquals("上海", AppTest.text(root, R.id.location));
        assertEquals("31.23", LocationInfo.lat);
        assertEquals("121.47", LocationInfo.lng);
    }

    @Test
    public void shopSwitchLoadsTheShopFeed() throws Exception {
        waitFor(() -> shows(root, "驾驶行为数据"));
        root.findViewById(R.id.ll_shop).performClick();
        waitFor(() -> shows(root, "为您推荐"));

        assertTrue(shows(root, "为您推荐"));
        assertTrue(shows(root, "车载空气净化器"));
    }

    @Test
    public void floorMoreOpensTheGoodsOfThatFloor() throws Exception {
        waitFor(() -> shows(root, "驾驶行为数据"));
        root.findViewById(R.id.ll_shop).performClick();
        waitFor(() -> shown(root, R.id.ll_show_more) != null);
        shown(root, R.id.ll_show_more).performClick();
        FloorDetailActivity floor = startedActivity(FloorDetailActivity.class);
        View page = floor.getWindow().getDecorView();
        waitFor(() -> shows(page, "车载空气净化器"));

        assertTrue(shows(page, "行车记录仪 A1"));
        assertTrue(shows(page, "¥399"));
        assertTrue(shows(page, "返200健康币"));
        assertFalse(shows(page, "OBD 智能盒子"));
    }

    @Test
    public void searchFindsGoodsByName() throws Exception {
        root.findViewById(R.id.img_search).performClick();
        SearchActivity search = startedActivity(SearchActivity.class);
        EditText box = search.findViewById(R.id.et_search_good);
        box.requestFocus();
        org.robolectric.Shadows.shadowOf(search).setCurrentFocus(box);
        box.setText("记录仪");
        // the keyboard's action key sends the action the box asks for; a box that asks for new lines has none
        EditorInfo keys = new EditorInfo();
        android.view.inputmethod.InputConnection keyboard = box.onCreateInputConnection(keys);
        assertEquals(0, keys.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        keyboard.performEditorAction(keys.imeOptions & EditorInfo.IME_MASK_ACTION);
        View page = search.getWindow().getDecorView();
        waitFor(() -> shows(page, "行车记录仪 A1"));

        assertTrue(shows(page, "行车记录仪 A1"));
        assertFalse(shows(page, "车载空气净化器"));
    }

    @Test
    public void dataIntroduceOpensTheDataGoodsOfThatBranch() throws Exception {
        waitFor(() -> shows(root, "驾驶行为"));
        tap(root, "驾驶行为");
        DataActivity data = startedActivity(DataActivity.class);
        View page = data.getWindow().getDecorView();
        waitFor(() -> shows(page, "驾驶行为数据"));

        assertTrue(shows(page, "驾驶行为数据"));
        assertTrue(shows(page, "¥10"));
        assertTrue(shows(page, "维修保养"));
    }

    @Test
    public void classicCaseOpensTheLargeImage() throws Exception {
        waitFor(() -> shows(root, "经典案例"));
        tap(root, "经典案例");
        LargeImageActivity image = startedActivity(LargeImageActivity.class);

        assertTrue(shows(image.getWindow().getDecorView(), "经典案例"));
        android.widget.ImageView large = image.findViewById(R.id.large_img);
        assertTrue(large.getDrawable() != null);
    }

    @Test
    public void assetPopUpLeadsToTheAccountNoticeWhichClearsTheFlag() throws Exception {
        // this screen's own pop-up (not one an earlier screen left behind)
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().getOwnerActivity() == host
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "个人资产账户说明"));
        View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pop.findViewById(R.id.iv_asset_btn).performClick();
        AssectDetilActivity notice = startedActivity(AssectDetilActivity.class);
        notice.findViewById(R.id.btn_login_ok).performClick();
        waitFor(notice::isFinishing);

        assertTrue(notice.isFinishing());
        // the market tab opened again asks once more and is told the notice has been read
        AppCompatActivity again = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        again.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RouteUtil.getFragment("/home/mainFragment")).commitNow();
        waitFor(() -> shows(again.getWindow().getDecorView(), "驾驶行为数据"));
        AppTest.settle();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // a late answer to an earlier test's screen may still show its own pop-up; only this screen's counts
            assertFalse(d.getOwnerActivity() == again && d.isShowing() && shows(d.getWindow().getDecorView(), "个人资产账户说明"));
        }
    }

    @Test
    public void saleAreaListsTheActivityZones() throws Exception {
        IntentToActivity.skipActivity(host, SaleAreaActivity.class);
        SaleAreaActivity sale = startedActivity(SaleAreaActivity.class);
        View page = sale.getWindow().getDecorView();
        waitFor(() -> shows(page, "双十二特惠"));

        assertTrue(shows(page, "活动专区"));
        assertTrue(shows(page, "双十二特惠"));
    }

    /** The activity zone's 双十二特惠 page, as the sale area opens it. */
    private MHDWebViewActivity activityPage() throws Exception {
        IntentToActivity.skipActivity(host, SaleAreaActivity.class);
        View list = startedActivity(SaleAreaActivity.class).getWindow().getDecorView();
        waitFor(() -> shows(list, "双十二特惠"));
        tap(list, "双十二特惠");
        return startedActivity(MHDWebViewActivity.class);
    }

    @Test
    public void activityPageOpensTheGoodsItLinksTo() throws Exception {
        MHDWebViewActivity page = activityPage();
        android.webkit.WebView web = page.findViewById(R.id.webcommon_webview);
        // the zone's link is a page on the mall's base
        String loaded = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(System.getProperty("eltara.backend") + "/mall/mobile/goods.htm?id=201"));
        org.robolectric.Shadows.shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, System.getProperty("eltara.backend") + "/mall/mobile/goods.htm?id=202");
        View detail = startedActivity(ShopDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> shows(detail, "车载空气净化器"));

        assertTrue(shows(page.getWindow().getDecorView(), "活动详情"));
        assertTrue(shows(detail, "车载空气净化器"));
    }

    @Test
    public void activityPageAsksForTheAssetNoticeThroughItsScript() throws Exception {
        MHDWebViewActivity page = activityPage();
        Object script = org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webcommon_webview))
                .getJavascriptInterface("jsInterface");
        ((com.example.muheda.home_module.contract.view.assembly.HomeWebViewControl) script).showAlert();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().getOwnerActivity() == page);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去看看");

        startedActivity(AssectDetilActivity.class);
    }

    @Test
    public void carouselGoodsOpensTheSignedInGoodsPage() throws Exception {
        String url = carouselGoodsPage();

        assertTrue(url, url.contains("/mobile/appLogin.htm?userName=13800000000&password=123456&type=goods_information&id=201"));
    }

    @Test
    public void carouselGoodsSendsAPasswordWithAnAmpersandWhole() throws Exception {
        // the password the user signed in with has an '&' in it
        com.mhd.basekit.viewkit.util.oldUtil.SPUtil.setString("password", "12&34");
        String url = carouselGoodsPage();

        // the password as the mall reads it from the query
        assertEquals(url, "12&34", android.net.Uri.parse(url).getQueryParameter("password"));
    }

    /** Taps the carousel's goods picture and returns the address the goods page loads. */
    private String carouselGoodsPage() throws Exception {
        waitFor(() -> shown(root, R.id.banner) != null);
        android.view.ViewGroup banner = (android.view.ViewGroup) shown(root, R.id.banner);
        // the carousel's picture, as the stand-in names it, shows (a plain placeholder), so the banner can be seen
        final android.widget.ImageView picture = (android.widget.ImageView) ((android.view.ViewGroup) banner.getChildAt(0)).getChildAt(0);
        waitFor(() -> picture.getDrawable() != null);
        picture.performClick();
        MHDWebViewActivity page = startedActivity(MHDWebViewActivity.class);
        return org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webcommon_webview)).getLastLoadedUrl();
    }

    @Test
    public void seeMoreListsTheSubsidyGoods() throws Exception {
        IntentToActivity.skipActivity(host, SeeMoreActivity.class);
        SeeMoreActivity more = startedActivity(SeeMoreActivity.class);
        View page = more.getWindow().getDecorView();
        waitFor(() -> shows(page, "流量包 10G"));

        assertTrue(shows(page, "补贴商品"));
        assertTrue(shows(page, "¥30"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void buyButtonsShowOnAPhoneScreen() throws Exception {
        IntentToActivity.skipActivity(host, ShopDetailActivity.class, new Object[][]{{"id", "201"}, {"code", 0}});
        View page = startedActivity(ShopDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> shows(page, "立即购买"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        for (String word : new String[]{"加入购物车", "立即购买", "收藏", "分享"}) {
            View v = AppTest.find(page, word);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(word + " at " + at[1] + "+" + v.getHeight(), v.getHeight() > 0 && at[1] + v.getHeight() <= page.getHeight());
        }
        tap(page, "收藏");
        AppTest.waitForToast("收藏成功");
    }

    @Test
    public void goodsRowOpensTheGoodsDetail() throws Exception {
        IntentToActivity.skipActivity(host, ShopDetailActivity.class, new Object[][]{{"id", "201"}, {"code", 0}});
        ShopDetailActivity detail = startedActivity(ShopDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> shows(page, "行车记录仪 A1"));

        assertTrue(shows(page, "行车记录仪 A1"));
        assertTrue(shows(page, "399"));
    }

    @Test
    public void aGoodsTheMallDoesNotKnowShowsNoDataInsteadOfLoading() throws Exception {
        IntentToActivity.skipActivity(host, ShopDetailActivity.class, new Object[][]{{"id", "999"}, {"code", 0}});
        ShopDetailActivity detail = startedActivity(ShopDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> shows(page, "暂无数据"));
    }

    @Test
    public void aDataPageWithoutGoodsEndsThePaging() throws Exception {
        HomeParameter paging = new HomeParameter();
        paging.dataPage = 2;
        new HomeDto().dataConversion(paging, new ArrayList<>());
        assertTrue(paging.isDataLoadFinish);
    }
}
