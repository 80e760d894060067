/*
 * Runs the last step of changing the account's phone number: the user asks for an SMS code for the
 * new number taken from the intent, types it in and confirms. Clicks start SendNewMobileThread or
 * CheckNewMobileThread, which are given the Handler below. The Handler reacts on the main thread
 * to result codes 10035 to 10038 and to code 1000 ticks. Code 10035 starts a 60-second Timer that
 * posts a tick every second until the code button is enabled again. Code 10037 saves the new
 * number on Common.user and calls ManagerActivity's exit.
 */
package com.eltara.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.thread.CheckNewMobileThread;
import com.eltara.thread.SendNewMobileThread;
import com.eltara.utils.ManagerActivity;
import com.eltara.utils.NetWorkUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 更换手机第4步，同时判断短信验证码是否正确
 */
public class UpdateTelActivity04 extends BaseActivity {
    private TextView title_text;
    private Button make_sure_btn;
    private LinearLayout back_lin;
    private String mobile;
    private EditText vercode_edit;
    private TextView textview_code;
    /**
     * Seconds left before a new code may be requested; startCountDown resets it to 60, and each
     * 1000 message lowers it by one.
     */
    private int countDown = 60;
    private TextView second;
    /**
     * Null whenever no countdown is running; destoryCountDown cancels the timer and sets it back
     * to null.
     */
    private Timer timer = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread. Work from the background threads and the Timer thread is therefore posted
     * here before any view is touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj must be non-null here and in 10036 and 10038, or toString throws; this
                // is the only case that starts the countdown.
                case 10035:
                    Common.dismissLoadding();
                    Common.toast(UpdateTelActivity04.this, msg.obj.toString());
                    startCountDown();
                    break;
                // Only closes the loading dialog and shows the text; the countdown is left as it
                // is, so the user can retry.
                case 10036:
                    Common.dismissLoadding();
                    Common.toast(UpdateTelActivity04.this, msg.obj.toString());
                    break;
                case 10037:
                    Common.dismissLoadding();
                    Common.toast(UpdateTelActivity04.this, "更换手机号成功");
                    // The new number is written to the shared user object before exit is called.
                    Common.user.setMobile(mobile);
                    ManagerActivity.getInstence().exit();
                    break;
                case 10038:
                    Common.dismissLoadding();
                    Common.toast(UpdateTelActivity04.this, msg.obj.toString());
                    break;
                // Timer tick. The first tick comes at once: 60 becomes 59 and the button shows
                // "59秒". The 60th tick reaches 0 and shows "0秒". The 61st tick takes the else
                // branch, restores the button and stops the timer.
                case 1000:
                    if (countDown > 0) {
                        countDown--;
                        textview_code.setBackground(getResources().getDrawable(R.mipmap.hqyzmh));
                        // Disabled on every tick, so no second code can be requested during the
                        // countdown.
                        textview_code.setEnabled(false);
                        textview_code.setText(countDown + "秒");
                    } else {
                        textview_code.setBackground(getResources().getDrawable(R.mipmap.hqyzm));
                        textview_code.setText("获取验证码");
                        textview_code.setEnabled(true);
                        // After the timer is cancelled, no more 1000 messages arrive; countDown
                        // stays at 0 until the next startCountDown.
                        destoryCountDown();
                    }
                    break;
            }
        }
    };
    /**
     * One listener serves all three clickable views and tells them apart by view id.
     */
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_btn:
                    if (NetWorkUtils.isNetworkConnected(UpdateTelActivity04.this)) {
                        // The typed code is read at click time; mobile is whatever the "mobile"
                        // extra held, which can be null if it was not passed.
                        Thread thread = new CheckNewMobileThread(handler, mobile, vercode_edit.getText().toString());
                        Common.showLoadding(UpdateTelActivity04.this, thread);
                        thread.start();
                    } else {
                        Common.toast(UpdateTelActivity04.this, "未检测到可用网络");
                    }
                    break;
                case R.id.textview_code:
                    // getData is given a listener; only its success path forwards the identify
                    // string to SendSms, and the failure path does nothing.
                    getData(new IIdentifyListener() {
                        @Override
                        public void success(String identify) {
                            LogUtils.e(identify);
                            SendSms(identify);
                        }

                        @Override
                        public void faild(String uuid) {

                        }
                    });
                    break;
            }
        }
    };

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
        vercode_edit = (EditText) findViewById(R.id.register_code);
        textview_code = (TextView) findViewById(R.id.textview_code);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("更换手机号");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        textview_code.setOnClickListener(onclick);
        // This number is sent with both requests and saved on Common.user after code 10037.
        mobile = getIntent().getStringExtra("mobile");
    }

    /** 重新获取验证码 */
    private void SendSms(String identifyingCode) {
        // Sends the new number together with the identifyingCode from getData; when offline, no
        // thread starts and only a toast is shown.
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new SendNewMobileThread(handler, mobile, identifyingCode);
            Common.showLoadding(UpdateTelActivity04.this, thread);
            thread.start();
        } else {
            Common.toast(this, "未检测到可用网络");
        }
    }

    /** 验证码自动60S倒计时 */
    private void startCountDown() {
        // Any running timer is cancelled first; otherwise two timers would both post ticks and the
        // countdown would run twice as fast.
        destoryCountDown();
        timer = new Timer();
        countDown = 60;
        // Delay 0 and period 1000 ms. The task runs on the Timer's own thread, so it only posts
        // message 1000 and leaves the views to the Handler.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(1000);
            }
        }, 0, 1000);

    }

    /**
     * Does nothing when no timer exists, so it can be called more than once.
     */
    private void destoryCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only touches that no child view consumed reach here; a press on empty space hides the
        // soft keyboard of the focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) { // 获得焦点
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
