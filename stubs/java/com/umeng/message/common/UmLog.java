// Stand-in for Umeng push's log helper (com.umeng.message.common.UmLog, absent from the served push jars),
// written from the app's calls: logs at debug level.
package com.umeng.message.common;

import android.util.Log;

public class UmLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
