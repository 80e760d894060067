/*
 * Confirms consumption of a store service card. It posts the current user's uuid and the
 * serveCardConsumeId, then reports with the two public constants. 9001 carries the parsed
 * JSONObject whenever a "200" body is valid JSON, whatever its success, message or code fields
 * hold. 9002 is sent with a null payload for a non-200 status, any exception or a body that is not
 * valid JSON.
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

public class ZxingPostCustomIdThread extends Thread {


    /**
     * Public so the receiving Handler can match msg.what against these names instead of raw
     * numbers.
     */
    public static final int ZxingPostCustomIdThread_SUCCESS = 9001;
    public static final int ZxingPostCustomIdThread_FAILED = 9002;

    private Handler handler;
    private String consumId;

    public ZxingPostCustomIdThread(Handler handler, String consumId) {
        this.handler = handler;
        this.consumId=consumId;
    }

    @Override
    public void run() {
        try {
            String url = Common.mallurl + "/app/storeServiceCard/confirmConsumeServiceCard.htm";
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            params.add(new BasicNameValuePair("serveCardConsumeId", consumId));

            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                // Failure messages carry no payload, so the receiver cannot tell a bad status from
                // a network error.
                sendMsg(ZxingPostCustomIdThread_FAILED, null);
            }

        }catch (HttpHostConnectException e) {
        e.printStackTrace();
        sendMsg(ZxingPostCustomIdThread_FAILED, null);}
        catch (Exception e) {
        e.printStackTrace();
        sendMsg(ZxingPostCustomIdThread_FAILED, null);
        }
    }

    private void jsonParsing(String respone){
        try{
            if (currentThread().isInterrupted()){
                Log.i("yyy", "thread is stop after parse");
            }else {
                // The raw body is logged before parsing.
                Log.i("数据十二",respone);
                JSONObject response = new JSONObject(respone);
                String success =  Common.getJsonValue(response,
                        "success");
                String message = Common.getJsonValue(response, "message");
                String code = Common.getJsonValue(response,"code");
                        // The whole JSONObject is passed on, so the receiver must inspect its
                        // success and code fields to learn the server's verdict.
                        sendMsg(ZxingPostCustomIdThread_SUCCESS,response);
        }
    } catch (JSONException e)
        {
        e.printStackTrace();
        // A body that is not valid JSON reports the same way as a network failure.
        sendMsg(ZxingPostCustomIdThread_FAILED, null);
        }
    }

    private void sendMsg(int flag, Object s) {
        Message msg = new Message();
        msg.obj = s;
        msg.what = flag;
        handler.sendMessage(msg);
    }

}
