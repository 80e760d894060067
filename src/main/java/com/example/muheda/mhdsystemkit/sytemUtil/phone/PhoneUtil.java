/*
 * Returns the first non-loopback IPv4 address found by walking every network interface and each of
 * its addresses, using InetAddressUtils to test the address text.
 */
package com.example.muheda.mhdsystemkit.sytemUtil.phone;

import org.apache.http.conn.util.InetAddressUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 获取设备信息工具类
 */

public class PhoneUtil {
    /**
     * 获取本机IP地址
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and addresses are visited in the order the platform lists them, so with
            // several active interfaces the result is whichever IPv4 address comes first.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && InetAddressUtils.isIPv4Address(inetAddress
                            .getHostAddress())) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Reached when no interface has a non-loopback IPv4 address or the lookup throws; callers
        // get an empty string, never null.
        return "";
    }
}
