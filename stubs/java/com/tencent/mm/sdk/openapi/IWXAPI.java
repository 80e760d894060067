// Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk), written from the app's calls.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean isWXAppInstalled();
}
