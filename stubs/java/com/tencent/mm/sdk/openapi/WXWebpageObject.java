// Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk), written from the app's calls: a web page
// to share.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String url) {
        this.webpageUrl = url;
    }
}
