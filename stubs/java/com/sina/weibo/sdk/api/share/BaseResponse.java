// Stand-in for the old Weibo share SDK 3.x (com.sina.weibo.sdk), written from the app's calls: the answer
// handed to IWeiboHandler.Response.onResponse.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
