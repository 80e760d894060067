/*
 * First step of changing the account phone number: it shows the current number, lets the user ask
 * for an SMS code to that number, and checks the entered code before opening the new-number
 * screen. Button clicks start worker threads that are given the shared handler. Their replies, and
 * the once-a-second timer ticks posted as code 1000, all arrive in updateTelMessageDispose on the
 * main thread. A countdown starts as soon as the view is built and restarts after each successful
 * resend. The timer field and countDown are shared by the timer task, the handler and onDestroy.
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
import com.eltara.thread.CheckOldMobileThread;
import com.eltara.thread.SendOldTelThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateTelActivity02 extends BaseActivity {
    private TextView title_text;
    private Button make_sure_btn;
    private LinearLayout back_lin;
    private TextView tel_no;
    private EditText vercode_edit;
    private TextView second;
    private TextView re_vercode;

    private String mobile;


    /**
     * Seconds left before the resend link comes back. startCountDown resets it to 60, and each
     * tick handled while it is above zero lowers it by one.
     */
    private int countDown = 60;
    /**
     * Non-null only while a countdown runs. destoryCountDown sets it back to null because a
     * cancelled Timer cannot accept new tasks.
     */
    private Timer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_account03);
        initView();
    }

    private void initView(){
        title_text = findViewById(R.id.title_text);
        make_sure_btn = findViewById(R.id.make_sure_btn);
        back_lin = findViewById(R.id.back_lin);
        tel_no = findViewById(R.id.tel_no);
        vercode_edit = findViewById(R.id.vercode_edit);
        second = findViewById(R.id.second);
        re_vercode = findViewById(R.id.re_vercode);

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("更换手机号");

        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        re_vercode.setOnClickListener(onclick);

        mobile = Common.user.getMobile();
        if (!Common.isEmpty(mobile)) {
            // The split needs at least 11 characters, or subSequence(7,11) throws. For example,
            // 13812345678 is shown as 138 1234 5678.
            tel_no.setText(mobile.substring(0,3)+" "+mobile.subSequence(3,7)+" "+mobile.subSequence(7,11));
        }else{
            tel_no.setText("");
        }

        // Starting here keeps the resend link hidden for the first 60 seconds after the screen
        // opens, even though this screen sends no request on open.
        startCountDown();
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back_lin:
                    UpdateTelActivity02.this.finish();
                    break;
                case R.id.make_sure_btn:

                    if(NetWorkUtils.isNetworkConnected(UpdateTelActivity02.this)){
                        String vercode = vercode_edit.getText().toString();
                        // The typed code is passed as it is, even when empty. The thread gets the
                        // handler, so its reply is handled by updateTelMessageDispose.
                        Thread checkOldMobileThread = new CheckOldMobileThread(handler,Common.user.getUuid(),vercode);
                        CommonUtil.showLoadding(UpdateTelActivity02.this,checkOldMobileThread);
                        checkOldMobileThread.start();
                    }else{
                        CommonUtil.toast(UpdateTelActivity02.this,"未检测到可用网络");
                    }

                    break;
                case R.id.re_vercode:
                    // The captcha delivered to success goes to SendSms. faild is empty, so a
                    // failure leaves the screen unchanged.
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

    /**
     * Static, so it keeps no hidden reference to the activity. The weak reference lets a finished
     * activity be collected, and messages that arrive after that are dropped.
     */
    private static class UpdateTelHandler extends Handler{
        WeakReference<UpdateTelActivity02> updateTelActivity02WeakReference;
        public UpdateTelHandler(UpdateTelActivity02 updateTelActivity02){
            updateTelActivity02WeakReference = new WeakReference<UpdateTelActivity02>(updateTelActivity02);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateTelActivity02 updateTelActivity02 = updateTelActivity02WeakReference.get();
            if (updateTelActivity02!=null){
                updateTelActivity02.updateTelMessageDispose(msg);
            }
        }
    }

    /**
     * The field initializer runs while the activity is built on the main thread, so the handler
     * uses the main looper and ticks posted from the Timer thread are handled on the UI thread.
     */
    private UpdateTelHandler handler = new UpdateTelHandler(this);

    private void updateTelMessageDispose(Message msg){
        switch (msg.what){
            // 验证码发送成功
            case 10031:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(UpdateTelActivity02.this,"验证码已发送到您的手机");
                startCountDown();
                break;
            // 发送或校验失败
            case 10032:
            case 10034:
                CommonUtil.dismissLoadding();
                // These codes must carry a non-null msg.obj, or toString throws.
                CommonUtil.toast(UpdateTelActivity02.this,msg.obj.toString());
                break;
            // 原手机号校验成功
            case 10033:
                CommonUtil.dismissLoadding();
                Intent intent = new Intent(UpdateTelActivity02.this,UpdateTelActivity03.class);
                // This activity is not finished, so going back from the next screen returns here.
                startActivity(intent);
                break;
            case 1000:
                // The delay is 0, so the first tick arrives at once and shows 59. The 60th tick
                // shows 0. The 61st tick finds zero, swaps the prompt for the resend link and
                // stops the timer.
                if (countDown>0){
                    --countDown;
                    re_vercode.setVisibility(View.GONE);
                    second.setVisibility(View.VISIBLE);
                    second.setText("如果没有收到，请在"+countDown+"秒后要求系统重新发送");
                }else{
                    second.setVisibility(View.GONE);
                    re_vercode.setVisibility(View.VISIBLE);
                    re_vercode.setEnabled(true);
                    destoryCountDown();
                }
                break;
        }
    }

    private void SendSms(String captcha) {
        if(NetWorkUtils.isNetworkConnected(this)){
            Thread sendOldTelThread = new SendOldTelThread(handler,Common.user.getUuid(),captcha);
            CommonUtil.showLoadding(this, sendOldTelThread);
            sendOldTelThread.start();
        }else{
            CommonUtil.toast(this,"未检测到可用网络");
        }
    }

    private void startCountDown() {
        // Cancelling first stops two timers from ticking together, which would make the count drop
        // twice per second.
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
        // Cancelling the timer stops new ticks, but a tick may already be queued. Removing pending
        // 1000 messages drops it.
        handler.removeMessages(1000);
        super.onDestroy();
    }

    //触屏隐藏当前软件盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Activity.onTouchEvent runs only for touches that no view consumed, so a tap on empty
        // space hides the keyboard but a tap on a widget does not.
        InputMethodManager inputMethodManager  =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.onTouchEvent(event);
    }
}
