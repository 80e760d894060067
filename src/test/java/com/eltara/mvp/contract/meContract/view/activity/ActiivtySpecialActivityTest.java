package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitForDialog;
import static com.eltara.testing.AppTest.waitForText;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.MyGoldActivity;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The rewards hub (我的奖励) of the Me tab: its counts and the two "全部兑换" sheets. */
@RunWith(RobolectricTestRunner.class)
public class ActiivtySpecialActivityTest {

    private ActiivtySpecialActivity hub;

    @Before
    public void open() throws Exception {
        AppTest.signIn();
        Intent next = MeTab.row(R.id.rl_my_reward);
        hub = AppTest.open(ActiivtySpecialActivity.class, next);
        assertEquals("我的奖励", text(hub, R.id.title_text));
        waitForText(hub, R.id.tv_gold_with_number, "可兑换点券120张 >>");
        assertEquals("可兑换奖励3个点 >>", text(hub, R.id.tv_medal_with_num));
    }

    @After
    public void signOut() {
        AppTest.signOut();
    }

    @Test
    public void exchangesTheMedalsForCouponsAndLeavesTheGold() throws Exception {
        AppTest.tap(hub.getWindow().getDecorView(), "使用");
        Dialog sheet = waitForDialog(R.id.bt_quanbuduihuan);
        assertEquals("3", text(sheet, R.id.tv_zhangshu));
        sheet.findViewById(R.id.bt_quanbuduihuan).performClick();
        Dialog done = waitForDialog(R.id.quit_true);
        assertEquals("3张点券已经成功兑换，请前往点通宝APP查看",
                text(done, R.id.quit_true));
        // the coupons went to 点通宝 (the coupon transfer), the gold stays
        String uuid = Common.user.getUuid();
        String wpackage = HttpUtils.doGet(Common.url + "/wpackage/getAvailableWpackageCount.html?uuid=" + uuid, new HashMap<>())[1];
        assertTrue(wpackage, wpackage.contains("\"availableWpackageCount\":0"));
        String reward = HttpUtils.doGet(Common.url + "/gold/sumGoldAndMedal.html?uuid=" + uuid, new HashMap<>())[1];
        assertTrue(reward, reward.contains("\"countGold\":120"));
        // 确定 opens 点通宝, which is not installed here: its download page
        done.findViewById(R.id.dialog_button_ok).performClick();
        waitForToast("请下载点通宝APP");
        Intent download = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Common.scoreUrl + "/download/Android", download.getDataString());
        // and a second exchange finds nothing left
        sheet.findViewById(R.id.bt_quanbuduihuan).performClick();
        waitForToast("暂无可用点券");
    }

    @Test
    public void exchangesTheGoldOnceAndTheNextReadShowsIt() throws Exception {
        click(hub, R.id.ll_exchange);
        Dialog sheet = waitForDialog(R.id.tb_duihuan);
        assertEquals("120", text(sheet, R.id.jimeixunpai));
        sheet.findViewById(R.id.tb_duihuan).performClick();
        Dialog done = waitForDialog(R.id.quit_true);
        assertEquals("奖励已成功兑换，请前往点通宝APP查看", text(done, R.id.quit_true));
        assertFalse(sheet.isShowing());
        // 取消 reads the counts again: the exchange moved the user's gold
        done.findViewById(R.id.dialog_button_cancel).performClick();
        waitForText(hub, R.id.tv_gold_with_number, "可兑换点券0张 >>");

        click(hub, R.id.ll_exchange);
        Dialog again = waitForDialog(R.id.tb_duihuan);
        again.findViewById(R.id.tb_duihuan).performClick();
        waitForToast("暂无可用点券");
    }

    @Test
    public void countsThatCannotLoadSaySoAndSoDoTheExchangesUntilTheyDo() throws Exception {
        Intent next = MeTab.row(R.id.rl_my_reward);
        ActiivtySpecialActivity offline;
        try (AutoCloseable down = AppTest.serverDown()) {
            offline = AppTest.open(ActiivtySpecialActivity.class, next);
            waitForToast("数据加载失败");
        }
        // the server is back, but this screen has no counts yet
        click(offline, R.id.ll_exchange);
        waitForToast("数据加载失败");
        click(offline, R.id.ll_use);
        waitForToast("数据加载失败");
    }

    @Test
    public void countsLeadToTheCouponAndPointLists() throws Exception {
        click(hub, R.id.tv_gold_with_number);
        assertEquals(MyGoldActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub, R.id.tv_medal_with_num);
        assertEquals("com.eltara.mvp.contract.intelligentContract.view.activity.MyMedalActivity",
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
