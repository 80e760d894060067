package engineer.jsp.multicast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.TextView;

import com.eltara.testing.AppTest;

import engineer.jsp.accesspoint.RmtApFactory;
import engineer.jsp.accesspoint.RmtApManagerImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone finds dash-cams on its Wi-Fi LAN over UDP port 2425 (the broadcast address is
 * pointed at this machine by the setting eltara.multicast.host), and follows the Wi-Fi state; without
 * Wi-Fi a scan asks for it (请先打开WiFi).
 */
@RunWith(RobolectricTestRunner.class)
public class MulticastManagerTest {

    private static final String CAM = "865000000000009";
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("865000000000001");
    }

    private MulticastManager.MulticastIpListener listener() {
        return new MulticastManager.MulticastIpListener() {
            public void onWiFiState(int state) { events.add("wifi " + state); }
            public void onWiFiApState(int state) { }
            public void onNetWorkState(NetworkInfo.State state) { }
            public void onScanStart() { }
            public void onScanStop() { events.add("scan stop"); }
            public void onIpOnline(String imei, MulticastManager.MultiCastIpItem item) { events.add("online " + imei + " " + item.ip); }
            public void onIpOffline(String imei) { events.add("offline " + imei); }
            public void onRecvBroadCastMsg(String msg) { events.add("message " + msg); }
            public void onVerificationSuccess() { }
        };
    }

    private static void send(DatagramSocket cam, int command, String message) throws Exception {
        byte[] data = ("MULTICAST-[DV:device#TM:" + System.currentTimeMillis() + "#CMD:" + command + "#IM:" + CAM
                + "#FP:com.android.systemui#TP:com.rmt.online#MG:" + message + "#]").getBytes(StandardCharsets.UTF_8);
        cam.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), 2425));
    }

    private boolean waitFor(String event, DatagramSocket cam, int resend) throws Exception {
        for (int i = 0; i < 100 && !events.contains(event); i++) {
            if (resend > 0 && i % 5 == 0) {
                send(cam, resend, "multicast");
            }
            Thread.sleep(50);
        }
        return events.contains(event);
    }

    @Test
    public void aDashCamComingOnlineIsListedAndAnswered() throws Exception {
        AppTest.onWifi(app);
        MulticastManager manager = new MulticastManager(app, MulticastManager.DeviceType.phone);
        manager.setOnMulticastIpListener(listener());
        manager.init();
        try (DatagramSocket cam = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            cam.setSoTimeout(500);
            // the socket opens on the scanner's own thread: the camera repeats its announcement
            assertTrue(events.toString(), waitFor("online " + CAM + " 127.0.0.1", cam, 101));
            String reply = "";
            byte[] buffer = new byte[1024];
            try {
                while (!reply.contains("CMD:104")) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    cam.receive(packet);
                    reply = new String(buffer, 0, packet.getLength(), "GBK");
                }
            } catch (SocketTimeoutException none) {
                // asserted below
            }
            assertTrue(reply, reply.contains("DV:phone#") && reply.contains("IM:865000000000001#"));

            send(cam, 103, "hello");
            assertTrue(events.toString(), waitFor("message hello", cam, 0));
            send(cam, 102, "multicast");
            assertTrue(events.toString(), waitFor("offline " + CAM, cam, 0));
        } finally {
            manager.unregisterReceiver();
        }
    }

    @Test
    public void wifiStateIsFollowed() {
        // the library's manager (a MulticastManager listener) takes the hotspot's address when Wi-Fi
        // connects (its DHCP server gives none here: the default, eltara.dashcam.host), and drops it
        // when Wi-Fi is switched off
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        RmtApManagerImpl dv = RmtApFactory.asInstance(app);
        Intent connected = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(connected);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dv.isIpNotEmpty());
        assertEquals("127.0.0.1", dv.getIpAddress());
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra("wifi_state", WifiManager.WIFI_STATE_DISABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dv.isIpNotEmpty());
        assertNull(dv.getIpAddress());
        dv.release();
    }

    @Test
    public void aScanStoppedByHandEndsAndLeavesTheNextScanItsOwnStop() throws Exception {
        AppTest.onWifi(app);
        MulticastManager manager = new MulticastManager(app, MulticastManager.DeviceType.phone);
        manager.setOnMulticastIpListener(listener());
        try {
            manager.startScanDeviceIp();
            manager.stoptScanDeviceIp();
            manager.startScanDeviceIp();
            // losing Wi-Fi ends the running scan, which reports its stop once
            AppTest.offline(app);
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread instanceof MulticastManager.ScanThread) {
                    thread.join(10_000);
                }
            }
            assertEquals(events.toString(), 1, Collections.frequency(events, "scan stop"));
        } finally {
            manager.unregisterReceiver();
        }
    }

    @Test
    public void theSelfIpRefreshEndsWhenTheManagerIsReleasedOnWifi() throws Exception {
        AppTest.onWifi(app);
        MulticastManager manager = new MulticastManager(app, MulticastManager.DeviceType.phone);
        manager.init();
        manager.autoRefreshSendSelfIp();
        manager.unregisterReceiver();
        // Wi-Fi stays connected: the refresh thread ends because the manager was released
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof MulticastManager.AutoRefreshThread) {
                thread.join(10_000);
                assertFalse(thread.isAlive());
            }
        }
    }

    @Test
    public void scanningWithoutWifiAsksForItInACentredToast() {
        AppTest.offline(app);
        MulticastManager manager = new MulticastManager(app, MulticastManager.DeviceType.phone);
        try {
            manager.startScanDeviceIp();
            assertEquals("请先打开WiFi", ShadowToast.getTextOfLatestToast());
            TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            assertEquals(Gravity.CENTER, message.getGravity());
        } finally {
            manager.unregisterReceiver();
        }
    }
}
