/*
 * Stores ADAS settings and a screen mark point in SharedPreferences and reads them back. It also
 * reads the telephony device ID when the READ_PHONE_STATE permission is granted. Settings are kept
 * as one Gson JSON string under a preferences file and entry key that share the same name, so the
 * save and read methods must keep using the same constant. The mark point uses its own file and
 * key pair. Reads fill in defaults when nothing has been saved yet.
 */
package org.renvanix.activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.norvatra.AdasSetting;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class AdasSetingUtil {
    /**
     * Used both as the SharedPreferences file name and as the entry key inside that file.
     */
    private static final String key = "key_saveAdasSetting";
    /**
     * Same double use as key, but for the mark point's own preferences file.
     */
    private static final String keyMarkPoint = "key_saveMarkPoint";
    /**
     * 保存AdasSetting
     * @param appContext
     * @param adasSetting
     */
    public static void saveAdasSetting(Context appContext, AdasSetting adasSetting){
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPref = appContext.getSharedPreferences(key,0);
        SharedPreferences.Editor editor = sharedPref.edit();
        // commit() writes synchronously, so a getAdasSetting call right after this sees the new
        // JSON; its boolean result is ignored.
        editor.putString(key,new Gson().toJson(adasSetting)).commit();
    }

    /**
     * 获取AdasSetting
     * @param appContext
     * @param isVerificateAuthorization 是否验证授权
     * @return
     */
    public static AdasSetting getAdasSetting(Context appContext,boolean isVerificateAuthorization){
        SharedPreferences sharedPref = appContext.getSharedPreferences(key,0);
        String adasSettingJson = sharedPref.getString(key,null);
        // Gson returns null for a null JSON string, which is how the never-saved case reaches the
        // default branch below.
        AdasSetting adasSetting = new Gson().fromJson(adasSettingJson, new TypeToken<AdasSetting>() {}.getType());
        if (adasSetting == null) {
            // Defaults are all three warning switches on (1), sensitivity 1, warning speed 30 and
            // authorization identification -1; AdasSettingActivity maps sensitivity 1 and speed 30
            // to its first radio buttons.
            adasSetting = new AdasSetting();
            adasSetting.collisionWarningSwitch = 1;
            adasSetting.deviateWarningSwitch = 1;
            adasSetting.carRunWarningSwitch = 1;
            adasSetting.sensitivity = 1;
            adasSetting.warningSpeed = 30;
            adasSetting.authorizationIndentification = -1;
        }
        // This flag is overwritten on every read regardless of what was stored, so the caller's
        // argument always wins.
        if(isVerificateAuthorization){
            adasSetting.isCalculationAuthorization = 1;
        }else{
            adasSetting.isCalculationAuthorization = 0;
        }
        return adasSetting;
    }

    /**
     * 保存标记点
     * @param appContext
     * @param markX
     * @param markY
     */
    public static void saveMarkPoint(Context appContext, int markX, int markY){
        SharedPreferences sharedPref = appContext.getSharedPreferences(keyMarkPoint,0);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Stored as "x,y" text, so markX 320 and markY 180 give "320,180"; getMarkPoint hands back
        // that string unparsed.
        editor.putString(keyMarkPoint, markX + "," + markY).commit();
    }

    /**
     * 获取标记点
     * @param appContext
     * @return 未保存时为null
     */
    public static String getMarkPoint(Context appContext) {
        SharedPreferences sharedPref = appContext.getSharedPreferences(keyMarkPoint, 0);
        return sharedPref.getString(keyMarkPoint,null);
    }

    /**
     * 获取设备ID号
     * @param appContext
     * @return
     */
    public static String getDeviceInfo(Context appContext) {
        String DEVICE_ID = null;
        TelephonyManager tm = (TelephonyManager) appContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without the permission this method returns null rather than calling getDeviceId.
        if (ActivityCompat.checkSelfPermission(appContext.getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            DEVICE_ID = tm.getDeviceId();
        }
        return DEVICE_ID;
    }
}
