package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.ADASCorrectActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.ADASfirstActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.AirCheckWebActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.Car_Number_Activity;
import com.eltara.mvp.contract.intelligentContract.view.activity.EmCarOdersActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.FileManagerActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.MedialibraryActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.Recent_Trip_Activity;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Smart-tab screens that no screen opens any more, each started from its manifest entry with the
 * extras its screen would read: the older order list, the vehicle of an order, the recent trips of
 * a device, the ADAS calibration entry, the dash-cam media menu and the air-check page.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderSmartScreensTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void olderOrderListShowsTheOrders() throws Exception {
        EmCarOdersActivity a = AppTest.open(EmCarOdersActivity.class, new Intent());
        final ListView list = (ListView) a.findViewById(R.id.listview);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        String shown = AppTest.text(list.getAdapter().getView(0, null, list));
        assertTrue(shown, shown.contains("订单号：C20261101001") && shown.contains("艾小明"));
        assertTrue(AppTest.text(a.getWindow().getDecorView()).contains("行车安全订单"));
    }

    @Test
    public void vehicleOfAnOrderShowsItsDetails() throws Exception {
        final Car_Number_Activity a = AppTest.open(Car_Number_Activity.class, new Intent().putExtra("relatedId", "C20261101001"));
        final TextView plate = (TextView) a.findViewById(R.id.tv_car_hao);
        AppTest.waitFor(() -> "京A12345".contentEquals(plate.getText()));
        String shown = AppTest.text(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("车辆信息") && shown.contains("艾尔塔 E1") && shown.contains("LFV2A21K0000001")
                && shown.contains("EA211-0001") && shown.contains("汽油"));
    }

    @Test
    public void recentTripsOfADeviceAreListedAndOneIsDeleted() throws Exception {
        final Recent_Trip_Activity a = AppTest.open(Recent_Trip_Activity.class,
                new Intent().putExtra("hardware", "1").putExtra("deviceids", "862100000000001"));
        final ListView list = (ListView) a.findViewById(R.id.friend_xlistview);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(AppTest.text(a.getWindow().getDecorView()).contains("近期行程"));
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(AppTest.text(first), AppTest.text(first).contains("18.5"));

        first.findViewById(R.id.iv_clear_jinqi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppTest.text(ask.getWindow().getDecorView()).contains("您确定要删除此条记录"));
        ask.findViewById(R.id.dialog_button_ok).performClick();
        AppTest.waitFor(() -> !AppTest.text(list.getAdapter().getView(0, null, list)).contains("18.5"));
        assertTrue(AppTest.text(list.getAdapter().getView(0, null, list)).contains("9.2"));
    }

    @Test
    public void adasCalibrationEntryOpensTheCalibrationForTheRecorder() {
        ADASfirstActivity a = AppTest.open(ADASfirstActivity.class,
                new Intent().putExtra("ServerIp", "127.0.0.1").putExtra("drive_recorder", "REC0001"));
        assertTrue(AppTest.text(a.getWindow().getDecorView()).contains("ADAS 校准"));
        a.findViewById(R.id.iv_adas_correct).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ADASCorrectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("127.0.0.1", next.getStringExtra("ServerIp"));
        assertEquals("REC0001", next.getStringExtra("drive_recorders"));
        a.findViewById(R.id.iv_close_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void mediaMenuOpensTheFilesOfEachPlace() {
        MedialibraryActivity a = AppTest.open(MedialibraryActivity.class,
                new Intent().putExtra("ServerIp", "127.0.0.1").putExtra("drive_recorder", "REC0001"));
        assertTrue(AppTest.text(a.getWindow().getDecorView()).contains("媒体库"));
        String[][] rows = {{"记录仪文件", "1"}, {"手机相册", "2"}, {"已下载", "3"}};
        for (String[] row : rows) {
            AppTest.tap(a.getWindow().getDecorView(), row[0]);
            Intent files = shadowOf(a).getNextStartedActivity();
            assertEquals(FileManagerActivity.class.getName(), files.getComponent().getClassName());
            assertEquals(row[1], files.getStringExtra("orger"));
            assertEquals("REC0001", files.getStringExtra("drive_recorder"));
        }
    }

    @Test
    public void airCheckPageShowsItsTitle() {
        AirCheckWebActivity a = AppTest.open(AirCheckWebActivity.class, new Intent());
        assertTrue(AppTest.text(a.getWindow().getDecorView()).contains("空气检测"));
    }
}
