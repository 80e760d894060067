/*
 * Verifies a code for a new email address on a background thread. It posts email, verCode and the
 * signed-in user's uuid to Common.url plus "/email/checkNewEmail.html". jsonParsing sends
 * "message" as 10017 when "success" is the text "true", and as 10018 otherwise. HTTP errors and
 * exceptions from run also arrive as 10018.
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
 * 校验新邮箱验证码线程
 *
 */
public class CheckNewEmailThread extends Thread {
    /**
     * email and verCode are posted under the same names as the fields.
     */
    private String email, verCode;
    private Handler handler;

    public CheckNewEmailThread(Handler handler, String email, String verCode) {
        super("CheckNewEmailThread");
        this.handler = handler;
        this.email = email;
        this.verCode = verCode;
    }

    @Override
    public void run() {
        try {
            // Needs a signed-in Common.user for the uuid; if it is missing, the exception is
            // printed and sent as 10018.
            String url = Common.url + "/email/checkNewEmail.html";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("email", email));
            params.add(new BasicNameValuePair("verCode", verCode));
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                // The raw body is passed as obj, so 10018 can carry server text as well as the
                // parsed message.
                sendMsg(10018, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            // The exception's toString is sent as the failure text.
            sendMsg(10018, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10018, e.toString());
        }
    }

    private void jsonParsing(String text) {
        JSONObject json = null;
        //终止线程
        if (Thread.currentThread().isInterrupted()) {
            // Checked only after the POST has returned, so an interrupt suppresses the reply but
            // not the request.
            Log.i("yyy", "thread is stop after parse");
            return;
        }
        try {
            json = new JSONObject(text);
            String success = Common.getJsonValue(json, "success");
            String message = Common.getJsonValue(json, "message");
            // Only the exact text "true" counts as success.
            if ("true".equals(success)) {
                sendMsg(10017, message);
            } else {
                sendMsg(10018, message);
            }
        } catch (JSONException e) {
            // A malformed body is only printed, and no message is sent to the handler.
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
