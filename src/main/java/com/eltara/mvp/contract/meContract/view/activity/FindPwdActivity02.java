/*
 * Second step of password recovery: it sends an SMS code to the mobile number received from the
 * previous screen and checks the code the user types. Sending starts from getData, whose success
 * message is used as the imgcode for SendFindPwdThread, once on open and again on each tap of the
 * resend text. CheckFindPwdThread checks the entered code. Both threads answer through
 * FindPwdHandler into findPwdMessageDispose, which also drives a 60-second resend countdown from
 * Timer ticks. A confirmed code opens FindPwdActivity03 with the number and the code.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Context;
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

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.LogUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.CheckFindPwdThread;
import com.eltara.thread.SendFindPwdThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 第二步：找回密码，身份验证
 */

public class FindPwdActivity02 extends BaseActivity {

    private TextView title_text;
    private Button make_sure_btn;
    private LinearLayout back_lin;
    //手机号码
    private TextView tel_no;
    //秒
    private TextView second;
    private EditText vercode_edit;

    /**
     * Phone number from the "mobile" extra, used unchanged for sending and checking the code and
     * passed on to the next step.
     */
    private String mobile;

    //倒数数字
    private int countDown = 60;
    /**
     * Non-null only while a countdown runs; destoryCountDown cancels it and sets it back to null.
     */
    private Timer timer = null;
    private TextView re_vercode;
    private FindPwdHandler handler = new FindPwdHandler(this);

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
        // A code is requested as soon as the screen opens. The success message is logged and then
        // sent as imgcode, and faild is empty, so a failure shows nothing on this screen.
        getData(new IIdentifyListener() {
            @Override
            public void success(String message) {
                LogUtil.e(message);
                SendSms(message);
            }

            @Override
            public void faild(String message) {

            }
        });

    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_code:
                    getData(new IIdentifyListener() {
                        @Override
                        public void success(String message) {
                            LogUtil.e(message);
                            SendSms(message);
                        }

                        @Override
                        public void faild(String message) {

                        }
                    });

                    break;
                case R.id.make_sure_btn:
                    // An empty code is refused locally before any thread is started.
                    if (Common.isEmpty(vercode_edit.getText().toString())) {
                        CommonUtil.toast(FindPwdActivity02.this, "请先输入验证码");
                        return;
                    }
                    if (NetWorkUtils.isNetworkConnected(FindPwdActivity02.this)) {
                        // The code is sent as typed, without trimming, together with the mobile
                        // number from the intent.
                        Thread thread = new CheckFindPwdThread(handler, mobile, vercode_edit.getText().toString());
                        CommonUtil.showLoadding(FindPwdActivity02.this, thread);
                        thread.start();
                    } else {
                        CommonUtil.toast(FindPwdActivity02.this, "未检测到可用网络");
                    }
                    break;
                case R.id.back_lin:
                    FindPwdActivity02.this.finish();
                    break;
            }
        }
    };

    /**
     * 重新向服务器发送短信
     */
    private void SendSms(String imgcode) {
        if (NetWorkUtils.isNetworkConnected(FindPwdActivity02.this)) {
            // Shares the handler with the check thread, so send replies (10043, 10044) and check
            // replies (10045, 10046) all arrive in findPwdMessageDispose.
            Thread thread = new SendFindPwdThread(handler, mobile, imgcode);
            CommonUtil.showLoadding(FindPwdActivity02.this, thread);
            thread.start();
        } else {
            CommonUtil.toast(FindPwdActivity02.this, "未检测到可用网络");
        }

    }

    /**
     * 对handler里传回来的值进行处理
     *
     * @param msg
     */
    private void findPwdMessageDispose(Message msg) {
        switch (msg.what) {
            case 10043:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(FindPwdActivity02.this, "验证码已发送到您的手机");
                //倒计时
                startCountDown();
                break;
            case 10044:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(FindPwdActivity02.this, msg.obj.toString());
                break;
            case 10046:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
            case 10045:
                CommonUtil.dismissLoadding();
                // 10045 means the code was accepted. The code is re-read from the field,
                // untrimmed, and passed as "smsCode" along with the number.
                Intent intent = new Intent(FindPwdActivity02.this, FindPwdActivity03.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("smsCode", vercode_edit.getText().toString());
                startActivity(intent);
                break;
            case 1000:
                // Tick trace: the first tick fires at once and moves 60 to 59, showing "59秒", and
                // the 60th tick shows "0秒". The 61st finds zero, restores the image and text,
                // enables the view and cancels the timer, so resend stays blocked for about 60
                // seconds.
                if (countDown > 0) {
                    countDown--;
                    re_vercode.setBackground(getResources().getDrawable(R.mipmap.hqyzmh));
                    re_vercode.setEnabled(false);
                    re_vercode.setText(countDown + "秒");

                } else {
                    re_vercode.setBackground(getResources().getDrawable(R.mipmap.hqyzm));
                    re_vercode.setText("获取验证码");
                    re_vercode.setEnabled(true);
                    destoryCountDown();
                }
                break;
        }
    }

    private static class FindPwdHandler extends Handler {
        WeakReference<FindPwdActivity02> findPwdActivity02WeakReference;

        /**
         * 使用静态内部类
         *
         * @param findPwdActivity02
         */
        public FindPwdHandler(FindPwdActivity02 findPwdActivity02) {
            findPwdActivity02WeakReference = new WeakReference<FindPwdActivity02>(findPwdActivity02);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A late reply after the activity was collected is dropped.
            FindPwdActivity02 findPwdActivity02 = findPwdActivity02WeakReference.get();
            if (findPwdActivity02 != null) {
                findPwdActivity02.findPwdMessageDispose(msg);
            }
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // An earlier timer is cancelled first, so only one countdown runs; countDown restarts from
        // 60 on every successful send.
        destoryCountDown();
        timer = new Timer();
        countDown = 60;
        //每秒发送一次倒计时消息
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's own thread, so it only posts message 1000; the view
                // changes happen in findPwdMessageDispose on the main thread.
                handler.sendEmptyMessage(1000);
            }
        }, 0, 1000);
    }

    /**
     * 解除倒计时
     */
    private void destoryCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        destoryCountDown();
        // Cancelling the timer stops new ticks, but ticks already queued would still reach the
        // handler, so they are removed before the activity goes away.
        handler.removeMessages(1000);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //获取InputMethodManager系统服务
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //点击空屏幕 收起键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            // Only a touch not consumed by a child view reaches here. The keyboard is hidden for
            // whichever view holds focus, and the event still goes on to the default handling.
            if (getCurrentFocus().getWindowToken() != null) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);//调用父类的
    }

}
