/*
 * Sends a user id and a score user name by POST on a background thread and reports the server's
 * answer to the handler. A "200" status goes to jsonParsing. It posts the "data" string as 10011
 * when "success" is "true", and the "message" as 10012 otherwise. Every failure path also posts
 * 10012: a non-200 status, a thrown exception, or a JSONException while parsing. The payload is
 * the body or the exception text, so the receiver can separate these cases only by the payload.
 * Only an interrupt before parsing leaves the handler without a message.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSUserInfoByUserNThread extends Thread{
    private Handler handler;
    private String userId;
    private String scoreUserName;
    /**
     * 积分用户绑定
     * @param handler
     * @param userId
     * @param scoreUserName
     */
    public GetSUserInfoByUserNThread( Handler handler,String userId,String scoreUserName){
        // The explicit name identifies this thread in logs and thread dumps in place of the
        // default "Thread-n".
        super("GetSUserInfoByUserNThread");
        this.handler = handler;
        this.userId=userId;
        this.scoreUserName=scoreUserName;
    }
    @Override
    public void run() {
        try {
            String url = Common.url + "/bindingScoreUser/getSUserInfoByUserN.html";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("userId", userId));
            params.add(new BasicNameValuePair("scoreUserName", scoreUserName));
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10012, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10012, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10012, e.toString());
        }
    }
    private void jsonParsing(String json) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                JSONObject object = new JSONObject(json);
                String success = Common.getJsonValue(object, "success");
                String message = Common.getJsonValue(object, "message");
                // data is read before success is checked, so it is fetched even for a failed reply
                // but posted only when success is "true".
                String data=Common.getJsonValue(object, "data");
                if ("true".equals(success)) {
                    sendMsg(10011,data);
                } else {
                    sendMsg(10012, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10012, e.toString());
        }
    }
    /**
     * Packs the code and payload into a new Message and queues it on the handler, which then
     * handles it on its own thread.
     */
    private void sendMsg(int what,Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
