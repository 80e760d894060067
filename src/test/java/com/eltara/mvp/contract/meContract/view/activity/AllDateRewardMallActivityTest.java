package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitForRows;
import static com.eltara.testing.AppTest.waitForText;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.testing.AppTest;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The monthly driving rewards of a mall order, opened as the smart tab's service grid
 * opens it, with the device data it leads to and the hot-line offer.
 */
@RunWith(RobolectricTestRunner.class)
public class AllDateRewardMallActivityTest {

    private AllDateRewardMallActivity rewards;

    @Before
    public void open() throws Exception {
        AppTest.signIn(MeTab.REWARDED);
        Intent fromGrid = new Intent(RuntimeEnvironment.getApplication(), AllDateRewardMallActivity.class)
                .putExtra("relatedId", "C20261101005").putExtra("oldOrder", "0").putExtra("frame_no", "LFV2A21K0000005");
        rewards = AppTest.open(AllDateRewardMallActivity.class, fromGrid);
        waitForText(rewards, R.id.tv_number_shu, "2/12");
    }

    @After
    public void signOut() {
        AppTest.signOut();
    }

    @Test
    public void showsEachDevicesRewardsAndThePayrollLeadsToRecovery() throws Exception {
        // the first device: its unfreezing so far and the month's trips being watched
        assertEquals("总点量", text(rewards, R.id.tv_zongdainliang));
        assertEquals("2400", text(rewards, R.id.tv_totaldianliang));
        assertEquals("2200", text(rewards, R.id.tv_jijiangfafang));
        assertEquals("200", text(rewards, R.id.tv_jifendianl));
        assertEquals("2026-11-30", text(rewards, R.id.tv_jianglidate));
        assertEquals("已经解冻2个月", text(rewards, R.id.tv_yijiedong));
        assertEquals("监测时间", text(rewards, R.id.monitor));
        assertEquals("2026-11-01 至 2026-11-30", text(rewards, R.id.date));
        assertEquals("温馨提示：每月 5 日前发放上月奖励", text(rewards, R.id.warm_prompt));
        ListView payroll = (ListView) rewards.findViewById(R.id.listview);
        assertEquals(2, ((HeaderViewListAdapter) payroll.getAdapter()).getWrappedAdapter().getCount());
        View november = payroll.getAdapter().getView(0, null, payroll);
        // a month that can be won back shows what can be won back
        assertEquals("150", text(november, R.id.tv_dainliang));
        assertEquals(View.VISIBLE, november.findViewById(R.id.btn_find).getVisibility());
        assertEquals(View.GONE, payroll.getAdapter().getView(1, null, payroll).findViewById(R.id.btn_find).getVisibility());
        november.findViewById(R.id.btn_find).performClick();
        Intent toRecovery = shadowOf(rewards).getNextStartedActivity();
        assertEquals(RewardBackActivity.class.getName(), toRecovery.getComponent().getClassName());
        assertEquals("112", toRecovery.getStringExtra("unfreezeId"));

        // the second device, a points order with nothing paid out yet
        SlidingTabLayout tabs = (SlidingTabLayout) rewards.findViewById(R.id.tl_odb);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("ADAS 行车记录仪", tabs.getTitleView(1).getText().toString());
        tabs.getTitleView(1).performClick();
        assertEquals("总积分", text(rewards, R.id.tv_zongdainliang));
        assertEquals("暂无奖励", text(rewards, R.id.tianjias));
        assertEquals(View.VISIBLE, rewards.findViewById(R.id.shebeixinx).getVisibility());
        assertEquals(View.GONE, rewards.findViewById(R.id.xianshifafang).getVisibility());
        assertEquals("0/12", text(rewards, R.id.tv_number_shu));
    }

    @Test
    public void deviceDataListsItsRowsAndTheirDetail() throws Exception {
        click(rewards, R.id.my_data_number);
        DeviceDataActivity data = AppTest.open(DeviceDataActivity.class, shadowOf(rewards).getNextStartedActivity());
        assertEquals("设备数据", text(data, R.id.title_text));
        RecyclerView rows = (RecyclerView) data.findViewById(R.id.rlv_device);
        waitForRows(rows, 11);
        AppTest.shownRow(rows, 0).performClick();
        DeviceDataDetilActivity detail = AppTest.open(DeviceDataDetilActivity.class, shadowOf(data).getNextStartedActivity());
        assertEquals("设备数据", text(detail, R.id.title_text));
        waitForRows((RecyclerView) detail.findViewById(R.id.rlv_device), 11);
    }

    @Test
    public void theClaimButtonOffersTheHotLineOnlyWithASimCard() throws Exception {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        click(rewards, R.id.bt_tianjiashebei);
        waitForToast("未检测到Sim卡");

        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(rewards, R.id.bt_tianjiashebei);
        Dialog call = AppTest.waitForDialog(R.id.dialog_button_ok);
        assertEquals("4000-123-456", text(call.getWindow().getDecorView(), R.id.quit_true));
        call.findViewById(R.id.dialog_button_ok).performClick();
        Intent dial = shadowOf(rewards).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4000-123-456", dial.getDataString());
    }
}
