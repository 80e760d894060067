// Stand-in for the QQ open SDK, written from the app's calls. QQ is a service this build cannot reach
// (no QQ app, no QQ servers): login and share report a cancel to the listener on the main thread, so nothing
// is signed in or shared; the session holds only the token the app sets itself.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;

public class Tencent {

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    static void cancel(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        cancel(listener);
        return -1;
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }
}
