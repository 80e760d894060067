/*
 * Final step of binding or changing the account email. It shows the address passed in the "emial"
 * extra, starts a 60-second resend countdown, and on confirm sends that address and the typed code
 * with CheckNewEmailThread. Replies come through BindEmailHandler into bindEmailMessageDispose.
 * 10017 stores the address on Common.user and calls ManagerActivity's exit, 10015 restarts the
 * countdown after a resend by SendNewEmailThread, and 10016 and 10018 show the attached message. A
 * Timer posts message 1000 every second to drive the countdown, and onDestroy stops it.
 */
package com.eltara.mvp.contract.meContract.view.activity;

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

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.ManagerActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.CheckNewEmailThread;
import com.eltara.thread.SendNewEmailThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class BindingEmailActivity03 extends BaseActivity {
    /**
     * Seconds left before the resend link returns. It is reset to 60 on every start and lowered
     * once per message 1000.
     */
    private int countDown = 60;
    /**
     * Null whenever no countdown runs, so startCountDown and destoryCountDown can both test it.
     */
    private Timer timer = null;
    private Button make_sure_btn;
    private LinearLayout back_lin;
    private EditText vercode_edit;
    /**
     * Address taken from the launching intent. It is displayed, sent with both threads, and stored
     * on Common.user on success.
     */
    private String email;
    private TextView title_text, email_no, second, re_vercode;
    private BindEmailHandler handler = new BindEmailHandler(this);

    private void bindEmailMessageDispose(Message msg) {
        switch (msg.what) {
            case 10015:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, "验证码已发送到您的邮箱");
                // A successful resend restarts the countdown from 60 and replaces the running
                // timer.
                startCountDown();
                break;
            case 10016:
            case 10018:
                CommonUtil.dismissLoadding();
                // Both error codes show msg.obj as text, so these replies are expected to carry an
                // object.
                CommonUtil.toast(BindingEmailActivity03.this, msg.obj.toString());
                break;
            case 10017:
                CommonUtil.dismissLoadding();
                // Checked before setEmail below, so it reflects whether the account already had an
                // address. A non-empty address gives the change-succeeded toast, and an empty one
                // gives the bind-succeeded toast.
                if (!Common.isEmpty(Common.user.getEmail())) {
                    CommonUtil.toast(BindingEmailActivity03.this, "更换邮箱成功");
                } else {
                    CommonUtil.toast(BindingEmailActivity03.this, "绑定邮箱成功");
                }
                Common.user.setEmail(email);
                // finish() is not called here. Leaving the screen is left to
                // ManagerActivity.getInstence().exit().
                ManagerActivity.getInstence().exit();
                break;
            case 1000://倒计时
                // With countDown at 60, the immediate first tick shows 59 and the tick at 59 s
                // shows 0. The tick at 60 s takes the else branch. Ticks queued before the cancel
                // land there again, since the value stays 0.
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
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_email02);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        email_no = (TextView) findViewById(R.id.email_no);
        second = (TextView) findViewById(R.id.second);
        re_vercode = (TextView) findViewById(R.id.re_vercode);
        vercode_edit = (EditText) findViewById(R.id.vercode_edit);
        email = getIntent().getStringExtra("emial");
        email_no.setText(email);

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("绑定邮箱");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        re_vercode.setOnClickListener(onclick);
        // The countdown runs from the moment the screen opens, so the resend link is hidden for
        // the first minute.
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
                    if (!Common.isEmpty(vercode_edit.getText().toString())) {
                        if (NetWorkUtils.isNetworkConnected(BindingEmailActivity03.this)) {
                            // Sends the address from the intent, not Common.user's current one,
                            // together with the typed code.
                            Thread thread = new CheckNewEmailThread(handler, email, vercode_edit.getText().toString());
                            CommonUtil.showLoadding(BindingEmailActivity03.this, thread);
                            thread.start();
                        } else {
                            CommonUtil.toast(BindingEmailActivity03.this, "未检测到可用网络");
                        }
                    } else {
                        CommonUtil.toast(BindingEmailActivity03.this, "请先输入验证码");
                    }
                    break;
                case R.id.re_vercode:
                    SendSms();
                    break;
            }
        }
    };

    private void SendSms() {
        if (NetWorkUtils.isNetworkConnected(BindingEmailActivity03.this)) {
            // Resends to the same address from the intent. The reply is handled in
            // bindEmailMessageDispose, where 10015 toasts and restarts the countdown.
            Thread thread = new SendNewEmailThread(handler, email);
            CommonUtil.showLoadding(BindingEmailActivity03.this, thread);
            thread.start();
        } else {
            CommonUtil.toast(BindingEmailActivity03.this, "未检测到可用网络");
        }
    }

    /**
     * Weak reference, so a running worker or a queued tick does not keep a finished activity
     * alive. Replies that arrive after it is collected are dropped.
     */
    private static class BindEmailHandler extends Handler {
        WeakReference<BindingEmailActivity03> bindingEmailActivity03WeakReference;

        public BindEmailHandler(BindingEmailActivity03 bindingEmailActivity03) {
            bindingEmailActivity03WeakReference = new WeakReference<BindingEmailActivity03>(bindingEmailActivity03);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindingEmailActivity03 bindingEmailActivity03 = bindingEmailActivity03WeakReference.get();
            if (bindingEmailActivity03 != null) {
                bindingEmailActivity03.bindEmailMessageDispose(msg);
            }
        }
    }

    private void startCountDown() {
        // Cancelling first keeps a single tick source. Two timers would each post message 1000,
        // and the count would fall twice per second.
        destoryCountDown();
        if (timer == null) {
            timer = new Timer();
        }
        countDown = 60;
        // There is no initial delay and the period is 1000 ms. run executes on the Timer thread,
        // so it only posts to handler and never updates views.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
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
        // Stops the timer before clearing the queue, so no new tick is posted after
        // removeMessages.
        destoryCountDown();
        handler.removeMessages(1000);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch not consumed by any child view arrives here, and on ACTION_DOWN it hides the
        // soft keyboard of the focused view.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏软键盘
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
