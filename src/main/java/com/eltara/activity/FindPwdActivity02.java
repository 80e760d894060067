/*
 * Second step of password recovery. The phone number arrives as the "mobile" extra, and getData is
 * called at once with a listener whose success callback hands its message to SendSms. SendSms runs
 * a SendFindPwdThread that reports back to handler. On code 10043, handler starts a 60-second
 * Timer countdown that locks the resend view. make_sure_btn runs a CheckFindPwdThread with the
 * typed code, and code 10045 opens FindPwdActivity03 with the same number. The Timer thread only
 * posts message 1000, so every view change happens in handleMessage.
 */
package com.eltara.activity;

import android.content.Intent;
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
import com.eltara.thread.CheckFindPwdThread;
import com.eltara.thread.SendFindPwdThread;
import com.eltara.utils.NetWorkUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 类用途: 找回密码第二页
 */
public class FindPwdActivity02 extends BaseActivity {

    private Button make_sure_btn;
    private LinearLayout back_lin;
    private TextView tel_no;
    private TextView second;
    private EditText vercode_edit;
    private TextView title_text;
    private TextView re_vercode;
    /**
     * Read from the "mobile" extra in initView and passed to both threads and on to
     * FindPwdActivity03; it is null if the intent lacks the extra.
     */
    private String mobile;


    /**
     * Seconds left on the resend lock: startCountDown resets it to 60, and each message 1000
     * lowers it by one until it reaches 0.
     */
    private int countDown = 60;
    /**
     * Non-null only while a countdown runs.
     */
    private Timer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_account03);
        initView();
    }

    private void initView(){
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        tel_no = (TextView) findViewById(R.id.tel_no);
        second = (TextView) findViewById(R.id.second);
        re_vercode = (TextView) findViewById(R.id.textview_code);
        vercode_edit = (EditText) findViewById(R.id.register_code);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("找回密码");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        re_vercode.setOnClickListener(onclick);
        mobile = getIntent().getStringExtra("mobile");

        // faild has an empty body, so nothing is shown when this first request fails.
        getData(new IIdentifyListener() {
            @Override
            public void success(String message) {
                LogUtils.e(message);
                SendSms(message);
            }

            @Override
            public void faild(String message) {

            }
        });

    }

    /**
     * Created during construction on the main thread, so its messages are handled there. Each
     * network result first dismisses the loading dialog shown when its thread started.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10043:
                    Common.dismissLoadding();
                    Common.toast(FindPwdActivity02.this, "验证码已发送到您的手机");
                    startCountDown();
                    break;

                case 10044:
                    Common.dismissLoadding();
                    // Codes 10044 and 10046 call toString on msg.obj, so the sending thread must
                    // attach the text to show.
                    Common.toast(FindPwdActivity02.this, msg.obj.toString());
                    break;

                case 10045:
                    Common.dismissLoadding();
                    Intent i = new Intent(FindPwdActivity02.this, FindPwdActivity03.class);
                    i.putExtra("mobile", mobile);
                    startActivity(i);
                    break;

                case 10046:
                    Common.dismissLoadding();
                    Common.toast(FindPwdActivity02.this, msg.obj.toString());
                    break;
                // Trace: countDown starts at 60 and the first tick fires at once, showing 59秒. The
                // sixtieth tick shows 0秒. The sixty-first tick finds 0, restores the 获取验证码 text
                // and background, re-enables the view and cancels the Timer.
                case 1000:
                    if (countDown > 0) {
                        countDown--;
                        re_vercode.setBackground(getResources().getDrawable(R.mipmap.hqyzmh));
                        re_vercode.setEnabled(false);
                        re_vercode.setText(countDown+"秒");
                    } else {
                        re_vercode.setBackground(getResources().getDrawable(R.mipmap.hqyzm));
                        re_vercode.setText("获取验证码");
                        re_vercode.setEnabled(true);
                        destoryCountDown();
                    }
                    break;

            }
        }


    };
    /**
     * With no connection it only shows a toast; otherwise the thread is given to
     * Common.showLoadding before it starts.
     */
    private void SendSms(String message) {
        if (NetWorkUtils.isNetworkConnected(FindPwdActivity02.this)) {
            Thread thread = new SendFindPwdThread(handler, mobile, message);
            Common.showLoadding(FindPwdActivity02.this, thread);
            thread.start();
        } else {
            Common.toast(FindPwdActivity02.this, "未检测到可用网络");
        }
    }

    /**
     * 启动倒计时
     */
    private void startCountDown() {
        // Cancelling any running Timer first makes a repeated 10043 restart the count, instead of
        // leaving two Timers that each lower countDown.
        destoryCountDown();
        // A cancelled Timer cannot schedule again, so a new one is built after destoryCountDown.
        timer = new Timer();
        countDown = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only posts a message and leaves view
                // updates to handler.
                handler.sendEmptyMessage(1000);
            }
        }, 0, 1000);
    }

    /**
     * 停止倒计时
     */
    private void destoryCountDown() {
        // Does nothing when no Timer runs, so both onDestroy and the end of the countdown can call
        // it.
        if (timer != null) {
            timer.cancel();
            timer = null;

        }
    }

    @Override
    protected void onDestroy() {
        destoryCountDown();
        super.onDestroy();
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_btn:
                    //检测验证码
                    if(!Common.isEmpty(vercode_edit.getText().toString())){
                        if (NetWorkUtils.isNetworkConnected(FindPwdActivity02.this)) {
                            Thread thread = new CheckFindPwdThread(handler,mobile,vercode_edit.getText().toString());
                            Common.showLoadding(FindPwdActivity02.this, thread);
                            thread.start();
                        } else {
                            Common.toast(FindPwdActivity02.this, "未检测到可用网络");
                        }
                    }else{
                        Common.toast(FindPwdActivity02.this,"请先输入验证码");
                    }

                    break;
                // Repeats the request made in initView; during a countdown this view is disabled,
                // so it cannot be tapped again.
                case R.id.textview_code:
                    getData(new IIdentifyListener() {
                        @Override
                        public void success(String message) {
                            LogUtils.e(message);
                            SendSms(message);
                        }
                        @Override
                        public void faild(String message) {

                        }
                    });

                    break;
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Activity.onTouchEvent receives only touches no view consumed, so a press on empty space
        // hides the soft keyboard of the focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
