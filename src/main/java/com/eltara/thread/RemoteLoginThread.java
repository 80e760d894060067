/*
 * Completes a remote login by posting the client IP and an SMS code, then turns a successful reply
 * into a UserInfoEntity for a Handler. On status 200, jsonParsing reads success: "true" sends the
 * parsed entity as 10063, and anything else sends message as 10064. Every failure path, whether
 * HTTP status, connection, other exception or parsing, also ends in 10064.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteLoginThread extends Thread {
    private Handler handler;
    private String userName;
    private String smsCode;

    public RemoteLoginThread(Handler handler, String smsCode,String userName)
    {
        // The thread is named LoginThread, which shows in thread dumps and logs.
        super("LoginThread");
        this.handler = handler;
        this.smsCode = smsCode;
        this.userName=userName;
    }

    @Override
    public void run()
    {
        try
        {
            String url = Common.url + "/login/doRemoteLogin.html";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The IP is read from the shared Common.ip when the thread runs, not when it is built.
            params.add(new BasicNameValuePair("ip", Common.ip));
            params.add(new BasicNameValuePair("smsCode", smsCode));
            HttpUtils.getHttpClient();
            String[] respone = HttpUtils.doPost(url, params);
            if("200".equals(respone[0]))
                jsonParsing(respone[1]);
            else
                sendMsg(10064, respone[1]);
        }
        catch (HttpHostConnectException e)
        {
            // Failures here send 10064 to handler.
            e.printStackTrace();
            sendMsg(10064, e.getMessage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // getMessage may return null, in which case the Message obj is null.
            sendMsg(10064, e.getMessage());
        }
    }

    private void jsonParsing(String text)
    {
        try
        {
            // An interrupted thread only logs and sends nothing, so the caller gets no reply.
            if (Thread.currentThread().isInterrupted())
                Log.i("yyy", "thread is stop after parse");
            else
            {
                // Logs the full response body under the tag yyy.
                Log.i("yyy", text);
                JSONObject json = new JSONObject(text);
                String success = Common.getJsonValue(json, "success");
                String message = Common.getJsonValue(json, "message");
                if ("true".equals(success))
                {
                    // data is read as text and parsed again, so it must be a JSON object. Anything
                    // else throws JSONException, which is printed, and 10064 is sent.
                    JSONObject data = new JSONObject(Common.getJsonValue(json,
                            "data"));
                    Gson gson = new Gson();
                    // The data object is turned back into text so Gson can map its fields onto
                    // UserInfoEntity.
                    UserInfoEntity entity = gson.fromJson(data.toString(),
                            UserInfoEntity.class);
                    sendMsg(10063, entity);
                } else
                {
                    sendMsg(10064, message);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            sendMsg(10064, e.getMessage());
        }
    }

    private void sendMsg(int what, Object obj)
    {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
