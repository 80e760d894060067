// Stand-in for Umeng push's UTrack (com.umeng.sdk:push, taken out of the pom), written from the app's
// calls (NotificationBroadcast, MyNotificationService): the real one reports clicks and dismissals to
// Umeng's cloud; here they are reported nowhere.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void setClearPrevMessage(boolean clear) {
    }

    public void trackMsgClick(UMessage msg) {
    }

    public void trackMsgDismissed(UMessage msg) {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
