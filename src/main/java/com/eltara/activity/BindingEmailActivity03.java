/*
 * Verifies the emailed code for the address passed in by BindingEmailActivity02 and runs a resend
 * countdown. The countdown uses a java.util.Timer that only posts message 1000 to the handler each
 * second. All view changes happen in handleMessage on the UI thread. Sending a new code and
 * checking the entered code both run on background threads that report through the same handler.
 * startCountDown and destoryCountDown share the timer field, so at most one timer is alive at a
 * time.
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

import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.thread.CheckNewEmailThread;
import com.eltara.thread.SendNewEmailThread;
import com.eltara.utils.ManagerActivity;
import com.eltara.utils.NetWorkUtils;

import java.util.Timer;
import java.util.TimerTask;

public class BindingEmailActivity03 extends BaseActivity {

    private Button make_sure_btn;
    private LinearLayout back_lin;
    private TextView email_no;
    private TextView second;
    private TextView re_vercode;
    private EditText vercode_edit;
    private TextView title_text;

    /**
     * Read once from the intent extra "emial" in initView. It is used both for resending the code
     * and for the final verification request.
     */
    private String email;

    /**
     * Seconds left before the resend link is shown. It is reset to 60 by startCountDown and
     * decremented only in the handler, so it is only touched on the UI thread.
     */
    private int countDown = 60;
    /**
     * Null whenever no countdown is running; destoryCountDown cancels it and clears the field.
     */
    private Timer timer = null;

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

        // The countdown starts as soon as the screen opens, so the resend link stays hidden until
        // the first countdown runs out.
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
                            // The verification thread gets the stored email and the typed code.
                            // Its result comes back as 10017 on success, or as a message whose obj
                            // holds the text to toast.
                            Thread checkthread = new CheckNewEmailThread(handler,
                                    email, vercode_edit.getText().toString());
                            Common.showLoadding(BindingEmailActivity03.this, checkthread);
                            checkthread.start();

                        } else {
                            Common.toast(BindingEmailActivity03.this, "未检测到可用网络");
                        }

                    } else {
                        Common.toast(BindingEmailActivity03.this, "请先输入验证码");
                    }

                    break;
                case R.id.re_vercode:
                    // Resending is only reachable once the countdown has finished and re_vercode
                    // has been made visible again.
                    SendSms();
                    break;

            }
        }
    };

    /**
     * 定义处理对象
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 10015:
                    Common.dismissLoadding();
                    Common.toast(BindingEmailActivity03.this, "验证码已发送到您的邮箱");
                    // A successful resend restarts the countdown from 60, which hides the resend
                    // link again.
                    startCountDown();
                    break;
                case 10016:
                // Both codes share one branch: close the loading dialog and toast the message text
                // carried in msg.obj.
                case 10018:
                    Common.dismissLoadding();
                    Common.toast(BindingEmailActivity03.this, msg.obj.toString());
                    break;
                case 10017:
                    Common.dismissLoadding();
                    // The current email is checked before setEmail overwrites it. If one already
                    // exists the toast reports a change; otherwise it reports a first binding.
                    // Swapping these two steps would always report a change.
                    if (!Common.isEmpty(Common.user.getEmail())) {
                        Common.toast(BindingEmailActivity03.this, "更换邮箱成功");
                    } else {
                        Common.toast(BindingEmailActivity03.this, "绑定邮箱成功");
                    }

                    Common.user.setEmail(email);
                    // Called only after the new address is stored in Common.user, so the stored
                    // value is already updated when exit() runs.
                    ManagerActivity.getInstence().exit();

                    break;

                case 1000: //验证码倒计时
                    // Worked example: starting at 60, the first tick (delay 0) makes it 59 and
                    // shows 59. The sixtieth tick shows 0. The sixty-first tick takes the else
                    // branch, swaps the text for the resend link and cancels the timer, about 60
                    // seconds after the start.
                    if (countDown > 0) {
                        countDown--;
                        re_vercode.setVisibility(View.GONE);
                        second.setVisibility(View.VISIBLE);
                        second.setText("如果没有收到，请在" + countDown + "秒后要求系统重新发送");
                    } else {
                        second.setVisibility(View.GONE);
                        re_vercode.setVisibility(View.VISIBLE);
                        re_vercode.setEnabled(true);
                        // Cancelling here stops further ticks. Without it, each later tick would
                        // keep re-showing the resend link.
                        destoryCountDown();
                    }
                    break;
            }
        }
    };

    /**
     * 发送邮箱验证码
     */
    private void SendSms() {
        // The loading dialog is shown before the resend thread starts; it is dismissed by the
        // 10015 or 10016/10018 branch.
        if (NetWorkUtils.isNetworkConnected(BindingEmailActivity03.this)) {
            Thread smsthread = new SendNewEmailThread(handler, email);
            Common.showLoadding(BindingEmailActivity03.this, smsthread);
            smsthread.start();
        } else {
            Common.toast(BindingEmailActivity03.this, "未检测到可用网络");
        }
    }

    /**
     * 启动倒计时
     */
    private void startCountDown() {
        // Any running timer is cancelled first, so a restart never leaves two timers posting 1000
        // and decrementing countDown twice per second.
        destoryCountDown();
        timer = new Timer();
        countDown = 60;
        // The TimerTask runs on the timer's own thread, so it only posts a message. The actual UI
        // work is done by the handler on the main thread.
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
        destoryCountDown();
        // Cancelling the timer stops new ticks, but ticks already queued would still reach
        // handleMessage. Removing pending 1000 messages keeps them from touching views after
        // destruction.
        handler.removeMessages(1000);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取输入法管理器对象
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Activity.onTouchEvent is called only for touches no view consumed, so a tap on empty
        // space hides the soft keyboard of the focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //如果输入法已经显示，则隐藏输入法
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
