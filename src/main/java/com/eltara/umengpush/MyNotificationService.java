package com.eltara.umengpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.eltara.R;
import com.umeng.message.UTrack;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * 友盟推送的自定义通知：把收到的消息（extra "body"）显示成通知，点击或划掉时发给 NotificationBroadcast。
 * 新消息到来时清掉上一条（oldMessage）。
 */
public class MyNotificationService extends Service {
    private static final String TAG = MyNotificationService.class.getName();
    private static final String CHANNEL_ID = "eltara_push";
    public static UMessage oldMessage = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String message = intent.getStringExtra("body");
        if (TextUtils.isEmpty(message)) {
            return super.onStartCommand(intent, flags, startId);
        }
        try {
            UMessage msg = new UMessage(new JSONObject(message));
            if (oldMessage != null) {
                UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
            }
            showNotification(msg);
        } catch (Exception e) {
            UmLog.d(TAG, "show notification failed: " + e.getMessage());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification(UMessage msg) {
        int id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        oldMessage = msg;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setAutoCancel(true)
                .setContentIntent(getPendingIntent(msg, id, NotificationBroadcast.ACTION_CLICK))
                .setDeleteIntent(getPendingIntent(msg, id + 1, NotificationBroadcast.ACTION_DISMISS))
                .build();
        manager.notify(id, notification);
    }

    private PendingIntent getPendingIntent(UMessage msg, int requestCode, int action) {
        Intent intent = new Intent(this, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, msg.getRaw().toString());
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, action);
        return PendingIntent.getBroadcast(this, requestCode, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
