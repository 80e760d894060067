/*
 * Binds a mobile number to the account and sets a new password, on a background thread. run POSTs
 * uuid, smsCode, mobile, confirmPwd and an MD5 form of password. On HTTP "200" the body goes to
 * jsonParsing; otherwise the status text is sent with what 1. When the body's "success" is "true",
 * jsonParsing turns its "data" value into a UserInfoEntity with Gson and sends it with what 2.
 * Every failure, whether server message, JSON error or exception, is sent with what 1, so the
 * handler must treat msg.obj for 1 as text.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;
import com.eltara.mvp.muhedakit.util.MD5Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号
 */
public class BindPhoneThread extends Thread {

    private String url = Common.url + "/regist/bindMobileAndResetPwd.html";
    private String mobile = "";
    private String smsCode = "";
    private String confirmPwd = "";
    private String password = "";
    /**
     * Read from Common.uuid when the object is constructed and sent as the uuid field, so it must
     * be set before this thread is created.
     */
    private String token = Common.uuid;
    private Handler handler;

    public BindPhoneThread(Handler handler, String mobile, String smsCode, String confirmPwd, String password) {
        this.handler = handler;
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.confirmPwd = confirmPwd;
        this.password = password;
    }

    public void run() {
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("uuid", token));
            params.add(new BasicNameValuePair("smsCode", smsCode));
            params.add(new BasicNameValuePair("mobile", mobile));
            params.add(new BasicNameValuePair("confirmPwd", confirmPwd));
            // Only password is hashed before sending.
            String passwords = MD5Util.MD5Encode(password,null);
            params.add(new BasicNameValuePair("password", passwords));
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                //错误响应
                sendMsg(1, respone[0]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(1, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(1, e.toString());
        }
    }

    /**
     * 发送消息
     *
     * @param msgWhat 消息头
     * @param obj     数据
     */
    private void sendMsg(int msgWhat, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = msgWhat;
        handler.sendMessage(msg);
    }

    /**
     * 解析数据
     *
     * @param text 解析的数据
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
            Common.getJsonValue(json, "code");
            if ("true".equals(success)) {
                // The data string is parsed into a JSONObject first, so a non-object value fails
                // here with a JSONException and ends as what 1.
                JSONObject data = new JSONObject(Common.getJsonValue(json, "data"));
                Gson gson = new Gson();
                // A Gson mapping error is not a JSONException. It escapes this method and is
                // caught by run's generic catch, which still sends what 1.
                UserInfoEntity infoEntity = gson.fromJson(data.toString(), UserInfoEntity.class);
                sendMsg(2, infoEntity);
            } else {
                sendMsg(1, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(1, e.toString());
        }
    }
}
