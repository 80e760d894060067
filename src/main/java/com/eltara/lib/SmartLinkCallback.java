/*
 * Receives SmartLink connection events and only logs them, each with a local HH:mm:ss.SSS
 * timestamp. onConnect also logs the module's MAC address.
 */
package com.eltara.lib;

import android.util.Log;

import com.example.smartlinklib.ModuleInfo;
import com.example.smartlinklib.SmartLinkManipulator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SmartLinkCallback implements SmartLinkManipulator.ConnectCallBack {
    public String mac;
    /**
     * One formatter stamps every event line to the millisecond.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
    @Override
    public void onConnectOk() {
        System.out.println("onConnectOk:"+sdf.format(new Date()));
    }

    @Override
    public void onConnectTimeOut() {
        Log.e("tag", "连接超时，请重试。");
        System.out.println("onConnectTimeOut:"+sdf.format(new Date()));
    }

    @Override
    public void onConnect(ModuleInfo moduleInfo) {
        Log.e("tag", "=="+moduleInfo.getMac());
        System.out.println("onConnect:"+sdf.format(new Date()));

    }
}
