package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.DeviceIDASActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.VideoRecodingActivity;
import com.eltara.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Dash-cam entry: the phone must be on the recorder's Wi-Fi ("AndroidAP" + its number)
 * before the recorder screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DashCamEntryTest {

    private VideoRecodingActivity entryOn(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        Intent intent = new Intent().putExtra("wife_e", "8866").putExtra("drive_recorder", "行车记录仪A1");
                return AppTest.open(VideoRecodingActivity.class, intent);
    }

    @Test
    public void onTheRecordersWifiTheRecorderScreenOpens() {
        VideoRecodingActivity entry = entryOn("\"AndroidAP8866\"");
        entry.findViewById(R.id.device_start).performClick();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(DeviceIDASActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        DeviceIDASActivity recorder = Robolectric.buildActivity(DeviceIDASActivity.class, next).setup().get();
        assertTrue(AppTest.text(recorder.getWindow().getDecorView()).contains("记录仪：行车记录仪A1"));
    }

    @Test
    public void onAnotherWifiThePersonIsToldToConnect() {
        VideoRecodingActivity entry = entryOn("\"HomeWifi\"");
        entry.findViewById(R.id.device_start).performClick();
        assertEquals("请在手机设置里连接设备wifi", ShadowToast.getTextOfLatestToast());
        assertTrue(!entry.isFinishing());
    }
}
