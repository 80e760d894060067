// Stand-in for the Wi-Fi SmartLink provisioning library (com.example.smartlinklib), written from the app's
// calls. Provisioning needs the device's Wi-Fi module, which this build has not got: a started
// provisioning finds no module and, after the library's 60 s wait, reports onConnectTimeOut on the main thread.
package com.example.smartlinklib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SmartLinkManipulator {

    public interface ConnectCallBack {
        void onConnectOk();

        void onConnectTimeOut();

        void onConnect(ModuleInfo moduleInfo);
    }

    static final long TIMEOUT_MS = 60 * 1000;

    private static SmartLinkManipulator instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String ssid;
    private String password;
    private boolean connecting;

    private SmartLinkManipulator() {
    }

    public static synchronized SmartLinkManipulator getInstence(Context context) {
        if (instance == null) {
            instance = new SmartLinkManipulator();
        }
        return instance;
    }

    public void setConnection(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public void Startconnection(final ConnectCallBack callBack) {
        if (connecting) {
            return;
        }
        connecting = true;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                connecting = false;
                if (callBack != null) {
                    callBack.onConnectTimeOut();
                }
            }
        }, TIMEOUT_MS);
    }

    public void StopConnection() {
        connecting = false;
        main.removeCallbacksAndMessages(null);
    }
}
