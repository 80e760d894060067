/*
 * First step of changing the phone number: it shows the current mobile from Common.user, requests
 * an SMS code, and checks the code the user enters before opening UpdateTelActivity03. Tapping
 * update_entrust calls getData from the base class; on success the returned string goes to
 * SendSms, which starts SendOldTelThread. make_sure_btn starts CheckOldMobileThread with uuid and
 * the entered code. Every result arrives as a Message on UpdateTelHandler and is routed by
 * updateTelMessageDispose, and so does each countdown tick from a Timer thread. onDestroy stops
 * the timer and drops any pending ticks.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.eltara.thread.CheckOldMobileThread;
import com.eltara.thread.SendOldTelThread;

import cz.msebera.android.httpclient.util.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateTelActivity01 extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private Button make_sure_btn;
    private UpdateTelHandler handler = new UpdateTelHandler(this);
    private TextView update_tel;
    private EditText update_code;
    private TextView update_entrust;
    /**
     * Only startCountDown and destoryCountDown change timer and countDown; at most one timer runs
     * because starting always cancels the old one first.
     */
    private Timer timer;
    private int countDown;
    private View.OnClickListener onclick = new View.OnClickListener() {
        // Kept on the listener and overwritten on every confirm tap.
        private String code;
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_btn:
                    code = update_code.getText().toString();
                    // The code is sent as typed, without trimming.
                    if (TextUtils.isEmpty(code)) {
                        CommonUtil.toast(UpdateTelActivity01.this, "请输入短信验证码");
                    } else {
                        if (NetWorkUtils.isNetworkConnected(UpdateTelActivity01.this)) {
                            Thread thread = new CheckOldMobileThread(handler, Common.user.getUuid(), code);
                            CommonUtil.showLoadding(UpdateTelActivity01.this, thread);
                            thread.start();
                        } else {
                            CommonUtil.toast(UpdateTelActivity01.this, "未检测到可用网络");
                        }
                    }
                    break;
                case R.id.update_entrust:
                    // getData belongs to the base class; only its success callback leads to
                    // SendSms, and a failure does nothing here.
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
            }
        }
    };

    private void updateTelMessageDispose(Message msg) {
        switch (msg.what) {
            // 10031 is the only code that starts the countdown; the dialog is closed first.
            case 10031:
                CommonUtil.toast(this, msg.obj.toString());
                CommonUtil.dismissLoadding();
                startCountDown();
                break;
            case 10032:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
            // 10033 opens UpdateTelActivity03 without finishing this screen, so back returns here.
            case 10033:
                CommonUtil.dismissLoadding();
                Intent intent = new Intent(this, UpdateTelActivity03.class);
                startActivity(intent);
                break;
            case 10034:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
            // Timer tick, one per second. Trace: countDown is set to 60 and the first tick fires
            // at once, showing "59秒"; the 60th tick shows "0秒"; the 61st takes the else branch,
            // which re-enables the button, restores its text and stops the timer. While counting,
            // the button is disabled, so no second code request can start.
            case 1000:
                if (countDown > 0) {
                    countDown--;
                    update_entrust.setBackground(getResources().getDrawable(R.mipmap.hqyzmh));
                    update_entrust.setEnabled(false);
                    update_entrust.setText(countDown + "秒");
                } else {
                    update_entrust.setBackground(getResources().getDrawable(R.drawable.button_shape));
                    update_entrust.setText("获取验证码");
                    update_entrust.setEnabled(true);
                    destoryCountDown();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tel01);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        update_tel = (TextView) findViewById(R.id.update_tel);
        update_code = (EditText) findViewById(R.id.update_code);
        update_entrust = (TextView) findViewById(R.id.update_entrust);
        update_entrust.setOnClickListener(onclick);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("更换手机");
        // Only a non-empty mobile replaces the layout's text; getMobile must return non-null here.
        if (!Common.user.getMobile().equals("")) {
            update_tel.setText(Common.user.getMobile());
        }
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
    }

    private static class UpdateTelHandler extends Handler {
        WeakReference<UpdateTelActivity01> updateTelActivity01WeakReference;

        public UpdateTelHandler(UpdateTelActivity01 updateTelActivity01) {
            updateTelActivity01WeakReference = new WeakReference<>(updateTelActivity01);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateTelActivity01 updateTelActivity01 = updateTelActivity01WeakReference.get();
            if (updateTelActivity01 != null) {
                updateTelActivity01.updateTelMessageDispose(msg);
            }
        }
    }

    private void SendSms(String message) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new SendOldTelThread(handler, Common.user.getUuid(), message);
            CommonUtil.showLoadding(this, thread);
            thread.start();
        } else {
            CommonUtil.toast(this, "未检测到可用网络");
        }
    }

    /**
     * Cancels any running timer first, since a cancelled java.util.Timer cannot take new tasks;
     * destoryCountDown nulls the field, so a fresh Timer is always created.
     */
    private void startCountDown() {
        destoryCountDown();
        if (timer == null) {
            timer = new Timer();
        }
        countDown = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only posts a message; the view changes
                // happen on the main thread in the 1000 case.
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

    /**
     * Stopping the timer first ends new ticks; removing queued 1000 messages then stops ticks
     * already posted from touching views after destruction.
     */
    @Override
    protected void onDestroy() {
        destoryCountDown();
        handler.removeMessages(1000);
        super.onDestroy();
    }
}
