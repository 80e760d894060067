// Stand-in for the old Weibo share SDK 3.x (com.sina.weibo.sdk), written from the app's calls.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
