/*
 * Last step of password recovery. make_sure_btn runs a FindPwdThread with the "mobile" extra and
 * both password fields as typed, when a network is available, and handler takes the result. Code
 * 10047 shows a success toast and calls exit on the ManagerActivity instance. Code 10048 shows the
 * text carried in msg.obj. Taps on empty space hide the soft keyboard.
 */
package com.eltara.activity;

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
import com.eltara.thread.FindPwdThread;
import com.eltara.utils.ManagerActivity;
import com.eltara.utils.NetWorkUtils;

public class FindPwdActivity03 extends BaseActivity {

    private LinearLayout back_lin;
    private TextView title_text;
    private EditText password;
    private EditText re_new_pwd;
    private Button make_sure_btn;
    /**
     * Read from the "mobile" extra that FindPwdActivity02 puts on its intent; null if the extra is
     * missing.
     */
    private String mobile;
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
        mobile = getIntent().getStringExtra("mobile");

    }

    /**
     * Built on the main thread during construction, so the worker thread's results update views
     * there; both codes first dismiss the loading dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10047:
                    Common.dismissLoadding();
                    Common.toast(FindPwdActivity03.this, "找回密码成功");
                    ManagerActivity.getInstence().exit();
                    break;

                case 10048:
                    Common.dismissLoadding();
                    // Calls toString on msg.obj, so the thread must attach the message to show
                    // with code 10048.
                    Common.toast(FindPwdActivity03.this, msg.obj.toString());
                    break;

            }
        }


    };


    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_btn:
                    if (NetWorkUtils.isNetworkConnected(FindPwdActivity03.this)) {
                        // The thread is handed to Common.showLoadding before it starts, matching
                        // the dismissLoadding calls in handler.
                        Thread thread = new FindPwdThread(handler, mobile, password.getText().toString(), re_new_pwd.getText().toString());
                        Common.showLoadding(FindPwdActivity03.this, thread);
                        thread.start();
                    } else {
                        Common.toast(FindPwdActivity03.this, "未检测到可用网络");
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Only touches that no view consumed reach here; a press hides the keyboard of the focused
        // view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
