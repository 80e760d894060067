/*
 * A timer task that, when its delay runs out, reports a failed connection to the WifiAdmin and
 * then stops listening for signal-strength changes.
 */
package engineer.jsp.accesspoint;

import android.util.Log;

import java.util.TimerTask;

/**
 * 连接超时定时器
 * 
 */
final class ConnectTimeoutTask extends TimerTask {

    private WifiAdmin admin;

    ConnectTimeoutTask(WifiAdmin admin) {
        this.admin = admin;
    }

    @Override
    public final void run() {
        Log.e("WifiAdmin", "wifi connect timer out!");

        admin.onConnectFailed();
        // 注销监听Rssi变化的广播接收器
        admin.unregisterRssiReceiver();

    }
}
