// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls: LogUtils.e(msg) logs at error
// level with the calling class and method as tag, as xUtils 2 does.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static boolean allowE = true;

    private LogUtils() {
    }

    private static String tag() {
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        StackTraceElement caller = st.length > 3 ? st[3] : st[st.length - 1];
        String cls = caller.getClassName();
        cls = cls.substring(cls.lastIndexOf('.') + 1);
        return cls + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
    }

    public static void e(String content) {
        if (!allowE) {
            return;
        }
        Log.e(tag(), content == null ? "null" : content);
    }
}
