/*
 * Loads the current user's profile on a background thread and delivers it to the handler as a
 * UserInfoEntity. run() POSTs the user's uuid while holding the class lock, so no two instances
 * run their request and parsing at the same time. jsonParsing then maps the "data" object with
 * Gson and posts it as 10069. Several cases post 10070 with a text payload: a "success" other than
 * "true", a non-200 status, a JSONException, or any other exception caught in run(). An interrupt
 * before parsing posts nothing.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoThread extends Thread {
    private Handler handler;

    /**
     * 获取用户信息
     *
     * @param handler
     */
    public GetUserInfoThread(Handler handler) {
        // The thread is named "LoginThread" rather than after this class, which affects only how
        // it appears in logs and thread dumps.
        super("LoginThread");
        this.handler = handler;

    }

    @Override
    public void run() {
        // Locking on the class object serialises every GetUserInfoThread instance. A second
        // started thread blocks here until the first has posted its result or its error, because
        // sendMsg is also called inside the lock.
        synchronized (GetUserInfoThread.class) {
            try {
                String url = Common.url + "/userAccount/selUserInfo.html";
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Common.user must be set before start(); a null user throws inside the lock, is
                // caught, and posts 10070.
                params.add(new BasicNameValuePair("uuid",
                        Common.user.getUuid()));
                String[] respone = HttpUtils.doPost(url, params);
                if ("200".equals(respone[0])) {
                    jsonParsing(respone[1]);
                } else {
                    sendMsg(10070, respone[1]);
                }
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
                sendMsg(10070, e.toString());
            } catch (Exception e) {
                e.printStackTrace();
                sendMsg(10070, e.toString());
            }
        }
    }

    /**
     * 解析json
     *
     * @param json
     */
    private void jsonParsing(String json) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                {
                    Log.i("数据11",json);
                    JSONObject object = new JSONObject(json);
                    String success = Common.getJsonValue(object, "success");
                    String message = Common.getJsonValue(object, "message");
                    if ("true".equals(success)) {
                        // "data" is parsed as a JSON object and re-serialised for Gson; a
                        // non-object value throws JSONException and 10070 is posted.
                        JSONObject jsonO = new JSONObject(Common.getJsonValue(
                                object, "data"));
                        // Gson fills UserInfoEntity by matching JSON keys to field names, and
                        // ignores keys that have no matching field. A Gson error is not a
                        // JSONException, so it is caught in run() and posts 10070.
                        Gson gson = new Gson();
                        UserInfoEntity data = gson.fromJson(jsonO.toString(),
                                UserInfoEntity.class);
                        sendMsg(10069,data);
                    } else {
                        sendMsg(10070, message);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10070, e.toString());
        }
    }

    /**
     * Builds a Message carrying the code and payload and queues it on the handler; this runs
     * inside run()'s class lock.
     */
    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
