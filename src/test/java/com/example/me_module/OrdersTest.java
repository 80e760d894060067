package com.example.me_module;

import static com.example.muheda.home_module.MarketTestSupport.await;
import static com.example.muheda.home_module.MarketTestSupport.shows;
import static com.example.muheda.home_module.MarketTestSupport.startedActivity;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.me_module.contract.view.activity.MyAddressListActivity;
import com.example.me_module.contract.view.activity.MyOrderActivity;
import com.example.me_module.contract.view.activity.OrderDetailActivity;
import com.example.muheda.home_module.MarketTestSupport;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.viewkit.util.route.RouteUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J3.1 my orders, J3.2 order detail and J3.6 address book, opened by the routes the Me tab sends,
 * against the backend stand-in with the seeded user's orders and addresses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrdersTest {

    @Before
    public void setUp() throws Exception {
        MarketTestSupport.assumeBindings();
        MarketTestSupport.backend();
        MarketTestSupport.signIn();
    }

    @After
    public void tearDown() {
        MarketTestSupport.signOut();
    }

    @Test
    public void orderRouteListsTheUsersOrders() throws Exception {
        RouteUtil.routeSkip("/me/orderActivity");
        MyOrderActivity orders = startedActivity(MyOrderActivity.class);
        View page = orders.getWindow().getDecorView();
        await(() -> shows(page, "艾尔塔自营"));

        assertTrue(shows(page, "我的订单"));
        assertTrue(shows(page, "待付款"));
        assertTrue(shows(page, "¥299"));
    }

    @Test
    public void orderDetailShowsAddressAndState() throws Exception {
        RouteUtil.routeSkip("/me/orderActivity");
        MyOrderActivity orders = startedActivity(MyOrderActivity.class);
        IntentToActivity.skipActivity(orders, OrderDetailActivity.class, new Object[][]{{"id", "1"}});
        OrderDetailActivity detail = startedActivity(OrderDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        await(() -> shows(page, "艾小明"));

        assertTrue(shows(page, "订单状态：待付款"));
        assertTrue(shows(page, "收件人 ：艾小明"));
    }

    @Test
    public void addressRouteListsTheSavedAddresses() throws Exception {
        RouteUtil.routeSkip("/me/addressActivity");
        MyAddressListActivity book = startedActivity(MyAddressListActivity.class);
        View page = book.getWindow().getDecorView();
        await(() -> shows(page, "艾小明"));

        assertTrue(shows(page, "收件人：艾小明"));
        assertTrue(shows(page, "13800000000"));
    }
}
