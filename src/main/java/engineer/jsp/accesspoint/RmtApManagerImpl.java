/*
 * Keeps the phone's current device address and turns each public call into a request on the
 * UserInfo2 instance, tagged with one of the fixed type strings. The constructor sets up a
 * MulticastManager in the phone role and registers this object as its listener. Wi-Fi, network,
 * scan and online/offline events therefore arrive here and are passed on to the
 * MultiCastIpCallBack, if one is set. ipAddress is the state every request shares. setIpAddress,
 * verificationDv(String) and a connected network event set it, and a disabled-Wi-Fi or disconnect
 * event clears it. Call release when done to unregister the multicast receiver and release the
 * file manager.
 */
package engineer.jsp.accesspoint;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import engineer.jsp.live.listener.ControlFileListener;
import engineer.jsp.live.listener.DownLoadingCallBack;
import engineer.jsp.live.listener.MultiCastIpCallBack;
import engineer.jsp.live.listener.WiFiLiveRecvListener;
import engineer.jsp.log.LogUtils;
import engineer.jsp.multicast.MulticastManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RmtApManagerImpl implements RmtApImpl, MulticastManager.MulticastIpListener {

	private static final String logTag = "RmtApManager";
	/**
	 * Request type tags handed to UserInfo2: file calls use controlFileType, frame and capture
	 * calls use controlCameraType, and calibration uses controlDeviceType.
	 */
	private static final String verificationType = "Verification";
	private static final String controlFileType = "controlFile";
	private static final String controlCameraType = "controlCamera";
	private static final String carLiveType = "carLive";
	private static final String controlDeviceType = "controlDevice";

	/**
	 * Used when the DHCP server address is zero (in getGatewayIp, when it is not a positive int).
	 */
	private static final String defaultHostAddress = System.getProperty("eltara.dashcam.host", "127.0.0.1"); // 系统热点默认ip（192.168.43.1，由设置 eltara.dashcam.host 指向本机）

	private WifiManager wifiManager;
	private MultiCastIpCallBack ipCallBack;
	private UserInfo2 fileManager;
	/**
	 * Target address for every request. It is null until a connect event, setIpAddress or
	 * verificationDv(String) supplies one, and it is set back to null when Wi-Fi is disabled or
	 * the network disconnects.
	 */
	private String ipAddress = null;
	private MulticastManager multicastManager;

	public RmtApManagerImpl(Context context) {
		this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		fileManager = UserInfo2.getInstance(context);
		multicastManager = new MulticastManager(context, MulticastManager.DeviceType.phone);
		// With this registration, the multicast manager's Wi-Fi, network and scan events reach the
		// on... methods below.
		multicastManager.setOnMulticastIpListener(this);
	}

	/**
	 * 获取系统热点ip地址（默认都为192.168.43.1）
	 */
	private String getGatewayIp() {
		String ipAddress = null;
		if (wifiManager != null) {
			DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
			int ipInt = dhcpInfo.serverAddress;
			ipAddress = ipInt > 0x0 ? intToIp(ipInt) : defaultHostAddress;
		}
		return ipAddress;
	}

	/**
	 * Reads the octets from the low byte up, so 0x012BA8C0 gives 192, 168, 43, 1. The last shift
	 * is unsigned, so a negative int still yields 0 to 255 per octet; for example, -1 gives
	 * 255.255.255.255.
	 */
	private static String intToIp(int i) {
		return i == 0 ? defaultHostAddress
				: new StringBuilder().append(i & 0xff).append(".").append(i >> 8 & 0xff).append(".")
				.append(i >> 16 & 0xff).append(".").append(i >>> 24).toString();
	}

	/**
	 * 释放资源
	 */
	@Override
	public final void release() {
		if (multicastManager != null) {
			multicastManager.unregisterReceiver();
		}
		if (fileManager != null) {
			fileManager.release();
		}
	}

	/**
	 * 检查ip是否为空（ip判空是关键）
	 */
	@Override
	public final boolean isIpNotEmpty() {
		// Lets callers check before issuing a request, since the request methods below pass
		// ipAddress on even when it is null.
		return !TextUtils.isEmpty(ipAddress);
	}

	/**
	 * 获取ip地址
	 */
	@Override
	public final String getIpAddress() {
		return ipAddress;
	}

	@Override
	public final void setDebugKey(String key) {
		if (TextUtils.isEmpty(key)) {
			throw new IllegalStateException("DebugKey(imei号)不能为空！");
		}
		// matches() tests the whole key, so only exactly 15 digits pass; a 14-digit key or one
		// with a trailing space is rejected.
		Pattern pattern = Pattern.compile("\\d{15}");
		Matcher matcher = pattern.matcher(key);
		if (!matcher.matches()) {
			throw new IllegalStateException("DebugKey(imei号)不合法！");
		}
		// The key goes to a static setter on UserInfo2, not to this instance.
		UserInfo2.setDebugKey(key);
	}

	@Override
	public final void setIpAddress(String ipAddress) {
		// A later connect, disconnect or Wi-Fi-disabled event overwrites this value.
		this.ipAddress = ipAddress;
	}

	@Override
	public final void setDebugLogOpen(boolean logOpen) {
		LogUtils.setLogEnabled(logOpen);
	}

	@Override
	public final void setMultiCastIpCallBack(MultiCastIpCallBack ipCallBack) {
		this.ipCallBack = ipCallBack;
	}

	@Override
	public final void setWiFiLiveRecvListener(WiFiLiveRecvListener recvListener) {
		if (fileManager != null) {
			fileManager.setWiFiLiveRecvListener(recvListener);
		}
	}

	@Override
	public final void registerControlFileListener(ControlFileListener controlFileListener) {
		if (fileManager != null) {
			fileManager.registerControlFileListener(controlFileListener);
		}
	}

	@Override
	public final void unregisterControlFileListener(ControlFileListener controlFileListener) {
		if (fileManager != null) {
			fileManager.unregisterControlFileListener(controlFileListener);
		}
	}

	@Override
	public final void startPlay(String url) {
		// A null or empty url is ignored silently.
		if (fileManager != null && !TextUtils.isEmpty(url)) {
			fileManager.startPlay(url);
		}
	}

	@Override
	public final void stopPlay() {
		if (fileManager != null) {
			fileManager.stopPlay();
		}
	}

	@Override
	public final void registerDownLoadingCallBack(DownLoadingCallBack callBack) {
		if (fileManager != null) {
			fileManager.registerDownLoadingCallBack(callBack);
		}
	}

	@Override
	public final void removeDownLoadingCallBack() {
		if (fileManager != null) {
			fileManager.removeDownLoadingCallBack();
		}
	}

	@Override
	public final void adasCalibration(float horizontal, float vertical) {
		if (fileManager != null) {
			// Like the other request methods, this sends to the current ipAddress without checking
			// it; fileManager is the only guard.
			fileManager.adasCalibration(ipAddress, controlDeviceType, horizontal, vertical);
		}
	}

	@Override
	public final void getDvRootFs() {
		if (fileManager != null) {
			fileManager.requestRootFs(ipAddress, controlFileType);
		}
	}

	@Override
	public final void getDvPicFs() {
		if (fileManager != null) {
			// getDvPicFs and getDvRecFs differ only in the flag given to requestMediaFs: true
			// here, false below.
			fileManager.requestMediaFs(ipAddress, controlFileType, true);
		}
	}

	@Override
	public final void getDvRecFs() {
		if (fileManager != null) {
			fileManager.requestMediaFs(ipAddress, controlFileType, false);
		}
	}

	@Override
	public final void getDvFs(String filePath) {
		if (fileManager != null) {
			fileManager.requestFs(ipAddress, controlFileType, filePath);
		}
	}

	@Override
	public final void openDvFs(String filePath) {
		if (fileManager != null) {
			// Unlike the other file calls, opening passes only the path, with no address or type.
			fileManager.openFile(filePath);
		}
	}

	@Override
	public final void downloadDvFs(Response.ProtocolFile file) {
		if (fileManager != null) {
			fileManager.downloadFile(ipAddress, controlFileType, file);
		}
	}

	@Override
	public final void deleteDvFs(String filePath) {
		if (fileManager != null) {
			fileManager.deleteFile(ipAddress, controlFileType, filePath);
		}
	}

	@Override
	public final void dvFramePause() {
		if (fileManager != null) {
			fileManager.pauseFrame(ipAddress, controlCameraType);
		}
	}

	@Override
	public final void dvFrameResume() {
		if (fileManager != null) {
			fileManager.resumeFrame(ipAddress, controlCameraType);
		}
	}

	@Override
	public final void controlDvTakePic() {
		if (fileManager != null) {
			// controlDvTakePic and controlDvRec share controlCamera and differ only in its last
			// flag.
			fileManager.controlCamera(ipAddress, controlCameraType, true);
		}
	}

	@Override
	public final void controlDvRec() {
		if (fileManager != null) {
			fileManager.controlCamera(ipAddress, controlCameraType, false);
		}
	}

	@Override
	public final void getCarLiveUrl() {
		if (fileManager != null) {
			fileManager.requestCarLiveUrl(ipAddress, carLiveType);
		}
	}

	@Override
	public final void onRecvBroadCastMsg(String ip) {
	}

	@Override
	public final void connecteWifi(String SSID, String pwd) {
		if (fileManager != null) {
			fileManager.connectWifi(SSID, pwd);
		}
	}

	@Override
	public final void verificationDv(String ip) {
		// The address is stored before the request, so later calls, including verificationDv(), go
		// to the same device.
		ipAddress = ip;
		if (fileManager != null) {
			fileManager.verify(ip, verificationType);
		}
	}

	@Override
	public final void verificationDv() {
		if (fileManager != null) {
			fileManager.verify(ipAddress, verificationType);
		}
	}

	@Override
	public final void onVerificationSuccess() {
	}

	@Override
	public final void onWiFiState(int wifiState) {
		switch (wifiState) {
		case WifiManager.WIFI_STATE_DISABLED:
			LogUtils.v(logTag, "wifi 关闭");
			// Losing Wi-Fi invalidates the device address. The enabled case only logs and waits
			// for a connect event to set the address.
			ipAddress = null;
			break;
		case WifiManager.WIFI_STATE_ENABLED:
			LogUtils.v(logTag, "wifi 打开");
			break;
		default:
			break;
		}
		// Every state is forwarded after the local update, so the callback already sees the
		// changed ipAddress.
		if (ipCallBack != null) {
			ipCallBack.onWiFiState(wifiState);
		}
	}

	@Override
	public final void onWiFiApState(int wifiApState) {
	}

	@Override
	public final void onNetWorkState(NetworkInfo.State networkstate) {
		switch (networkstate) {
		case CONNECTED:
			// Stays null when wifiManager is null.
			String ip = null;
			if (wifiManager != null) {
				DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
				int ipInt = dhcpInfo.serverAddress;
				// As in getGatewayIp, the hotspot's DHCP server address is taken as the device
				// address; intToIp gives defaultHostAddress for zero only.
				ip = intToIp(ipInt);
			}
			ipAddress = ip;
			// With no address the method returns early, so the callback never hears about this
			// connect.
			if (TextUtils.isEmpty(ip)) {
				return;
			}
			LogUtils.e(logTag, "wifi connected Ip >>> " + ip);
			break;
		case DISCONNECTED:
			LogUtils.e(logTag, "wifi disconnected");
			ipAddress = null;
			break;
		default:
			break;
		}
		// Reached for disconnects, for other states, and for connects that produced an address.
		if (ipCallBack != null) {
			ipCallBack.onNetWorkState(networkstate);
		}
	}

	@Override
	public final void onScanStart() {
		// Scan and online/offline events change no local state and are only forwarded.
		if (ipCallBack != null) {
			ipCallBack.onScanStart();
		}
	}

	@Override
	public final void onScanStop() {
		if (ipCallBack != null) {
			ipCallBack.onScanStop();
		}
	}

	@Override
	public final void onIpOffline(String offlineIp) {
		if (ipCallBack != null) {
			ipCallBack.onIpOffline(offlineIp);
		}
	}

	@Override
	public final void onIpOnline(String onlineIp, MulticastManager.MultiCastIpItem ipItem) {
		if (ipCallBack != null) {
			ipCallBack.onIpOnline(onlineIp, ipItem);
		}
	}

}
