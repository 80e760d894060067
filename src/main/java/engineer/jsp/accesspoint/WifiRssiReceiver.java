/*
 * On each RSSI change broadcast, polls WifiAdmin's connection state; for state 1 or 2 it cancels
 * the connect timer and unregisters itself, otherwise it waits for the next broadcast.
 */
package engineer.jsp.accesspoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * RSSI变化广播接收器
 * 
 */
final class WifiRssiReceiver extends BroadcastReceiver {

    private WifiAdmin admin;

    WifiRssiReceiver(WifiAdmin admin) {
        this.admin = admin;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(WifiManager.RSSI_CHANGED_ACTION)) { // 信号强度发生变化
            if (admin.getConnectState(admin.context) == 1) {
                admin.cancelTimer();
                admin.unregisterRssiReceiver();
            } else if (admin.getConnectState(admin.context) == 2) {
                admin.cancelTimer();
                admin.unregisterRssiReceiver();
            } else {
                // The result is unused, so the receiver stays registered until a later broadcast
                // sees state 1 or 2.
                admin.getConnectState(admin.context);
            }
        }
    }

}
