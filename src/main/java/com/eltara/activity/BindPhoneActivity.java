/*
 * Binds a phone number to the account in two steps. Entering an 11-character number enables the
 * code button, whose click locks the number field, starts a 60-second countdown on handler_time
 * and launches the code request thread. The bind button checks the fields locally, then starts the
 * bind thread. handler shows the reply text for codes 0 and 1. On code 2 it stores the returned
 * user in Common.user, saves the number, password and auto-login flag to the "eltara" preferences,
 * opens Main_Activity and closes this screen.
 */
package com.eltara.activity;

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

import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.entity.UserInfoEntity;
import com.eltara.thread.BindPhoneCodeThread;
import com.eltara.thread.BindPhoneThread;
import com.eltara.utils.NetWorkUtils;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back;
    private EditText bind_phone_et;
    private EditText bind_yzm_et;
    private Button bind_getCode_bt;
    private EditText bind_pwd_et;
    private EditText bind_repwd_et;
    private ProgressBar bind_progressBar;
    private Button bind_phone_btn;
    private SharedPreferences shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removing the countdown runnable stops it from touching views after the activity is gone.
        handler_time.removeCallbacks(r);
        super.onDestroy();
    }

    private void initView() {
        back = (LinearLayout) findViewById(R.id.back_lin);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        bind_phone_et = (EditText) findViewById(R.id.bind_phone_et);
        bind_yzm_et = (EditText) findViewById(R.id.bind_yzm_et);
        bind_pwd_et = (EditText) findViewById(R.id.bind_pwd_et);
        bind_repwd_et = (EditText) findViewById(R.id.bind_repwd_et);

        bind_progressBar = (ProgressBar) findViewById(R.id.bind_progressBar);
        bind_phone_btn = (Button) findViewById(R.id.bind_phone_btn);
        bind_phone_btn.setOnClickListener(this);
        bind_getCode_bt = (Button) findViewById(R.id.bind_getCode_bt);
        bind_getCode_bt.setOnClickListener(this);

        bind_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code button is enabled only at exactly 11 characters; this is the only
                // length rule on the number, since the bind button only requires it to be
                // non-empty.
                if (bind_phone_et.getText().length() == 11) {
                    bind_getCode_bt.setEnabled(true);
                } else {
                    bind_getCode_bt.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable e) {

            }
        });

    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Common.toast(BindPhoneActivity.this, msg.obj.toString());
                    break;
                case 1:
                    Common.toast(BindPhoneActivity.this, msg.obj.toString());
                    break;
                // 绑定成功，保存登录信息
                case 2:
                    // Code 2 carries a UserInfoEntity; the saved number and password come from the
                    // input fields as they are now, not from the reply.
                    Common.user = (UserInfoEntity) msg.obj;
                    shared = getSharedPreferences("eltara", MODE_PRIVATE);
                    SharedPreferences.Editor edi = shared.edit();
                    edi.putString("userName", bind_phone_et.getText().toString());
                    edi.putString("password", bind_pwd_et.getText().toString());
                    edi.putBoolean("isAutoLogin", true);
                    edi.commit();

                    Common.toast(BindPhoneActivity.this, "登录成功");
                    Intent intent = new Intent(BindPhoneActivity.this, Main_Activity.class);
                    intent.putExtra("isDialog", "2");
                    startActivity(intent);
                    BindPhoneActivity.this.finish();
                    break;
                default:

                    break;

            }
        }

        ;
    };
    private Handler handler_time = new Handler();
    /**
     * Seconds left in the countdown; it is reset to 60 when it runs out, so the next request
     * starts fresh.
     */
    private int time = 60;
    Runnable r = new Runnable() {

        @Override
        public void run() {
            // Post-decrement: the first run, one second in, tests 60 and shows "59 S"; the run
            // that tests 1 shows "0 S"; the next run tests 0, leaving time at -1 before the reset.
            if (time-- > 0) {
                bind_getCode_bt.setText(time + " S");
                handler_time.postDelayed(r, 1000);
            } else {
                // The number field and the code button are re-enabled only here.
                bind_phone_et.setEnabled(true);
                bind_getCode_bt.setEnabled(true);
                bind_progressBar.setVisibility(View.GONE);
                bind_getCode_bt.setText("重新获取验证码");
                time = 60;
            }
        }
    };

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
            case R.id.bind_getCode_bt:
                //获取验证码
                bind_phone_et.setEnabled(false);
                bind_getCode_bt.setEnabled(false);
                bind_progressBar.setVisibility(View.VISIBLE);
                handler_time.postDelayed(r, 1000);
                bind_getCode_bt.setText("60 S");
                if (NetWorkUtils.isNetworkConnected(this)) {
                    Thread thread = new BindPhoneCodeThread(handler, bind_phone_et.getText().toString());
                    thread.start();
                } else {
                    Toast("未检测到可用网络");
                }
                break;
            case R.id.bind_phone_btn:
                //绑定
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state: it hides the keyboard if shown and
                // shows it if hidden.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); //切换软键盘显示状态
                // Checks stop at the first failing rule; every field must be non-empty and both
                // passwords must match before any request is sent.
                if (bind_phone_et.getText().length() < 1) {
                    Toast("手机号码有误");
                } else if (bind_yzm_et.getText().length() < 1) {
                    Toast("验证码有误");
                } else if (bind_pwd_et.getText().length() < 1) {
                    Toast("密码有误");
                } else if (bind_repwd_et.getText().length() < 1) {
                    Toast("重复密码有误");
                } else if (!bind_repwd_et.getText().toString().equals(bind_pwd_et.getText().toString())) {
                    Toast("二次密码不同");
                } else {
                    if (NetWorkUtils.isNetworkConnected(this)) {
                        Thread thread = new BindPhoneThread(handler, bind_phone_et.getText().toString(), bind_yzm_et.getText().toString(), bind_pwd_et.getText().toString(), bind_repwd_et.getText().toString());
                        thread.start();
                    } else {
                        Toast("未检测到可用网络");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Short toast helper; it shares its name with the widget class, but the qualified
     * Toast.makeText call inside still resolves to that class.
     */
    private void Toast(String mesg) {
        Toast.makeText(this, mesg, Toast.LENGTH_SHORT).show();
    }
}
