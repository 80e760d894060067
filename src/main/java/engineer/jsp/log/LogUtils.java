package engineer.jsp.log;

import android.util.Log;

/**
 * 日志开关：关闭后 v/i/e 都不输出
 */
public class LogUtils {

    private static boolean logEnabled = true;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void v(String tag, String msg) {
        if (logEnabled) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (logEnabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
