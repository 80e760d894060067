package com.example.muheda.mhdsystemkit.sytemUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class PhoneUtils {

    /**
     * 第一个卡槽的 IMEI，取不到时为空串（需要 READ_PHONE_STATE）。
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        String[] imei = getImei(AppContext.get());
        return imei[0];
    }

    /**
     * 两个卡槽的 IMEI，取不到的位置为空串。
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String[] getImei(Context context) {
        String[] imei = {"", ""};
        if (context == null) {
            return imei;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return imei;
        }
        for (int i = 0; i < 2; i++) {
            try {
                String value = Build.VERSION.SDK_INT >= 26 ? tm.getImei(i) : (i == 0 ? tm.getDeviceId() : null);
                imei[i] = value == null ? "" : value;
            } catch (Exception e) {
                imei[i] = "";
            }
        }
        return imei;
    }

    public static boolean isSimCardReady() {
        TelephonyManager tm = (TelephonyManager) AppContext.get().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 打开拨号界面，号码已填好。
     */
    public static void phone(Context context, String phoneNumber) {
        if (context == null || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
