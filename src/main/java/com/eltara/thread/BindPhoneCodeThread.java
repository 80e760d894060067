/*
 * Asks the server to send an SMS verification code to a mobile number, on a background thread. run
 * POSTs the number as the form field "mobile" and hands the response body straight to jsonParsing
 * without checking the HTTP status. jsonParsing reports the body's "message" with what 0 when
 * "success" is the string "true", and with what 1 for any other value. Exceptions in run and JSON
 * errors in jsonParsing are only printed, so those paths send nothing.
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
 * 获取短信验证码
 */
public class BindPhoneCodeThread extends Thread {

    /**
     * Built from Common.url when the object is constructed, so later changes to Common.url do not
     * affect an existing instance.
     */
    private String url = Common.url + "/smsCode/regist.html";
    private String mobile = "";
    private Handler handler;
    public BindPhoneCodeThread(Handler handler,String mobile) {
        this.handler = handler;
        this.mobile = mobile;
    }
    public void run() {
        String[] respone = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("mobile", mobile));
            respone = HttpUtils.doPost(url, params);
            jsonParsing(respone[1]);
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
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
            if (this.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            }
            Log.i("数据十二", text);
            JSONObject json = new JSONObject(text);
            String success = Common.getJsonValue(json, "success");
            String message = Common.getJsonValue(json, "message");
            // For example, {"success":"true","message":"sent"} yields what 0, while "false" or a
            // missing field yields what 1.
            sendMsg("true".equals(success) ? 0 : 1, message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
