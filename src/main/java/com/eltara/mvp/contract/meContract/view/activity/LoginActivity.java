/*
 * Runs a two-tab screen for phone login and phone registration, with a WeChat login entry. Login
 * and SMS-code requests run on worker threads that report back through LoginHandler, and
 * loginMessageDispose acts on each message by its what code. Registration posts directly through
 * HttpUtil with the password MD5-hashed, and it needs a device id that initPhonePerssion and
 * getDeviceId_2 store under "devicesId" first. WeChat login sends an auth request; later, in
 * onResume, when isWXLogin is set and Common.messageVersionDto exists, the presenter is asked to
 * bind by openid and answers through the LoginWXContract.View methods at the bottom. Results are
 * shared through static Common fields (user, token, uuid) and SPUtil keys (saved credentials,
 * "isAutoLogin").
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;
import com.eltara.mvp.contract.intelligentContract.view.activity.BindPhoneActivity;
import com.eltara.mvp.contract.meContract.iContract.LoginWXContract;
import com.eltara.mvp.contract.meContract.model.MessageDto;
import com.eltara.mvp.contract.meContract.presenter.LoginWxPresenterImpl;
import com.eltara.mvp.muhedakit.util.ClickableMovementMethod;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.Constant;
import com.eltara.mvp.muhedakit.util.MD5Util;
import com.eltara.mvp.muhedakit.util.ManagerActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.ShowToast;
import com.eltara.mvp.muhedakit.util.SpannableStringUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.LoginThread;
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
 * Registered under the ARouter path "/login/main", so other modules can open this screen by path
 * instead of by class.
 */
@Route(path = "/login/main")
public class LoginActivity extends BaseActivity implements View.OnClickListener,LoginWXContract.View {
    /**
     * Static WeChat API handle, recreated and re-registered on every onCreate, so a static reader
     * sees the instance from the most recent creation.
     */
    public static IWXAPI wxApi;
    /**
     * Read in onResume to start openid binding; cleared there after use, in resetView, and when
     * the presenter reports code "415".
     */
    public static boolean isWXLogin = false;

    @ViewInject(R.id.iv_finish)
    TextView mFinish;
    // 切换登录
    @ViewInject(R.id.ll_login)
    LinearLayout mLLogin;
    @ViewInject(R.id.tv_login)
    TextView mLogin;
    @ViewInject(R.id.ll_register)
    LinearLayout mLRegister;
    @ViewInject(R.id.tv_reginster)
    TextView mRegister;
    /**
     * The two indicator images mark the active tab: onClick sets one VISIBLE and the other
     * INVISIBLE, so the layout keeps its space.
     */
    @ViewInject(R.id.iv_login)
    ImageView mIvLogin;
    @ViewInject(R.id.iv_register)
    ImageView mIvRegister;
    // 显示版块
    @ViewInject(R.id.ll_show_login)
    LinearLayout mShowLogin; //登录
    @ViewInject(R.id.ll_show_register)
    LinearLayout mShowRegister; //注册

    //注册部分
    @ViewInject(R.id.cet_phone_register)
    ClearEditTextView mRegisterPhone; //手机号
    /**
     * Must be checked before registration is sent; switching to the register tab always unchecks
     * it.
     */
    @ViewInject(R.id.cb_company_tip)
    CheckBox mAgreeCompanyTip; //协议确认
    @ViewInject(R.id.tv_company_show_case)
    TextView mCOmpanyTip;  //协议
    @ViewInject(R.id.et_checkout_code)
    EditText mCheckCode; //注册码
    /**
     * Also serves as the countdown label: it is disabled and shows the remaining seconds while the
     * resend timer runs.
     */
    @ViewInject(R.id.tv_get_checkout_code)
    TextView mGetCheckCode; //获取验证码
    @ViewInject(R.id.et_password_register)
    EditText mRegisterPwd;  //注册密码
    @ViewInject(R.id.btn_register_ok)
    Button mBtnRegiseterOK;  //注册立即施行


    //登录部分
    @ViewInject(R.id.cet_phone)
    ClearEditTextView mPhoneNum; //登录电话号码
    @ViewInject(R.id.et_password_login)
    EditText mLoginPwd;   //登录密码
    @ViewInject(R.id.find_pwd)
    TextView mFindPwd;  //找回密码
    @ViewInject(R.id.btn_login_ok)
    Button mLoginOk; //登录按钮

    /**
     * Request code 0x55 (85), matched in onRequestPermissionsResult to recognise the phone-state
     * permission answer.
     */
    private final int REQUEST_READ_PHONE_STATE = 0X55;   // 开发者定义请求码


    // 登出
    private boolean isExit = false;

    /**
     * Seconds left before a new SMS code may be requested; startCountDown resets it to 60 and each
     * message 1000 lowers it by one.
     */
    private int countDown = 60;
    /**
     * Null whenever no countdown is running; destoryCountDown cancels it and sets it back to null.
     */
    private Timer timer = null;

    @ViewInject(R.id.wx_chart)
    private LinearLayout wx_chart;
    private TelephonyManager mTelephonyMgr;
    private SharedPreferences.Editor mEditor;

    UserInfoEntity userInfoEntity;

    /**
     * Created at field initialisation, so it exists before onCreate starts any thread; worker
     * threads and the countdown timer post to it, which brings their results onto the main thread.
     */
    private LoginHandler handler = new LoginHandler(this);

    //注册信息
    private String mRegisterPhoneStr, mRegisteCodeStr, mRegisterPwdStr;

    // 当前页签 1 注册，2 登录
    private int type = 2;

    //唯一标识符
    private String mAndroidID;

    /**
     * Taken from the launching intent's "code" extra; in the login success path the value "3"
     * means the screen only finishes.
     */
    private String codeFaet;
    /**
     * Taken from the "carid" extra; "10" makes a successful login set result code 10 before
     * finishing.
     */
    private String carid;

    public static int orver_char = 2;


    /**
     * Binding endpoint built from Common.url; onResume passes it to the presenter with the WeChat
     * openid.
     */
    private static final String INTEGRATION_EU = Common.url + "/user/binding/detail.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // View injection has to run before initView, which uses every @ViewInject field.
        x.view().inject(this);
        codeFaet = getIntent().getStringExtra("code");
        carid = getIntent().getStringExtra("carid");
        mEditor = getSharedPreferences("eltara", MODE_PRIVATE).edit();
        // The WeChat API is created and registered here, before any click can reach wxApi.sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Asks for the phone-state permission, or stores the device id at once when it is already
        // granted.
        initPhonePerssion();
        initView();
    }

    private void initView() {
        mPhoneNum.setTipVisibility(false);
        mRegisterPhone.setTipVisibility(false);
        mFinish.setOnClickListener(this);
        mRegisterPhone.unwrap().setHint(R.string.register_user);
        // The presenter is created here; onResume reads it, which is safe because onResume always
        // follows onCreate.
        loginCapital = new LoginWxPresenterImpl(this);
        mLLogin.setOnClickListener(this);
        mLRegister.setOnClickListener(this);
        // Runs the login-tab branch of onClick so the screen opens with type 2 and the login panel
        // shown.
        mLLogin.performClick();
        mFindPwd.setOnClickListener(this);
        mLoginOk.setOnClickListener(this);
        wx_chart.setOnClickListener(this);
        mGetCheckCode.setOnClickListener(this);
        mBtnRegiseterOK.setOnClickListener(this);
        // Without a movement method, taps on the ClickableSpan below would not reach its onClick.
        mCOmpanyTip.setMovementMethod(ClickableMovementMethod.getInstance());
        // Builds the agreement line: plain lead-in text followed by a clickable title that opens
        // AgreementActivity with "scores" set to "0".
        mCOmpanyTip.setText(SpannableStringUtils.getBuilder("我已阅读并同意").append("《云帆注册协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                intent.putExtra("scores", "0");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the colour is set; because the base updateDrawState is not called, the
                // framework's default link underline is not applied.
                ds.setColor(getResources().getColor(R.color.health));
            }
        }).create());
        // All five inputs share the same check, so typing in any field recolours both submit
        // buttons.
        setEditClick(mRegisterPhone.unwrap(), mCheckCode,
                mRegisterPwd, mPhoneNum.unwrap(), mLoginPwd);
    }

    /**
     * Adds a separate watcher to each field, but every watcher checks both forms, not just the
     * field it is attached to.
     */
    private void setEditClick(EditText... views) {
        for (EditText mEditText :
                views) {
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                // Only the button backgrounds change here (green when complete, grey otherwise);
                // the buttons stay clickable, and onClick repeats the checks and shows toasts.
                @Override
                public void afterTextChanged(Editable editable) {
                    //判断输入注册信息是否完全
                    if (!TextUtils.isEmpty(mRegisterPhone.getText().toString())
                            && !TextUtils.isEmpty(mRegisterPwd.getText().toString().trim())
                            && !TextUtils.isEmpty(mCheckCode.getText().toString().trim())) {
                        mBtnRegiseterOK.setBackgroundResource(R.drawable.btn_bg_green);
                    } else {
                        mBtnRegiseterOK.setBackgroundResource(R.drawable.btn_bg_grey);
                    }

                    //判断 输入的登陆信息是否完全
                    if (!TextUtils.isEmpty(mPhoneNum.getText().toString().trim()) && !TextUtils.isEmpty(mLoginPwd.getText().toString().trim())) {
                        mLoginOk.setBackgroundResource(R.drawable.btn_bg_green);
                    } else {
                        mLoginOk.setBackgroundResource(R.drawable.btn_bg_grey);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                // 退出页面
                finish();
                break;
            // Login tab: clearing the register fields fires their watchers, so the register button
            // turns grey again.
            case R.id.ll_login:
                // 登录选项
                type = 2;
                setTextEmpty(mRegisterPhone.unwrap(), mCheckCode, mRegisterPwd);
                mIvLogin.setVisibility(View.VISIBLE);
                mIvRegister.setVisibility(View.INVISIBLE);
                mShowLogin.setVisibility(View.VISIBLE);
                mShowRegister.setVisibility(View.GONE);
                break;
            // Register tab: clears the login fields and unchecks the agreement, so a new
            // registration always needs fresh consent.
            case R.id.ll_register:
                // 注册选择
                type = 1;
                mAgreeCompanyTip.setChecked(false);
                setTextEmpty(mPhoneNum.unwrap(), mLoginPwd);
                mIvRegister.setVisibility(View.VISIBLE);
                mIvLogin.setVisibility(View.INVISIBLE);
                mShowRegister.setVisibility(View.VISIBLE);
                mShowLogin.setVisibility(View.GONE);
                break;
            // Checks the phone first and then the password; the first empty one shows a toast and
            // stops. When the network is connected, the check runs on LoginThread, which reports
            // back through handler.
            case R.id.btn_login_ok:
                // 登录点击
                String mLoginPhoneNum = mPhoneNum.getText().toString().trim();
                String mLoginPhonePwd = mLoginPwd.getText().toString().trim();
                if (TextUtils.isEmpty(mLoginPhoneNum)) {
                    CommonUtil.toast(LoginActivity.this,"请输入您的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(mLoginPhonePwd)) {
                    CommonUtil.toast(LoginActivity.this,"请输入密码");
                    return;
                }
                if (NetWorkUtils.isNetworkConnected(LoginActivity.this)) {
                    String AndroidID = "";
                    // The device value sent with login is Build.DEVICE, not the "devicesId"
                    // preference that registration uses.
                    AndroidID = android.os.Build.DEVICE;
                    Thread thread = new LoginThread(handler, mLoginPhoneNum, mLoginPhonePwd, "", AndroidID);
                    thread.start();
                    // The loading dialog is shown after the thread starts; the message cases in
                    // loginMessageDispose dismiss it.
                    CommonUtil.showLoadding(this, thread);

                } else {
                    CommonUtil.toast(LoginActivity.this,"未检测到可用网络");
                }

                break;
            case R.id.find_pwd:
                startActivity(new Intent(LoginActivity.this, FindPasswordPhoneAbleActivity.class));
                break;
            case R.id.tv_get_checkout_code:
                // On success, the string that getData passes on becomes the code argument of the
                // SMS request; failure is ignored.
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
            // Checks run in this order: phone, SMS code, password, agreement. The first failure
            // shows a toast and returns, so registWithAllInfo only sees non-empty, trimmed values.
            case R.id.btn_register_ok:
                //注册部分数据
                mRegisterPhoneStr = mRegisterPhone.getText().toString().trim();
                mRegisteCodeStr = mCheckCode.getText().toString().trim();
                mRegisterPwdStr = mRegisterPwd.getText().toString().trim();
                if (TextUtils.isEmpty(mRegisterPhoneStr)) {
                    CommonUtil.toast(LoginActivity.this,"请输入您的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(mRegisteCodeStr)) {
                    CommonUtil.toast(LoginActivity.this,"请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(mRegisterPwdStr)) {
                    CommonUtil.toast(LoginActivity.this,"请输入密码");
                    return;
                }
                if (!mAgreeCompanyTip.isChecked()) {
                    CommonUtil.toast(LoginActivity.this,"请同意《云帆注册协议》");
                    return;
                }
                registWithAllInfo();
                break;
            case R.id.wx_chart:
                // On the register tab the WeChat entry opens RegisterWQActivity. On the login tab
                // it sends a SendAuth request with scope "snsapi_userinfo", and the binding
                // continues in onResume.
                if (type == 1) {
                    type = 1;
                    // 跳转到 微信注册页面
                    Intent intent = new Intent(LoginActivity.this, RegisterWQActivity.class);
                    startActivity(intent);
                } else {
                    type = 2;
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                    UILApplication.orver_char = 2;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 绑定信息
        if (type != 1 && isWXLogin && Common.messageVersionDto != null) {
            SPUtil.setString("openid", Common.messageVersionDto.getOpenid());
            loginCapital.getLoginwxDrawData(INTEGRATION_EU, Common.messageVersionDto.getOpenid(), "2");
            // Cleared at once so later resumes do not send the binding request again.
            isWXLogin = false;
        }
    }

    private void setTextEmpty(EditText... views) {
        for (EditText text :
                views) {
            text.setText("");
        }
    }


    // 同手机完整注册
    private void registWithAllInfo() {
        // 设备标识码
        if (TextUtils.isEmpty(SPUtil.getString("devicesId"))) {
            // With no stored id, this asks for permission again. When permission is already
            // granted, getDeviceId_2 stores the id synchronously before the next check; otherwise
            // the dialog leaves it empty.
            initPhonePerssion();
        }
        // The whole request is skipped while "devicesId" is empty, so the button then gives only
        // the permission toast.
        if (!TextUtils.isEmpty(SPUtil.getString("devicesId"))) {
            mAndroidID = SPUtil.getString("devicesId");
            String url = Common.LANDURL + Constant.REGISTER;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("mobile", mRegisterPhoneStr);
            params.addBodyParameter("smsCode", mRegisteCodeStr);
            // Both password fields carry the MD5 of the same input, so they always match.
            params.addBodyParameter("confirmPwd", MD5Util.MD5Encode(mRegisterPwdStr,null));
            params.addBodyParameter("password",MD5Util.MD5Encode(mRegisterPwdStr,null));
            params.addBodyParameter("deviceNumber", mAndroidID);
            params.addBodyParameter("origin", "1");
            params.addBodyParameter("source", "0");
            HttpUtil.send(LoginActivity.this, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.d("----regis---", "register response received");
                    try {
                        JSONObject jsons = new JSONObject(result);
                        String resultCode = Common.getJsonValue(jsons, "code");
                        String resultMessage = Common.getJsonValue(jsons, "message");
                        String success = Common.getJsonValue(jsons, "success");//true：成功
                        // Codes 200 and 201 both count as success: token and user go into Common,
                        // credentials and auto-login are saved, and Main_Activity opens; 201 also
                        // adds "isDialog" = "1".
                        if ("200".equals(resultCode) || "201".equals(resultCode)) {
                            JSONObject data = new JSONObject(Common.getJsonValue(jsons, "data"));
                            Common.token = Common.getJsonValue(data, "token");
                            String user = Common.getJsonValue(data, "user");
                            UserInfoEntity entity = new Gson().fromJson(user, UserInfoEntity.class);
                            Common.user = entity;
                            //登录成功后保存用户名密码，以用于自动登录
                            SPUtil.setString("userName", mRegisterPhoneStr);
                            SPUtil.setString("password", mRegisterPwdStr);
                            SPUtil.setBoolean("isAutoLogin", true);
                            sendBroadcast(new Intent("show"));
                            Intent intent = new Intent(LoginActivity.this, Main_Activity.class);
                            if ("201".equals(resultCode)) {  //是否弹出对话框
                                intent.putExtra("isDialog", "1");
                            }
                            startActivity(intent);
                            finish();
                        }
                        // Checked separately from the code. For example, code 200 with success
                        // "false" both opens the main screen and shows the server message.
                        if (!"true".equalsIgnoreCase(success)) {
                            CommonUtil.toast(LoginActivity.this,resultMessage);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Any transport failure gives only a generic network toast; the fields stay
                    // filled so the user can retry.
                    CommonUtil.toast(LoginActivity.this,"网络异常");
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
     * The toast appears together with the system dialog; the id is stored only through
     * getDeviceId_2, after the permission is granted.
     */
    private void initPhonePerssion() {
        int permissionCheck = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            CommonUtil.toast(LoginActivity.this,"请打开手机权限注册");
            ActivityCompat.requestPermissions(LoginActivity.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        } else {
            getDeviceId_2();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // Only a grant stores the id; a denial leaves "devicesId" unset, so the next
                // registration attempt asks again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getDeviceId_2();
                } else if (grantResults.length > 0 && grantResults[0] == -1) {
                }
                break;
            default:
                break;
        }
    }


    @SuppressLint("MissingPermission")
    private void getDeviceId_2() {
        mTelephonyMgr = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);
        try {
            mAndroidID = mTelephonyMgr.getDeviceId();
        } catch (SecurityException e) {
            mAndroidID = null;
        }
        if (TextUtils.isEmpty(mAndroidID)) {
            mAndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        SPUtil.setString("devicesId", mAndroidID);
    }

    private void getIdentifyCode(String code) {
        // Rejects an empty, trimmed register phone, but the thread receives the untrimmed text.
        if (TextUtils.isEmpty(mRegisterPhone.getText().toString().trim())) {
            ShowToast.shortTime(getResources().getString(R.string.phone_invalid));
        } else {
            if (NetWorkUtils.isNetworkConnected(this)) {
                Thread thread = new SendRegisterSMSThread(handler, mRegisterPhone.getText().toString(), code);
                CommonUtil.showLoadding(this, thread);
                thread.start();
            } else {
                CommonUtil.toast(LoginActivity.this,"未检测到可用网络");
            }
        }
    }

    /**
     * Cancels any running timer first, so two timers never tick together. It ticks every 1000 ms
     * starting immediately: ticks 1 to 60 show 59 down to 0 seconds, and tick 61 restores the
     * button after about 60 s.
     */
    private void startCountDown() {
        destoryCountDown();
        timer = new Timer();
        countDown = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the label is updated through
                // handler on the main thread.
                handler.sendEmptyMessage(1000);
            }
        }, 0, 1000);
    }

    private void destoryCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and drops queued ticks so no label update reaches a destroyed screen;
        // other pending messages are not removed.
        destoryCountDown();
        handler.removeMessages(1000);
        super.onDestroy();
    }

    /**
     * Static, with a weak reference, so queued messages do not keep a finished activity in memory;
     * messages arriving after it is collected are dropped.
     */
    private static class LoginHandler extends Handler {
        WeakReference<LoginActivity> loginActivityWeakReference;

        public LoginHandler(LoginActivity loginActivity) {
            loginActivityWeakReference = new WeakReference<>(loginActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity loginActivity = loginActivityWeakReference.get();
            if (loginActivity != null) {
                loginActivity.loginMessageDispose(msg);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives only touches that no child view consumed; a touch down there hides the soft
     * keyboard of the focused view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null
                    && this.getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    private void loginMessageDispose(Message msg) {
        // Handles results from the worker threads and the timer by msg.what; msg.obj carries
        // either server text or a JSON object, depending on the case.
        switch (msg.what) {
            // Double-press exit: the first message sets isExit and posts message 1 after 1500 ms
            // to clear it. A second one inside that window clears the user, shows the home screen
            // and finishes the tracked activities.
            case 0:
                // 再按一次退出
                if (!isExit) {
                    isExit = true;
                    handler.sendEmptyMessageDelayed(1, 1500);
                    Toast.makeText(LoginActivity.this, "再按一次返回键退出云帆", Toast.LENGTH_SHORT).show();
                } else {
                    Common.user = null;
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                    ManagerActivity.getInstence().exit();
                    if (Common.activity != null)
                        Common.activity.finish();
                    finish();
                }
                break;
            case 1:
                isExit = false;
                break;
            // msg.obj is stored as Common.uuid before BindPhoneActivity opens, so that screen can
            // read it.
            case 2:
                CommonUtil.dismissLoadding();
                if (Common.activity != null)
                    Common.activity.finish();
                Common.uuid = msg.obj.toString();
                startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class));
                finish();
                break;
            // One countdown tick; at zero the button is re-enabled and the timer is cancelled.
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
            // The SMS code was sent: the countdown starts after the loading dialog is dismissed.
            case 10045:
                CommonUtil.dismissLoadding();
                startCountDown();
                CommonUtil.toast(LoginActivity.this,"验证码已发送到您的手机");
                break;
            case 10001:
                CommonUtil.dismissLoadding();
                JSONObject json = (JSONObject) msg.obj;
                UserInfoEntity entity = new UserInfoEntity();
                try {
                    // Expects data.user and data.token. If parsing fails, entity stays a new empty
                    // UserInfoEntity and is still stored as Common.user.
                    JSONObject data = new JSONObject(Common.getJsonValue(json, "data"));
                    JSONObject user = new JSONObject(Common.getJsonValue(data, "user"));
                    SPUtil.setString("token", Common.getJsonValue(data, "token"));
                    Common.token = Common.getJsonValue(data, "token");
                    entity = new Gson().fromJson(user.toString(), UserInfoEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Common.user = entity;
                Common.uuid = Common.user.getUuid();
                //登录成功后保存用户名密码，以用于自动登录
                SPUtil.setString("userName", mPhoneNum.getText().toString().trim());
                SPUtil.setString("password", mLoginPwd.getText().toString().trim());
                SPUtil.setBoolean("isAutoLogin", true);
                // Only an exact empty mobile string leads to BindPhoneActivity; a null mobile
                // takes the else branch.
                if ("".equals(Common.user.getMobile())) {
                    //判断是否为空
                    startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class));
                    finish();
                } else {
                    // In both branches the screen finishes; the only difference is that carid "10"
                    // sets result 10 when codeFaet is not "3".
                    if ("3".equals(codeFaet)) {
                        //关闭此页面
                        finish();
                    } else {
                        //关闭此页面
                        if ("10".equals(carid)) {
                            Intent mIntent = new Intent();
                            setResult(10, mIntent);
                        }
                        finish();
                    }
                }
                // Starts push registration and broadcasts "show" so listeners can refresh for the
                // logged-in user.
                if (Common.user != null) {
                    UILApplication.getInstance().aPushMessage();
                    //启用广播
                    sendBroadcast(new Intent("show"));
                }
                finish();
                break;
            // This case and the two after it only dismiss the loading dialog and show the text
            // carried in msg.obj.
            case 10002:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(LoginActivity.this,msg.obj.toString());
                break;
            case 10044:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(LoginActivity.this,msg.obj.toString());
                break;
            case 10046:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(LoginActivity.this,msg.obj.toString());
                break;
            // Starts the resend countdown and also shows the server text.
            case 10065:
                startCountDown();
                CommonUtil.dismissLoadding();
                CommonUtil.toast(LoginActivity.this,msg.obj.toString());
                break;
        }
    }

    // 微信登录 presenter
    LoginWXContract.LoginCapital loginCapital;

    /**
     * The presenter's progress callbacks do nothing on this screen.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void toastMessage(String error) {
        CommonUtil.toast(LoginActivity.this,error);
    }

    @Override
    public void error() {
        CommonUtil.toast(LoginActivity.this,"网络异常");
    }

    /**
     * Presenter success after WeChat binding: stores the user and enables auto-login. When the
     * saved "code" is "203", it also opens Main_Activity with the dialog flag, and the screen
     * always finishes.
     */
    @Override
    public void resetView(UserInfoEntity entity) {
        Common.user = entity;
        Common.uuid = Common.user.getUuid();
        //保存自动登录设置
        SPUtil.setBoolean("isAutoLogin", true);
        isWXLogin = false;
        String code = SPUtil.getString("code");
        if ("203".equals(code)) {
            Intent intent = new Intent(LoginActivity.this, Main_Activity.class);
            intent.putExtra("isDialog", "1");
            startActivity(intent);
        }
        //关闭此页面
        finish();
        if (Common.user != null) {
            UILApplication.getInstance().aPushMessage();
        }
    }

    @Override
    public void resultFalse() {

    }

    @Override
    public void drawchange(UserInfoEntity item) {

    }

    @Override
    public void messgae(MessageDto messageDto) {
        // Only code "415" is handled: it clears the WeChat flag and shows the message; any other
        // code is ignored.
        if (messageDto.getCode().equals("415")) {
            isWXLogin = false;
            CommonUtil.toast(LoginActivity.this,messageDto.getMessage());
        }
    }

    @Override
    public void getCode(String[][] data) {
        // The first row carries the code at index 0 and the message at index 1; only "415" is
        // acted on.
        if (data[0][0].equals("415")) {
            isWXLogin = false;
            CommonUtil.toast(LoginActivity.this,data[0][1]);
        }
    }

}
