package engineer.jsp.rmtonline.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 通用工具：网络、缓存目录、手机号、应用是否安装
 */
public class Util {

    /** 更换头像的结果 */
    public interface onReplaceHeadImagResult {
        void onSuccess();

        void onFailed();
    }

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String phoneNum) {
        return phoneNum != null && MOBILE.matcher(phoneNum).matches();
    }

    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 应用缓存目录（外部存储可用时用外部的） */
    public static File getCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /** 图片磁盘缓存目录 */
    public static File getCacheDirectory(Context context) {
        File dir = new File(getCacheDir(context), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
