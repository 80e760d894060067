// Stand-in for the old Weibo share SDK 3.x (com.sina.weibo.sdk), written from the app's calls. Weibo is a
// service this build cannot reach: the API reports Weibo as not installed, sendRequest shares nothing and
// returns false, and handleWeiboResponse finds no Weibo answer in an intent (returns false, no callback).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return false;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                return false;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                Log.w("WeiboShareSDK", "Weibo not installed; nothing shared");
                return false;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                return false;
            }
        };
    }
}
