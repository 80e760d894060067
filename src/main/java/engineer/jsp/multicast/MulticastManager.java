/*
 * Finds other devices on the local network over multicast and reports WiFi, network, scan and
 * device events to one MulticastIpListener. The constructor registers this object for WiFi,
 * hotspot and network broadcasts, and unregisterReceiver undoes that. A MultiCastIpScanner
 * controller is created lazily, with this object as its listener, and events about this device's
 * own id are filtered out. ScanThread polls the controller every 2 s for a bounded number of
 * passes, while AutoRefreshThread polls it for as long as WiFi stays connected. Both threads share
 * one controller, so ending either one releases it for both.
 */
package engineer.jsp.multicast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import engineer.jsp.live.listener.MultiCastSocketListener;
import engineer.jsp.log.LogUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 负责局域网内设备搜索
 *
 */
public class MulticastManager extends BroadcastReceiver implements MultiCastSocketListener {

    /**
     * Hotspot state action, used as a literal string; its state is read from the same wifi_state
     * extra as ordinary WiFi changes.
     */
    private static final String WIFI_AP_STATE_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    /**
     * Same key as WifiManager.EXTRA_WIFI_STATE.
     */
    private static final  String WIFI_STATE_EXTRA = "wifi_state";
    private static Toast toast;
    /**
     * Zero until the platform message view id has been looked up.
     */
    private static int toastMessageId;
    /**
     * scanCount starts at 1 and the loop runs while it is at most 30, so a scan makes at most 30
     * passes of 2 s each, about 60 s in all.
     */
    private static final int MAX_SCAN_COUNT = 30;

    /**
     * Passed to the scanner's init when the controller is created, and from there to the session
     * helper.
     */
    public enum DeviceType {
        device,
        phone,
    }

    /**
     * Only one listener can be set at a time. onScanStart is raised on the thread that started the
     * scan, while onScanStop comes from the ScanThread.
     */
    public interface MulticastIpListener {
        void onWiFiState(int state);
        void onWiFiApState(int state);
        void onNetWorkState(NetworkInfo.State state);
        void onScanStart();
        void onScanStop();
        void onIpOnline(String imei, MultiCastIpItem item);
        void onIpOffline(String imei);
        void onRecvBroadCastMsg(String msg);
        void onVerificationSuccess();
    }

    /**
     * Mutable holder for a device's imei, its IP address and two flags; toString prints one field
     * per line.
     */
    public static class MultiCastIpItem {
        public String imei;
        public String ip;
        public boolean isChecked;
        public boolean isConnected;

        public MultiCastIpItem () {

        }

        public MultiCastIpItem (String imei, String ip, boolean isChecked, boolean isConnected) {
            this.imei = imei;
            this.ip = ip;
            this.isChecked = isChecked;
            this.isConnected = isConnected;
        }

        public final String toString () {
            return new StringBuilder()
                    .append("imei >>> ").append(imei).append("\n")
                    .append("ip >>> ").append(ip).append("\n")
                    .append("isChecked >>> ").append(isChecked).append("\n")
                    .append("isConnected >>> ").append(isConnected).toString();
        }
    }

    /**
     * Used for the receiver registration, system services, toasts and reading this device's own
     * id.
     */
    private Context context;
    private String logTag = "MulticastManager";

    private MulticastIpListener ipListener;
    /**
     * Created by createController and set back to null by releaseController; while it is null,
     * polling passes and message sends do nothing.
     */
    private MulticastService controller = null;
    private DeviceType deviceType = null;

    /**
     * Set together with autoRefreshThread, and deinit clears both.
     */
    private boolean autoRefreshing = false;
    private AutoRefreshThread autoRefreshThread = null;
    /**
     * Identity of the current scan; ScanThread checks it on each pass, so setting it to null ends
     * that loop.
     */
    private ScanThread scanThread = null;
    private boolean scanning = false;
    /**
     * Pass counter that ScanThread reads and increments; it is reset to 1 when a scan starts or
     * finishes.
     */
    private int scanCount = 1;


    public MulticastManager (Context context, DeviceType deviceType) {
        if (context == null) {
            try {
                throw new Exception("MulticastManager(Context context) the context params not null");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.deviceType = deviceType;
        this.context = context;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WIFI_AP_STATE_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // This registration stays in place until unregisterReceiver runs.
        context.registerReceiver(this, intentFilter);
    }

    /**
     * broadcastOnline on the scanner queues its StopScanTask, which broadcasts offline and closes
     * the socket. The listener is then detached and the reference dropped, so the next
     * createController builds a fresh scanner.
     */
    private void releaseController() {
        if (controller != null) {
            controller.broadcastOnline();
            controller.removeListener(this);
            controller = null;
        }
    }

    /**
     * Same single-toast reuse and centring as ToastUtil, with its own shared Toast and cached id.
     */
    private static void showToast(Context context, String s) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), s, Toast.LENGTH_SHORT);
        } else {
            toast.setText(s);
        }
        if (toastMessageId == 0) {
            toastMessageId = Resources.getSystem().getIdentifier("message", "id", "android");
        }
        if (toast.getView() != null) {
            ((TextView)toast.getView().findViewById(toastMessageId)).setGravity(Gravity.CENTER);
        }
        toast.show();
    }

    /**
     * Routes a WiFi broadcast the same way onReceive does: network info state, or the wifi_state
     * int, which is -1 when the extra is absent.
     */
    private void dispatchWifiIntent (Intent intent) {
        String action = intent.getAction();
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            NetworkInfo.State state = info.getState();
            if (ipListener != null) {
                ipListener.onNetWorkState(state);
            }
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int wifiState = intent.getIntExtra(WIFI_STATE_EXTRA, -1);
            if (ipListener != null) {
                ipListener.onWiFiState(wifiState);
            }
        } else if (WIFI_AP_STATE_ACTION.equals(action)) {
            int wifiState = intent.getIntExtra(WIFI_STATE_EXTRA, -1);
            if (ipListener != null) {
                ipListener.onWiFiApState(wifiState);
            }
        }
    }

    /**
     * Does nothing while a controller exists, so scan and auto-refresh share one. addListener must
     * come after init, because the scanner's session is only set inside init.
     */
    private void createController(DeviceType deviceType) {
        if (controller == null) {
            controller = new MultiCastIpScanner();
            controller.init(context, deviceType);
            controller.addListener(this);
        }
    }

    /**
     * Clearing scanThread first makes a still-running ScanThread see that it is no longer current.
     * Releasing the controller here also ends polling for any auto-refresh in progress.
     */
    final void onScanFinished (boolean isNotifyListener) {
        scanCount = 1;
        scanning = false;
        scanThread = null;
        if (isNotifyListener) {
            if (ipListener != null) {
                ipListener.onScanStop();
            }
        }
        releaseController();
    }

    /**
     * Runs one scan of up to MAX_SCAN_COUNT passes against the enclosing manager's scan fields.
     */
    final class ScanThread extends Thread {
        private MulticastManager owner;

        ScanThread () {
            owner = MulticastManager.this;
        }

        @Override
        public final void run() {
            // Each pass asks the session to refresh online state, then sleeps 2 s. Losing WiFi,
            // reaching MAX_SCAN_COUNT or a manual stop (which drops this thread from its owner)
            // ends the loop; interrupts are caught and the loop continues.
            while (owner.scanThread == this && owner.isWifiConnected() && owner.scanCount <= MAX_SCAN_COUNT) {
                try {
                    // The controller can be null after deinit while this scan is still running;
                    // the pass then only counts.
                    if (owner.controller != null) {
                        owner.controller.stop();
                    }
                    // The counter is raised before the sleep, so a pass whose sleep is interrupted
                    // still counts toward the limit.
                    owner.scanCount++;
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A thread stopped by hand leaves the state, and any newer scan, alone.
            if (owner.scanThread == this) {
                owner.onScanFinished(true);
            }
        }
    }

    final class AutoRefreshThread extends Thread {
        private MulticastManager owner;

        AutoRefreshThread () {
            owner = MulticastManager.this;
        }

        @Override
        public final void run() {
            LogUtils.v(owner.logTag, "run() >>> 171" + owner.isWifiConnected());
            // Refreshes every 2 s for as long as WiFi stays connected and deinit (also reached from
            // unregisterReceiver) has not dropped this thread from its owner. Passes do nothing
            // while no controller exists. Afterwards deinit releases the controller and clears both
            // flags so autoRefreshSendSelfIp can start again.
            while (owner.autoRefreshThread == this && owner.isWifiConnected()) {
                try {
                    if (owner.controller != null) {
                        // stop on the scanner refreshes the session's online state on this thread.
                        owner.controller.stop();
                    }
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A thread dropped by deinit leaves the state, and any newer thread, alone.
            if (owner.autoRefreshThread == this) {
                owner.deinit();
            }
        }
    }

    // 自动刷新发送自己的IP地址
    public void autoRefreshSendSelfIp () {
        LogUtils.v(logTag, "autoRefreshSendSelfIp() >>> ");
        // Both the flag and the thread reference guard against starting a second thread; deinit
        // clears both of them.
        if (autoRefreshing || autoRefreshThread != null) {
            return;
        }
        // No controller is created here, so refreshes only take effect once init or a scan has
        // created one.
        autoRefreshThread = new AutoRefreshThread();
        autoRefreshThread.start();
        autoRefreshing = true;
    }

    // 自动搜索局域网内的设备
    public void autoScanDeviceIp () {
        // Quiet form of startScanDeviceIp: it shows no toasts when WiFi is off or a scan is
        // already running, and it resets the pass count before starting.
        if (!isWifiConnected()) {
            return;
        }
        if (scanning) {
            return;
        }
        scanCount = 1;
        startScan();
    }


    public void checkVerification(String token) {
        // Ignored when no controller exists; the scanner also drops empty tokens and any call made
        // before its start task has run.
        if (controller != null) {
            controller.broadcastMessage(token);
        }
    }

    /**
     * Clearing autoRefreshThread makes a running AutoRefreshThread exit at its next check.
     * Releasing the controller also cuts off a running scan's polling, although that ScanThread
     * keeps counting passes until its limit.
     */
    public void deinit () {
        autoRefreshing = false;
        autoRefreshThread = null;
        releaseController();
    }

    /**
     * 获取本地IP地址
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface interf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = interf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtils.e(logTag, "getLocalIpAddress() >>> 获取本地IP地址失败");
        }
        return null;
    }

    /**
     * 初始化
     */
    public void init() {
        // Creates the controller without starting a scan thread, and does nothing while one
        // already exists.
        createController(deviceType);
    }

    @Override
    public void onConnectSocket() {

    }

    @Override
    public void onDisconnectSocket() {

    }

    @Override
    public void onIpOffline(String imei) {
        // Events about this device's own id are dropped, so the listener only hears about other
        // devices; the own id is read again on every event.
        if (MultiCastMessage.readDeviceId(context).equals(imei)) {
            return;
        }
        if (ipListener != null) {
            ipListener.onIpOffline(imei);
        }
    }

    @Override
    public void onIpOnline(String imei, MultiCastIpItem item) {
        // Same own-id filter as onIpOffline.
        if (MultiCastMessage.readDeviceId(context).equals(imei)) {
            return;
        }
        if (ipListener != null) {
            ipListener.onIpOnline(imei, item);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This dynamic registration delivers broadcasts on the main thread; a missing wifi_state
        // extra gives -1.
        String action = intent.getAction();
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            NetworkInfo.State state = info.getState();
            if (ipListener != null) {
                ipListener.onNetWorkState(state);
            }
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int wifiState = intent.getIntExtra(WIFI_STATE_EXTRA, -1);
            if (ipListener != null) {
                ipListener.onWiFiState(wifiState);
            }
        } else if (WIFI_AP_STATE_ACTION.equals(action)) {
            int wifiState = intent.getIntExtra(WIFI_STATE_EXTRA, -1);
            if (ipListener != null) {
                ipListener.onWiFiApState(wifiState);
            }
        }
    }

    @Override
    public void onRecvBroadCastMsg(String result) {
        if (ipListener != null) {
            ipListener.onRecvBroadCastMsg(result);
        }
    }

    @Override
    public void onVerificationSuccess() {
        if (ipListener != null) {
            ipListener.onVerificationSuccess();
        }
    }

    public void sendBroadCastMsg(String ip, String msg) {
        if (controller != null) {
            controller.sendMessageTo(ip, msg);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all reports, as unregisterReceiver does.
     */
    public void setOnMulticastIpListener (MulticastIpListener listener) {
        ipListener = listener;
    }


    /**
     * True only when the active network is WiFi and connected. If mobile data is the active
     * network while WiFi is on, this returns false, which blocks scans and ends both polling
     * loops.
     */
    private boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null
                    && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI
                    && activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
                if (activeNetInfo.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }


    private void registerWifiReceiver() {
        // Builds the same filter as the constructor.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WIFI_AP_STATE_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(this, intentFilter);
    }

    private void requestIpScan() {
        // A single manual refresh through the controller, if one exists.
        if (controller != null) {
            controller.stop();
        }
    }


    /**
     * Creates or reuses the controller, then starts a ScanThread only if none is current;
     * onScanStart is raised on the caller's thread.
     */
    private void startScan() {
        createController(deviceType);
        if (scanThread == null) {
            scanThread = new ScanThread();
            scanThread.start();
            // scanning is set after start, but the thread reads scanThread, not scanning, so this
            // order does not affect its loop.
            scanning = true;
            if (ipListener != null) {
                ipListener.onScanStart();
            }
        }
    }

    /**
     * Entry point for users: toasts explain why a request is refused. Unlike autoScanDeviceIp it
     * does not reset scanCount, and relies on onScanFinished having left it at 1.
     */
    public void startScanDeviceIp () {
        if (!isWifiConnected()) {
            showToast(context, "请先打开WiFi");
            return;
        }
        if (scanning) {
            showToast(context, "正在搜索设备...");
            return;
        }
        startScan();
    }

    /**
     * The listener is not notified. A running ScanThread is not interrupted; it ends at its next
     * pass without touching the state, as it is no longer the scan thread.
     */
    public void stoptScanDeviceIp () {
        // This also releases the controller, which any auto-refresh in progress shares.
        onScanFinished(false);
    }

    public void unregisterReceiver () {
        // The listener is cleared first, so nothing is reported during teardown.
        ipListener = null;
        if (context != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // this must run only once for the constructor's registration.
            context.unregisterReceiver(this);
        }
        // deinit stops auto-refresh but leaves scanThread alone; a running scan keeps counting
        // passes and finishes without notifying anyone, since the listener is now null.
        deinit();
    }
}
