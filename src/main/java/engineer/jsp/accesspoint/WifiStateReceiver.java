/*
 * Reacts to network-state broadcasts. When a Wi-Fi network becomes connected, it checks whether
 * WifiAdmin's target ssid is the network joined. A match reports success and clears ssid, so later
 * connect events are ignored until a new ssid is set. A mismatch reports failure and disconnects
 * the current network by its id. Every other state is ignored.
 */
package engineer.jsp.accesspoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

/**
 * 广播接收器，收听网络连接状态的变化
 * 
 */

final class WifiStateReceiver extends BroadcastReceiver {

    private WifiAdmin admin;

    WifiStateReceiver(WifiAdmin admin) {
        this.admin = admin;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) { // 网络状态发生变化
            NetworkInfo info = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            NetworkInfo.State state = info.getState();
            switch (state) {
                case CONNECTED:
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) { // wifi连接上了
                        // An empty or null ssid means no connect is pending, so the event is only
                        // logged.
                        if (TextUtils.isEmpty(admin.ssid)) {
                            Log.v("WifiAdmin", "onReceive() method" + " ssid null >>> ");
                            return;
                        }

                        if (admin.isConnectedTo(admin.ssid)) {
                            Log.e("WifiAdmin", "onReceive() >>> " + admin.ssid
                                    + "连接成功！");
                            admin.onConnectSuccess();
                            admin.ssid = null;
                        } else {
                            Log.e("WifiAdmin", "onReceive() >>> " + admin.ssid
                                    + "连接失败！");
                            admin.onConnectFailed();
                            // The id comes from the network actually joined, not the requested
                            // one, so it is the wrong network that gets dropped.
                            int netId = admin.wifiManager
                                    .getConnectionInfo().getNetworkId();
                            admin.disconnectWifi(netId);
                        }
                    }
                    break;
                case DISCONNECTED:
                    break;
                default:
                    break;
            }
        }
    }

}
