/*
 * Runs the in-progress ride screen: a background thread posts a one-second tick that advances the
 * elapsed-time display, a timer posts a one-minute tick that adds to the calorie total, and
 * another timer starts BikeLngThread every 30 seconds to fetch the tracked distance. The two
 * handlers update the shared ride fields (count, distance, lastDistance, speed, startTime, ks_e)
 * on the main thread. Pause stops the trace client and freezes the clock, and go-on restarts both.
 * End stops tracing and uploads the totals through BiukeRdingThread, and the screen closes when
 * that thread's reply arrives. Two keep-alive services and a screen-state listener run alongside,
 * and the back key is blocked.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.keepalive.DaemonService;
import com.eltara.keepalive.PlayerMusicService;
import com.eltara.keepalive.ScreenManager;
import com.eltara.keepalive.ScreenReceiverUtil;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.LogUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.BikeLngThread;
import com.eltara.thread.BiukeRdingThread;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 骑行中Activity
 */
public class BikeIngActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message what value for the one-second tick posted by MyThread; it must differ from
     * MOMENT_TIME because BikeHandle switches on both.
     */
    private final static int countTime=69;
    /**
     * The message code of the minute tick.
     */
    private final static int MOMENT_TIME = 1;
    private static final String TAG = "BikeIngActivity";
    /**
     * Clock text pieces, rebuilt on each tick from count; mSec, mMimu and mHour are also read by
     * inint to compute ride hours.
     */
    private String mTime;
    private String strSec;
    private String strMin;
    private String strHour;
    private int mSec;
    private int mMimu;
    private int mHour;
    private Thread mThread;
    /**
     * Elapsed ride seconds, advanced only while not paused; the clock display and the hours sent
     * on end both derive from it.
     */
    private int count=0;
    /**
     * Set from each successful track reply; inint closes the screen without uploading while it is
     * still 0.
     */
    private double distance=0;//米
    /**
     * Distance at the previous reply, so speed uses only the metres gained since then.
     */
    private double lastDistance=0;//上一次距离
    /**
     * km/h over the last interval; the minute tick multiplies it into the calorie total.
     */
    private double speed=0;//当前时段速度
    private double speed_ka=0;//卡路里计算
    /**
     * Calorie total rounded to two places, shown on screen and sent with the end upload.
     */
    private double ks_e;
    /**
     * Start of the current speed interval in epoch seconds; moved to endTime after each speed
     * calculation and reset by go-on.
     */
    private long startTime;
    /**
     * Epoch seconds of the last track request, pause or end; the end upload sends it.
     */
    private long endTime;
    /**
     * Ride start in epoch seconds and fixed for the ride; every track request spans firstTime to
     * endTime, and the reply's distance is taken as the running total.
     */
    private long firstTime;
    @ViewInject(R.id.iv_click_finish)
    private ImageView finish;
    @ViewInject(R.id.iv_end)
    private ImageView end;
    @ViewInject(R.id.iv_go_on)
    private ImageView goOn;
    @ViewInject(R.id.iv_pause)
    private ImageView pause;
    @ViewInject(R.id.Bikeing)
    private TextView BikeingKM;
    @ViewInject(R.id.tv_time)
    private TextView mTextViewTime;
    @ViewInject(R.id.sepd_km)
    private TextView sepd_km;
    @ViewInject(R.id.speedkms_ka)
    private TextView speedkms_ka;
    private Timer timer;
    private Timer timer1;
    /**
     * True while paused; BikeHandle skips the one-second tick so the clock stops.
     */
    private boolean pauseAble;
    private long serviceId=149950;
    private String entityName = SPUtil.getString("mUUid");
    private LBSTraceClient mClient;
    private Trace mTrace;
    private LBSTraceClient mTraceClient;
    /**
     * Whether the trace client is stopped; keeps pause, end and onDestroy from stopping it twice,
     * and go-on clears it.
     */
    private boolean isStop=false;

    private ScreenReceiverUtil mScreenListener;
    private ScreenManager mScreenManager;
    /**
     * Screen-off starts the ScreenManager activity and screen-on finishes it; the listener is
     * attached in onCreate and detached in onDestroy.
     */
    private ScreenReceiverUtil.SreenStateListener mScreenListenerer = new ScreenReceiverUtil.SreenStateListener() {
        @Override
        public void onSreenOn() {
            //在这里销毁1像素Activity
            mScreenManager.finishActivity();
        }

        @Override
        public void onSreenOff() {
            //在这里开启1像素Activity
            mScreenManager.startActivity();
        }

        @Override
        public void onUserPresent() {
        }
    };
    /**
     * Both handlers are created while the activity is constructed on the main thread, so their
     * messages are handled there; the tick thread and minute timer post to mHandler, the network
     * threads to handler.
     */
    public BikeHandle mHandler = new BikeHandle(this);
    private TimeHandler handler = new TimeHandler(this);

    //拦截返回按钮
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first key-down of a back press is caught; returning false without calling super
        // keeps it from the activity, so the ride can only be left through the buttons.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            Toast.makeText(getApplicationContext(), "请先结束运动",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_ing);
        x.view().inject(this);
        initClick(finish,pause,goOn,end);
        // The tick thread polls isDestroyed, so it ends once the activity is destroyed.
        mThread = new Thread(new MyThread(this));
        mThread.start();
        //轨迹服务
        inint_map();
        // inint_map must run first: it sets firstTime, which start_inint passes to the track
        // request. This call is the first fetch; the timer repeats it.
        start_inint();
        // 每30秒请求一次轨迹数据
        Start_timer1();
        timer2();

        // ScreenManager is obtained before the listener is attached because the callbacks use it.
        mScreenListener = new ScreenReceiverUtil(this);
        mScreenManager = ScreenManager.getScreenManagerInstance(this);
        mScreenListener.setScreenReceiverListener(mScreenListenerer);

        // These services are stopped in the finish and end branches of onClick.
        startDaemonService();
        startPlayMusicService();
    }


    /**
     * Starts and stops each keep-alive service with an explicit intent to the same class, so
     * stopService matches the earlier startService.
     */
    private   void startPlayMusicService(){
        LogUtil.e("startPlayMusicService");
        Intent intent = new Intent(this, PlayerMusicService.class);
        startService(intent);
    }
    private   void stopPlayMusicService(){
        LogUtil.e("stopPlayMusicService");
        Intent intent = new Intent(this, PlayerMusicService.class);
        stopService(intent);
    }
    private   void  startDaemonService(){
        LogUtil.e("startDaemonService");

        Intent intent = new Intent(this, DaemonService.class);
        startService(intent);
    }
    private   void  stopDaemonService(){
        LogUtil.e("stopDaemonService");

        Intent intent = new Intent(this, DaemonService.class);
        stopService(intent);
    }



    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putLong("id",1234567890L);
    }
    /**
     * 设置开启服务相关参数
     * 服务ID  		必填
     * 设备标识(entityName)   必填
     * 轨迹存储  		必填
     */
    private void inint_map() {
        // Builds the trace for the current user's uuid, so Common.user must already be set when
        // the screen opens.
        mTrace = new Trace(serviceId,Common.user.getUuid(),false);
        mTraceClient = new LBSTraceClient(getApplicationContext());
        // Positions are gathered every 5 seconds and packed for sending every 30 seconds, the same
        // period as the fetch timer.
        int gatherInterval = 5;
        int packInterval = 30;
        mTraceClient.setInterval(gatherInterval, packInterval);
        // firstTime and startTime both begin at the trace start.
        firstTime=System.currentTimeMillis()/1000L;
        startTime=System.currentTimeMillis()/1000L;
        mTraceClient.startTrace(mTrace, mTraceListener);
        mTraceClient.startGather(mTraceListener);
    }

    public void Start_timer1() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                start_inint();
            }
        };
        // First run 40 seconds after creation, since onCreate already fetched once, then every 30
        // seconds; it runs on the Timer thread, not the main thread.
        timer.schedule(task, 40*1000, 30*1000); // 每隔30秒执行一次.
    }
    private void start_inint(){
        try {
            if(NetWorkUtils.isNetworkConnected(this))
            {
                Log.e("BikeIngActivity","time1");
                // endTime is written here on the timer thread and later read by the reply handler
                // as the end of the speed interval.
                endTime=System.currentTimeMillis()/1000L;
                BikeLngThread myThread1=new BikeLngThread(handler,firstTime,endTime);
                myThread1.start();
            }else
            {
                Toast.makeText(this,"未检测到可用网络",Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 1分钟数据请求处理
     */
    public void timer2() {
        // The task only posts MOMENT_TIME, so the calorie update itself runs on the main thread.
        timer1 = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                Log.e("BikeIngActivity","time2-");
                android.os.Message message = new android.os.Message();
                message.what = MOMENT_TIME;
                mHandler.sendMessage(message);
            }
        };
        // First tick one minute after creation, then every minute; each tick counts as 1/60 hour
        // in the calorie formula.
        timer1.schedule(task, 1*60*1000, 1*60*1000); // 每隔1分钟执行一次.
    }
    /**
     * Uploads the ride totals: distance in km to two places, firstTime, endTime, the calorie total
     * ks_e and ride hours to five places. With zero distance it only closes the screen. The reply
     * comes to handler, whose success case finishes the activity.
     */
    private void inint(String ke_e) {
        if (this.distance==0){
            finish();
        }else {
            //距离
            BigDecimal conde1=new BigDecimal( (float)distance/1000.0F).setScale(2, BigDecimal.ROUND_HALF_UP);
            //网络处理
            if (NetWorkUtils.isNetworkConnected(this))
            {
                // Ride time in hours from the clock parts, e.g. 1 h 30 min 36 s gives 1 + 0.5 +
                // 0.01 = 1.51; only unpaused seconds count.
                float ridingHour=(float) mHour + (float) mMimu / 60 + (float)mSec / 3600;
                BigDecimal conde2=new BigDecimal( ridingHour).setScale(5, BigDecimal.ROUND_HALF_UP);
                // endTime here is the value the end click set just before calling inint.
                Thread biukeRdingThread=new BiukeRdingThread(handler,conde1+"",firstTime,endTime,ks_e+"",conde2+"");
                biukeRdingThread.start();
            }else
            {
                CommonUtil.toast(this,"未检测到可用网络");
            }
        }
    }
//初始化所有监听事件
    private void initClick(View... views) {
        // Every view passed gets this activity as listener; onClick tells them apart by id.
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }
//监听的处理
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_click_finish:
                // Leaves without uploading; the trace client is stopped later in onDestroy if
                // still running.
                stopDaemonService();
                stopPlayMusicService();
                finish();
                break;
//                结束骑行
            case R.id.iv_end:
                stopDaemonService();
                stopPlayMusicService();
                // Disabled so repeated taps cannot start a second upload; re-enabled when there is
                // no network or when the handler reports an upload failure.
                end.setEnabled(false);
                if (NetWorkUtils.isNetworkConnected(this))
                {
                    endTime=System.currentTimeMillis()/1000L;
                    if (!isStop){
                        // Stops tracing only if pause has not already done so.
                        mTraceClient.stopTrace(mTrace, mTraceListener);
                        mTraceClient.stopGather(mTraceListener);
                        isStop=true;
                    }
                    // inint either closes the screen at once (zero distance) or starts the upload,
                    // whose success reply closes it.
                    inint("4");
                }else
                {
                    end.setEnabled(true);
                    CommonUtil.toast(this,"未检测到网络");
                }
                break;
//                继续骑行
            case R.id.iv_go_on:
                if (NetWorkUtils.isNetworkConnected(this))
                {
                    // A new speed interval starts now, so time spent paused is not counted in the
                    // next speed reading.
                    startTime=System.currentTimeMillis()/1000L;
                    mTraceClient.startTrace(mTrace, mTraceListener);
                    mTraceClient.startGather(mTraceListener);
                    isStop = false;

                    // Lets the one-second tick advance the clock again.
                    pauseAble=false;
                    //左边图片移动
                    ObjectAnimator mObjectAnimatorA=ObjectAnimator.ofFloat(goOn,"translationX",new float[]{0f});
                    mObjectAnimatorA.setDuration(500);
                    //右边图片移动
                    ObjectAnimator mObjectAnimatorB=ObjectAnimator.ofFloat(end,"translationX",new float[]{0f});
                    mObjectAnimatorB.setDuration(500);
                    // The buttons are hidden only after the slide back ends, so they return under
                    // the pause button before disappearing.
                    mObjectAnimatorB.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            goOn.setVisibility(View.GONE);
                            end.setVisibility(View.GONE);
                            pause.setVisibility(View.VISIBLE);
                        }
                    });
                    mObjectAnimatorA.start();
                    mObjectAnimatorB.start();
                }else
                {
                    CommonUtil.toast(this,"未检测到网络");
                }
                break;
//                暂停骑行
            case R.id.iv_pause:
                if (NetWorkUtils.isNetworkConnected(this))
                {
                    // Records the pause moment as endTime, the value the end upload sends if the
                    // ride ends from here.
                    endTime=System.currentTimeMillis()/1000L;
                    if (!isStop){
                        mTraceClient.stopTrace(mTrace, mTraceListener);
                        mTraceClient.stopGather(mTraceListener);
                        isStop=true;
                    }
                    // Freezes the clock: BikeHandle ignores the one-second tick while this is
                    // true.
                    pauseAble=true;
                    pause.setVisibility(View.GONE);
                    goOn.setVisibility(View.VISIBLE);
                    end.setVisibility(View.VISIBLE);
                    //左边图片移动
                    ObjectAnimator mObjectAnimator=ObjectAnimator.ofFloat(goOn,"translationX",new float[]{-300f});
                    mObjectAnimator.setDuration(500);
                    //右边图片移动
                    ObjectAnimator mObjectAnimator1=ObjectAnimator.ofFloat(end,"translationX",new float[]{300f});
                    mObjectAnimator1.setDuration(500);
                    mObjectAnimator1.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
                    mObjectAnimator.start();
                    mObjectAnimator1.start();
                }else
                {
                    CommonUtil.toast(this,"未检测到网络");
                }
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.e("BikeIngActivity", "onStart: "+  (Common.user==null?"null":"no null"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("BikeIngActivity", "onResume: "+  (Common.user==null?"null":"no null"));
        // On API 23 and above, each resume asks the user to exempt the package from battery
        // optimisation until that is granted; the settings screen is opened inside try/catch so a
        // missing handler does not crash this activity.
        PowerManager pm=(PowerManager)getSystemService(POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= 23){
            String packageName = "com.eltara";
            boolean isIgnoringBatteryOptimizations=pm.isIgnoringBatteryOptimizations(packageName);
            if(!isIgnoringBatteryOptimizations){
                Intent intent=new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:"+packageName));
                try {
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("BikeIngActivity", "onPause: "+  (Common.user==null?"null":"no null"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("BikeIngActivity", "onStop: "+  (Common.user==null?"null":"no null"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("BikeIngActivity", "onDestroy: "+  (Common.user==null?"null":"no null"));
        // Cancelling both timers and clearing both handlers' queues stops further queued ticks and
        // replies from reaching the destroyed activity.
        timer.cancel();
        timer1.cancel();
        mScreenListener.stopScreenReceiverListener();
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        // Stops the trace client when the ride was left without pause or end, e.g. through the
        // finish button.
        if (!isStop){
            mTraceClient.stopTrace(mTrace, mTraceListener);
            mTraceClient.stopGather(mTraceListener);
            isStop=true;
        }
    }

    /*轨迹客户端*/
    OnTraceListener mTraceListener = new OnTraceListener() {
        //轨迹服务绑定回调
        @Override
        public void onBindServiceCallback(int i, String s) {

        }

        // 开启服务回调
        @Override
        public void onStartTraceCallback(int i, String message) {
            // Only the two start callbacks log their message; the other callbacks do nothing.
            Log.e("tag","++++++++++++++"+message);
        }

        // 停止服务回调
        @Override
        public void onStopTraceCallback(int i, String s) {

        }

        // 开启采集回调
        @Override
        public void onStartGatherCallback(int i, String message) {
            Log.e("tag","&&&&&&&&&&&&&&&"+message);
        }

        // 停止采集回调
        @Override
        public void onStopGatherCallback(int i, String s) {
        }

        //推送消息回调
        @Override
        public void onPushCallback(byte b, PushMessage pushMessage) {

        }
    };


    /**
     * Receives results from BikeLngThread and BiukeRdingThread on the main thread and holds the
     * activity weakly, so a late reply after destruction is dropped.
     */
    private static class TimeHandler extends Handler
    {
        WeakReference<BikeIngActivity> timeWeak;
        public TimeHandler(BikeIngActivity timeIngActivity) {
            this.timeWeak = new WeakReference<>(timeIngActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BikeIngActivity timeIngActivity= timeWeak.get();
            if (timeIngActivity==null){
                return;
            }
            switch (msg.what) {
//                轨迹数据请求的成功时返回
                case 1100346:
                    try {
                        Log.e(TAG, "biuking");
                        JSONObject json=new JSONObject(msg.obj.toString());
                        String success=Common.getJsonValue(json,"status");
                        // Only status "0" updates the display; any other status leaves distance
                        // and speed unchanged.
                        if("0".equals(success)){
                            timeIngActivity.distance=Float.parseFloat(Common.getJsonValue(json,"distance"));
                            double speedLoc;
                            timeIngActivity.speed=0;
                            // Speed is computed only when time has passed since startTime, which
                            // avoids dividing by zero; e.g. 1500 m now, 1000 m before and 60 s
                            // gives 0.5 km / (60/3600 h) = 30 km/h.
                            if (timeIngActivity.endTime>timeIngActivity.startTime){
                                long time = (timeIngActivity.endTime - timeIngActivity.startTime);
                                speedLoc= ((timeIngActivity.distance-timeIngActivity.lastDistance)/1000.0)/(time/3600.0F);//km/h
                                BigDecimal speedd1=new BigDecimal( speedLoc).setScale(2, BigDecimal.ROUND_HALF_UP);
                                timeIngActivity.speed=speedLoc;
                                timeIngActivity.sepd_km.setText(speedd1 + "");
                                // The next speed interval starts where this one ended.
                                timeIngActivity.startTime=timeIngActivity.endTime;
                            }
                            // Distance shown in km to two places, e.g. 1234 m gives 1.23.
                            float d=((float)timeIngActivity.distance/1000.0F);
                            BigDecimal conde1=new BigDecimal( d).setScale(2, BigDecimal.ROUND_HALF_UP);
                            //距离
                            timeIngActivity.BikeingKM.setText(conde1+"");
                            // Saved so the next reply's speed uses only the distance gained after
                            // this one.
                            timeIngActivity.lastDistance=timeIngActivity.distance;
                            Log.e(TAG,timeIngActivity.distance+" "+conde1+" "+timeIngActivity.distance);
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The upload failed: a toast is shown and the end button comes back so the user
                // can retry.
                case 105624:
                    CommonUtil.toast(timeIngActivity,"数据上传失败");
                    timeIngActivity.end.setEnabled(true);
                    break;
//                结束骑行接口反馈数据处理
                case 105623:
                    timeIngActivity.finish();
                    break;
                default:
                    break;
            }

        }
    }
/**
 * 骑行时间的计算
 */
    public  static class MyThread implements Runnable{
        WeakReference<BikeIngActivity> weakReference;
        public  MyThread(BikeIngActivity  weakReference){

            this.weakReference=new WeakReference<BikeIngActivity>(weakReference);
        }
        @Override
        public void run() {
            // The activity is read once before the loop; each pass sleeps a second and posts
            // countTime, so the clock counts posted ticks, not wall-clock time.
            BikeIngActivity bikeIngActivity=weakReference.get();
            if (bikeIngActivity==null){
                return;
            }
            while (!bikeIngActivity.isDestroyed()) {
                try {
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what =countTime;
                    bikeIngActivity.mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 1分钟数据处理,骑行时间显示
     */
    public static class BikeHandle extends Handler {
        WeakReference<BikeIngActivity> bikeWeak;
        public BikeHandle(BikeIngActivity bikeIngActivity) {
            this.bikeWeak = new WeakReference<>(bikeIngActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BikeIngActivity bikeIngActivity = bikeWeak.get();
            if (bikeIngActivity==null){
                return;
            }
            switch (msg.what) {
                case MOMENT_TIME:
                    int weight;
                    // Weight in kg for the calorie estimate: sex "0" or unknown gives 70, any
                    // other value 50.
                    if (Common.user.getSex()!=null){
                        String sex=Common.user.getSex();
                        if ("0".equals(sex))
                        {
                            weight =70;
                        }else
                        {
                            weight = 50;
                        }
                    }else {
                         weight = 70;
                    }

                    //卡路里的计算
                    float time=(float)1/60;
                    // Adds speed × weight × 1.05 × 1/60 hour each minute, e.g. 30 km/h at 70 kg
                    // adds 30 × 70 × 1.05 / 60 = 36.75; speed_ka keeps full precision and only
                    // ks_e is rounded.
                    bikeIngActivity.speed_ka=bikeIngActivity.speed_ka+(bikeIngActivity.speed *(double)weight *1.05*(double)time);
                    bikeIngActivity.ks_e= new BigDecimal( bikeIngActivity.speed_ka).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    bikeIngActivity.speedkms_ka.setText(bikeIngActivity.ks_e+"");
                    break;

                case countTime:
                    // count grows only while not paused, so paused seconds never reach the clock
                    // or the uploaded hours.
                    if(!bikeIngActivity.pauseAble) {
                        bikeIngActivity.count = bikeIngActivity.count + 1;
                        // e.g. count 3725 gives 5 s, 2 min and 1 h, shown as 01：02：05; hours are
                        // not wrapped and gain a third digit past 99.
                        bikeIngActivity.mSec = (bikeIngActivity.count) % 60;
                        bikeIngActivity.mMimu = (bikeIngActivity.count / 60) % 60;
                        bikeIngActivity.mHour = (bikeIngActivity.count) / 3600;
                        if (bikeIngActivity.mSec < 10) {
                            bikeIngActivity.strSec= "0" + bikeIngActivity.mSec;
                        } else {
                            bikeIngActivity.strSec= "" + bikeIngActivity.mSec;
                        }
                        if (bikeIngActivity.mMimu < 10) {
                            bikeIngActivity.strMin = "0" + bikeIngActivity.mMimu;
                        } else {
                            bikeIngActivity.strMin = "" + bikeIngActivity.mMimu;
                        }
                        if (bikeIngActivity.mHour < 10) {
                            bikeIngActivity.strHour = "0" + bikeIngActivity.mHour;
                        } else {
                            bikeIngActivity.strHour = "" + bikeIngActivity.mHour;
                        }
                        // Parts are joined with full-width colons.
                        bikeIngActivity.mTime = bikeIngActivity.strHour + "：" + bikeIngActivity.strMin + "：" + bikeIngActivity.strSec;
                        bikeIngActivity.mTextViewTime.setText(bikeIngActivity.mTime);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
