/*
 * Implements the last step of password recovery: it reads a phone number and an SMS code from the
 * launching Intent, collects a new password typed twice, and sends all four values to a
 * FindPwdThread. The thread gets the activity's handler, and messages arriving there are routed
 * through a weak reference to findPwdMessageDispose. On code 10047 the activity returns to
 * LoginActivity, and on code 10048 it shows the error text from the message. The loading dialog
 * opened before the thread starts is closed in either case.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.ShowToast;
import com.eltara.thread.FindPwdThread;

import java.lang.ref.WeakReference;

/**
 * 找回密码
 */

public class FindPwdActivity03 extends AppCompatActivity {
    private LinearLayout back_lin;//返回按钮
    private TextView title_text;//标题内容
    private EditText password;//输入的密码
    private EditText re_new_pwd;//再次输入的密码
    private Button make_sure_btn;//确定修改

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity, so handleMessage and the UI calls it triggers run on that thread.
     */
    private FindPwdHandler handler = new FindPwdHandler(this);

    private String mobile;//重置密码需要的手机号
    private String smsCode;//重置密码需要的短信验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register03);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        password = (EditText) findViewById(R.id.password);
        re_new_pwd = (EditText) findViewById(R.id.re_new_pwd);

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("找回密码");

        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        // Both extras stay null if the launching Intent omits them; they are passed on to
        // FindPwdThread unchanged.
        mobile = getIntent().getStringExtra("mobile");
        smsCode = getIntent().getStringExtra("smsCode");
    }

    /**
     * The handler is a static class holding only a weak reference, so messages still queued do not
     * keep a finished activity in memory; once the activity is collected, incoming messages are
     * dropped.
     */
    private static class FindPwdHandler extends Handler {
        WeakReference<FindPwdActivity03> findPwdActivity03WeakReference;

        public FindPwdHandler(FindPwdActivity03 findPwdActivity03) {
            findPwdActivity03WeakReference = new WeakReference<>(findPwdActivity03);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FindPwdActivity03 findPwdActivity03 = findPwdActivity03WeakReference.get();
            if (findPwdActivity03 != null) {
                findPwdActivity03.findPwdMessageDispose(msg);
            }

        }
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_btn:
                    // Leading and trailing spaces are trimmed, so a password of only spaces counts
                    // as empty and is rejected below.
                    String pwd = password.getText().toString().trim();
                    String pwdRe = re_new_pwd.getText().toString().trim();
                    if (TextUtils.isEmpty(pwd)) {
                        ShowToast.shortTime("请输入登录密码");
                        return;
                    }
                    if (TextUtils.isEmpty(pwdRe)) {
                        ShowToast.shortTime("请再次输入密码");
                        return;
                    }
                    // Without a connection no thread is created and no loading dialog appears;
                    // only a toast is shown.
                    if (NetWorkUtils.isNetworkConnected(FindPwdActivity03.this)) {
                        FindPwdThread  thread = new FindPwdThread(handler, mobile, pwd, pwdRe,smsCode);
                        // The loading indicator is shown before start() so it is already visible
                        // when the background work begins.
                        CommonUtil.showLoadding(FindPwdActivity03.this, thread);
                        thread.start();
                    } else {
                        CommonUtil.toast(FindPwdActivity03.this, "未检测到可用网络");
                    }
                    break;
            }
        }
    };

    /**
     * @param msg 找回密码回调消息
     */
    private void findPwdMessageDispose(Message msg) {
        switch (msg.what) {
            case 10047:

                CommonUtil.dismissLoadding();
                CommonUtil.toast(FindPwdActivity03.this, "找回密码成功");
                Intent intent = new Intent(FindPwdActivity03.this, LoginActivity.class);
                // CLEAR_TOP finishes every activity above an existing LoginActivity in the task,
                // and SINGLE_TOP hands this intent to that instance instead of creating a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Finishing here removes this screen even when no LoginActivity was below it to
                // clear.
                finish();


                break;
            case 10048:

                CommonUtil.dismissLoadding();
                // This branch expects msg.obj to be non-null, since toString() is called on it for
                // the toast text.
                CommonUtil.toast(FindPwdActivity03.this, msg.obj.toString());

                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the initial ACTION_DOWN of a touch that no child view consumed hides the keyboard,
        // and only when a focused view has a window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
        // Returning the superclass result leaves touch handling unchanged; hiding the keyboard is
        // a side effect only.
        return super.onTouchEvent(event);
    }
}
