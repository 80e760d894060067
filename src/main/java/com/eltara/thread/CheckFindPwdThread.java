/*
 * Checks an SMS code for password recovery on a background thread. It sends mobile and code by GET
 * to Common.LANDURL plus Constant.VALIDATE, and does not read Common.user. jsonParsing sends
 * "message" as 10045 when "success" is the text "true", and as 10046 otherwise. HTTP errors,
 * exceptions and parse failures all arrive as 10046. A caller therefore needs to handle only the
 * two what values.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.muhedakit.util.Constant;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码短信验证码校验线程
 *
 */
public class CheckFindPwdThread extends Thread {
    /**
     * mobile and smsCode are sent as the "mobile" and "code" query parameters.
     */
    private String mobile, smsCode;
    private Handler handler;

    public CheckFindPwdThread(Handler handler, String mobile,
                              String smsCode) {
        super("CheckFindPwdThread");
        this.handler = handler;
        this.mobile = mobile;
        this.smsCode = smsCode;
    }

    @Override
    public void run() {
        try {
            String url = Common.LANDURL + Constant.VALIDATE;
            Map<String,String> params = new HashMap<String,String>();
            params.put("mobile", mobile);
            params.put("code", smsCode);
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10046, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            // The exception's toString, which includes its class name, is sent as obj.
            sendMsg(10046, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10046, e.toString());
        }
    }

    private void jsonParsing(String text) {
        JSONObject json = null;
        //终止线程
        if (Thread.currentThread().isInterrupted()) {
            // Checked after the GET has completed, so an interrupt drops the result without
            // sending any message.
            Log.i("yyy", "thread is stop after parse");
            return;
        }
        try {
            json = new JSONObject(text);
            String success = Common.getJsonValue(json, "success");
            String message = Common.getJsonValue(json,"message");
            // Any value other than the text "true" is treated as a failed check and sent as 10046.
            if ("true".equals(success)) {
                sendMsg(10045, message);
            } else {
                sendMsg(10046, message);
            }
        } catch (JSONException e) {
            // A malformed body is printed and reported as 10046 with the raw body.
            e.printStackTrace();
            sendMsg(10046, text);
        }
    }

    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
