/*
 * Joins the phone to a named Wi-Fi network. It finds a saved configuration with the quoted SSID,
 * or adds a WPA one, then disconnects and enables that network and remembers its id in
 * connectedNetworkId. Construction registers a network-state receiver on the given context, which
 * must later be removed with unregisterStateReceiver. connectWithConfiguration registers an RSSI
 * receiver through the subclass hooks, guarded by registerState, and starts a single 30-second
 * ConnectTimeoutTask. Subclasses supply receiver registration and the success and failure
 * callbacks.
 */
package engineer.jsp.accesspoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import engineer.jsp.log.ToastUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

abstract class WifiAdmin {

	private static final String TAG = "WifiAdmin";

	// 定义几个WepAp的配置
	private static int TYPE_NO_PASSWORD = 0x11;
	/**
	 * The three type codes are consecutive, and addNetworkWithType relies on that to range-check
	 * them with one lower and one upper bound.
	 */
	private static int TYPE_WEP = 0x12;
	private static int TYPE_WPA = 0x13;

	/**
	 * Results returned by getConnectState.
	 */
	private static int CONNECT_OK = 1;
	private static int CONNECT_FAIL = 2;
	private static int CONNECT_PENDING = 3;
	// Rssi信号变化
	private int mPreRssi;

	// 定义WifiManager对象
	WifiManager wifiManager;
	Context context = null;
	/**
	 * Unquoted SSID last given to setWifiParams. connectWithConfiguration and scanAndConnect log
	 * it and test the connection against it, not against their own arguments.
	 */
	String ssid = null;
	/**
	 * Network id last joined or added, -1 until then; disconnectWifi re-enables this id after
	 * dropping another.
	 */
	private int connectedNetworkId = -1;
	private int mPreNetWorkState;
	private int mPreWifiState;
	private int mPreSignal;

	/**
	 * Field initializers run before this body even though they appear later in the class, so
	 * stateReceiver already exists when it is registered here.
	 */
	public WifiAdmin(Context paramContext) {
		this.context = paramContext;
		this.wifiManager = ((WifiManager) paramContext.getSystemService(Context.WIFI_SERVICE));

		// 每次实例化WifiAdmin后都注册wifi状态改变监听
		IntentFilter localIntentFilter = new IntentFilter();
		// This action string is the platform's network-state-changed broadcast. The receiver is
		// registered directly on context, not through the registerReceiver hook.
		localIntentFilter.addAction("android.net.wifi.STATE_CHANGE");
		// 监听wifi的状态变化
		context.registerReceiver(stateReceiver, localIntentFilter);
	}

	// 注意，监听WifiAdmin中，onDestory时，调用其取消注册方法unregisterStateReceiver()
	private BroadcastReceiver stateReceiver = new WifiStateReceiver(this);
	/**
	 * Registered and unregistered only by registerRssiReceiver and unregisterRssiReceiver, which
	 * track it in registerState.
	 */
	private BroadcastReceiver rssiReceiver = new WifiRssiReceiver(this);

	public static int getConnectState(Context paramContext) {
		// Network type 1 is ConnectivityManager's Wi-Fi type.
		NetworkInfo localNetworkInfo = ((ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(1);
		int i;
		Log.v(TAG, "isConnectedOrConnecting = " + localNetworkInfo.isConnectedOrConnecting());
		Log.d(TAG, "wifiNetworkInfo.getDetailedState() = " + localNetworkInfo.getDetailedState());

		// CONNECTING and OBTAINING_IPADDR count as pending and only CONNECTED as OK; every other
		// detailed state, such as DISCONNECTED, counts as a failure.
		if ((localNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.OBTAINING_IPADDR) || (localNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTING))
			i = CONNECT_PENDING;
		else if (localNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED)
			i = CONNECT_OK;
		else {
			Log.d(TAG, "getDetailedState() == " + localNetworkInfo.getDetailedState());
			i = CONNECT_FAIL;
		}
		return i;
	}

	public static WifiConfiguration createWifiConfiguration(String ssid, String password,
			int paramInt) {

		WifiConfiguration localWifiConfiguration = new WifiConfiguration();
		// All bit sets are cleared first, so only the bits chosen for the given type remain.
		localWifiConfiguration.allowedAuthAlgorithms.clear();
		localWifiConfiguration.allowedGroupCiphers.clear();
		localWifiConfiguration.allowedKeyManagement.clear();
		localWifiConfiguration.allowedPairwiseCiphers.clear();
		localWifiConfiguration.allowedProtocols.clear();
		// The framework expects the SSID in double quotes; for example, cam becomes "cam".
		localWifiConfiguration.SSID = ("\"" + ssid + "\"");
		// A type outside the three codes leaves a configuration with only the SSID set.
		if (paramInt == TYPE_NO_PASSWORD) {
			localWifiConfiguration.wepKeys[0] = "";
			// Key management bit 0 is NONE, meaning an open network.
			localWifiConfiguration.allowedKeyManagement.set(0);
			localWifiConfiguration.wepTxKeyIndex = 0;
		} else if (paramInt == TYPE_WEP) {
			localWifiConfiguration.hiddenSSID = true;
			localWifiConfiguration.wepKeys[0] = ("\"" + password + "\"");
			// Uses shared-key authentication and allows all four group ciphers (WEP40, WEP104,
			// TKIP, CCMP); the quoted key is read as ASCII text.
			localWifiConfiguration.allowedAuthAlgorithms.set(1);
			localWifiConfiguration.allowedGroupCiphers.set(3);
			localWifiConfiguration.allowedGroupCiphers.set(2);
			localWifiConfiguration.allowedGroupCiphers.set(0);
			localWifiConfiguration.allowedGroupCiphers.set(1);
			localWifiConfiguration.allowedKeyManagement.set(0);
			localWifiConfiguration.wepTxKeyIndex = 0;
		} else if (paramInt == TYPE_WPA) {
			// WPA-PSK with a quoted passphrase, open authentication and key management bit 1. TKIP
			// and CCMP are allowed as both pairwise and group ciphers, and status 2 is the ENABLED
			// status.
			localWifiConfiguration.preSharedKey = "\"" + password + "\"";
			localWifiConfiguration.hiddenSSID = true;
			localWifiConfiguration.allowedAuthAlgorithms.set(0);
			localWifiConfiguration.allowedGroupCiphers.set(2);
			localWifiConfiguration.allowedKeyManagement.set(1);
			localWifiConfiguration.allowedPairwiseCiphers.set(1);
			localWifiConfiguration.allowedGroupCiphers.set(3);
			localWifiConfiguration.allowedPairwiseCiphers.set(2);
			localWifiConfiguration.status = 2;
		}

		return localWifiConfiguration;
	}

	boolean isConnectedTo(String ssid) {
		Log.e(TAG, "isConnectdeSuccessful >>> " + wifiManager.getConnectionInfo().getSSID() + ":\""
				+ ssid + "\"");
		// getSSID reports the name in quotes, so the argument is quoted the same way before
		// comparing.
		return wifiManager.getConnectionInfo().getSSID().equals("\"" + ssid + "\"");
	}

	/**
	 * 返回一个配置实例，如果SSID不存在则添加一个新的
	 */
	private WifiConfiguration findOrAddConfig(String SSID, String Password) {
		String targetSSID = String.format("\"%s\"", SSID);
		WifiConfiguration cfg = null;

		List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();

		// With a null configured list the lookup is skipped and the network is added.
		if (configurations != null) {
			// 查找配置列表中已存在的配置
			for (WifiConfiguration config : configurations) {
				if (config.SSID.equals(targetSSID)) {
					cfg = config;
					break;
				}
			}
		}
		// Reached when nothing matched, including when the saved list is null or empty. The new
		// entry is always WPA, whatever security the network uses.
		if (cfg == null) {
			// 若是无这个配置，则执行添加配置指令
			cfg = createWifiConfiguration(SSID, Password, TYPE_WPA);
			int added = wifiManager.addNetwork(cfg);
			Log.v(TAG, "WifiConfigurationExsits add network id >>> " + added);
			// addNetwork returns -1 on failure; otherwise the id is copied into cfg so callers can
			// enable cfg.networkId.
			if (added == -1) {
				cfg = null;
			} else {
				cfg.networkId = added;
			}
		}
		return cfg;
	}

	/**
	 * 添加网络配置到wifi
	 */
	private void addNetworkWithType(String ssid, String password, int type) {
		// Both values must be non-empty, even for TYPE_NO_PASSWORD.
		if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(password)) {
			Log.e(TAG, "addNetwork() ## nullpointer error!");
			return;
		}

		if ((type < TYPE_NO_PASSWORD) || (type > TYPE_WPA)) {
			Log.e(TAG, "addNetwork() ## unknown type = " + type);
			return;
		}
		// Any running timeout and RSSI receiver are dropped first, so connectWithConfiguration
		// registers afresh and starts a new 30-second timer.
		cancelTimer();
		unregisterRssiReceiver();
		WifiConfiguration config = createWifiConfiguration(ssid, password, type);
		connectWithConfiguration(config);
	}

	/**
	 * 连接配置到wifi
	 */
	private void scanAndConnect(String SSID, String Password) {
		String targetSSID = String.format("\"%s\"", SSID);
		boolean isExists = false;
		WifiConfiguration cfg = null;

		List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();

		// With a null or empty saved list nothing is added and cfg stays null, which ends in the
		// failure toast below.
		if (configurations != null && configurations.size() != 0) {
			// 查找配置列表中已存在的配置
			for (WifiConfiguration config : configurations) {
				// 对比两个字符串是否相同
				if (config.SSID.equals(targetSSID)) {
					cfg = config;
					break;
				}
			}
			if (cfg == null) {
				// 若是无这个配置，则执行添加配置指令
				cfg = createWifiConfiguration(SSID, Password, TYPE_WPA);
				int added = wifiManager.addNetwork(cfg);
				Log.v(TAG, "WifiConfigurationExsits add network id >>> " + added);
				if (added == -1) {
					cfg = null;
				}
			}
		}
		if (cfg == null) {
			ToastUtil.show(context, "热点连接失败");
			return;
		}

		String ssid = String.format("\"%s\"", SSID);
		Log.v(TAG, "ScanWifiConfiguration method >>> " + cfg.SSID + " " + ssid);
		if (!TextUtils.isEmpty(cfg.SSID) && cfg.SSID.equals(ssid)) {
			isExists = true;
			// Disconnects first, then calls enableNetwork with disableOthers set to true so the
			// device moves to this network. If that request fails or the check does not see the
			// SSID yet, a reconnect is requested.
			wifiManager.disconnect();
			connectedNetworkId = cfg.networkId;
			boolean b = wifiManager.enableNetwork(cfg.networkId, true);
			if (b && isConnectedTo(this.ssid)) {
				Log.i(TAG, this.ssid + " ScanWifiConfiguration >>> 连接成功！");
			} else {
				Log.i(TAG, this.ssid + " ScanWifiConfiguration >>> 连接失败！");
				wifiManager.reconnect();
			}
		}
		if (!isExists) {
			ToastUtil.show(context, "该热点不存在");
		}
	}

	/**
	 * 返回一个配置实例，如果SSID不存在则添加一个新的
	 */
	private WifiConfiguration findOrAddWifiConfig(String SSID, String Password) {
		String targetSSID = String.format("\"%s\"", SSID);
		WifiConfiguration cfg = null;

		List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();

		// Returns null without adding anything when the saved list is null or empty. An added
		// configuration keeps the networkId it was created with.
		if (configurations != null && configurations.size() != 0) {
			// 查找配置列表中已存在的配置
			for (WifiConfiguration config : configurations) {
				if (config.SSID.equals(targetSSID)) {
					cfg = config;
					break;
				}
			}
			if (cfg == null) {
				// 若是无这个配置，则执行添加配置指令
				cfg = createWifiConfiguration(SSID, Password, TYPE_WPA);
				int added = wifiManager.addNetwork(cfg);
				Log.v(TAG, "WifiConfigurationExsits add network id >>> " + added);
				if (added == -1) {
					cfg = null;
				}
			}
		}
		return cfg;
	}

	/**
	 * 断开连接并关闭Wifi
	 */
	private void disableWifi() {
		// Switches Wi-Fi off only when it is on, so repeated calls do nothing.
		if (wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(false);
		}
	}

	/**
	 * 1:正在注册; 2:已注册; 3:正在注销; 4:已注销
	 */
	private int registerState = 4;
	/**
	 * Only one timer and task exist at a time, because cancelTimer clears both before a new pair
	 * is made.
	 */
	private Timer timer = null;
	private TimerTask timerTask = null;

	/**
	 * 注册Rssi信号接收器
	 */
	private synchronized void registerRssiReceiver() {
		Log.v(TAG, "register() ##mHaveRegister = " + registerState);
		// States 1 and 2 mean registering or already registered, so a second call returns without
		// registering the receiver twice.
		if ((registerState == 1) || (registerState == 2))
			return;
		registerState = 1;
		IntentFilter mRssiFilter = new IntentFilter("android.net.wifi.RSSI_CHANGED");
		registerReceiver(rssiReceiver, mRssiFilter);
		registerState = 2;
		cancelTimer();
		// A daemon Timer, so a pending timeout does not keep the process alive. ConnectTimeoutTask
		// runs once after 30000 ms unless cancelTimer runs first.
		timer = new Timer(true);
		timerTask = new ConnectTimeoutTask(this);
		timer.schedule(timerTask, 30000);
	}

	/**
	 * 注销Rssi信号接收器
	 */
	final synchronized void unregisterRssiReceiver() {
		Log.v(TAG, "unRegister() ##mHaveRegister = " + registerState);
		// Mirrors the register guard. It leaves the timeout timer running, which callers cancel
		// separately with cancelTimer.
		if ((registerState == 4) || (registerState == 3))
			return;
		registerState = 3;
		unregisterReceiver(rssiReceiver);
		registerState = 4;
	}

	/**
	 * Same timer restart as in registerRssiReceiver, without touching the receiver.
	 */
	private void restartTimer() {
		cancelTimer();
		timer = new Timer(true);
		timerTask = new ConnectTimeoutTask(this);
		timer.schedule(timerTask, 30000);
	}

	final void cancelTimer() {
		if (timer != null) {
			// A cancelled Timer cannot schedule again, so both references are nulled and the next
			// start builds new objects.
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	private void createTimerTask() {
		// Only creates the task; nothing schedules it here.
		timerTask = new ConnectTimeoutTask(this);
	}

	public final void disconnectWifi(int netId) {
		Log.v(TAG, "disconnectWifi(int netId) >>> disconnect current Wifi connect new wifi!");
		// Drops netId, then re-enables the remembered connectedNetworkId with disableOthers set to
		// true so the device returns to it.
		wifiManager.disableNetwork(netId);
		wifiManager.disconnect();
		wifiManager.enableNetwork(connectedNetworkId, true);
	}

	public abstract void onConnectSuccess();

	public abstract void onConnectFailed();

	public abstract void unregisterReceiver(BroadcastReceiver receiver);

	public abstract void registerReceiver(BroadcastReceiver receiver, IntentFilter filter);

	public final void connectWithConfiguration(WifiConfiguration configuration) {
		if (configuration == null) {
			Log.e(TAG, "addNetwork(WifiConfiguration wcg) wcg==null");
		} else {
			// The receiver and timeout start before the attempt, so the 30-second timer covers it
			// whatever addNetwork returns.
			registerRssiReceiver();
			// The device's own hotspot is switched off before joining a network as a client.
			if (WifiApAdmin.isWifiApEnabled(wifiManager)) {
				WifiApAdmin.closeWifiAp(context);
			}
			int wcgID = wifiManager.addNetwork(configuration);
			// Stored even when -1, so disconnectWifi may later be given -1.
			connectedNetworkId = wcgID;
			Log.e(TAG, "addNetwork wcgID >>> " + wcgID);
			if (wcgID == -1) {
				Log.e(TAG, "addNetwork failed.");
			} else if (wifiManager.enableNetwork(wcgID, true) && isConnectedTo(this.ssid)) {
				Log.e(TAG, this.ssid + "连接成功！");
			} else {
				Log.e(TAG, this.ssid + "连接失败！");
			}
		}
	}

	public final void setWifiParams(String ssid, String password) {

		Boolean isExists = false;
		String currentSSID = wifiManager.getConnectionInfo().getSSID();
		String targetSSID = String.format("\"%s\"", ssid);
		Log.v(TAG, "setWifiParams method >>> " + currentSSID + " " + targetSSID);
		// Nothing happens when already on the target; for example, a current "cam" and an ssid of
		// cam match after quoting.
		if (!currentSSID.equals(targetSSID)) {

			// this.ssid changes only on this path, before the lookup, so it is updated even if the
			// connection then fails.
			this.ssid = ssid;

			WifiConfiguration cfg = null;
			cfg = findOrAddConfig(ssid, password);
			if (cfg == null) {
				ToastUtil.show(context, "热点连接失败");
				return;
			}
			String ssid1 = String.format("\"%s\"", ssid);
			Log.v(TAG, "ScanWifiConfiguration method >>> " + cfg.SSID + " " + ssid1);
			if (!TextUtils.isEmpty(cfg.SSID) && cfg.SSID.equals(ssid1)) {
				isExists = true;
				wifiManager.disconnect();
				connectedNetworkId = cfg.networkId;
				boolean b = wifiManager.enableNetwork(cfg.networkId, true);
				if (b && isConnectedTo(this.ssid)) {
					Log.i(TAG, this.ssid + " ScanWifiConfiguration >>> 连接成功！");
				} else {
					Log.i(TAG, this.ssid + " ScanWifiConfiguration >>> 连接失败！");
					wifiManager.reconnect();
				}
			}
			if (!isExists) {
				ToastUtil.show(context, "该热点不存在");
			}
		}
	}

	/**
	 * 注销状态接收器
	 */
	public final void unregisterStateReceiver() {
		// Pairs with the constructor's registration. Android throws IllegalArgumentException if
		// the receiver is no longer registered, so call this only once.
		context.unregisterReceiver(stateReceiver);
	}

	public final boolean isWifiEnabled() {
		return wifiManager.isWifiEnabled();
	}

	@Override
	protected void finalize() {
		// Runs only when the collector finalizes the object. It removes the RSSI receiver but not
		// the state receiver, and any error is printed and swallowed.
		try {
			super.finalize();
			unregisterRssiReceiver();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
