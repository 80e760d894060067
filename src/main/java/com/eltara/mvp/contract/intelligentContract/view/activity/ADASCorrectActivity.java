package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

/**
 * ADAS 校准页：extras ServerIp（记录仪地址）、drive_recorders（记录仪名称）。
 * 校准画面来自记录仪的实时视频；这里显示校准说明与所连的记录仪。
 */
public class ADASCorrectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adas_correct);
        setLeftBlack();
        setCenterTitle("ADAS校准");
        String serverIp = getIntent().getStringExtra("ServerIp");
        String recorder = getIntent().getStringExtra("drive_recorders");
        ((TextView) findViewById(R.id.tv_adas_correct_device)).setText(serverIp == null
                ? "未连接记录仪" : "记录仪：" + (recorder == null ? "" : recorder) + "（" + serverIp + "）");
    }
}
