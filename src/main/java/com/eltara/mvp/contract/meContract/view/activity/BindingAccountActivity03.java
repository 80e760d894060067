/*
 * Final step of account binding: the user enters the SMS code. Confirming sends the user id, the
 * account name from step two and the code to the server on a BindingScoreUserEndThread. A Timer
 * ticks once per second by posting message 1000 to the handler, which runs a 60-second countdown
 * before the resend link reappears. Resending restarts the countdown on success. Worker-thread and
 * timer results all land in bindMessageDispose on the main thread, so the countdown views change
 * only there. On success a toast is shown and ManagerActivity's exit is called.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.app.Activity;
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
import com.eltara.mvp.muhedakit.util.ManagerActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.BindingScoreUserEndThread;
import com.eltara.thread.SendSmsCodeForBindThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class BindingAccountActivity03 extends BaseActivity {

    private LinearLayout back_lin;
    private TextView title_text;
    private Button make_sure_btn;

    private String scoreUserName;
    /**
     * Non-null only while a countdown runs; startCountDown and destoryCountDown are the only
     * places that assign it.
     */
    private Timer timer = null;
    private TextView tel_no;
    private EditText vercode_edit;
    private String mobile;

    private TextView second;
    private TextView re_vercode;
    /**
     * Seconds left before a resend is allowed. It is reset to 60 by every startCountDown and
     * decremented only by tick messages.
     */
    private int countDown = 60;
    private BindHandler handler = new BindHandler(this);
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
        scoreUserName = getIntent().getStringExtra("scoreUserName");
        tel_no = (TextView) findViewById(R.id.tel_no);
        vercode_edit = (EditText) findViewById(R.id.vercode_edit);
        second = (TextView) findViewById(R.id.second);
        re_vercode = (TextView) findViewById(R.id.re_vercode);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("绑定账户");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        re_vercode.setOnClickListener(onclick);
        // Taken from the logged-in user, not from the intent.
        mobile = Common.user.getMobile();
        if (!Common.isEmpty(mobile)) {
            // Groups the number as 3, 4 and 4 digits, so an 11-digit number such as 12345678901
            // shows as 123 4567 8901.
            tel_no.setText(mobile.substring(0, 3) + " " + mobile.subSequence(3, 7) + " " + mobile.subSequence(7, 11));
        } else {
            tel_no.setText("");
        }
        // The countdown starts on entry because step two already requested the first code.
        startCountDown();
    }

    private View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_btn:
                    if (NetWorkUtils.isNetworkConnected(BindingAccountActivity03.this)) {    //当前网络已链接
                        // The code is read from the field at tap time, and an empty field is sent
                        // as an empty string.
                        Thread tr = new BindingScoreUserEndThread(handler, Common.user.getId(), scoreUserName, vercode_edit.getText().toString());
                        CommonUtil.showLoadding(BindingAccountActivity03.this,tr);
                        tr.start();
                    } else {
                        CommonUtil.toast(BindingAccountActivity03.this, "未检测到可用网络");
                    }
                    break;
                // Only reachable once the countdown has ended, since each tick with time left
                // keeps this view hidden.
                case R.id.re_vercode:
                    SendSms();
                    break;
            }
        }
    };

    private void SendSms() {
        if (NetWorkUtils.isNetworkConnected(BindingAccountActivity03.this)) {
            Thread tr = new SendSmsCodeForBindThread(handler, Common.user.getId());
            CommonUtil.showLoadding(BindingAccountActivity03.this,tr);
            tr.start();
        } else {
            CommonUtil.toast(BindingAccountActivity03.this, "未检测到可用网络");
        }
    }

    private void bindMessageDispose(Message msg) {
        switch (msg.what) {
            // Bind succeeded: the loading dialog closes before the success toast and the exit
            // call.
            case 10003:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(BindingAccountActivity03.this,"绑定支付宝账户成功");
                ManagerActivity.getInstence().exit();
                break;
            // Both failure codes show the text carried in msg.obj and keep the screen open for
            // another attempt.
            case 10004:
            case 10008:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(BindingAccountActivity03.this,msg.obj.toString());
                break;
            // A resend succeeded, so the countdown restarts from 60.
            case 10007:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(BindingAccountActivity03.this,"验证码已发送到您的手机");
                startCountDown();
                break;
            case 1000:
                // countdown tick
                if (countDown > 0) {
                    countDown--;
                    re_vercode.setVisibility(View.GONE);
                    second.setVisibility(View.VISIBLE);
                    second.setText("如果没有收到，请在" + countDown + "秒后要求系统重新发送");
                } else {
                    second.setVisibility(View.GONE);
                    re_vercode.setVisibility(View.VISIBLE);
                    re_vercode.setEnabled(true);
                    destoryCountDown();
                }
                break;

            default:
                break;
        }
    }

    private void startCountDown() {
        // Cancels any running timer first, so a resend never leaves two timers posting ticks. A
        // cancelled Timer cannot take new tasks, hence the new instance.
        destoryCountDown();
        if (null == timer) {
            timer = new Timer();
        }
        countDown = 60;
        // The first tick fires at once, then one every 1000 ms on the timer's own thread. Only a
        // message is posted, so views are changed on the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);
            }
        }, 0, 1000);
    }

    private void destoryCountDown() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and drops ticks already queued, so none reach the activity after it is
        // destroyed.
        destoryCountDown();
        handler.removeMessages(1000);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
    /**
     * Holds the activity weakly, like the other steps, and ignores messages once the activity is
     * collected.
     */
    private static class BindHandler  extends Handler {

        WeakReference<BindingAccountActivity03> bindingAccountActivity03WeakReference;
        public BindHandler(BindingAccountActivity03 bindingAccountActivity03) {
            bindingAccountActivity03WeakReference=new WeakReference<BindingAccountActivity03>(bindingAccountActivity03);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindingAccountActivity03 bindingAccountActivity03 = bindingAccountActivity03WeakReference.get();
            if (null!=bindingAccountActivity03){
                bindingAccountActivity03.bindMessageDispose(msg);
            }
        }
    }
}
