/*
 * Counts steps in a long-running Android service and keeps the day's total and calories in SPUtil
 * preferences. onCreate takes a partial wake lock and registers StepDetectorOne with the sensor
 * manager. It attaches a StepNotifier and a CaloriesNotifier as the detector's listeners, restores
 * both saved values, and zeroes them when the stored day is earlier than today. Updates flow from
 * the notifiers into two listener fields, which cache them in mSteps and mCalories and forward
 * them to the one PedometerCallback a bound client registers through PedometerBinder. Each start
 * command repeats the day check and refreshes the foreground notification, and onDestroy saves
 * state, releases the lock and starts StartServiceToService.
 */
package com.eltara.pedomater;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.RunAndBikeActivity;
import com.eltara.mvp.muhedakit.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PedometerService extends Service {

    private NotificationManager nm;
    private SensorManager mSensorManager;
    private StepDetectorOne mStepDetector;
    private PedometerSettings mPedometerSettings;
    private StepNotifier mStepNotifier;
    private CaloriesNotifier mCaloriesNotifier;
    /**
     * Latest count pushed by StepNotifier; init seeds it from the "mCount" preference before any
     * listener is attached.
     */
    private int mSteps;
    private PedometerCallback mCallback;
    /**
     * Latest value from CaloriesNotifier, seeded in init from the "calories" preference.
     */
    private float mCalories;
    private PowerManager.WakeLock wakeLock;
    private AlarmManager manager;
    /**
     * Day of the last save as yyyy-MM-dd; init replaces the empty starting value with the stored
     * day, or today if none is stored, before any comparison.
     */
    private String day = "";
    private PendingIntent contentIntent;
    private Date oldday;
    private Date nowday;
    private final IBinder mBinder = new PedometerBinder();
    //上次步数
    private int mSteps_past;
    /**
     * Date-only pattern: parsing a formatted date drops the time of day, so before() between two
     * parsed values is true only when the first is an earlier calendar day, never for two times on
     * the same day.
     */
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    //本地服务对象
    public class PedometerBinder extends Binder {
        /**
         * Lets a client that bound through onBind call this instance directly, for example
         * registerCallback.
         */
        public PedometerService getService() {
            return PedometerService.this;
        }
    }

    /**
     * True when the device has either a hardware step counter or a step detector; one of the two
     * is enough.
     */
    @TargetApi(19)
    public static boolean isSupportStepCountSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // TYPE_STEP_COUNTER,TYPE_STEP_DETECTOR：API level >= 19
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        return countSensor != null || detectorSensor != null;
    }


    /**
     * Caches each count and then forwards it; with no callback registered the value is still
     * cached, and a client that registers later gets nothing until the next change.
     */
    private StepNotifier.Listener mStepListener = new StepNotifier.Listener() {
        public void stepsChanged(int value) {
            mSteps = value;
            passValue();
        }

        public void passValue() {
            if (mCallback != null) {
                mCallback.stepsChanged(mSteps);
            }
        }
    };
    /**
     * Same pattern for calories: cache the value, then forward it only if a callback is set.
     */
    private CaloriesNotifier.Listener mCaloriesListener = new CaloriesNotifier.Listener() {
        public void valueChanged(float value) {
            mCalories = value;
            passValue();
        }

        public void passValue() {
            if (mCallback != null) {
                mCallback.caloriesChanged(mCalories);
            }
        }
    };

    /**
     * 与服务器端交互的接口方法 绑定服务的时候被调用
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(" PedometerService server create");
        init();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        LogUtil.e(" PedometerService server destory");
        // The count is saved before the detector is unregistered, so steps counted up to now
        // survive, unless the stored day has passed and the next start resets it. The service
        // then asks StartServiceToService to start it again.
        boolean dayPassed = false;
        // If day cannot be parsed, the exception is printed and dayPassed stays false, so the
        // count is still saved.
        try {
            dayPassed = sdf2.parse(day).before(sdf2.parse(sdf2.format(new Date())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Saving after midnight would stamp yesterday's count with today's date, and the next
        // start would then skip the reset and carry that count into the new day.
        if (!dayPassed) {
            saveData(mSteps);
        }
        // Pairs with the acquire in init.
        wakeLock.release();

        // Unregister the sensor listener.
        mSensorManager.unregisterListener(mStepDetector);
        Intent i = new Intent(PedometerService.this, StartServiceToService.class);
        LogUtil.e("PedometerService  onDestroy ");
        startService(i);
        super.onDestroy();
    }

    /**
     * 保存数据到本地
     *
     * @param mSteps
     */
    private void saveData(int mSteps) {
        // Same "mCount" key that StepNotifier reads and writes on every step, so this overwrites
        // its stored count; the parameter decides the value, which is how the reset paths store 0.
        SPUtil.setInt("mCount", mSteps);
        SPUtil.setFloat("calories", mCalories);
        // After any save, day equals today; every later day check compares against this stamp.
        day = sdf2.format(new Date());
        SPUtil.setString("today", day);
    }

    /**
     * Runs once from onCreate, and the order matters because setSteps notifies immediately: the
     * count is restored before mStepListener is attached, so only the later reset, if it happens,
     * reaches mSteps through the listener.
     */
    private void init() {
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //获取手机电源管理权限
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        //创建电源锁 保证cpu在执行的时候不会掉电
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "StepService");
        wakeLock.acquire();

        // Load settings
        mPedometerSettings = new PedometerSettings();
        mStepDetector = new StepDetectorOne();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // Start detecting (legacy sensor bitmask)
        mSensorManager.registerListener(mStepDetector,
                11,
                SensorManager.SENSOR_DELAY_FASTEST);
        // 步数监听
        mStepNotifier = new StepNotifier(mPedometerSettings);
        // Restored before addListener, so setSteps here notifies nobody; mSteps already holds the
        // value.
        mSteps = SPUtil.getInt("mCount", 0);
        mStepNotifier.setSteps(mSteps);
        mStepNotifier.addListener(mStepListener);
        mStepDetector.addStepListener(mStepNotifier);
        // 卡路里监听
        mCaloriesNotifier = new CaloriesNotifier(mCaloriesListener, mPedometerSettings);
        mStepDetector.addStepListener(mCaloriesNotifier);
        mCalories = SPUtil.getFloat("calories", 0);
        mCaloriesNotifier.setCalories(mCalories);

        // Falls back to today when nothing is stored, so a first run never resets.
        day = SPUtil.getString("today", sdf2.format(new Date()));
        Log.e("qqq", "开始" + day + "--" + mSteps);
        try {
            oldday = sdf2.parse(day);
            nowday = sdf2.parse(sdf2.format(new Date()));
            // Reset path: resetValues zeroes both notifiers, StepNotifier's listener sets mSteps
            // to 0, then saveData(0) stores 0 and stamps today so the next check does not reset
            // again.
            if (oldday.before(nowday)) {
                resetValues();
                saveData(0);
            }
        } catch (
                ParseException e1) {
            e1.printStackTrace();
        }
        // Two-decimal calorie text, e.g. 3.5f shows as 3.50; this call also sets mSteps_past to
        // the restored count.
        showNotification(String.format(Locale.CHINA, "%.2f", mCalories));
        reloadSettings();
    }


    /**
     * Sensitivity is stored as a string and parsed with Integer.valueOf, defaulting to "22"; a
     * non-numeric stored value throws NumberFormatException. Each part is skipped while it has not
     * been built.
     */
    public void reloadSettings() {
        if (mStepDetector != null) {
            mStepDetector.setSensitivity(Integer.valueOf(SPUtil.getString("sensitivity", "22")));
        }
        if (mStepNotifier != null) {
            mStepNotifier.reloadSettings();
        }
        if (mCaloriesNotifier != null) {
            mCaloriesNotifier.reloadSettings();
        }
    }

    /**
     * Holds a single callback: a new registration replaces the old one, null stops forwarding, and
     * nothing is sent at registration time.
     */
    public void registerCallback(PedometerCallback cb) {
        mCallback = cb;
    }

    /**
     * Goes through the notifiers, so the listener chain updates mSteps and StepNotifier rewrites
     * "mCount".
     */
    public void resetValues() {
        mStepNotifier.setSteps(0);
        mCaloriesNotifier.setCalories(0);
    }

    @SuppressLint("NewApi")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command checks for a new day and refreshes the notification on the main
        // thread, the same thread that delivers sensor updates.
        new Runnable() {
            @Override
            public void run() {
                try {

                    oldday = sdf2.parse(day);
                    nowday = sdf2.parse(sdf2.format(new Date()));

                    if (oldday.before(nowday)) {
                        resetValues();
                        saveData(0);
                    }
                    // Refreshes only after at least 5 new steps since the last notification: with
                    // mSteps_past at 120, a count of 124 skips this and 125 refreshes and saves.
                    if (mSteps - mSteps_past >= 5) {
                        showNotification(String.format(Locale.CHINA, "%.2f", mCalories));
                        saveData(mSteps);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("PedometerService Runnable");
                    Intent i = new Intent(PedometerService.this, StartServiceToService.class);
                    startService(i);
                }
            }
        }
        .run();

        // START_STICKY asks the system to recreate the service after killing it, which calls
        // onStartCommand again.
        return Service.START_STICKY;
    }

    private void showNotification(String colory) {
        // Tapping the notification opens RunAndBikeActivity.
        contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, RunAndBikeActivity.class), 0);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon)
                .setContentIntent(contentIntent)
                .setContentTitle("运动健康")
                .setContentText("运动吧！"+"\t\t"+"今日消耗卡路里：" + colory);
        Notification notification = mBuilder.build();
        // Baseline for the 5-step threshold in onStartCommand.
        mSteps_past = mSteps;
        // Fixed id 1, so each call replaces the same notification and keeps the service in the
        // foreground.
        startForeground(1, notification);
    }
}
