/*
 * Callbacks from the multicast socket: connect, disconnect, devices keyed by imei going online or
 * offline, broadcast text and verification success.
 */
package engineer.jsp.live.listener;

import engineer.jsp.multicast.MulticastManager;

public interface MultiCastSocketListener {
	void onConnectSocket();
	void onDisconnectSocket();
	void onIpOnline(String imei, MulticastManager.MultiCastIpItem item);
	void onIpOffline(String imei);
	void onRecvBroadCastMsg(String msg);
	void onVerificationSuccess();
}
