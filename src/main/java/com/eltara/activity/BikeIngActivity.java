/*
 * Runs a ride-tracking screen. onCreate starts the trace client, a one-second tick thread that
 * drives the elapsed-time display, a timer that queries the distance ridden since the start every
 * 30 seconds after a 40-second delay, and a one-minute timer that adds the latest speed into
 * speed_ka. Distance replies arrive on handler, which updates the views and the distance,
 * lastDistance and startTime fields the other steps read. Pause stops tracing and freezes the
 * clock, and resume restarts both. End stops tracing and uploads the ride, and onDestroy shuts all
 * these workers down.
 */
package com.eltara.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.thread.BikeLngThread;
import com.eltara.thread.BiukeRdingThread;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.SPUtil;
import com.eltara.utils.UILApplication;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class BikeIngActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BikeIngActivity";
    /**
     * mHour, mMimu and mSec are split from count on each tick and are read again by inint to work
     * out the ride duration in hours.
     */
    private int mHour;
    private int mMimu;
    private int mSec;
    @ViewInject(R.id.tv_time)
    private TextView mTextViewTime;
    private Thread mThread;
    private String mTime;
    private String strHour;
    private String strMin;
    private String strSec;
    /**
     * Seconds of riding; it only advances while pauseAble is false, so paused time is left out.
     */
    private int count = 0;
    @ViewInject(R.id.iv_pause)
    private ImageView pause;
    @ViewInject(R.id.iv_go_on)
    private ImageView goOn;
    @ViewInject(R.id.iv_end)
    private ImageView end;
    @ViewInject(R.id.iv_click_finish)
    private ImageView finish;
    /**
     * True while the ride is paused; the tick handler checks it before advancing count.
     */
    private boolean pauseAble;
    /**
     * Epoch seconds. firstTime marks the ride start and stays fixed; endTime is the end of the
     * latest query window and is also set by pause and end.
     */
    long firstTime;
    long endTime;
    @ViewInject(R.id.Bikeing)
    private TextView BikeingKM;
    /**
     * Cumulative metres since firstTime, as last reported by the distance query; if it is still
     * zero when the ride ends, the screen closes without uploading.
     */
    double distance = 0;
    /**
     * Message codes for mHandler; only countTime is handled there, next to the code 1 sent by the
     * minute timer.
     */
    private static final int countTime = 0x45;
    private static final int pauseTime = 0x46;
    private static final int fouceTime = 0x47;
    private static final int RESRART = 0x48;
    /**
     * lastDistance holds the previous reply's distance, and speed holds the km/h derived from the
     * difference; speed feeds the per-minute accumulation.
     */
    double lastDistance = 0;
    double speed = 0;
    Timer timer;
    Timer timer1;
    /**
     * Start of the current speed window in epoch seconds, moved to endTime after each speed
     * calculation and reset on resume.
     */
    long startTime;
    long serviceId = 149950;
    String entityName = SPUtil.getString("mUUid");
    @ViewInject(R.id.sepd_km)
    private TextView sepd_km;
    @ViewInject(R.id.speedkms_ka)
    private TextView speedkms_ka;
    /**
     * Running total grown once a minute; ks_e is that total rounded to two decimals for display
     * and upload.
     */
    double speed_ka = 0.0;
    double ks_e;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of the back key is swallowed, with a hint to end the ride
        // first; key repeats, key-up events and other keys go through the normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            Toast.makeText(getApplicationContext(), "请先结束运动", Toast.LENGTH_SHORT).show();
        } else {
            return super.dispatchKeyEvent(event);

        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_ing);
        ViewUtils.inject(this);
        initClick(finish, pause, goOn, end);
        mThread = new Thread(new MyThread());
        mThread.start();
        Log.e(TAG, "onCreate: " + (Common.user == null ? "null" : "no null"));
        // inint_map must run before start_inint, because the query window is built from the
        // firstTime set there.
        inint_map();
        start_inint();
        timer1();
        timer2();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("id", 1234567890);
    }

    /**
     * The trace entity is the logged-in user's uuid, so Common.user must be set before this screen
     * opens.
     */
    private void inint_map() {
        //创建Trace对象
        mTrace = new Trace(serviceId, Common.user.getUuid(), false);
        //初始化轨迹服务客户端
        mTraceClient = new LBSTraceClient(getApplicationContext());
        //设置定位和打包周期
        int gatherInterval = 5;
        int packInterval = 30;
        mTraceClient.setInterval(gatherInterval, packInterval);
        // Both clocks start at the same second, so the first speed window and the distance query
        // window begin together.
        firstTime = System.currentTimeMillis() / 1000;
        startTime = System.currentTimeMillis() / 1000;
        //开启轨迹服务
        mTraceClient.startTrace(mTrace, mTraceListener);
        mTraceClient.startGather(mTraceListener);
    }

    /**
     * Runs start_inint on the timer's own thread, first 40 seconds after creation and then every
     * 30 seconds; the result comes back through handler.
     */
    public void timer1() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                start_inint();
            }
        }, 40 * 1000, 30 * 1000);
    }

    /**
     * Sets endTime to now before querying, so the speed step in handler measures up to this
     * moment; the query always spans from firstTime, giving total distance rather than a delta.
     */
    private void start_inint() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            Log.e(TAG, "time1");
            endTime = System.currentTimeMillis() / 1000;
            Thread thread = new BikeLngThread(handler, firstTime, endTime);
            thread.start();
        } else {
            Common.toast(UILApplication.getInstance(), "未检测到可用网络");
        }

    }

    /**
     * Posts message 1 to mHandler once a minute, first after one minute, so each accumulation step
     * treats speed as held for a full minute.
     */
    public void timer2() {
        timer1 = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                Log.e(TAG, "time2-");
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        timer1.schedule(task, 1000 * 60, 1000 * 60);
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The factor is 70 when sex is null or "0", and 50 otherwise.
                    int age = 70;
                    if (Common.user.getSex() != null) {
                        String sex = Common.user.getSex();
                        if ("0".equals(sex)) {
                            age = 70;
                        } else {
                            age = 50;
                        }
                    } else {
                        age = 70;
                    }
                    // Adds speed times the factor times 1.05 for one minute: at 12 km/h with
                    // factor 70 this adds 12 × 70 × 1.05 / 60 = 14.7.
                    speed_ka = speed_ka + speed * age * 1.05 * (1.0f / 60);
                    BigDecimal b = new BigDecimal(speed_ka);
                    ks_e = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    speedkms_ka.setText(ks_e + "");
                    break;
                case countTime:
                    // While paused, tick messages keep arriving but are ignored, so both count and
                    // the display stop.
                    if (!pauseAble) {
                        count++;
                        mSec = count % 60;
                        mMimu = (count / 60) % 60;
                        // For example, count 3725 gives 5 seconds, 2 minutes and 1 hour, shown as
                        // "01：02：05"; hours are not wrapped, so they can grow past two digits.
                        mHour = count / 3600;

                        if (mSec < 10) {
                            strSec = "0" + mSec;
                        } else {
                            strSec = mSec + "";
                        }

                        if (mMimu < 10) {
                            strMin = "0" + mMimu;
                        } else {
                            strMin = mMimu + "";
                        }

                        if (mHour < 10) {
                            strHour = "0" + mHour;
                        } else {
                            strHour = mHour + "";
                        }

                        mTime = strHour + "：" + strMin + "：" + strSec;
                        mTextViewTime.setText(mTime);
                    }

                    break;

                default:
                    break;
            }

        }
    };

    public class MyThread implements Runnable {

        @Override
        public void run() {
            // The thread sleeps before posting, so the first tick lands one second after start; an
            // interrupt during sleep raises InterruptedException, which ends the loop.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = countTime;
                    mHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // 轨迹里程查询结果
                case 1100346:
                    try {
                        Log.e(TAG, "biuking");
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String success = Common.getJsonValue(json, "status");
                        // Only status "0" updates the fields and views; any other status leaves
                        // them as they were.
                        if ("0".equals(success)) {
                            distance = Float.parseFloat(Common.getJsonValue(json, "distance"));
                            // speed is reset to zero, so if no time has passed since startTime the
                            // minute accumulation adds nothing.
                            speed = 0;
                            if (endTime > startTime) {
                                // Distance gained in km divided by elapsed hours: 500 m more over
                                // 180 seconds gives 0.5 / 0.05 = 10 km/h.
                                speed = (distance - lastDistance) / (float) 1000 / ((float) (endTime - startTime) / 3600);
                                BigDecimal speedd = new BigDecimal(speed);
                                BigDecimal speedd1 = speedd.setScale(2, BigDecimal.ROUND_HALF_UP);
                                sepd_km.setText(speedd1 + "");
                                // Moving startTime to endTime makes the next speed cover only the
                                // time since this reply.
                                startTime = endTime;
                            }
                            // Metres are shown as km with two decimals, for example 1234 m as
                            // 1.23.
                            float conde = (float) distance / (float) 1000;
                            BigDecimal conde1 = new BigDecimal(conde).setScale(2, BigDecimal.ROUND_HALF_UP);
                            BikeingKM.setText(conde1 + "");
                            lastDistance = distance;
                            Log.e(TAG, distance + " " + conde1 + " " + distance);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // 结束页面
                case 105623:
                    finish();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

    private void inint(String ke_e) {
        // A ride with zero distance is not uploaded; the screen just closes.
        if (distance == 0) {
            finish();
        } else {
            BigDecimal conde1 = new BigDecimal((float) distance / (float) 1000).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (NetWorkUtils.isNetworkConnected(this)) {
                // Duration comes from the clock fields: 1 h 30 min 0 s gives 1.5, which is sent
                // rounded to five decimals.
                float ridingHour = mHour + mMimu / 60.0f + mSec / 3600.0f;
                BigDecimal conde2 = new BigDecimal(ridingHour).setScale(5, BigDecimal.ROUND_HALF_UP);
                Thread thread = new BiukeRdingThread(handler, conde1 + "", firstTime, endTime, ks_e + "", conde2 + "");
                Log.e(TAG, "inint: " + conde1 + "  " + firstTime + "  " + endTime + " " + ks_e);
                thread.start();
            } else {
                Common.toast(UILApplication.getInstance(), "未检测到可用网络");
            }
        }
    }

    /**
     * Registers this activity as the click listener on each given view.
     */
    private void initClick(View... view) {
        for (int i = 0; i < view.length; i++) {
            view[i].setOnClickListener(this);
        }
        ;
    }

    private Button traceBtn = null;
    private Button gatherBtn = null;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pause:
                //暂停
                endTime = System.currentTimeMillis() / 1000;
                // isStop stops the trace from being stopped twice when a pause is followed by end
                // or by destroy.
                if (!isStop) {
                    mTraceClient.stopTrace(mTrace, mTraceListener);
                    mTraceClient.stopGather(mTraceListener);
                    isStop = true;
                }
                pauseAble = true;

                pause.setVisibility(View.GONE);
                goOn.setVisibility(View.VISIBLE);
                end.setVisibility(View.VISIBLE);
                // Slides the continue button left and the end button right by 300 px over half a
                // second, while pause is hidden.
                ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(goOn, "translationX", -300);
                mObjectAnimator.setDuration(500);
                ObjectAnimator mObjectAnimator1 = ObjectAnimator.ofFloat(end, "translationX", 300);
                mObjectAnimator1.setDuration(500);
                mObjectAnimator1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }
                });
                mObjectAnimator.start();
                mObjectAnimator1.start();
                break;
            case R.id.iv_go_on:
                //继续
                startTime = System.currentTimeMillis() / 1000;
                mTraceClient.startTrace(mTrace, mTraceListener);
                mTraceClient.startGather(mTraceListener);
                isStop = false;
                pauseAble = false;
                ObjectAnimator mObjectAnimatorA = ObjectAnimator.ofFloat(goOn, "translationX", 0);
                mObjectAnimatorA.setDuration(500);
                ObjectAnimator mObjectAnimatorB = ObjectAnimator.ofFloat(end, "translationX", 0);
                mObjectAnimatorB.setDuration(500);
                // The buttons swap back only after the end button has finished sliding home.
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
                break;
            case R.id.iv_end:
                // End stops tracing if it is still running, then hands off to inint, which either
                // closes the screen or uploads the ride.
                endTime = System.currentTimeMillis() / 1000;
                if (!isStop) {
                    mTraceClient.stopTrace(mTrace, mTraceListener);
                    mTraceClient.stopGather(mTraceListener);
                    isStop = true;
                }
                inint(ks_e + "");
                break;
            case R.id.iv_click_finish:
                finish();
                break;

            default:
                break;
        }

    }

    LBSTraceClient mClient;
    Trace mTrace;
    LBSTraceClient mTraceClient;
    OnTraceListener mTraceListener = new OnTraceListener() {
        @Override
        public void onBindServiceCallback(int i, String s) {

        }

        @Override
        public void onStartTraceCallback(int i, String s) {
            Log.e("tag", "++++++++++++++" + s);
        }

        @Override
        public void onStopTraceCallback(int i, String s) {

        }

        @Override
        public void onStartGatherCallback(int i, String s) {
            Log.e("tag", "&&&&&&&&&&&&&&&" + s);
        }

        @Override
        public void onStopGatherCallback(int i, String s) {

        }

        @Override
        public void onPushCallback(byte b, PushMessage pushMessage) {

        }

    };

    boolean isStop = false;

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: " + (Common.user == null ? "null" : "no null"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " + (Common.user == null ? "null" : "no null"));
        // 在这块判断电池是否处于服务优化忽略状态下
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // From API 23, each resume checks whether the package is exempt from battery optimization
        // and, if not, opens the system request screen; if that screen cannot be launched, the
        // error is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = "com.eltara";
            boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
            if (!isIgnoring) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: " + (Common.user == null ? "null" : "no null"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: " + (Common.user == null ? "null" : "no null"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: " + (Common.user == null ? "null" : "no null"));
        // Both timers are created in onCreate, so they exist here; cancelling them, interrupting
        // the tick thread and clearing queued mHandler messages stops any further view updates.
        timer.cancel();
        timer1.cancel();
        mThread.interrupt();
        mHandler.removeCallbacksAndMessages(null);
        // Tracing is stopped only if pause or end has not already done so.
        if (!isStop) {
            mTraceClient.stopTrace(mTrace, mTraceListener);
            mTraceClient.stopGather(mTraceListener);
            isStop = true;
        }
    }
}
