/*
 * Listens for connectivity broadcasts and, while AdasConf.IS_ACTIVE is false, asks the given
 * LicenseActivator to try activation when a usable network appears. The activator's own 15-second
 * throttle and busy flag decide whether a request actually goes out.
 */
package com.obvatix.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.cybenor.adas.apiserver.AdasConf;

public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * All triggers go to this one instance, so its throttle timestamp covers every broadcast this
     * receiver handles.
     */
    private LicenseActivator activator;

    public NetWorkStateReceiver(LicenseActivator activator) {
        this.activator = activator;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Below API 21 the three network types are checked independently, so one broadcast with
        // both mobile and Wi-Fi up calls tryActivate twice; the second call falls within 15
        // seconds of the first and does nothing.
        if (Build.VERSION.SDK_INT < 21) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo ethernetNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected() && mobileNetworkInfo.isAvailable()) {
                // IS_ACTIVE is checked before each call, so a device that is already active
                // triggers nothing.
                if (!AdasConf.IS_ACTIVE) {
                    activator.tryActivate();
                }
            }
            if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected() && wifiNetworkInfo.isAvailable()) {
                if (!AdasConf.IS_ACTIVE) {
                    activator.tryActivate();
                }
            }
            if (ethernetNetworkInfo != null && ethernetNetworkInfo.isConnected() && ethernetNetworkInfo.isAvailable()) {
                if (!AdasConf.IS_ACTIVE) {
                    activator.tryActivate();
                }
            }
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // On API 21 and up, networks are grouped by type name, keeping the last of each kind;
            // any type other than "MOBILE" or "WIFI" counts as the third kind.
            Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo;
            StringBuilder sb = new StringBuilder();
            NetworkInfo mobileNetworkInfo=null ;
            NetworkInfo wifiNetworkInfo=null ;
            NetworkInfo eNetworkInfo=null ;
            for (int i = 0; i < networks.length; i++) {
//            获取ConnectivityManager对象对应的NetworkInfo对象
                networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                if (networkInfo != null) {
                    String typeName = networkInfo.getTypeName();
                    if ("MOBILE".equals(typeName)) {//手机网络
                        mobileNetworkInfo = networkInfo;
                    } else if ("WIFI".equals(typeName)) {//WIFI
                        wifiNetworkInfo = networkInfo;
                    } else {
                        eNetworkInfo= networkInfo;
                    }
                }
            }
            // Only the first kind present is examined: a disconnected mobile entry hides a
            // connected Wi-Fi one, so that broadcast triggers nothing.
            if(mobileNetworkInfo!=null){
                if (mobileNetworkInfo.isConnected() && mobileNetworkInfo.isAvailable()) {
                    if (!AdasConf.IS_ACTIVE) {
                        activator.tryActivate();
                    }
                }
            }else if(wifiNetworkInfo!=null){
                if (wifiNetworkInfo.isConnected() && wifiNetworkInfo.isAvailable()) {
                    if (!AdasConf.IS_ACTIVE) {
                        activator.tryActivate();
                    }
                }
            }else if(eNetworkInfo!=null){
                if (eNetworkInfo.isConnected() && eNetworkInfo.isAvailable()) {
                    if (!AdasConf.IS_ACTIVE) {
                        activator.tryActivate();
                    }
                }
            }
        }
    }
}
