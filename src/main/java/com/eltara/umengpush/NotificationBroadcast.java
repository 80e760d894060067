/*
 * Handles the broadcast sent when a Umeng push notification is clicked or dismissed. It reads the
 * message JSON and an action code from the intent extras, rebuilds a UMessage from them, and
 * reports the event through UTrack. A click also clears MyNotificationService.oldMessage and opens
 * a screen chosen from the message payload: the main activity, one of several in-app pages picked
 * by messageType, or a web view given a URL. JSON and runtime exceptions are caught and printed
 * rather than propagated out of onReceive.
 */
package com.eltara.umengpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity;
import com.eltara.mvp.contract.homepageContract.view.activity.OnSaleAreaActivity;
import com.eltara.mvp.contract.meContract.view.activity.DrivingSafeActivity;
import com.eltara.mvp.contract.meContract.view.activity.IntelligentColdChainActivity;
import com.eltara.mvp.contract.meContract.view.activity.LogisticsAssistantActiivty;
import com.eltara.mvp.contract.meContract.view.activity.MyAssetActivity;
import com.eltara.mvp.contract.meContract.view.activity.NitificationSystemActivity;
import com.eltara.mvp.contract.meContract.view.activity.SystemInformationActivity;
import com.umeng.message.UTrack;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBroadcast extends BroadcastReceiver{
    /**
     * Intent extra key whose value is the whole push message serialized as a JSON string.
     */
    public static final String EXTRA_KEY_MSG = "MSG";
    /**
     * Extra key for the int action code; when it is absent the default EXTRA_ACTION_NOT_EXIST
     * matches neither switch case, so nothing is tracked or opened.
     */
    public static final String EXTRA_KEY_ACTION = "ACTION";
    public static final int EXTRA_ACTION_NOT_EXIST = -1;
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;
    private static final String TAG = NotificationBroadcast.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {

        String message = intent.getStringExtra(EXTRA_KEY_MSG);
        int action = intent.getIntExtra(EXTRA_KEY_ACTION,EXTRA_ACTION_NOT_EXIST);
        try {
            // The message is parsed before the switch so click and dismiss tracking share one
            // object; malformed JSON goes straight to the outer catch and nothing is tracked.
            UMessage msg = new UMessage(new JSONObject(message));
            switch (action) {
                case ACTION_CLICK:
                    try{
                        UmLog.d(TAG, "click notification");
                        //设置清理上次Message标记，当第二条Message来时，清理上次Message显示
                        UTrack.getInstance(context).setClearPrevMessage(true);
                        // Drops the shared last-message reference held by MyNotificationService
                        // once this notification has been clicked.
                        MyNotificationService.oldMessage=null;
                        UTrack.getInstance(context).trackMsgClick(msg);
                        Intent mIntent = new Intent();
                        // Required because startActivity is called with the receiver's Context
                        // rather than an Activity, which Android only allows for a new task.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Two routing paths: with extra present, its "type" and "messageType" keys
                        // decide the target; without it, only the custom string decides.
                        if (msg.extra != null) {
                            JSONObject mag = new JSONObject(msg.extra);
                            // A missing "type" key throws JSONException into the inner catch, so
                            // no screen opens even though the click has already been tracked.
                            String type = mag.getString("type");           //通知类型
                            // This is a substring test, so any custom value containing "{}" opens
                            // Main_Activity whatever type says.
                            if (msg.custom.contains("{}")) {               //跳转至app主页
                                mIntent.setClass(context, Main_Activity.class);
                                context.startActivity(mIntent);
                            } else {
                                // A type other than "app" or "url" starts no activity.
                                if (type.equals("app")) {                  //跳转至app个页面
                                    String messageType = mag.getString("messageType");  //通知消息类型
                                    // Each case builds its own intent with NEW_TASK and CLEAR_TOP
                                    // instead of using mIntent; "0" and any unlisted code start
                                    // nothing.
                                    switch (messageType) {
                                        case "1":             //推送我的消息
                                            Intent mysett = new Intent(context, MyAssetActivity.class);
                                            mysett.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            context.startActivity(mysett);
                                            break;
                                        case "2":           //推送运单状态
                                            Intent intent2 = new Intent(context, LogisticsAssistantActiivty.class);
                                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            context.startActivity(intent2);
                                            break;
                                        case "3":           //驾驶能效提醒
                                            Intent intent3 = new Intent(context, NitificationSystemActivity.class);
                                            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            context.startActivity(intent3);
                                            break;
                                        case "4":           //驾驶安全提醒
                                            Intent intent4 = new Intent(context, DrivingSafeActivity.class);
                                            intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            context.startActivity(intent4);
                                            break;
                                        case "5":           //推送系统消息
                                            Intent intent5 = new Intent(context, SystemInformationActivity.class);
                                            intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            context.startActivity(intent5);
                                            break;
                                        case "6":   //发票
                                            // Codes "6" and "7" open the same activity; only "7"
                                            // also puts messageType into the intent extras.
                                            Intent intents = new Intent(context, IntelligentColdChainActivity.class);
                                            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            context.startActivity(intents);
                                            break;
                                        case "7":   //携带公里
                                            Intent intent7 = new Intent(context, IntelligentColdChainActivity.class);
                                            intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent7.putExtra("messageType", messageType);
                                            context.startActivity(intent7);
                                            break;
                                        case "101":  //跳到指定在售地址
                                            Intent intent101 = new Intent(context, OnSaleAreaActivity.class);
                                            intent101.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            context.startActivity(intent101);
                                            break;
                                        case "0":  //常规推送
                                            break;
                                    }
                                } else if (type.equals("url")) {            //跳转至app指定web页面
                                    mIntent.setClass(context, Market_WebView_Activity.class);
                                    // Parses the same msg.extra string again and forwards its
                                    // "content" value under the "type" extra, with code fixed at
                                    // 1.
                                    JSONObject msg_message = new JSONObject(msg.extra);
                                    mIntent.putExtra("type", msg_message.getString("content"));
                                    mIntent.putExtra("code", 1);
                                    context.startActivity(mIntent);
                                }
                            }
                        } else {
                            // Without extra, a custom value lacking "{}" must itself be JSON with
                            // a "url" key; otherwise the JSONException is caught and nothing
                            // opens.
                            if (msg.custom.contains("{}")) {           //推送空数据，跳转app首页
                                mIntent.setClass(context, Main_Activity.class);
                            } else {                                    //推送网页数据，跳转web页面
                                mIntent.setClass(context, Market_WebView_Activity.class);
                                JSONObject mag = new JSONObject(msg.custom);
                                mIntent.putExtra("type", mag.getString("url"));
                                mIntent.putExtra("code", 1);
                            }
                            // This path starts mIntent once after either target is set, unlike the
                            // extra path where each branch starts its own intent.
                            context.startActivity(mIntent);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
                case ACTION_DISMISS:
                    UmLog.d(TAG, "dismiss notification");
                    //设置清理上次Message标记，当第二条Message来时，清理上次Message显示
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    // Dismissal only sets the clear flag and reports tracking; oldMessage is left
                    // as it was and no activity opens.
                    UTrack.getInstance(context).trackMsgDismissed(msg);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
