package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.shownRow;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForRows;
import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The message centre (opened by the Me tab's 消息 button, an Intent without extras) and
 * the lists it opens: asset messages (type 1), logistics (2), notices (3), driving safety (4), the
 * device guide (5) and the cold-chain lists (6/7); a logistics message opens its order's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListsTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private static MessageCenterActivity centre() throws Exception {
        final MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        waitForRows((ListView) a.findViewById(R.id.push_message_acticty), 7);
        return a;
    }

    /** Taps the centre's category row with this title and returns the screen it starts. */
    private static Intent openCategory(MessageCenterActivity a, String title) {
        ListView list = (ListView) a.findViewById(R.id.push_message_acticty);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(text(row, R.id.tv_title))) {
                list.performItemClick(row, i, i);
                return shadowOf(a).getNextStartedActivity();
            }
        }
        throw new AssertionError("no category " + title);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void centreShowsUnreadCountsAndMarksAllRead() throws Exception {
        final MessageCenterActivity a = centre();
        assertEquals("消息中心", text(a, R.id.title_text));
        assertEquals("1", text(a, R.id.tv_message_myassect));
        assertEquals("1", text(a, R.id.tv_message_logics));
        assertEquals("1", text(a, R.id.tv_message_system));
        ListView list = (ListView) a.findViewById(R.id.push_message_acticty);
        View driving = list.getAdapter().getView(3, null, list);
        assertEquals("驾驶安全", text(driving, R.id.tv_title));
        assertEquals("本周驾驶报告已生成", text(driving, R.id.tv_message));

        click(a, R.id.message_clear);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_version_ok).performClick();
        waitFor(() -> a.findViewById(R.id.rl_message_myassect).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.rl_message_logics).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_message_system).getVisibility());
    }

    @Test
    public void assetMessagesShowTheRewardAndOpenThePointsPage() throws Exception {
        MessageCenterActivity c = centre();
        click(c, R.id.moenyt_jek);
        MyAssetActivity a = open(MyAssetActivity.class, shadowOf(c).getNextStartedActivity());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_asset);
        waitForRows(list, 1);
        View row = shownRow(list, 0);
        assertEquals("奖励到账", text(row, R.id.tv_title));
        assertEquals("100", text(row, R.id.tv_inegration));
        assertEquals("奖励来源：行车记录仪", text(row, R.id.tv_location));
        row.performClick();
        assertEquals("com.eltara.mvp.contract.intelligentContract.view.activity.EmJIfenMesgeActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logisticsListShowsTheShippedOrder() throws Exception {
        MessageCenterActivity c = centre();
        click(c, R.id.sorece);
        LogisticsAssistantActiivty a = open(LogisticsAssistantActiivty.class, shadowOf(c).getNextStartedActivity());
        assertEquals("物流助手", text(a, R.id.title_text));
        ListView list = (ListView) a.findViewById(R.id.push_message_acticty);
        waitForRows(list, 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("行车记录仪", text(row, R.id.tv_message));
        assertEquals("订单编号：M20261201001", text(row, R.id.tv_num));
        // the message opens its order's page on the mall, signed in as the user
        list.performItemClick(row, 0, 0);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity",
                page.getComponent().getClassName());
        assertTrue(page.getStringExtra("type"), page.getStringExtra("type").startsWith(System.getProperty("eltara.backend")
                + "/mall/mobile/appLogin.htm?type=my_order&orderId=1&userName=13800000000&password="));
    }

    @Test
    public void noticesShowTheSystemNotice() throws Exception {
        MessageCenterActivity c = centre();
        click(c, R.id.sysmessage);
        NitificationSystemActivity a = open(NitificationSystemActivity.class, shadowOf(c).getNextStartedActivity());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_system);
        waitForRows(list, 1);
        View row = shownRow(list, 0);
        assertEquals("系统通知", text(row, R.id.tv_title));
        assertEquals("立即绑定", text(row, R.id.tv_detil));
        assertEquals("12 月 20 日凌晨系统维护", text(row, R.id.tv_hint));
    }

    @Test
    public void drivingSafetyOpensTheWeeklyReportAndTheDevices() throws Exception {
        MessageCenterActivity c = centre();
        DrivingSafeActivity a = open(DrivingSafeActivity.class, openCategory(c, "驾驶安全"));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_driving);
        waitForRows(list, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.setting_pag).getVisibility());
        View row = shownRow(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cl_driving_states).getVisibility());
        row.performClick();
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals("com.eltara.mvp.contract.intelligentContract.view.activity.WebViewDevviceActivity",
                report.getComponent().getClassName());
        assertTrue(report.getStringExtra("url_server").endsWith("api/grading/page/toWeekReport"));
        assertEquals("M20261201001", report.getStringExtra("relatedId"));

        // the user has a linked smart-home account in the seed, so the shortcut opens the devices
        click(a, R.id.setting_pag);
        assertEquals("com.eltara.mvp.contract.intelligentContract.view.activity.ZhinengJIajuActivity",
                waitForStarted(a).getComponent().getClassName());
    }

    @Test
    public void deviceGuideAndColdChainLists() throws Exception {
        MessageCenterActivity c = centre();
        SystemInformationActivity guide = open(SystemInformationActivity.class, openCategory(c, "系统消息"));
        assertEquals("智能插座", text(guide, R.id.title_text));
        ListView rows = (ListView) guide.findViewById(R.id.push_message_acticty);
        waitForRows(rows, 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("欢迎使用", text(row, R.id.tv_name));

        Intent toColdChain = openCategory(c, "智能冷链");
        assertEquals("6", toColdChain.getStringExtra("messageType"));
        final IntelligentColdChainActivity cold = open(IntelligentColdChainActivity.class, toColdChain);
        assertEquals("智能冷链", text(cold, R.id.title_text));
        waitFor(() -> cold.findViewById(R.id.setting_pag).getVisibility() == View.INVISIBLE);
        IntelligentColdChainActivity purifier = open(IntelligentColdChainActivity.class, openCategory(c, "冷链预警"));
        assertEquals("智能净水器", text(purifier, R.id.title_text));
    }

    @Test
    public void unreachableServerShowsTimeout() throws Exception {
        try (AutoCloseable down = AppTest.serverDown()) {
            Robolectric.buildActivity(LogisticsAssistantActiivty.class).setup().get();
            waitForToast("连接超时");
        }
    }

    @Test
    public void drivingSafetyWithTheServerDownSaysSo() throws Exception {
        Intent toDriving = openCategory(centre(), "驾驶安全");
        try (AutoCloseable down = AppTest.serverDown()) {
            open(DrivingSafeActivity.class, toDriving);
            waitForToast("连接超时");
        }
    }
}
