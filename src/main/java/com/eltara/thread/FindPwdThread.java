/*
 * Resets a forgotten password on a background thread. It posts the mobile number, the new
 * password, its confirmation and the SMS code to the login server's find-password endpoint, then
 * reports to a Handler. A 200 body goes to jsonParsing. jsonParsing sends what 10047 with the
 * server's message when success is "true" and 10048 otherwise. Every failure path uses 10048: a
 * non-200 status carries the raw body, exceptions carry fixed texts, and JSON errors carry a fixed
 * parse-error text.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.muhedakit.util.Constant;
import com.eltara.mvp.muhedakit.util.MD5Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdThread extends Thread {
    private Handler handler;
    private String mobile;
    private String pwd;
    private String confirmPwd;
    private String smsCode;


    /**
     * No input is checked here; all four values are posted as given.
     */
    public FindPwdThread(Handler handler, String mobile, String pwd, String confirmPwd, String smsCode)
    {
        super("FindPwdThread");
        this.handler = handler;
        this.mobile = mobile;
        this.pwd = pwd;
        this.confirmPwd = confirmPwd;
        this.smsCode = smsCode;
    }

    @Override
    public void run() {
        try {
            String url = Common.LANDURL + Constant.FINDPWD;
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("mobile", mobile));
            // The password and its confirmation go through two different MD5Util calls: MD5Encode
            // with a null second argument, and encrypt. The two entered texts are not compared
            // here.
            String password = MD5Util.MD5Encode(pwd, null);
            params.add(new BasicNameValuePair("password", password));
            params.add(new BasicNameValuePair("confirmPwd", MD5Util.encrypt(confirmPwd)));
            params.add(new BasicNameValuePair("smsCode", smsCode));
            String[] respone = HttpUtils.doPost(url, params);
            if("200".equals(respone[0])){
                jsonParsing(respone[1]);
            }else{
                sendMsg(10048, respone[1]);
            }
        }catch (HttpHostConnectException e) {
            e.printStackTrace();
            // A connection failure sends a fixed "system busy" text, while any other exception
            // sends a fixed "request timed out" text. Both go under 10048.
            sendMsg(10048, "系统繁忙，请稍后再试");
        }catch (Exception e) {
            e.printStackTrace();
            sendMsg(10048, "请求超时，请稍后重试");
        }
    }

    private void jsonParsing(String jString)
    {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            }else{
                // Logs the full response body under the tag yyy before parsing.
                Log.i("yyy", jString);
                JSONObject jsonObj = new JSONObject(jString);


                String success = Common.getJsonValue(jsonObj, "success");
                String message = Common.getJsonValue(jsonObj, "message");

                if("true".equals(success)){
                    sendMsg(10047, message);
                }else{
                    sendMsg(10048, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON produces a fixed parse-error text, not the exception
            // message.
            sendMsg(10048, "json解析异常");
        }
    }

    private void sendMsg(int what, Object str) {
        Message msg = new Message();
        msg.obj = str;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
