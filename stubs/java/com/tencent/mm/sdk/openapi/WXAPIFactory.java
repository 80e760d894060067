// Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk), written from the app's calls. WeChat is a
// service this build cannot reach: the API it makes reports WeChat as not installed, and sendReq shares
// nothing and returns false.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.w("WXAPI", "WeChat not installed; request " + (req == null ? null : req.transaction) + " not sent");
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }
        };
    }
}
