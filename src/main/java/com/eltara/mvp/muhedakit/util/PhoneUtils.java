/*
 * Static device queries: whether the SIM is ready, the first local IPv4 address, and up to two
 * device identifiers. Each method asks the platform directly and keeps no state. getImei needs the
 * phone-state permission at run time.
 */
package com.eltara.mvp.muhedakit.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * @Description: 获取手机信息
 */
public class PhoneUtils {

    public static boolean isSimCardReady() {
        // Uses the application-wide context rather than a passed one. It returns true only when
        // the manager exists and reports SIM_STATE_READY.
        TelephonyManager tm = (TelephonyManager) UILApplication.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            return true;
        } else {
            return false;
        }
    }


    public static String getLocalIpAddress() {
        try {
            // Walks interfaces and their addresses in enumeration order and returns the first
            // non-loopback IPv4 address. It returns "" if none is found or if any exception is
            // thrown.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }
    public static String[] getImei(Context context) {
        String[] imeiArray = new String[2];
        // From API 23 both slots 0 and 1 are queried; an empty second slot becomes "", but slot 0
        // is stored as returned. Older devices fill only index 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei1 =  tm.getDeviceId(0);
                String imei2 =   tm.getDeviceId(1);
            imeiArray[0] = imei1;
            if (TextUtils.isEmpty(imei2))
                imeiArray[1] = "";
            else
                imeiArray[1] = imei2;
        } else {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = mTelephonyMgr.getDeviceId();
            imeiArray[0] = deviceId;
            imeiArray[1] = "";
        }
        return imeiArray;
    }
}
