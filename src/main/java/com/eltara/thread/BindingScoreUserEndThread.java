/*
 * Completes binding a score user on a background thread and reports success or failure to the
 * Handler. run POSTs userId, scoreUserName and randCode to bindingScoreUserEnd. An HTTP "200" body
 * goes to jsonParsing, while any other status sends the body with what 10004. jsonParsing sends
 * the body's "message" with 10003 when "success" is "true" and with 10004 otherwise. Exceptions in
 * run and JSON errors both send their toString text with 10004. The handler therefore only needs
 * to tell 10003 from 10004, and both carry a string.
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

/**
 * 绑定成功后返回
 *
 */
public class BindingScoreUserEndThread extends Thread{

    private Handler handler;
    private String userId;
    private String scoreUserName;
    private String randCode;

    public BindingScoreUserEndThread(Handler handler,String userId,String scoreUserName,String randCode) {
        // Unlike the riding threads, this thread is named after its own class, which makes it easy
        // to spot in thread dumps.
        super("BindingScoreUserEndThread");
        this.handler = handler;
        this.userId = userId;
        this.scoreUserName = scoreUserName;
        this.randCode = randCode;
    }
    public void run() {
        try {
            String url = Common.url + "/bindingScoreUser/bindingScoreUserEnd.html";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("userId", userId));
            params.add(new BasicNameValuePair("scoreUserName", scoreUserName));
            params.add(new BasicNameValuePair("randCode", randCode));
            // The three values go out as form fields exactly as passed, and null values are not
            // filtered out.
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10004, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10004, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10004, e.toString());
        }

    }

    /**
     * 发送消息
     *
     * @param msgWhat 消息头
     * @param obj     返回数据
     */
    private void sendMsg(int msgWhat, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = msgWhat;
        handler.sendMessage(msg);
    }

    /**
     * 解析数据
     */
    private void jsonParsing(String text) {
        try {
            // If the thread was interrupted while the POST was in flight, no message is sent at
            // all, not even 10004.
            if (this.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            }
            JSONObject json = new JSONObject(text);
            String success = Common.getJsonValue(json, "success");
            String message = Common.getJsonValue(json, "message");
            // Only the exact string "true" counts as success. A missing field or "TRUE" goes to
            // 10004.
            if ("true".equals(success)) {
                //绑定成功
                sendMsg(10003, message);
            } else {
                //绑定不成功
                sendMsg(10004, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10004, e.toString());
        }
    }
}
