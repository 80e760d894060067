/*
 * Shows a splash advertisement and, after a short countdown, sends the user on to either the
 * automatic-login screen or the main screen. On each resume, initView and initData start an
 * ad-fetching thread when a network is connected, or start the countdown at once when it is not.
 * Background threads and a Timer only post messages to one Handler. All view changes and
 * navigation therefore happen in advertiseMessageDispose, on the thread that created the activity.
 * The end of the countdown and message 10110 lead to the same login choice, and both finish this
 * activity.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.meContract.view.activity.AutomaticActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.PhoneUtils;
import com.eltara.thread.AdvertiseThread;
import com.eltara.thread.SaveFileThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 开启广告页面
 */

public class AdvertiseActivity extends BaseActivity {

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper; the ad
     * thread, the file-saving thread and the Timer all send to this one instance.
     */
    private AdvertiseHandler handler = new AdvertiseHandler(this);
    /**
     * startCountDown sets this to 2 before any tick can be sent, so the initial 3 is never shown.
     */
    private int countDown = 3;
    private Timer timer = null;
    private ImageView advertise_img;
    private Button tiaoguo_btn;
    /**
     * Holds the activity only weakly, so queued messages do not keep a destroyed activity alive; a
     * message that arrives after the activity is collected is dropped.
     */
    private static class AdvertiseHandler extends Handler {

        WeakReference<AdvertiseActivity> advertiseActivityWeakReference;
        public AdvertiseHandler(AdvertiseActivity advertiseActivity){
            advertiseActivityWeakReference = new WeakReference<>(advertiseActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AdvertiseActivity advertiseActivity = advertiseActivityWeakReference.get();
            if (advertiseActivity != null){
                advertiseActivity.advertiseMessageDispose(msg);
            }
        }
    }


    /**
     * Message 10109 carries an image path in obj, which is appended to Common.url, handed to
     * SaveFileThread with the same handler, and followed by the countdown; 1000 is the per-second
     * tick; 10110 skips the countdown and goes straight to login.
     */
    private void advertiseMessageDispose(Message msg){
        switch (msg.what) {
            case 10109:
                String imageUrl = Common.url + msg.obj.toString();
                //开启线程下载图片
                new SaveFileThread(handler, imageUrl).start();
                startCountDown();
                break;
            case 1000:

                // With countDown at 2 the first tick fires at once and shows 1秒, the next shows
                // 0秒, and the third, about two seconds in, cancels the Timer and navigates.
                if (countDown > 0){
                    countDown--;
                    tiaoguo_btn.setText(countDown+"秒");
                }else{
                    destoryCountDown();
                    // isAutoLogin defaults to false, so without a stored flag the user goes to the
                    // main screen, with the local IP address stored in Common.ip first.
                    if(SPUtil.getBoolean("isAutoLogin",false)){
                        synchronizingLogin();
                    }else {
                        Common.ip = PhoneUtils.getLocalIpAddress();
                        normalLogin();
                    }
                }
                break;
            case 10110:
                if(SPUtil.getBoolean("isAutoLogin",false)){
                    synchronizingLogin();
                }else {
                    Common.ip = PhoneUtils.getLocalIpAddress();
                    normalLogin();
                }
                break;

        }
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise);
    }

    /**
     * Runs on every onResume, so the fade animation replays and a new ad request or countdown
     * starts each time the page comes back to the foreground.
     */
    private void initView(){
        advertise_img = (ImageView) findViewById(R.id.advertise_img);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.splash_welcome_alpha);
        advertise_img.startAnimation(animation);
        tiaoguo_btn = (Button) findViewById(R.id.tiaoguo_btn);
        initData();
    }

    private void initData() {
        advertise_img.setImageResource(R.mipmap.moneeee);
        // Offline, the bundled image stays and the countdown starts right away; online, the
        // countdown waits for message 10109, or is skipped if 10110 arrives.
        if(NetWorkUtils.isNetworkConnected(this)){
            new AdvertiseThread(handler).start();
        }
        else startCountDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    private void startCountDown(){
            // An earlier Timer is cancelled first, so only one repeating task runs at a time.
            destoryCountDown();
            timer = new Timer();
            countDown = 2;
            // The task runs on the Timer's own thread, so it only posts message 1000 and leaves
            // view work to the handler; a delay of 0 and a period of 1000 give one tick at once
            // and then one every second.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1000);
                }
            },0,1000);
    }

    @Override
    protected void onDestroy() {
        destoryCountDown();
        // A null token removes every pending message and callback, so ticks or thread results
        // queued before destruction are not processed afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void destoryCountDown(){
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Saved credentials default to empty strings when nothing was stored; calling finish here and
     * in normalLogin means the splash is not returned to from the next screen.
     */
    private void synchronizingLogin(){
        Intent loginIntent = new Intent(this, AutomaticActivity.class);
        loginIntent.putExtra("userName", SPUtil.getString("userName",""));
        loginIntent.putExtra("password",SPUtil.getString("password",""));
        startActivity(loginIntent);
        finish();
    }

    private void normalLogin(){
        Intent mainActivityIntent = new Intent(this, Main_Activity.class);
        mainActivityIntent.setAction("welcome");
        startActivity(mainActivityIntent);
        finish();
    }

}
