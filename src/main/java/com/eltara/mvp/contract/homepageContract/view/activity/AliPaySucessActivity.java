/*
 * Shows a payment-success page that closes itself after a five-second countdown and returns result
 * code 34 to its caller. onCreate injects the views, wires the back and order buttons to finish,
 * and fills in the success texts when the is_success extra equals is_success=T. It then starts a
 * Timer whose ticks go to a weakly held PaySucessHandler. Each tick shows the seconds left, and
 * the tick after the count reaches zero cancels the Timer, sets the result and finishes the page.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 支付成功页面，倒计时结束后关闭
 */
public class AliPaySucessActivity extends BaseActivity {

    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;

    @ViewInject(R.id.title_text)
    private TextView title_text;

    @ViewInject(R.id.igv_alipay)
    private ImageView igv_alipay;//支付宝服务中的支付成功的图片
    @ViewInject(R.id.tv_sub_apay)
    private TextView tv_sub_apay;
    @ViewInject(R.id.bt_chakan_dingdan)
    private Button bt_chakan_dingdan;

    @ViewInject(R.id.tv_gaibain)
    private TextView tv_gaibain; //支付成功的提示文本

    @ViewInject(R.id.tv_timeca)
    private TextView tv_timeca;//xx秒后自动回到订单页面

    private int countDown = 5;
    private Timer timer = null;
    /**
     * Reaches the activity through a weak reference, so ticks that arrive after the activity is
     * collected are dropped.
     */
    private static class PaySucessHandler extends Handler {

        WeakReference<AliPaySucessActivity> aliPaySucessActivityWeakReference;

        public PaySucessHandler(AliPaySucessActivity aliPaySucessActivity){
            aliPaySucessActivityWeakReference = new WeakReference<>(aliPaySucessActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliPaySucessActivity aliPaySucessActivity = aliPaySucessActivityWeakReference.get();
            if (aliPaySucessActivity != null){
                aliPaySucessActivity.paySucessMessageDispose(msg);
            }
        }
    }
    private PaySucessHandler handler = new PaySucessHandler(this);
    private void paySucessMessageDispose(Message msg) {
        switch (msg.what) {
            case 1000:
                // Starting from 5, the ticks at 0 to 4 seconds show 4s down to 0s, and the tick at
                // about 5 seconds ends the countdown and finishes the page.
                if (countDown > 0){
                    countDown--;
                    tv_timeca.setText(countDown+"s后自动回到订单");
                }else{
                    destoryCountDown();
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_pay_sucess);
        x.view().inject(this);
        // All setup runs inside the try: if the is_success extra is missing, equals throws and the
        // stack trace is printed, and the order button listener and the countdown are never set
        // up.
        try {
            back_lin.setVisibility(View.VISIBLE);
            back_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            title_text.setText("支付成功");
            String success  =    getIntent().getStringExtra("is_success");
            // Any other value keeps the image and texts from the layout.
            if(success.equals("is_success=T")){
                igv_alipay.setImageResource(R.mipmap.suceessalipay);
                tv_sub_apay.setText("支付成功");
                bt_chakan_dingdan.setText("查看订单");
                tv_gaibain.setText("您支付成功，请完成相应的操作获得奖励") ;

            }
            bt_chakan_dingdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**关闭此界面到订单页面*/
                    finish();
                }
            });
            startCountDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void startCountDown(){
        // An existing Timer is reused rather than cancelled, and the count is reset to 5 on each
        // call.
        if (timer ==null) timer = new Timer();
        countDown = 5;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);
            }
        },0,1000);
    }

    private void destoryCountDown(){
        // The null check means a tick that was already queued has no further effect: after the
        // first call timer is null, so the result is set and finish is called only once.
        if (timer!=null){
            timer.cancel();
            timer = null;
            Intent mIntent = new Intent();
            // Code 34 reaches the caller only when the countdown or the back key closes the page;
            // the two buttons finish without setting it.
            setResult(34, mIntent);
            finish();
        }
    }

    /**
     * Back sets result 34 and closes the page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = new Intent();
            setResult(34, mIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
