/*
 * Switches a car purifier by posting its device id, a switch status and the user's uuid on a
 * background thread. jsonParsing reads "success" and "resultMessage". It sends the message as
 * 10005388 when success is the text "true", and as 10004 otherwise. HTTP errors and exceptions
 * also arrive as 10004, so 10004 covers every failure.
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

public class ChaJIngHuqThread extends Thread {

    private Handler handler;
    /**
     * deviceTypeid holds the value posted as "deviceId", and status the value posted as
     * "switchStatus".
     */
    private String deviceTypeid, status;
    private String randCode;

    public ChaJIngHuqThread(Handler handler,String deviceTypeid,String status) {
        super("BindingScoreUserEndThread");
        this.handler = handler;
        this.deviceTypeid=deviceTypeid;
        this.status=status;
    }

    @Override
    public void run() {
        try {
            String url = Common.carUrl4+"api/grading/carPurifierSwitch";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The constructor's second argument ends up here as the device id.
            params.add(new BasicNameValuePair("deviceId", deviceTypeid));
            params.add(new BasicNameValuePair("switchStatus", status));
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10004, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10004, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10004, e.getMessage());
        }
    }

    private void jsonParsing(String text) {
        JSONObject json = null;
        //终止线程
        if (Thread.currentThread().isInterrupted()) {
            Log.i("yyy", "thread is stop after parse");
            return;
        }
        try {
            json = new JSONObject(text);
            String success = Common.getJsonValue(json, "success");
            String message = Common.getJsonValue(json, "resultMessage");
            // The result is compared as text, so any value other than the string "true" takes the
            // 10004 path.
            if ("true".equals(success)) {
                sendMsg(10005388, message);
            } else {
                sendMsg(10004, message);
            }
        } catch (JSONException e) {
            // Parse failures are only printed, so the handler gets no message for a malformed
            // body.
            e.printStackTrace();
        }
    }

    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
