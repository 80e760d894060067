// Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk), written from the app's calls: base of
// a request.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
