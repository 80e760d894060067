/*
 * Callbacks for WiFi and network state changes, scan start and end, and devices keyed by imei
 * going online or offline.
 */
package engineer.jsp.live.listener;

import android.net.NetworkInfo;

import engineer.jsp.multicast.MulticastManager;

public interface MultiCastIpCallBack {
    void onWiFiState(int state);
    void onNetWorkState(NetworkInfo.State state);
    void onScanStart();
    void onScanStop();
    void onIpOnline(String imei, MulticastManager.MultiCastIpItem item);
    void onIpOffline(String imei);
}
