/*
 * Posts a bindingScoreUserId to the unbinding endpoint on a named thread and reports to a Handler.
 * A "200" body goes to jsonParsing, which reads "success" and "message". It sends 10013 when
 * success is the string "true" and 10014 otherwise, with the message as payload. A non-200 status
 * sends 10014 with the raw body. When the request or the JSON parsing throws, the exception is
 * only printed and the handler receives no message.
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

public class UnBindingScoreUserThread extends Thread {

    private Handler handler;
    private String bindingScoreUserId;

    public UnBindingScoreUserThread(Handler handler, String bindingScoreUserId) {
        super("UnBindingScoreUserThread");
        this.handler = handler;
        this.bindingScoreUserId =bindingScoreUserId ;
    }

    @Override
    public void run() {
        try {
            String url = Common.url + "/bindingScoreUser/unBindingScoreUser.html";
            List<NameValuePair> params = new ArrayList<>();
            // The id travels as the only POST form field, not in the URL.
            params.add(new BasicNameValuePair("bindingScoreUserId",bindingScoreUserId));
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10014, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jsonParsing(String result) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                JSONObject json = new JSONObject(result);
                String success = Common.getJsonValue(json,
                        "success");
                String message=Common.getJsonValue(json,"message");
                // The comparison is on text, so a missing field, "false" or any other value all
                // lead to 10014.
                if ("true".equals(success)) {
                    sendMsg(10013, message);
                }else{
                    sendMsg(10014,message );
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The Message is delivered on the Handler's Looper thread, so the receiver may touch UI state
     * directly.
     */
    private void sendMsg(int flag, Object msg) {
        Message m = new Message();
        m.obj = msg;
        m.what = flag;
        handler.sendMessage(m);
    }
}
