/*
 * Lets the signed-in user confirm the email currently on the account with a code before picking a
 * new one. On creation it shows Common.user's email and starts a 60-second resend countdown. The
 * confirm button runs CheckOldEmailThread and the resend link runs SendOldEmailThread, and each
 * posts its result to BindEmailHandler. bindEmailMessageDispose then updates the countdown, shows
 * errors, restarts the countdown after a resend, or opens BindingEmailActivity02 and closes this
 * screen. A Timer thread drives the countdown only by posting message 1000.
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
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.CheckOldEmailThread;
import com.eltara.thread.SendOldEmailThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class BindingEmailActivity01 extends BaseActivity {
    /**
     * Seconds left before the resend link comes back. startCountDown resets it to 60, and each
     * message 1000 lowers it by one.
     */
    private int countDown = 60;
    /**
     * Null whenever no countdown runs. destoryCountDown cancels and clears it, so at most one
     * timer posts ticks.
     */
    private Timer timer = null;
    private Button make_sure_btn;
    private LinearLayout back_lin;
    private EditText vercode_edit;
    private TextView title_text, email_no, second, re_vercode;
    /**
     * Created with Handler's no-argument constructor while the activity is built on the main
     * thread, so it is bound to that looper. Worker threads and the timer post here, and the view
     * updates then run on the UI thread.
     */
    private BindEmailHandler handler = new BindEmailHandler(this);

    /**
     * Dispatches on msg.what. The error codes 10020 and 10022 show msg.obj as text, so senders of
     * those codes are expected to attach an object.
     */
    private void bindEmailMessageDispose(Message msg) {
        switch (msg.what) {
            case 10019:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, "验证码已发送到您的邮箱");
                // Restarting resets countDown to 60 and replaces any timer still running.
                startCountDown();
                break;
            case 10020:
            case 10022:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
            case 10021:
                CommonUtil.dismissLoadding();
                // The code was accepted: open the next screen and finish, so Back does not return
                // here.
                Intent intent = new Intent(BindingEmailActivity01.this, BindingEmailActivity02.class);
                startActivity(intent);
                finish();
                break;
            case 1000:
                // Each tick shows the value after it is lowered. The immediate first tick shows
                // 59, and the tick at 59 s shows 0. The tick at 60 s sees 0, swaps the text for
                // the resend link and cancels the timer.
                if (countDown > 0) {
                    countDown--;
                    re_vercode.setVisibility(View.GONE);
                    second.setVisibility(View.VISIBLE);
                    second.setText("如果没有收到，请在" + countDown + "秒后要求系统重新发送");
                } else {
                    second.setVisibility(View.GONE);
                    re_vercode.setVisibility(View.VISIBLE);
                    re_vercode.setEnabled(true);
                    // Ticks queued before the cancel may still arrive. They land in this else
                    // branch again, since countDown stays 0.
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
        email_no.setText(Common.user.getEmail());
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("解除绑定");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        re_vercode.setOnClickListener(onclick);
        // The countdown starts as soon as the screen opens, so the resend link stays hidden for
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
                    // A thread is created only for non-empty input with a network. Otherwise the
                    // tap just shows a toast.
                    if (!Common.isEmpty(vercode_edit.getText().toString())) {
                        if (NetWorkUtils.isNetworkConnected(BindingEmailActivity01.this)) {
                            Thread thread = new CheckOldEmailThread(handler, Common.user.getUuid(), vercode_edit.getText().toString());
                            // The reply comes back through handler, where bindEmailMessageDispose
                            // dismisses this loading indicator.
                            CommonUtil.showLoadding(BindingEmailActivity01.this, thread);
                            thread.start();
                        } else {
                            CommonUtil.toast(BindingEmailActivity01.this, "未检测到可用网络");
                        }
                    } else {
                        CommonUtil.toast(BindingEmailActivity01.this, "请先输入验证码");
                    }
                    break;
                case R.id.re_vercode:
                    SendSms();
                    break;
            }
        }
    };

    private void SendSms() {
        if (NetWorkUtils.isNetworkConnected(BindingEmailActivity01.this)) {
            Thread thread = new SendOldEmailThread(handler, Common.user.getUuid());
            CommonUtil.showLoadding(BindingEmailActivity01.this, thread);
            thread.start();
        } else {
            CommonUtil.toast(BindingEmailActivity01.this, "未检测到可用网络");
        }
    }

    /**
     * Holds the activity only weakly, so a queued message or a running worker does not keep a
     * finished activity alive. Messages that arrive after it is collected are dropped.
     */
    private static class BindEmailHandler extends Handler {
        WeakReference<BindingEmailActivity01> bindingEmailActivity01WeakReference;

        public BindEmailHandler(BindingEmailActivity01 bindingEmailActivity01) {
            bindingEmailActivity01WeakReference = new WeakReference<BindingEmailActivity01>(bindingEmailActivity01);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindingEmailActivity01 bindingEmailActivity01 = bindingEmailActivity01WeakReference.get();
            if (bindingEmailActivity01 != null) {
                bindingEmailActivity01.bindEmailMessageDispose(msg);
            }
        }
    }

    private void startCountDown() {
        // Cancelling first means a resend during an active countdown replaces the old timer.
        // Without it, a second tick source would lower countDown twice per second.
        destoryCountDown();
        if (timer == null) {
            timer = new Timer();
        }
        countDown = 60;
        // Period of 1000 ms with no delay, so the first tick posts immediately. run executes on
        // the Timer's own thread, so it only posts message 1000 and never touches views.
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
        // Cancels the timer and then drops queued ticks, so no message 1000 reaches
        // bindEmailMessageDispose after the views are torn down.
        destoryCountDown();
        handler.removeMessages(1000);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no child view consumes lands here, and on ACTION_DOWN it hides the soft
        // keyboard of whatever view has focus.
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
