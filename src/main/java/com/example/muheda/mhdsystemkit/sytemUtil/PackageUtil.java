package com.example.muheda.mhdsystemkit.sytemUtil;

import android.content.pm.PackageManager;

public class PackageUtil {

    /**
     * 手机上是否装了 packageName 这个应用。
     */
    public static boolean isAppInstall(String packageName) {
        try {
            AppContext.get().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
