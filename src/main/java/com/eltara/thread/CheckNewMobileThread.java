/*
 * Posts a mobile number, an SMS code and the current user's uuid to the new-mobile validation
 * endpoint on a worker thread, then reports the outcome to the caller's Handler. run builds the
 * form and calls HttpUtils.doPost. When element 0 of the result is "200", it passes element 1 to
 * jsonParsing. Every other path ends in sendMsg with what 10038. jsonParsing sends 10037 only when
 * the body's success field is the string "true", and it passes the server message along in either
 * case.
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
 * 校验新的手机号码
 */
public class CheckNewMobileThread extends Thread {
    /**
     * sendMsg calls this without a null check, so it has to be set before start.
     */
    private Handler handler;
    private String mobile;
    private String smsCode;

    public CheckNewMobileThread(Handler handler, String mobile, String smsCode) {
        super("CheckNewEmailThread");
        this.handler = handler;
        this.mobile = mobile;
        this.smsCode = smsCode;
    }

    @Override
    public void run() {
        try {
            String url = Common.url + "/smsCode/validNewMobile.html";
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("mobile", mobile));
            params.add(new BasicNameValuePair("smsCode", smsCode));
            // The uuid is read from Common.user when the request is built. If Common.user is null,
            // the resulting exception is caught below and reported as 10038.
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                // A non-200 status forwards element 1 of the response unchanged as the failure
                // payload.
                sendMsg(10038, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            // Both catch blocks report e.toString(). The handler therefore receives the exception
            // class name and its text, not a server message.
            sendMsg(10038, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10038, e.toString());
        }
    }

    private void jsonParsing(String text) {
        try {
            // An interrupted thread returns here without sending anything, so the handler gets no
            // message at all for this request.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            }
            JSONObject json = new JSONObject(text);
            String success = Common.getJsonValue(json, "success");
            String message = Common.getJsonValue(json, "message");
            if ("true".equals(success)) {
                sendMsg(10037, message);
            } else {
                sendMsg(10038, message);
            }
        } catch (JSONException e) {
            // Unparseable JSON is only printed and no message is sent, so the caller hears nothing
            // back.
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
