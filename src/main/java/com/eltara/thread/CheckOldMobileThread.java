/*
 * Validates an SMS code sent to the old mobile number by posting the caller's uuid and code to the
 * old-mobile endpoint from a background thread. run checks element 0 of the doPost result for
 * "200" and hands element 1 to jsonParsing. Every other outcome, including exceptions, is sent as
 * 10034. jsonParsing sends 10033 when success is "true" and 10034 otherwise, carrying the server
 * message.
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
 * 校验老的手机号码是否有效
 */
public class CheckOldMobileThread extends Thread {
    private Handler handler;
    /**
     * Taken from the constructor; it is not read from Common.user.
     */
    private String uuid;
    private String smsCode;

    public CheckOldMobileThread(Handler handler, String uuid, String smsCode) {
        super("CheckOldMobileThread");
        this.handler = handler;
        this.uuid = uuid;
        this.smsCode = smsCode;
    }

    @Override
    public void run() {
        try {
            String url = Common.url + "/smsCode/validOldMobile.html";
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("uuid", uuid));
            params.add(new BasicNameValuePair("smsCode", smsCode));
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                // A non-200 status passes the raw body through as the 10034 payload.
                sendMsg(10034, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            // e.getMessage() can be null, so a 10034 sent from either catch may carry a null obj.
            sendMsg(10034, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10034, e.getMessage());
        }
    }

    private void jsonParsing(String text) {
        try {
            // An interrupted thread stops here and sends nothing, so the handler receives no
            // result.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            }
            JSONObject json = new JSONObject(text);
            String success = Common.getJsonValue(json, "success");
            String message = Common.getJsonValue(json, "message");
            if ("true".equals(success)) {
                sendMsg(10033, message);
            } else {
                sendMsg(10034, message);
            }
        } catch (JSONException e) {
            // Malformed JSON ends the thread silently, with only the stack trace printed.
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
