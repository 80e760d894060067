/*
 * POSTs an email address to the server on a background thread and forwards its answer to the
 * handler. On a "200" status, jsonParsing posts the server's "message" text as 10023 when
 * "success" is "true" and as 10024 otherwise. Both outcomes carry text, so only the code tells
 * them apart. A non-200 status, a thrown exception, or a body that is not valid JSON also posts
 * 10024. An interrupt before parsing posts nothing.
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

public class IsEmailExistThread extends Thread {

    private Handler handler;
    private String email;


    public IsEmailExistThread(Handler handler, String email) {
        // Names the thread so it can be identified in logs and thread dumps.
        super("IsEmailExistThread");
        this.handler = handler;
        this.email=email;

    }

    @Override
    public void run() {
        try {
            String url = Common.url+"/email/isEmailExist.html";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("email", email));
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10024, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10024, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10024, e.toString());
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
                    JSONObject object = new JSONObject(json);
                    String success = Common.getJsonValue(object, "success");
                    String message = Common.getJsonValue(object, "message");
                    if ("true".equals(success)) {
                        sendMsg(10023, message);
                    } else {
                        sendMsg(10024, message);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Here the payload is the raw body that failed to parse, not an error text, so the
            // handler receives whatever the server sent.
            sendMsg(10024, json);
        }
    }

    /**
     * Creates a Message with the code and payload and queues it on the handler, which processes it
     * on its own thread.
     */
    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
