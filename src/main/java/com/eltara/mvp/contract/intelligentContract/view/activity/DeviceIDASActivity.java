package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

/**
 * 行车记录仪（IDAS）设备页：VideoRecodingActivity 确认手机已连上记录仪的 Wi-Fi 后打开，extra drive_recorder 为记录仪名称。
 * 显示记录仪名称与手机当前连接的 Wi-Fi。
 */
@Route(path = "/main/DeviceIDASActivity")
public class DeviceIDASActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_idas);
        setLeftBlack();
        setCenterTitle("行车记录仪");
        String drive_recorder = getIntent().getStringExtra("drive_recorder");
        ((TextView) findViewById(R.id.tv_idas_device_name)).setText("记录仪：" + (drive_recorder == null ? "" : drive_recorder));
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null || "<unknown ssid>".equals(info.getSSID()) ? null : info.getSSID();
        ((TextView) findViewById(R.id.tv_idas_wifi)).setText(ssid == null ? "未连接记录仪 Wi-Fi" : "已连接：" + ssid);
    }
}
