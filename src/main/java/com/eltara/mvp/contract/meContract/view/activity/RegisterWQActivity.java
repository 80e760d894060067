/*
 * Starts a WeChat authorization request as soon as the screen is created, and collects a phone
 * number, SMS code and password to register an account tied to the WeChat profile held in
 * Common.messageVersionDto. SMS code requests run on a SendRegisterSMSThread that reports back
 * through LoginHandler messages. Those messages drive the loading dialog, the toasts and a
 * 60-second resend countdown fed by a Timer. Registration needs a device ID stored through SPUtil,
 * asking for READ_PHONE_STATE first when none is stored, then posts the form and opens
 * Main_Activity on code 200 or 201. The static isWXLogint flag makes the screen close itself on
 * resume.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;
import com.eltara.mvp.contract.intelligentContract.view.activity.BindPhoneActivity;
import com.eltara.mvp.muhedakit.util.ClickableMovementMethod;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.Constant;
import com.eltara.mvp.muhedakit.util.MD5Util;
import com.eltara.mvp.muhedakit.util.ManagerActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.ShowToast;
import com.eltara.mvp.muhedakit.util.SpannableStringUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.SendRegisterSMSThread;
import com.eltara.view.ClearEditTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能描述:微信登录页面
 */
public class RegisterWQActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_finish)
    private ImageView iv_finish;
    @ViewInject(R.id.ll_show_register)
    LinearLayout mShowRegister;
    @ViewInject(R.id.cet_phone_register)
    ClearEditTextView mRegisterPhone;
    @ViewInject(R.id.et_password_register)
    EditText mRegisterPwd;
    @ViewInject(R.id.btn_register_ok)
    Button mBtnRegiseterOK;
    @ViewInject(R.id.cb_company_tip)
    CheckBox mAgreeCompanyTip;
    @ViewInject(R.id.tv_company_show_case)
    TextView mCOmpanyTip;
    @ViewInject(R.id.tv_get_checkout_code)
    TextView mGetCheckCode;
    @ViewInject(R.id.et_checkout_code)
    EditText mCheckCode;
    /**
     * Trimmed copies of the three inputs, captured when the register button is tapped and then
     * sent by registWithAllInfo.
     */
    private String mRegisterPhoneStr;
    private String mRegisteCodeStr;
    private String mRegisterPwdStr;

    private SharedPreferences.Editor mEditor;
    private String mAndroidID;

    /**
     * Set by the first exit message (what 0) and cleared by message 1 posted 1.5 seconds later; a
     * second exit message inside that window closes the app.
     */
    private boolean isExit = false;
    /**
     * Seconds left before a new code may be requested; startCountDown resets it to 60 and each
     * message 1000 lowers it by one.
     */
    private int countDown = 60;
    private Timer timer = null;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int REQUEST_READ_PHONE_STATE = 85;
    private TelephonyManager mTelephonyMgr;
    public static int orver_char = 1;
    /**
     * Static, so its value outlives any one instance; onResume finishes the screen while it is
     * true, and the close button and back press reset it.
     */
    public static boolean isWXLogint=false;//微信登录标记
    private IWXAPI api;
    private String openid;
    private String carid;
    /**
     * Created and registered in onCreate and used right away to send the authorization request.
     */
    public static IWXAPI wxApi;
    UserInfoEntity userInfoEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.registerwqactivity);
        x.view().inject(this);
        inint();
        // The API is registered with the app ID before sendReq, so the authorization request goes
        // out on creation rather than waiting for a tap.
        wxApi=WXAPIFactory.createWXAPI(this,  "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp( "YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        //用于保持请求和回调的状态，防止csrf攻击，建议加上此字段,这是微信回调的参数。微信原样返回
        //App如果需要处理多种不同的逻辑请求时，可用此字段区分不同的处理逻辑
        req.state = "wechat_sdk_demo_test_neng";
        wxApi.sendReq(req);
        UILApplication.orver_char=1;
    }

    private void inint() {
        // Clearing the static flag here keeps a later instance from finishing itself in onResume.
        iv_finish.setOnClickListener(new View.OnClickListener() {//退出按钮

            @Override
            public void onClick(View v) {
                finish();
                isWXLogint=false;
            }
        });
        mRegisterPhone.setTipVisibility(false);
        mGetCheckCode.setOnClickListener(this);
        mBtnRegiseterOK.setOnClickListener(this);
        // 设置提示文本
        mRegisterPhone.unwrap().setHint(R.string.register_user);
        // The movement method lets the span receive taps; the span opens AgreementActivity with
        // extra scores "0" and draws its link text in R.color.health.
        mCOmpanyTip.setMovementMethod(ClickableMovementMethod.getInstance());
        mCOmpanyTip.setText(SpannableStringUtils.getBuilder("我已阅读并同意")
                .append("《云帆注册协议》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(RegisterWQActivity.this, AgreementActivity.class);
                        mIntent.putExtra("scores","0");
                        startActivity(mIntent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.health));
                    }
                }).create());
        // The phone field is a wrapper, so its inner EditText from unwrap() gets the watcher.
        setEditClick(mRegisterPhone.unwrap(), mCheckCode, mRegisterPwd);
    }


    /**
     * Adds one watcher per field, and each watcher checks all three fields, so editing any of them
     * updates the button. Example: phone and code filled but password blank gives the grey
     * background. The phone text is not trimmed while code and password are, so a phone of only
     * spaces counts as filled. Only the background changes; onClick still validates every field.
     */
    private void setEditClick(EditText...views){
        for (EditText mEditText : views) {
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!TextUtils.isEmpty(mRegisterPhone.getText().toString()) &&
                            !TextUtils.isEmpty(mRegisterPwd.getText().toString().trim())&&
                            !TextUtils.isEmpty(mCheckCode.getText().toString().trim())) {
                        mBtnRegiseterOK.setBackgroundResource(R.drawable.btn_bg_green);
                    } else {
                        mBtnRegiseterOK.setBackgroundResource(R.drawable.btn_bg_grey);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // getData comes from the base class; its success message becomes the code argument of
            // the SMS thread, and failures are ignored.
            case R.id.tv_get_checkout_code: // 获取验证码
                getData(new IIdentifyListener() {
                    @Override
                    public void success(String message) {
                        getIdentifyCode(message);
                    }

                    @Override
                    public void faild(String message) {

                    }
                });
                break;
            case R.id.btn_register_ok: // 注册
                // Checks run in the order phone, code, password, agreement box; the first one that
                // fails shows a toast and nothing is sent.
                mRegisterPhoneStr = mRegisterPhone.getText().toString().trim();
                mRegisteCodeStr = mCheckCode.getText().toString().trim();
                mRegisterPwdStr = mRegisterPwd.getText().toString().trim();
                if (TextUtils.isEmpty(mRegisterPhoneStr)) {
                    CommonUtil.toast(RegisterWQActivity.this, "请输入您的手机号码");
                } else if (TextUtils.isEmpty(mRegisteCodeStr)) {
                    CommonUtil.toast(RegisterWQActivity.this, "请输入验证码");
                } else if (TextUtils.isEmpty(mRegisterPwdStr)) {
                    CommonUtil.toast(RegisterWQActivity.this, "请输入密码");
                } else if (!mAgreeCompanyTip.isChecked()) {
                    CommonUtil.toast(RegisterWQActivity.this, "请同意《云帆注册协议》");
                } else {
                    registWithAllInfo();
                }

                break;

        }
    }

    /**
     * 验证码
     */
    private void getIdentifyCode(String code) {
        // An empty phone or no network stops here with a toast. Otherwise the thread gets the
        // handler so its results return as messages, and the loading dialog is given the thread
        // before it starts.
        if (TextUtils.isEmpty(mRegisterPhone.getText().toString().trim())) {
            ShowToast.shortTime(this.getResources().getString(R.string.phone_invalid));
        } else if (NetWorkUtils.isNetworkConnected(RegisterWQActivity.this)) {
            Thread mThread = new SendRegisterSMSThread(handler, mRegisterPhone.getText().toString(),code);
            CommonUtil.showLoadding(RegisterWQActivity.this, mThread);
            mThread.start();


        } else {
            CommonUtil.toast(this, "未检测到可用网络");
        }
    }

    /**
     * Static with a weak reference, so queued messages do not keep a destroyed activity alive; a
     * message arriving after the activity is collected is dropped.
     */
    private static class LoginHandler extends Handler {
        WeakReference<RegisterWQActivity> loginActivityWeakReference;

        public LoginHandler(RegisterWQActivity loginActivity) {
            loginActivityWeakReference = new WeakReference<>(loginActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterWQActivity loginActivity = loginActivityWeakReference.get();
            if (loginActivity != null) {
                loginActivity.loginMessageDispose(msg);
            }

        }
    }

    /**
     * Runs on the main thread for every message, whether sent by the SMS thread, the countdown
     * Timer or the delayed exit reset.
     */
    private void loginMessageDispose(Message msg) {
        switch (msg.what) {
            case 0:
                // The second exit press within 1.5 seconds clears the user, shows the home screen,
                // closes the activities tracked by ManagerActivity, then finishes Common.activity
                // and this screen.
                if (!isExit) {
                    isExit = true;
                    handler.sendEmptyMessageDelayed(1, 1500);
                    Toast.makeText(RegisterWQActivity.this, "再按一次返回键退出云帆", Toast.LENGTH_SHORT).show();
                } else {
                    Common.user = null;

                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);

                    ManagerActivity.getInstence().exit();

                    if (Common.activity != null) {
                        Common.activity.finish();
                    }

                    finish();
                }
                break;

            case 1:
                isExit = false;
                break;
            // The code was sent: hide the dialog and lock the resend link for 60 seconds.
            case 10045:
                CommonUtil.dismissLoadding();
                startCountDown();
                CommonUtil.toast(this, "验证码已发送到您的手机");
                break;
            // These replies carry their text in msg.obj and only hide the dialog and show that
            // text.
            case 10046:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
            // The first tick arrives at once and shows "59秒"; the sixtieth shows "0秒", and the
            // next tick, about 60 seconds after the start, restores the link and cancels the
            // Timer.
            case 1000:
                if (countDown > 0) {
                    countDown--;
                    mGetCheckCode.setEnabled(false);
                    mGetCheckCode.setText(countDown + "秒");
                } else {
                    mGetCheckCode.setText("重新获取");
                    mGetCheckCode.setEnabled(true);
                    destoryCountDown();
                }
                break;
            // Closes Common.activity, keeps msg.obj as Common.uuid, then moves to
            // BindPhoneActivity and closes this screen.
            case 2:
                CommonUtil.dismissLoadding();
                if (Common.activity != null) {
                    Common.activity.finish();
                }
                Common.uuid = msg.obj.toString();
                startActivity(new Intent(RegisterWQActivity.this, BindPhoneActivity.class));
                finish();
                break;
            // Unlike the other replies carrying text, this one also starts the resend countdown.
            case 10065:
                startCountDown();
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
            case 10044:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
            case 10002:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
        }
    }



    /**
     * 完整注册
     */
    private void registWithAllInfo() {
        // With no stored device ID, initPhonePerssion either stores one at once or asks for the
        // permission. The second check re-reads storage, so the request is sent only once an ID
        // exists; otherwise onRequestPermissionsResult retries this method after a grant.
        if (TextUtils.isEmpty(SPUtil.getString("devicesId"))) {
            initPhonePerssion();
        }
        if (!TextUtils.isEmpty(SPUtil.getString("devicesId"))) {
            mAndroidID = SPUtil.getString("devicesId");
            final String url = Common.LANDURL + Constant.REGISTER;
            RequestParams params = new RequestParams(url);

            params.addBodyParameter("mobile", mRegisterPhoneStr);
            params.addBodyParameter("smsCode", mRegisteCodeStr);
            // Both password fields carry the MD5 of the same input, so they always match; type,
            // origin and source are fixed values.
            params.addBodyParameter("confirmPwd", MD5Util.MD5Encode(mRegisterPwdStr, null));
            params.addBodyParameter("password", MD5Util.MD5Encode(mRegisterPwdStr, null));
            params.addBodyParameter("deviceNumber", mAndroidID);
            params.addBodyParameter("type", "2");
             // Needs Common.messageVersionDto to be set beforehand, since the WeChat picture,
             // name, sex and openid all come from it.
             params.addBodyParameter("wechatPic", Common.messageVersionDto.getWechatPic());
            params.addBodyParameter("userName", Common.messageVersionDto.getWxuserName());
            params.addBodyParameter("sex", Common.messageVersionDto.getWxsex());
            params.addBodyParameter("openId", Common.messageVersionDto.getOpenid());

            params.addBodyParameter("origin",  "1");
            params.addBodyParameter("source", "0");
            HttpUtil.send(RegisterWQActivity.this, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsons = new JSONObject(result);
                        String resultCode = Common.getJsonValue(jsons, "code");
                        String resultMessage = Common.getJsonValue(jsons, "message");
                        String success = Common.getJsonValue(jsons, "success");

                        // The success flag and the code are checked separately: a message toast
                        // for a false flag does not stop the code check below.
                        if (!"true".equalsIgnoreCase(success)) {
                            CommonUtil.toast(RegisterWQActivity.this, resultMessage);
                        }

                        // On 200 or 201 the token and the Gson-parsed user become the global
                        // session, the login details are saved with auto-login on, and the main
                        // screen opens.
                        if ("200".equals(resultCode) || "201".equals(resultCode)) {
                            JSONObject data = new JSONObject(Common.getJsonValue(jsons, "data"));
                            // 当前登陆成功的token值
                            Common.token = Common.getJsonValue(data, "token");
                            String user = Common.getJsonValue(data, "user");
                            UserInfoEntity entity = new Gson().fromJson(user, UserInfoEntity.class);
                            Common.user = entity;
                            SPUtil.setString("userName", mRegisterPhoneStr);
                            SPUtil.setString("password", mRegisterPwdStr);
                            SPUtil.setBoolean("isAutoLogin", true);
                            Intent intent = new Intent(RegisterWQActivity.this, Main_Activity.class);
                            // Only code 201 asks the main screen to show its dialog through the
                            // isDialog extra.
                            if ("201".equals(resultCode)) {
                                intent.putExtra("isDialog", "1");
                            }
                            startActivity(intent);

                            finish();
                        }


                    }catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    CommonUtil.toast(RegisterWQActivity.this, "网络异常");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }


    /**
     * When the permission is missing, the system request is shown and this returns without an ID;
     * when it is already granted, the ID is read and stored right away.
     */
    private void initPhonePerssion() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            CommonUtil.toast(this, "请打开手机权限注册");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE);
        } else {
            getDeviceId_2();

        }
    }

    /**
     * 获取设备号并保存
     */
    @SuppressLint("MissingPermission")
    private void getDeviceId_2() {
        // Stores the ID under devicesId, the key registWithAllInfo checks before sending.
        mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mAndroidID = mTelephonyMgr.getDeviceId();
        SPUtil.setString("devicesId", mAndroidID);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                //如果用户取消，grantResults可能为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // After a grant the ID is stored first, so the retried registration passes its
                    // device ID check; a denial leaves registration unsent until the user taps
                    // again.
                    getDeviceId_2();
                    registWithAllInfo();

                }
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any running Timer is cancelled first so two timers never lower the count twice per second.
     * The TimerTask runs off the main thread and only posts message 1000, leaving all view changes
     * to the handler.
     */
    private void startCountDown() {
        destoryCountDown();
        timer = new Timer();
        countDown = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);
            }
        }, 0, 1000);
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is nulled and
     * startCountDown builds a new one.
     */
    private void destoryCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The Timer is stopped before queued ticks are removed, so no new tick can be posted after
        // the removal.
        destoryCountDown();
        handler.removeMessages(1000);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Built during construction, so it exists before onCreate or any thread can post to it.
     */
    private LoginHandler handler = new LoginHandler(this);

    /**
     * Touches that no view consumes reach here; on touch down the keyboard of the focused field is
     * hidden.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        // Once the flag is set, returning to this screen closes it and resets the flag.
        if(isWXLogint){
            finish();
            isWXLogint=false;
        }
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // Resets the static flag so a later instance is not closed by onResume.
        super.onBackPressed();
        isWXLogint=false;
    }
}
