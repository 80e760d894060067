/*
 * Binds a phone number to an account in two network steps and then logs in. Typing exactly 11
 * characters into the phone field enables the code button. Pressing it locks the field, starts a
 * one-second countdown driven by handler_time and r, and starts BindPhoneCodeThread. The bind
 * button checks the four fields locally and then starts BindPhoneThread. Both threads are given
 * handler, whose what codes 0 to 2 go to BindPhoneMesageDispose. A what of 2 stores the user and
 * the credentials and opens the main screen.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.BindPhoneCodeThread;
import com.eltara.thread.BindPhoneThread;

import java.lang.ref.WeakReference;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText bind_phone_et ,bind_yzm_et,bind_pwd_et,bind_repwd_et;
    private LinearLayout back;
    private Button bind_phone_btn,bind_getCode_bt;
    private SharedPreferences shared;
    private ProgressBar bind_progressBar;
    /**
     * Both handlers are created during field initialisation, so they use the looper of the thread
     * that builds the activity; that is why r and the message callbacks can touch views.
     */
    private BindPhoneHandler handler = new BindPhoneHandler(this);
    private Handler handler_time = new Handler();
    /**
     * Seconds left in the countdown. It is set back to 60 only when the countdown ends, so the
     * next press starts from a full minute.
     */
    private int time = 60;
    Runnable r = new Runnable() {
        @Override
        public void run() {
            // This is a post-decrement: the check uses the old value and the label shows the new
            // one. From 60 the ticks show 59 S down to 0 S. The tick after 0 S sees 0, drops time
            // to -1 and takes the else branch, so the controls are re-enabled about 61 seconds
            // after the press.
            if (time-- > 0) {
                bind_getCode_bt.setText(time +" S");
                handler_time.postDelayed(r, 1000);
            }else{
                bind_getCode_bt.setEnabled(true);
                bind_phone_et.setEnabled(true);
                // The progress bar shown for the code request is hidden only here, when the
                // countdown ends, not when the code reply arrives.
                bind_progressBar.setVisibility(View.GONE);
                bind_getCode_bt.setText("重新获取验证码");
                time = 60;
            }
        }
    };

    /**
     * Codes 0 and 1 both just toast msg.obj as text, so msg.obj must be non-null for them. Code 2
     * expects a UserInfoEntity, and any other code is ignored.
     */
    private void BindPhoneMesageDispose(Message msg) {
        switch (msg.what){
            case 0:
                CommonUtil.toast(this,msg.obj.toString());
                break;
            case 1:
                CommonUtil.toast(this,msg.obj.toString());
                break;
            case 2:
                Common.user=(UserInfoEntity) msg.obj;
                // The saved values are trimmed, while the values BindPhoneThread was given were
                // not.
                SPUtil.setString("userName",bind_phone_et.getText().toString().trim());
                SPUtil.setString("password",bind_pwd_et.getText().toString().trim());
                SPUtil.setBoolean("isAutoLogin",true);
                CommonUtil.toast(this,"登录成功");
                Intent intent =new Intent(this, Main_Activity.class);
                intent.putExtra("isDialog","2");
                startActivity(intent);
                // Finishing removes this screen, so pressing back from the main screen does not
                // return here.
                finish();
                break;
        }
    }

    /**
     * Holds the activity only through a weak reference. A message that arrives after the activity
     * has been collected is dropped instead of keeping the activity alive.
     */
    private static class BindPhoneHandler extends Handler {
        WeakReference<BindPhoneActivity> bindPhoneActivityWeakReference;
        public BindPhoneHandler(BindPhoneActivity bindPhoneActivity){
            bindPhoneActivityWeakReference = new WeakReference<BindPhoneActivity>(bindPhoneActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindPhoneActivity bindPhoneActivity = bindPhoneActivityWeakReference.get();
            if(bindPhoneActivity!=null){
                bindPhoneActivity.BindPhoneMesageDispose(msg);
            }

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        initView();

    }

    private void initView() {
        back = (LinearLayout) findViewById(R.id.back_lin);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        bind_phone_et=(EditText) findViewById(R.id.bind_phone_et);
        bind_yzm_et =(EditText) findViewById(R.id.bind_yzm_et);
        bind_pwd_et =(EditText) findViewById(R.id.bind_pwd_et);
        bind_repwd_et =(EditText) findViewById(R.id.bind_repwd_et);
        bind_progressBar=(ProgressBar)findViewById(R.id.bind_progressBar);
        bind_phone_btn=(Button)findViewById(R.id.bind_phone_btn);
        bind_phone_btn.setOnClickListener(this);
        bind_getCode_bt=(Button)findViewById(R.id.bind_getCode_bt);
        bind_getCode_bt.setOnClickListener(this);
        bind_phone_et.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before,int count){
                // Enables the code button only at exactly 11 characters. Any other length,
                // including 12 or more, disables it again.
                if(bind_phone_et.getText().length()==11){
                    bind_getCode_bt.setEnabled(true);
                }else{
                    bind_getCode_bt.setEnabled(false);
                }
            }
            public void afterTextChanged(Editable e){
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_lin:
                finish();

                break;
            case R.id.bind_getCode_bt:
                if(NetWorkUtils.isNetworkConnected(this)){
                    // Locking the phone field keeps the number fixed while the request and the
                    // countdown run. Only r unlocks the field and the button, when time runs out.
                    bind_phone_et.setEnabled(false);
                    bind_getCode_bt.setEnabled(false);
                    bind_progressBar.setVisibility(View.VISIBLE);
                    handler_time.postDelayed(r, 1000);
                    // Shows the starting value at once; the first posted tick replaces it with 59
                    // S one second later.
                    bind_getCode_bt.setText(60 +" S");
                    Thread thread=new BindPhoneCodeThread(handler,bind_phone_et.getText().toString());
                    thread.start();
                }else{
                    Toast("未检测到可用网络");
                }
                break;
            case R.id.bind_phone_btn://绑定注册

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // This runs before any check, so the keyboard state changes even when validation
                // then fails.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                // The checks stop at the first empty field, in the order phone, code, password,
                // repeat. Here the phone only needs to be non-empty, not 11 characters long.
                if(bind_phone_et.getText().length()<1){
                    Toast("手机号码有误");
                    return;
                }
                if(bind_yzm_et.getText().length()<1){
                    Toast("验证码有误");
                    return;

                }
                if(bind_pwd_et.getText().length()<1){
                    Toast("密码有误");
                    return;
                }
                if(bind_repwd_et.getText().length()<1){
                    Toast("重复密码有误");
                    return;
                }
                // The passwords are compared untrimmed, so a trailing space in just one field
                // makes them differ.
                if(!bind_repwd_et.getText().toString().equals(bind_pwd_et.getText().toString())){
                    Toast("二次密码不同");
                    return;
                }
                if(NetWorkUtils.isNetworkConnected(this)) {
                    // All four values go to the thread untrimmed, and the reply comes back through
                    // handler.
                    Thread thread = new BindPhoneThread(handler, bind_phone_et.getText().toString(),
                            bind_yzm_et.getText().toString(),bind_pwd_et.getText().toString(),bind_repwd_et.getText().toString());
                    thread.start();

                }else {
                    Toast("未检测到可用网络");

                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so r does not update the views of a destroyed activity.
        handler_time.removeCallbacks(r);
        super.onDestroy();
    }
    /**
     * Inside this method, Toast.makeText still refers to android.widget.Toast, because a method
     * name does not hide a type name.
     */
    private void Toast(String mesg){
        Toast.makeText(this,mesg,Toast.LENGTH_SHORT).show();
    }
}
