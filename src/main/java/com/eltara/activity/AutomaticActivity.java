/*
 * Decides at startup whether to log in automatically with the "userName" and "password" intent
 * extras. With both extras and a network, a device ID is taken from SPUtil or read from
 * TelephonyManager after the READ_PHONE_STATE permission is granted, and LoginThread sends the
 * login while a loading dialog shows. The handler stores the returned user in Common.user and
 * opens Main_Activity, or opens LoginActivity when the credentials are wrong. Without credentials,
 * without a network, or once the permission is finally refused, Main_Activity opens with action
 * "welcome".
 */
package com.eltara.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.entity.UserInfoEntity;
import com.eltara.thread.LoginThread;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动登录
 *
 */
public class AutomaticActivity extends BaseActivity {
    /**
     * userName and password come from the launching intent; if either is null, no login starts.
     */
    private String userName;
    private String password;
    private TelephonyManager mTelephonyMgr;
    /**
     * Sent with the login; it is either the value saved in SPUtil or the one read by
     * getDeviceId_2.
     */
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automatic);
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        password = intent.getStringExtra("password");
        //判断是否已保存设备号
        String getdevcesId = SPUtil.getString("devicesId");
        // A device ID saved on an earlier launch is reused, which skips the permission request.
        // Without both credentials or a network no login goes out: the home screen is opened below.
        if (userName != null && password != null && NetWorkUtils.isNetworkConnected(this)) {
            if (getdevcesId != "" && getdevcesId != null) {
                deviceId = SPUtil.getString("devicesId");
                getNetData();
            } else {
                initPhonePerssion();
            }
        }
        // With credentials present, this call only acts when there is no network; otherwise the
        // login started above navigates when its result arrives.
        if (userName != null && password != null) {
            autoLogin(userName, password);
        }else{
            Intent intent2 = new Intent(AutomaticActivity.this, Main_Activity.class);
            intent2.setAction("welcome");
            startActivity(intent2);
            finish();
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult; the two places only need to agree.
     */
    private static final int REQUEST_READ_PHONE_STATE = 373;


    /**
     * If the permission is already granted, the ID is read at once; otherwise the login waits for
     * onRequestPermissionsResult.
     */
    private void initPhonePerssion() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE);

        } else {
            getDeviceId_2();
        }
    }

    private void getDeviceId_2() {
        // Saving the ID under "devicesId" lets later launches skip the permission request.
        mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = mTelephonyMgr.getDeviceId();
        SPUtil.setString("devicesId", deviceId);
        getNetData();
    }

    private void getNetData() {
        // The third argument is always empty here. The loading dialog is tied to this thread and
        // is closed by both handler cases.
        Thread thread = new LoginThread(handler, userName, password, "", deviceId);
        Common.showLoadding(this, thread);
        thread.start();
    }

    /**
     * A denial for which the system still allows a rationale asks again. Any other denial, or a
     * cancelled request (empty arrays), starts no login and opens the home screen as without
     * credentials.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getDeviceId_2();
                } else {
                    boolean isDeny = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
                    if (isDeny) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
                    } else {
                        Intent intent2 = new Intent(AutomaticActivity.this, Main_Activity.class);
                        intent2.setAction("welcome");
                        startActivity(intent2);
                        finish();
                    }
                }
                break;
            }
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("HandlerLeak")
    private void autoLogin(final String userName, String password) {
        try {
            StringBuilder params = new StringBuilder();

            if (!NetWorkUtils.isNetworkConnected(this)) {
                Intent intent2 = new Intent(AutomaticActivity.this, Main_Activity.class);
                intent2.setAction("welcome");
                startActivity(intent2);
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives LoginThread results on the main thread: 10001 for correct credentials and 10002 for
     * wrong ones.
     */
    private Handler handler = new Handler() {
        private SharedPreferences shared;

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 用户名密码正确
                case 10001:
                    Common.dismissLoadding();
                    JSONObject json2 = (JSONObject) msg.obj;
                    // The entity starts empty, so if "data" fails to parse, Common.user is still
                    // set to a non-null but empty user.
                    UserInfoEntity entity = new UserInfoEntity();
                    try {
                        JSONObject jsonObject = new JSONObject(Common.getJsonValue(json2, "data"));
                        entity = new Gson().fromJson(jsonObject.toString(), UserInfoEntity.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Common.user = entity;
                    String code = Common.getJsonValue(json2, "code");
                    Intent intent = new Intent(AutomaticActivity.this, Main_Activity.class);
                    // Code "201" passes isDialog "1" to Main_Activity; any other code opens it
                    // without that extra.
                    if ("201".equals(code)) {
                        intent.putExtra("isDialog", "1");
                    }
                    startActivity(intent);
                    AutomaticActivity.this.finish();
                    break;
                // 用户名密码错误
                case 10002:
                    Common.dismissLoadding();
                    // Wrong credentials lead to the manual login screen, opened with action
                    // "welcome".
                    Intent intent2 = new Intent(AutomaticActivity.this, LoginActivity.class);
                    intent2.setAction("welcome");
                    startActivity(intent2);
                    AutomaticActivity.this.finish();
                    break;
            }
        }
    };

}
