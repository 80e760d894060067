/*
 * A retry job that checks through the WifiApAdmin's manager whether Wi-Fi is enabled, once each
 * interval, and stops on success or when the retry limit is reached.
 */
package engineer.jsp.accesspoint;

import android.util.Log;

final class WifiApEnableTask extends RetryTask {

    private WifiApAdmin apAdmin;

    WifiApEnableTask(WifiApAdmin admin) {
        this.apAdmin = admin;
    }

    @Override
    public final void onRetry() {
        if (WifiApAdmin.isWifiEnabled(apAdmin.wifiManager)) {
            Log.v("WifiApAdmin", "Wifi enabled success!");
            this.stop();
            return;
        } 
        Log.v("WifiApAdmin", "Wifi enabled failed!");

    }

    @Override
    public final void onGiveUp() {
        this.stop();
    }

}
