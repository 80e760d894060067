/*
 * Splash screen that waits 2000 ms and then decides where the app goes: the guide screen on first
 * launch, a saved-credential login when the "isAutoLogin" preference is set, or otherwise a plain
 * entry into Main_Activity. Username/password logins run on LoginThread and come back through
 * mHandler into handleMagic; openid logins go through the presenter and come back through
 * resetView, resultFalse or error. Credentials live in preferences under "userName", "password"
 * and "openid". After a rejected login, initCash moves them to "…Two" backup keys, and isAutoLogin
 * copies them back on the next onCreate. The device id read with READ_PHONE_STATE is cached under
 * "devicesId", so the permission is requested only while that key is empty.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;
import com.eltara.R;
import com.eltara.mvp.contract.meContract.iContract.LoginWXContract;
import com.eltara.mvp.contract.meContract.model.MessageDto;
import com.eltara.mvp.contract.meContract.presenter.LoginWxPresenterImpl;
import com.eltara.mvp.contract.meContract.view.activity.GuideActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.PhoneUtils;
import com.eltara.thread.LoginThread;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends Activity implements LoginWXContract.View {

    //延迟开始时间
    private static final int DISPLAY_LENGTH = 2000;
    /**
     * Created again by ininData on every resume; the only call made on it here is the openid login
     * in startVirtualLogin.
     */
    LoginWXContract.LoginCapital loginCapital;
    /**
     * Request code sent with the READ_PHONE_STATE request and matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_PHONE_STATE = 373;
    /**
     * Endpoint handed to the presenter for the openid login, built on the shared base URL in
     * Common.url.
     */
    private static final String INTEGRATION_EU = Common.url + "/user/binding/detail.html";
    private TelephonyManager mTelephonyMgr;
    private String deviceId;
    /**
     * Set to true just before the permission dialog opens and never reset in this class. Once a
     * request has been made, the delayed runnable in synchronizingLogin returns at once, and only
     * the permission callback moves the login on.
     */
    private boolean isRequestPerssion; //已申请权限时由回调继续，onResume后不再重复申请
    /**
     * Created during field initialisation on the main thread, so LoginThread's messages are
     * handled on the UI thread.
     */
    private AutoVirtualLoginHandler mHandler = new AutoVirtualLoginHandler(this);

    /**
     * Static, and it holds the activity only weakly, so a queued login result cannot keep a
     * finished activity alive. A message that arrives after the activity is collected is dropped.
     */
    private static class AutoVirtualLoginHandler extends Handler {
        WeakReference<WelcomeActivity> mWelcomeActivityWeakReference;

        private AutoVirtualLoginHandler(WelcomeActivity welcomeActivity) {
            this.mWelcomeActivityWeakReference = new WeakReference<WelcomeActivity>(welcomeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WelcomeActivity mWelcomeActivity = mWelcomeActivityWeakReference.get();
            if (mWelcomeActivity != null) {
                mWelcomeActivity.handleMagic(msg);
            }
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int code) {

    }

    /**
     * A failed openid request is treated like having no saved login: it falls back to the delayed
     * plain entry.
     */
    @Override
    public void error() {
        normalLogin();
    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * Openid login succeeded: publishes the user and uuid through Common and opens Main_Activity
     * at once, because the splash delay has already passed in synchronizingLogin.
     */
    @Override
    public void resetView(UserInfoEntity userInfoEntity) {
        Common.user = userInfoEntity;
        Common.uuid = Common.user.getUuid();
        Intent intent = new Intent(WelcomeActivity.this, Main_Activity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void drawchange(UserInfoEntity messageCenterView) {

    }

    @Override
    public void messgae(MessageDto messageDto) {

    }

    @Override
    public void getCode(String[][] datainfo) {

    }

    /**
     * Login rejected: the saved credentials are backed up and cleared before the plain entry, so
     * this launch does not retry them.
     */
    @Override
    public void resultFalse() {
        initCash();
        normalLogin();
    }

    /**
     * Handles LoginThread outcomes; 10001 and 10002 are the only codes acted on, and any other is
     * ignored.
     */
    private void handleMagic(Message msg) {
        switch (msg.what) {
            case 10001:   //虚拟登录成功
                CommonUtil.dismissLoadding();
                JSONObject userentity = (JSONObject) msg.obj;
                UserInfoEntity user = new UserInfoEntity();
                try {
                    // The response is expected to look like {code, data:{token, user}}. If parsing
                    // fails, user stays an empty UserInfoEntity and the token may be left unset.
                    JSONObject data = new JSONObject(Common.getJsonValue(userentity, "data"));
                    JSONObject users = new JSONObject(Common.getJsonValue(data, "user"));
                    SPUtil.setString("token", Common.getJsonValue(data, "token"));
                    Common.token = Common.getJsonValue(data, "token");
                    user = new Gson().fromJson(users.toString(), UserInfoEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Common.user = user;
                if (Common.user != null) {
                    Common.uuid = Common.user.getUuid();
                }
                String code = Common.getJsonValue(userentity, "code");
                Intent intent = new Intent(WelcomeActivity.this, Main_Activity.class);
                // A response code of "201" adds the "isDialog" extra with value "1" for
                // Main_Activity; any other code opens it without the extra.
                if ("201".equals(code)) {
                    intent.putExtra("isDialog", "1");
                }
                startActivity(intent);
                this.finish();
                break;
            case 10002: //虚拟登录失败
                CommonUtil.dismissLoadding();
                // Records the local IP just as the non-auto-login branch of ininData does before
                // its plain entry.
                Common.ip = PhoneUtils.getLocalIpAddress();
                initCash();
                normalLogin();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onResume, so the credentials restored from the backup keys are already in
        // place when ininData chooses the login path.
        isAutoLogin();
        setContentView(R.layout.activity_welcome);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // ininData runs on every resume, including the resume after the permission dialog closes,
        // which is why isRequestPerssion exists.
        ininData();
    }

    private void ininData() {

        loginCapital = new LoginWxPresenterImpl(this);

        // With no network, only a toast is shown; no delayed navigation is scheduled, so the
        // splash stays up until a later resume.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            CommonUtil.toast(this, "请查看您的网络是否连接");
        } else {
            // If the launcher brings an existing task forward, or this is not the task's root
            // activity, the splash finishes so the screens already open are shown instead.
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 || !isTaskRoot()) {
                finish();
            } else {
                //用户第一次打开app
                if (SPUtil.getBoolean("isFirst", true)) {
                    // Cleared before the delayed start, so the guide is shown only once even if
                    // the user leaves during the 2000 ms wait.
                    SPUtil.setBoolean("isFirst", false);
                    //进入引导页activity，引导用户获取权限
                    Intent intent = new Intent(this, GuideActivity.class);
                    delayStartIntent(intent);
                }
                //用户不是第一次打开app
                else {//是否需要自动登录
                    if (SPUtil.getBoolean("isAutoLogin", false)) {
                        synchronizingLogin();
                    } else {
                        Common.ip = PhoneUtils.getLocalIpAddress();
                        normalLogin();
                    }
                }
            }
        }
    }

    /**
     * Delayed entry without a login; the "welcome" action marks this route for Main_Activity.
     */
    private void normalLogin() {
        Intent intent = new Intent(WelcomeActivity.this, Main_Activity.class);
        intent.setAction("welcome");
        delayStartIntent(intent);
    }

    /**
     * 同步登陆
     */
    private void synchronizingLogin() {
        // Waits the same 2000 ms splash delay before the device-id check. The runnable still runs
        // if the activity has already moved on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRequestPerssion) {
                    return;
                }
                // A cached id skips the permission step; an empty one leads to the runtime
                // permission request first.
                if (TextUtils.isEmpty(SPUtil.getString("devicesId"))) {
                    initPhonePerssion();
                } else {
                    deviceId = SPUtil.getString("devicesId");
                    startVirtualLogin();
                }
            }
        }, DISPLAY_LENGTH);//回调的延迟时间
    }

    /**
     * 开启虚拟登录线程
     */

    private void startVirtualLogin() {
        try {
            String username = SPUtil.getString("userName", "");
            // Username/password take priority over openid; with both empty, the plain entry is
            // used.
            if ("".equals(username)) {
                String openids = SPUtil.getString("openid", "");
                if ("".equals(openids)) {
                    normalLogin();
                    return;
                }
                loginCapital.getLoginwxDrawData(INTEGRATION_EU, openids, "2");
            } else {
                // The thread posts its outcome to mHandler, where handleMagic reads it. The
                // password falls back to "" when none is stored.
                Thread thread = new LoginThread(mHandler, username, SPUtil.getString("password", ""), "", deviceId);
                thread.start();
            }
        } catch (Exception e) {
            // Any exception here is only printed, and no navigation is started from this method.
            e.printStackTrace();
        }
    }

    /**
     * 动态申请获取手机状态权限
     */

    private void initPhonePerssion() {
        int permissionCheck = ContextCompat.checkSelfPermission(WelcomeActivity.this,
                Manifest.permission.READ_PHONE_STATE);//检测是否获取到权限
        // Not granted yet: the login continues in onRequestPermissionsResult. Already granted: the
        // id is read straight away.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            isRequestPerssion = true;
            ActivityCompat.requestPermissions(WelcomeActivity.this, //没有权限申请权权限
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE);
        } else {//已经拥有了权限，进行相应操作
            getDeviceId_2();
        }
    }

    /**
     * 处理权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // An empty grantResults array, as with a cancelled request, counts as a denial and
                // leads to the plain entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getDeviceId_2();
                } else {
                    //可以将采集不到数据时处理的操作放在此处
                    normalLogin();
                }
                break;
        }
    }

    /**
     * 获取手机的imei值并将值保存到本地
     */
    private void getDeviceId_2() {
        mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs READ_PHONE_STATE, so the grant is checked again here; without it the
        // method returns and starts no login.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED) {
            return;
        }
        deviceId = mTelephonyMgr.getDeviceId();
        // Cached so later launches take the stored-id branch in synchronizingLogin and never ask
        // for the permission again.
        SPUtil.setString("devicesId", deviceId); //保存imei
        startVirtualLogin(); //采集到数据再自动登录
    }

    /**延迟启动MainActivity**/
    private void delayStartIntent(final Intent intent){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WelcomeActivity.this.startActivity(intent);
                WelcomeActivity.this.finish();
            }
        }, DISPLAY_LENGTH);//回调的延迟时间
    }

    /**同步失败时进行备份缓存操作**/
    private void initCash(){
        SPUtil.setString("userNameTwo",SPUtil.getString("userName", ""));
        SPUtil.setString("passwordTwo",SPUtil.getString("password", ""));
        SPUtil.setString("openidTwo",SPUtil.getString("openid", ""));

        SPUtil.setString("userName",null);
        SPUtil.setString("password",null);
        SPUtil.setString("openid",null);
    }

    /**
     * Restores each backed-up field on its own, and only when auto-login is on, the original is
     * empty and the backup is not. For example, userName "" with userNameTwo "abc" gives userName
     * "abc" and userNameTwo "".
     */
    private void isAutoLogin(){
        if(SPUtil.getBoolean("isAutoLogin",false)) {
            if(!TextUtils.isEmpty(SPUtil.getString("userNameTwo", ""))&&TextUtils.isEmpty(SPUtil.getString("userName",""))){
                SPUtil.setString("userName",SPUtil.getString("userNameTwo", ""));
                SPUtil.setString("userNameTwo", "");
            }if(!TextUtils.isEmpty(SPUtil.getString("passwordTwo", ""))&&TextUtils.isEmpty(SPUtil.getString("password",""))){
                SPUtil.setString("password",SPUtil.getString("passwordTwo", ""));
                SPUtil.setString("passwordTwo", "");
            }if(!TextUtils.isEmpty(SPUtil.getString("openidTwo", ""))&&TextUtils.isEmpty(SPUtil.getString("openid",""))){
                SPUtil.setString("openid",SPUtil.getString("openidTwo", ""));
                SPUtil.setString("openidTwo", "");
            }
        }
    }
}
