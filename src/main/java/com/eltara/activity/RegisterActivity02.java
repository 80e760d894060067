/*
 * Second step of registration: checks the phone number from the "mobile" extra with an SMS code.
 * On creation it asks SendRegisterSMSThread to send a code. A 10045 reply starts a 60-second
 * countdown that disables the resend label; a Timer posts message 1000 each second, and the
 * handler updates the label on the main thread. Confirm sends the typed code through
 * CheckRegisterSMSThread. A 10047 reply opens RegisterActivity03 with the same number, while 10046
 * and 10048 show msg.obj as a toast. onDestroy cancels the timer and removes pending ticks.
 */
package com.eltara.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.thread.CheckRegisterSMSThread;
import com.eltara.thread.SendRegisterSMSThread;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity02 extends BaseActivity {
    private TextView title_text, tel_no, textview_code, vercode, re_vercode, second;
    private LinearLayout back_lin;
    private EditText register_code, vercode_edit;
    private String mobile;
    private Button make_sure_btn;
    /**
     * Seconds left before a resend is allowed; startCountDown resets it to 60, and each tick
     * lowers it by one.
     */
    private int countDown = 60;//获取验证码倒计时
    /**
     * Non-null only while a countdown runs; destoryCountDown cancels and clears it.
     */
    private Timer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_account03);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        textview_code = (TextView) findViewById(R.id.textview_code);
        register_code = (EditText) findViewById(R.id.register_code);

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("注册");

        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        textview_code.setOnClickListener(onclick);

        // Read before SendSms, which logs and sends this value.
        mobile = getIntent().getStringExtra("mobile");
        // A code is requested as soon as the screen opens, without any user action.
        SendSms();
    }

    /**
     * 发送验证码
     */
    private void SendSms() {
        Log.i("数据16", mobile);
        if (NetWorkUtils.isNetworkConnected(RegisterActivity02.this)) {
            Thread thread = new SendRegisterSMSThread(handler, mobile, "");
            CommonUtil.showLoadding(RegisterActivity02.this, thread);
            thread.start();
        } else {
            CommonUtil.toast(RegisterActivity02.this, "未检测到可用网络");
        }
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_btn:
                    // An empty code is rejected locally, before the network check.
                    if (!Common.isEmpty(register_code.getText().toString())) {
                        if (NetWorkUtils.isNetworkConnected(RegisterActivity02.this)) {
                            Thread thread = new CheckRegisterSMSThread(handler, mobile, register_code.getText().toString());
                            CommonUtil.showLoadding(RegisterActivity02.this, thread);
                            thread.start();
                        } else {
                            CommonUtil.toast(RegisterActivity02.this, "未检测到可用网络");
                        }
                    } else {
                        CommonUtil.toast(RegisterActivity02.this, "请先输入验证码");
                    }
                    break;
                case R.id.textview_code:
                    // Resending reuses SendSms. The label is disabled during a countdown, so this
                    // runs only before the first countdown or after one ends.
                    SendSms();
                    break;
            }
        }
    };


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10045:
                    CommonUtil.dismissLoadding();
                    CommonUtil.toast(RegisterActivity02.this, "验证码已发送到您的手机");
                    // The countdown starts only after the server confirms the send, so a failed
                    // send leaves the label clickable.
                    startCountDown();//倒计时
                    break;
                case 10046:
                case 10048:
                    CommonUtil.dismissLoadding();
                    CommonUtil.toast(RegisterActivity02.this, msg.obj.toString());
                    break;
                case 10047:
                    CommonUtil.dismissLoadding();
                    startActivity(new Intent(RegisterActivity02.this, RegisterActivity03.class).
                            putExtra("mobile", mobile));
                    break;
                case 1000:// 倒计时60s
                    // Each tick decrements first and then shows the value. The first tick, sent at
                    // delay 0, shows 59 and the 60th shows 0. The 61st tick finds 0, restores the
                    // label and stops the timer.
                    if (countDown > 0) {
                        countDown--;
                        textview_code.setBackground(getResources().getDrawable(R.drawable.hqyzmh));
                        textview_code.setEnabled(false);
                        textview_code.setText(String.valueOf(countDown) + "秒");
                    } else {
                        textview_code.setBackground(getResources().getDrawable(R.drawable.hqyzm));
                        textview_code.setText("获取验证码");
                        textview_code.setEnabled(true);
                        // 停止倒计时
                        destoryCountDown();
                    }
                    break;
            }

        }
    };

    private void startCountDown() {
        // Cancels any running timer first, so a second successful send restarts from 60 instead of
        // leaving two timers that both post ticks.
        destoryCountDown();
        timer = new Timer();
        countDown = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only posts a message; the view changes
                // happen in handleMessage.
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
        // Cancelling the timer stops new ticks, and removing queued 1000 messages keeps ticks
        // already posted from touching views after destroy.
        destoryCountDown();
        handler.removeMessages(1000);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the soft keyboard on a touch down when a focused view with a window token exists;
        // the event still goes to the superclass.
        InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
