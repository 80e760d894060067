// Stand-in for the old WeChat SDK's log helper (com.tencent.mm.sdk.platformtools.Log), written from the
// app's calls: logs at debug level.
package com.tencent.mm.sdk.platformtools;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg == null ? "null" : msg);
    }
}
