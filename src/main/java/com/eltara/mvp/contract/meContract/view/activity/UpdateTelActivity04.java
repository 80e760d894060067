/*
 * Final step: it sends an SMS code to the new number passed in the mobile extra and checks the
 * entered code. On success it stores the number in Common.user and calls exit on the
 * ManagerActivity instance. Both requests run on worker threads that report back through the
 * shared handler. The same handler also runs a 60-second countdown on the code button from Timer
 * ticks. Unlike the first step, the countdown starts only after a send succeeds. The checking flag
 * stops those ticks from closing the loading indicator opened for a code check.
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
import com.eltara.mvp.muhedakit.util.ManagerActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.CheckNewMobileThread;
import com.eltara.thread.SendNewMobileThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateTelActivity04 extends BaseActivity {
    private TextView title_text;
    private Button make_sure_btn;
    private LinearLayout back_lin;
    private EditText vercode_edit;
    private TextView textview_code;
    private TextView second;

    private String mobile;


    private int countDown = 60;
    private Timer timer = null;
    /**
     * True from the moment a code check starts until its success or failure reply has been
     * handled.
     */
    private boolean checking = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_account03);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = findViewById(R.id.make_sure_btn);
        back_lin = findViewById(R.id.back_lin);
        vercode_edit = findViewById(R.id.register_code);
        textview_code = findViewById(R.id.textview_code);

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("更换手机号");

        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        textview_code.setOnClickListener(onclick);

        Intent intent = getIntent();
        // Null if the previous screen gave no extra. The value is then passed to both threads as
        // it is.
        mobile = intent.getStringExtra("mobile");

    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    UpdateTelActivity04.this.finish();
                    break;
                case R.id.make_sure_btn:

                    if (NetWorkUtils.isNetworkConnected(UpdateTelActivity04.this)) {
                        String vercode = vercode_edit.getText().toString();
                        // Uses the number from the intent, not from Common.user, because the
                        // account keeps the old number until the check succeeds.
                        Thread checkNewMobileThread = new CheckNewMobileThread(handler, mobile, vercode);
                        CommonUtil.showLoadding(UpdateTelActivity04.this, checkNewMobileThread);
                        // Set before the thread starts, so every tick handled after this click
                        // sees that a check is in progress.
                        checking = true;
                        checkNewMobileThread.start();
                    } else {
                        CommonUtil.toast(UpdateTelActivity04.this, "未检测到可用网络");
                    }

                    break;
                case R.id.textview_code:
                    // success forwards the captcha to SendSms. faild is empty, so a failed captcha
                    // step changes nothing on screen.
                    getData(new IIdentifyListener() {
                        @Override
                        public void success(String captcha) {
                            LogUtil.e(captcha);
                            SendSms(captcha);
                        }

                        @Override
                        public void faild(String message) {

                        }
                    });
                    break;
            }
        }
    };

    private static class UpdateTelHandler extends Handler{
        WeakReference<UpdateTelActivity04> updateTelActivity04WeakReference;
        public UpdateTelHandler(UpdateTelActivity04 updateTelActivity04){
            updateTelActivity04WeakReference = new WeakReference<UpdateTelActivity04>(updateTelActivity04);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateTelActivity04 updateTelActivity04 = updateTelActivity04WeakReference.get();
            if (updateTelActivity04!=null){
                updateTelActivity04.updateTelMessageDispose(msg);
            }
        }
    }
    private UpdateTelHandler handler = new UpdateTelHandler(this);

    private void updateTelMessageDispose(Message msg){
        switch (msg.what){
            // 验证码发送成功
            case 10035:
                CommonUtil.dismissLoadding();
                // The toast text comes from msg.obj, so a successful send reply must carry a
                // non-null object.
                CommonUtil.toast(UpdateTelActivity04.this,msg.obj.toString());
                startCountDown();
                break;
            // 发送或校验失败
            case 10036:
            case 10038:
                // Both the failure codes and the success code clear the flag. Later ticks can then
                // close the loading indicator again after a failed check.
                checking = false;
                CommonUtil.dismissLoadding();
                CommonUtil.toast(UpdateTelActivity04.this,msg.obj.toString());
                break;
            // 新手机号校验成功
            case 10037:
                checking = false;
                CommonUtil.dismissLoadding();
                CommonUtil.toast(UpdateTelActivity04.this,"更换手机号成功");
                // Updated only after the success reply, so a failed check leaves the old number in
                // the cached user.
                Common.user.setMobile(mobile);
                ManagerActivity.getInstence().exit();
                break;
            case 1000:
                // A tick dismisses the loading indicator only while no code check is pending.
                if (!checking) {
                    CommonUtil.dismissLoadding();
                }

                // The delay is 0, so the first tick shows 59秒 and disables the button. The 60th
                // tick shows 0秒. The next tick restores the button text and background and stops
                // the timer.
                if (countDown>0){
                    --countDown;
                    textview_code.setBackground(getResources().getDrawable(R.mipmap.hqyzmh));
                    textview_code.setEnabled(false);
                    textview_code.setText(countDown + "秒");
                }else{
                    textview_code.setBackground(getResources().getDrawable(R.drawable.button_shape));
                    textview_code.setText("获取验证码");
                    textview_code.setEnabled(true);
                    destoryCountDown();
                }
                break;
        }
    }

    private void SendSms(String captcha) {
        if(NetWorkUtils.isNetworkConnected(this)){
            Thread sendNewMobileThread = new SendNewMobileThread(handler,mobile,captcha);
            CommonUtil.showLoadding(this, sendNewMobileThread);
            sendNewMobileThread.start();
        }else{
            CommonUtil.toast(this,"未检测到可用网络");
        }
    }

    private void startCountDown() {
        // A cancelled Timer cannot take new tasks, so the old one is dropped and a fresh one made.
        // This also keeps a second send from running two timers at once.
        destoryCountDown();
        if(timer==null){
            timer = new Timer();
        }

        countDown = 60;

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);
            }
        },0,1000);
    }

    private void destoryCountDown() {
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        destoryCountDown();
        // Drops a tick queued just before the cancel, so it is not handled during teardown.
        handler.removeMessages(1000);
        super.onDestroy();
    }

    //触屏隐藏当前软件盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Called only for touches that no child view consumed, so only a tap on empty space closes
        // the keyboard.
        InputMethodManager inputMethodManager  =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.onTouchEvent(event);
    }

}
