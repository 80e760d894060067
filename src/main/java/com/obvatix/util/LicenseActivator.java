/*
 * Activates a detection engine for this device: it gathers a device identifier, a per-install
 * product ID and a department ID, tries a stored activation code against the DetectPipeline, and
 * otherwise posts those IDs to a server to fetch a new code. Network-change triggers enter through
 * tryActivate, which allows at most one attempt per 15 seconds, guarded by the static busy and
 * activationPending flags. It runs retryActivateWithSavedCode, which may start a background thread
 * that calls activateOnline. Outcomes go to the optional ActiveSuccessListener as status strings,
 * and success sets the global AdasConf.IS_ACTIVE flag. The code and product ID persist in a
 * private SharedPreferences file, so a restart reuses them.
 */
package com.obvatix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.apiserver.out.ActiveSuccessListener;
import com.cybenor.adas.detectcache.DetectPipeline;
import com.cybenor.adas.gpsstatus.AdasSettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.json.JSONObject;

public final class LicenseActivator {

    /**
     * Static, so shared by every LicenseActivator in the process; tryActivate sets it before an
     * attempt, and activateOnline and activateOnlineBackup clear it when they finish, whatever the
     * outcome.
     */
    private static boolean busy = false;
    /**
     * Also static; while true, tryActivate makes no attempt at all. It is set by tryActivate and
     * cleared only when the server answers with a non-200 HTTP status.
     */
    private static boolean activationPending = false;
    /**
     * Private preferences file holding the stored activation code, the generated product ID and,
     * after an online success, the device identifier.
     */
    private SharedPreferences prefs = null;

    /**
     * Filled by initDeviceInfo: the device identifier from TelephonyManager, productId from prefs
     * or a fresh UUID, and deptId copied from AdasConf; all three go into the activation request
     * body.
     */
    private String deptId, productId, imei;
    private Context context;

    /**
     * Checks an activation code; configureEngine returning 0 counts as success and any other value
     * is reported as a bad code. Stays null when the private constructor is used.
     */
    private DetectPipeline licenseChecker;

    private TelephonyManager telephonyManager;

    /**
     * Wall-clock milliseconds of the last attempt that passed the 15-second check in tryActivate;
     * the initial 0 lets the first call through at once.
     */
    private long lastAttemptTime = 0;
    private ActiveSuccessListener listener;

    /**
     * Builds without a DetectPipeline, so licenseChecker stays null here.
     */
    private LicenseActivator(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("adas_hmsl", Context.MODE_PRIVATE);
        initDeviceInfo();
    }

    /**
     * Device info is read at once on the constructing thread, then read again at every activation
     * attempt.
     */
    public LicenseActivator(DetectPipeline softwareEngine, Context context) {
        this.licenseChecker = softwareEngine;
        this.context = context;
        prefs = context.getSharedPreferences("adas_hmsl", Context.MODE_PRIVATE);
        initDeviceInfo();
    }

    private ActiveSuccessListener getListener() {
        return listener;
    }

    /**
     * The listener may be set or replaced at any time; each report reads the field at the moment
     * it is sent, so a null listener just silences reports.
     */
    public final void setListener(ActiveSuccessListener activeSuccessListener) {
        this.listener = activeSuccessListener;
    }

    /**
     * Same flow as retryActivateWithSavedCode, except that a missing or rejected stored code falls
     * back to activateOnlineBackup, which asks AdasSettings.orderFormUrl instead.
     */
    private synchronized int  activateWithSavedCode() {
        initDeviceInfo();
        // Stays -1 when the identifier is missing and when no code is saved; otherwise it is
        // configureEngine's result, where 0 means active.
        int code = -1;
        if ("###".equals(imei) || imei == null) {
            if (listener != null) {
                listener.onActiveCallBack("-1");
            }
            Log.i("adas_hsml_log", "-1：imei获取错误");
        } else {

            // "000" is the default when no code was ever saved, so it doubles as the marker for
            // "no stored code".
            String  storedCode = prefs.getString("hsmlAdas", "000");

            if (!storedCode.equals("000")) {
                int i = licenseChecker.configureEngine(imei, productId, storedCode);

                code = i;

                if (i == 0) {
                    AdasConf.IS_ACTIVE = true;
                    if (this.getListener() != null) {
                        // The report is "1" followed by the result, so a result of 0 sends "10",
                        // which differs from the "1" the online paths send.
                        this.getListener().onActiveCallBack("1" + i);
                    }
                    Log.i("adas_hsml_log", "10:激活成功++");
                } else {
                    (new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            activateOnlineBackup();
                        }
                    })).start();
                }

            } else {
                (new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        activateOnlineBackup();
                    }
                })).start();

            }

        }
        return code;
    }


    /**
     * Called by tryActivate: it refreshes device info, checks the saved code locally, and falls
     * back to activateOnline on a background thread when the code is missing or rejected.
     * tryActivate ignores the returned value.
     */
    private synchronized int  retryActivateWithSavedCode() {
        initDeviceInfo();
        int code = -1;
        // A null identifier or this marker value ends the attempt with a "-1" report and no
        // network call.
        if ("###".equals(imei) || imei == null) {
            if (listener != null) {
                listener.onActiveCallBack("-1");
            }
            Log.i("adas_hsml_log", "-1：imei获取错误");
        } else {

            String  storedCode = prefs.getString("hsmlAdas", "000");

            if (!storedCode.equals("000")) {
                int i = licenseChecker.configureEngine(imei, productId, storedCode);

                code = i;

                if (i == 0) {
                    AdasConf.IS_ACTIVE = true;
                    if (this.getListener() != null) {
                        this.getListener().onActiveCallBack("1" + i);
                    }
                    Log.i("adas_hsml_log", "10:激活成功++");
                } else {
                    (new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            activateOnline();
                        }
                    })).start();

                }

            } else {
                (new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        activateOnline();
                    }
                })).start();
            }

        }
        return code;
    }



    /**
     * Posts deptid, imei and productID as a form body to AdasSettings.activeAdasUrl and acts on
     * the JSON "status" field. "03" and "04" carry an ActivationCode that is saved and checked
     * locally. "01", "06", "07", "08" and "09" are passed on as failures, and any other status is
     * reported as "09". It is public, so it can run directly as well as from the worker thread.
     */
    public final synchronized void activateOnline() {
        try {


            boolean networkAvailable = isNetworkAvailable(context);
            // Without a network it reports "05" and still reaches the final reset of busy, so a
            // later tryActivate can retry.
            if (!networkAvailable) {
                if (listener != null) {
                    listener.onActiveCallBack("05");
                }
                Log.i("adas_hsml_log", "05:网络不可用");
            } else {
                String url = AdasSettings.activeAdasUrl;
                URL urlObj = new URL(url);
                HttpURLConnection urlconnection;
                (urlconnection = (HttpURLConnection) urlObj.openConnection()).setConnectTimeout(60000);
                urlconnection.setReadTimeout(15000);
                urlconnection.setRequestMethod("POST");
                urlconnection.setDoInput(true);
                urlconnection.setDoOutput(true);
                urlconnection.setUseCaches(false);
                urlconnection.setRequestProperty("Charset", "UTF-8");
                // The values are joined into form-field syntax as they are, and getBytes encodes
                // them with the platform default charset.
                String param = "deptid=" + deptId + "&imei=" +
                        imei + "&productID=" + productId;
                OutputStream outputstream = urlconnection.getOutputStream();
                outputstream.write(param.getBytes());
                outputstream.flush();
                // Only HTTP 200 is parsed; any other status reports an empty string and clears
                // activationPending.
                if (urlconnection.getResponseCode() == 200) {
                    String result = readStream(urlconnection.getInputStream());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws when the field is missing, and the inner catch turns
                        // that into "11".
                        String s = jsonObject.getString("status");
                        // The nested tests send "03" to the outer else and "04" to the inner else;
                        // both branches do the same save-and-check work.
                        if (!s.equals("03")) {
                            if (!s.equals("04")) {
                                if (s.equals("01")) {
                                    if (listener != null) {
                                        listener.onActiveCallBack("01");
                                    }
                                    Log.i("adas_hsml_log", "01:参数imei为空，激活失败");
                                } else if (s.equals("06")) {
                                    Log.i("adas_hsml_log", "06:激活失败,超过激活次数限制");
                                    if (listener != null) {
                                        listener.onActiveCallBack("06");
                                    }
                                } else if (s.equals("07")) {
                                    Log.i("adas_hsml_log", "07:激活失败,已达到设定的授权总数量");
                                    if (listener != null) {
                                        listener.onActiveCallBack("07");
                                    }
                                } else if (s.equals("08")) {
                                    Log.i("adas_hsml_log", "08:激活失败,系统中无此产商信息");
                                    if (listener != null) {
                                        listener.onActiveCallBack("08");
                                    }
                                } else if (s.equals("09")) {
                                    Log.i("adas_hsml_log", "09:激活失败,系统异常");
                                    if (listener != null) {
                                        listener.onActiveCallBack("09");
                                    }
                                } else {
                                    Log.i("adas_hsml_log", "09:激活失败,未知异常");
                                    if (listener != null) {
                                        listener.onActiveCallBack("09");
                                    }
                                }
                            } else {
                                String permNum = jsonObject.getString("ActivationCode");
                                String   activationCode = permNum;
                                // The code is saved before it is checked, so even a rejected code
                                // replaces the old one and is tried locally on the next attempt.
                                prefs.edit().putString("hsmlAdas", activationCode).commit();
                                int code = licenseChecker.configureEngine(this.imei, this.productId, activationCode);

                                // IS_ACTIVE and the saved identifier are set only when a listener
                                // is registered; without one the engine is still configured, but
                                // neither is stored.
                                if (listener != null) {
                                    if (code == 0) {
                                        AdasConf.IS_ACTIVE = true;
                                        prefs.edit().putString("imei", imei).commit();
                                        listener.onActiveCallBack("1");
                                        Log.i("adas_hsml_log", "1:激活成功");
                                    } else {
                                        // The failure report is "00" plus the engine result; for
                                        // example, a result of 3 sends "003".
                                        listener.onActiveCallBack("00" + code);
                                        Log.i("adas_hsml_log", "00" + code + ":激活码有误");
                                    }
                                }
                            }
                        } else {
                            String permNum = jsonObject.getString("ActivationCode");
                            String   activationCode = permNum;
                            prefs.edit().putString("hsmlAdas", activationCode).commit();
                            int code = licenseChecker.configureEngine(this.imei, this.productId, activationCode);

                            if (listener != null) {
                                if (code == 0) {
                                    AdasConf.IS_ACTIVE = true;
                                    prefs.edit().putString("imei", imei).commit();
                                    listener.onActiveCallBack("1");
                                    Log.i("adas_hsml_log", "1:激活成功");
                                } else {
                                    listener.onActiveCallBack("00" + code);
                                    Log.i("adas_hsml_log", "00" + code + ":激活码有误");
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            listener.onActiveCallBack("11");
                        }

                        Log.i("adas_hsml_log", "11:客户端异常错误");
                        e.printStackTrace();
                    }
                } else {
                    // This is the only place activationPending is cleared, which lets tryActivate
                    // start later retries.
                    activationPending = false;
                    Log.i("adas_hsml_log", "09:服务器错误，激活失败");
                    if (listener != null) {
                        // An empty string is the report for a server-side failure, separate from
                        // the numbered statuses.
                        listener.onActiveCallBack("");
                    }
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onActiveCallBack("11");
            }
            Log.i("adas_hsml_log", "11:客户端异常错误");
            e.printStackTrace();
        }
        // Both catch blocks end normally, so busy is released after every path that finishes or
        // throws an Exception.
        busy = false;
    }

    /**
     * Backup online flow that posts the same body to AdasSettings.orderFormUrl. Status "03" or
     * "04" yields a code, "01" or "02" become one "0102" report, "06" is passed on, and anything
     * else reports "09".
     */
    private synchronized void activateOnlineBackup() {
        try {
            boolean networkAvailable = isNetworkAvailable(context);
            if (!networkAvailable) {
                if (listener != null) {
                    listener.onActiveCallBack("05");
                }
                Log.i("adas_hsml_log", "05:网络不可用");
            } else {
                String url = AdasSettings.orderFormUrl;
                URL urlObj = new URL(url);
                HttpURLConnection urlconnection = (HttpURLConnection) urlObj.openConnection();
                urlconnection.setConnectTimeout(60000);
                urlconnection.setReadTimeout(15000);
                urlconnection.setRequestMethod("POST");
                urlconnection.setDoInput(true);
                urlconnection.setDoOutput(true);
                urlconnection.setUseCaches(false);
                urlconnection.setRequestProperty("Charset", "UTF-8");
                String param = "deptid=" + deptId + "&imei=" + imei +  "&productID=" + productId;
                OutputStream outputstream = urlconnection.getOutputStream();
                outputstream.write(param.getBytes());
                outputstream.flush();
                int re = urlconnection.getResponseCode();
                if (re == 200) {
                    String responseJSON = readStream(urlconnection.getInputStream());
                    try {
                        JSONObject jsonObject = new JSONObject(responseJSON);
                        String status = jsonObject.getString("status");
                        // "03" and "04" are handled together; the code is stored before checking,
                        // and IS_ACTIVE is set only with a listener, as in activateOnline.
                        if (!status.equals("03") && !status.equals("04")) {
                            if (!status.equals("01") && !status.equals("02")) {
                                if (status.equals("06")) {
                                    Log.i("adas_hsml_log", "06:激活失败,超过激活次数限制");
                                    if (listener != null) {
                                        listener.onActiveCallBack("06");
                                    }
                                } else {
                                    Log.i("adas_hsml_log", "09:激活失败,未知异常");
                                    if (listener != null) {
                                        listener.onActiveCallBack("09");
                                    }
                                }
                            } else {
                                Log.i("adas_hsml_log", "0102:未经授权，激活失败");
                                if (listener != null) {
                                    listener.onActiveCallBack("0102");
                                }
                            }
                        } else {
                            String ActivationCode = jsonObject.getString("ActivationCode");
                            prefs.edit().putString("hsmlAdas", ActivationCode).commit();
                            int i = licenseChecker.configureEngine(imei, productId, ActivationCode);
                            if (listener != null) {
                                if (i == 0) {
                                    AdasConf.IS_ACTIVE = true;
                                    prefs.edit().putString("imei", imei).commit();
                                    listener.onActiveCallBack("1");
                                    Log.i("adas_hsml_log", "1:激活成功");
                                } else {
                                    // For example, an engine result of 5 reports "005".
                                    listener.onActiveCallBack("00" + i);
                                    Log.i("adas_hsml_log", "00" + i + ":激活码有误");
                                }
                            }
                        }

                    } catch (Exception e) {
                        if (listener != null) {
                            listener.onActiveCallBack("11");
                        }
                        Log.i("adas_hsml_log", "11:客户端异常错误");
                        e.printStackTrace();
                    }
                } else {
                    // As in activateOnline, a non-200 reply clears activationPending and reports
                    // an empty string.
                    activationPending =false;
                    Log.i("adas_hsml_log", "09:服务器错误，激活失败");
                    if (listener != null) {
                        listener.onActiveCallBack("");
                    }
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onActiveCallBack("11");
            }
            Log.i("adas_hsml_log", "11:客户端异常错误");
            e.printStackTrace();
        }
        busy = false;
    }
    /**
     * Refreshes the identifier by trying getDeviceId. If that throws or returns null or empty, it
     * calls getImei by reflection. If both fail, imei keeps its previous value, which is null on
     * the first run.
     */
    private void initDeviceInfo() {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            try {
                imei = telephonyManager.getDeviceId();

            } catch (Exception e) {

                e.printStackTrace();
            }

            if (imei == null || imei.length() == 0) {
                try {
                    Method m = telephonyManager.getClass().getMethod("getImei");
                    imei = (String) m.invoke(telephonyManager);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
            // The product ID is created once per install and saved, so later runs reuse the same
            // UUID; "#" is only the default for a missing value.
            productId = prefs.getString("proIdAdas", "#");
            if (productId.equals("#")) {

                productId = UUID.randomUUID().toString();
                prefs.edit().putString("proIdAdas", productId).commit();
            }
        } catch (SecurityException e) {
            e.printStackTrace();

            Log.i("adas_hsml_log", "未获取imei权限");
        }

        // Read again on every call, so a change to AdasConf.deptID takes effect at the next
        // attempt.
        deptId = AdasConf.deptID;

    }

    /**
     * 把字节输入流转换为字符串
     */

    private static String readStream(InputStream inStream) {
        // Reads in 4096-byte chunks until the end of the stream and decodes each chunk with the
        // platform default charset. An IOException is logged and the text read so far is returned;
        // an empty stream gives "".
        StringBuffer sbf = new StringBuffer();
        try {
            byte[] bytes = new byte[4096];
            int length = -1;
            while ((length = (inStream.read(bytes))) != -1) {
                sbf.append(new String(bytes, 0, length));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sbf.toString();
    }

    /**
     * Shows a short Toast from any thread. On the main thread it shows it directly; on any other
     * thread it first prepares a Looper so the Toast can be created there, then Looper.loop()
     * keeps that thread handling messages.
     */
    private static void showToast(Context context, String s) {

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
        } else {
            Looper.prepare();
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            Looper.loop();
        }
    }

    /**
     * Reports whether a network looks usable. Below API 23 it checks the mobile, Wi-Fi and
     * Ethernet entries in that order and accepts the first that is both connected and available.
     */
    private static boolean isNetworkAvailable(Context context) {
        boolean network = false;
        if (Build.VERSION.SDK_INT < 23) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo ethernetNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected() && mobileNetworkInfo.isAvailable()) {

                network = true;
            } else if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected() && wifiNetworkInfo.isAvailable()) {

                network = true;
            } else if (ethernetNetworkInfo != null && ethernetNetworkInfo.isConnected() && ethernetNetworkInfo.isAvailable()) {

                network = true;
            }

        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // On API 23 and up each network is sorted by type name into mobile, Wi-Fi or other,
            // and the last one seen of each kind is kept.
            Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo;
            StringBuilder sb = new StringBuilder();
            NetworkInfo mobileNetworkInfo=null ;
            NetworkInfo wifiNetworkInfo=null ;
            NetworkInfo eNetworkInfo=null ;
            for (int i = 0; i < networks.length; i++) {
//            获取ConnectivityManager对象对应的NetworkInfo对象
                networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                if (networkInfo != null) {
                    String typeName = networkInfo.getTypeName();
                    if ("MOBILE".equals(typeName)) {//手机网络
                        mobileNetworkInfo = networkInfo;
                    } else if ("WIFI".equals(typeName)) {//WIFI
                        wifiNetworkInfo = networkInfo;
                    } else {
                        // Any type name other than "MOBILE" or "WIFI" lands here, not only
                        // Ethernet.
                        eNetworkInfo= networkInfo;
                    }
                }
            }
            // Only the first kind present is tested: if a mobile network exists but is
            // disconnected, the result is false even when Wi-Fi is connected, because the else-if
            // chain never reaches it.
            if(mobileNetworkInfo!=null){
                if (mobileNetworkInfo.isConnected() && mobileNetworkInfo.isAvailable()) {
                    network = true;
                }
            }else if(wifiNetworkInfo!=null){
                if (wifiNetworkInfo.isConnected() && wifiNetworkInfo.isAvailable()) {
                    network = true;
                }
            }else if(eNetworkInfo!=null){
                if (eNetworkInfo.isConnected() && eNetworkInfo.isAvailable()) {
                    network = true;
                }
            }
        }

        return network;
    }



    /**
     * Entry point for network triggers. It does nothing while activationPending is set; otherwise
     * it allows one attempt per 15 seconds, and only when no attempt is busy.
     */
    public final void tryActivate() {
        if (!activationPending) {
            // Check if 15 seconds have passed since the last attempt
            if (System.currentTimeMillis() - lastAttemptTime >= 15000) {
                // 15 seconds have passed, retry activation
               if(!busy){
                   // Both flags are set before the call, so a repeated trigger sees them at once;
                   // busy is cleared later by the online methods.
                   busy = true;
                   activationPending = true;
                   retryActivateWithSavedCode();
               }
                // The timestamp moves even when busy blocked the attempt. For example, with an
                // attempt at 0 s, a call at 10 s is ignored, and a call at 16 s passes the check
                // and restarts the 15-second wait.
                lastAttemptTime = System.currentTimeMillis();
            }
            // 15 seconds have not passed, do not retry activation
        }

    }


}
