/*
 * Decides at startup between an automatic login and going straight to Main_Activity. With a user
 * name, password and network, it runs a LoginThread with a device id that is either cached in
 * SPUtil or read from TelephonyManager once the phone-state permission is granted. The thread's
 * reply reaches automaticMessageDispose through AutomaticHandler. Success stores the token and
 * user and opens Main_Activity, while failure opens LoginActivity. Each path that starts the next
 * screen also finishes this one.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.LoginThread;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AutomaticActivity extends BaseActivity {

    /**
     * deviceId is set from the cache or by getDeviceId_2 before getNetData reads it.
     */
    private String userName, password,deviceId;
    private AutomaticHandler handler = new AutomaticHandler(this);
    private TelephonyManager mTelephonyMgr;
    /**
     * Request code that ties the permission request to its result in onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_PHONE_STATE = 373;

    /**
     * 10001 is a successful login whose msg.obj is the reply JSONObject; 10002 is a failure.
     */
    private void automaticMessageDispose(Message msg) {
        switch (msg.what) {
            case 10001:
                CommonUtil.dismissLoadding();
                JSONObject json = (JSONObject) msg.obj;
                UserInfoEntity entity = new UserInfoEntity();
                try {
                    JSONObject data = new JSONObject(Common.getJsonValue(json, "data"));
                    JSONObject user = new JSONObject(Common.getJsonValue(data, "user"));
                   // The token is read from data and saved both to SPUtil under "token" and to
                   // Common.token.
                   SPUtil.setString("token",Common.getJsonValue(data, "token"));
                    Common.token = Common.getJsonValue(data, "token");
                    entity = new Gson().fromJson(user.toString(), UserInfoEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If any parse above fails, entity stays the empty UserInfoEntity made before the
                // try, and it is still stored in Common.user.
                Common.user = entity;
                String code = Common.getJsonValue(json, "code");
                Intent mIntent = new Intent(this, Main_Activity.class);
                // Reply code "201" adds isDialog "1" to the home intent; other codes open it
                // without that extra.
                if ("201".equals(code)) {
                    mIntent.putExtra("isDialog", "1");
                }
               startActivity(mIntent);
                finish();
                break;
            case 10002:
                CommonUtil.dismissLoadding();
                Intent mIntent2 = new Intent(this, LoginActivity.class);
                mIntent2.setAction("welcome");
                startActivity(mIntent2);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automatic);
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        password = intent.getStringExtra("password");
        // A cached device id lets the login start immediately. Otherwise the id is read first,
        // which may wait for a permission prompt. Without both credentials or a network no login
        // goes out: the home screen is opened below instead.
        if(userName!=null && password!=null && NetWorkUtils.isNetworkConnected(this)){
            if(SPUtil.getString("devicesId")!="" && SPUtil.getString("devicesId")!=null){
                deviceId = SPUtil.getString("devicesId");
                getNetData();
            }else{
                initPhonePerssion();
            }
        }

        // Without both credentials, it goes straight to the home screen.
        if(userName!=null && password!=null){
            // autoLogin acts only when offline; with a network it returns, and the login thread or
            // permission prompt started above carries on.
            autoLogin(userName, password);
        }else{
            Intent mIntent = new Intent(this, Main_Activity.class);
            mIntent.setAction("welcome");
            startActivity(mIntent);
            finish();
        }
    }

    private void initPhonePerssion(){
        // Without the permission a prompt is shown and the flow continues in
        // onRequestPermissionsResult; with it, the id is read at once.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if(permissionCheck!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},REQUEST_READ_PHONE_STATE);
        }else{
            getDeviceId_2();
        }
    }
    //获取手机设备号
    private void getDeviceId_2(){
        mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = mTelephonyMgr.getDeviceId();
        // The id is cached under "devicesId" so later starts can skip the permission step.
        SPUtil.setString("devicesId",deviceId);
        getNetData();
    }
    private void getNetData(){
        Thread thread = new LoginThread(handler,userName,password,"",deviceId);
        // The loading indicator is shown before the thread starts, and the handler dismisses it on
        // either reply.
        CommonUtil.showLoadding(this, thread);
        thread.start();
    }
    //Android 6.0系统权限适配操作
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // On denial or cancel, no login thread is started: the home screen opens as without
                // credentials.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getDeviceId_2();
                } else {
                    Intent mIntent = new Intent(this, Main_Activity.class);
                    mIntent.setAction("welcome");
                    startActivity(mIntent);
                    finish();
                }
                break;
        }
    }
    //无网络时直接进入首页
    private void autoLogin(final String userName, final String password) {
        // Any exception from the network check is printed, and the activity then stays open.
        try {
            if (!NetWorkUtils.isNetworkConnected(AutomaticActivity.this)) {
                Intent mIntent = new Intent(this, Main_Activity.class);
                mIntent.setAction("welcome");
                startActivity(mIntent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Holds the activity only weakly, so a login reply that arrives after the activity is gone is
     * dropped.
     */
    private static class AutomaticHandler extends Handler {
        WeakReference<AutomaticActivity> automaticActivityWeakReference;

        public AutomaticHandler(AutomaticActivity automaticActivity) {
            this.automaticActivityWeakReference =new WeakReference<>(automaticActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AutomaticActivity automaticActivity=automaticActivityWeakReference.get();
            if(automaticActivity!=null){
                automaticActivity.automaticMessageDispose(msg);
            }
        }
    }
}
