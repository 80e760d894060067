package com.eltara.pedomater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 开机自启动：收到广播后启动计步服务。用户可在系统设置里禁用它（RunFragment 会提示）。
 */
public class StartServiceBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, PedometerService.class));
    }
}
