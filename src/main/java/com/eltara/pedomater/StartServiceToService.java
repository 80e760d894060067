package com.eltara.pedomater;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 计步服务被销毁时由它重新拉起 PedometerService，然后自己结束。
 */
public class StartServiceToService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startService(new Intent(this, PedometerService.class));
        stopSelf();
        return START_NOT_STICKY;
    }
}
