/*
 * Submits a refund request for an order on a background thread and reports the outcome to a
 * Handler. run() posts the current user's uuid, the order id and the message text, and passes a
 * 200 body to jsonParsing. jsonParsing sends what 10003 with the server's message when success is
 * "true" and 10004 otherwise. A non-200 status sends 10004 with the raw body. Connection errors,
 * other exceptions and JSON errors all send 10004 with a fixed "system busy, try again later"
 * text, so exception details appear only in the log.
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

public class EmCarSafeThread extends Thread{
    private Handler handler;
    private String orderid;
    private String message;
    private String randCode;

    public EmCarSafeThread(Handler handler, String orderid, String message)
    {
        super("BindingScoreUserEndThread");
        this.handler = handler;
        this.orderid = orderid;
        this.message = message;
        this.randCode = randCode;
    }

    @Override
    public void run() {
        try {
            String url = Common.carUrl5 + "/app/refundOrder.html";
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            // Logs the uuid at error level on every request.
            Log.e("tag", "+++++++"+Common.user.getUuid());
            params.add(new BasicNameValuePair("orderId", orderid));
            params.add(new BasicNameValuePair("message", message));
            String[] respone = HttpUtils.doPost(url, params);
            if("200".equals(respone[0])){
                jsonParsing(respone[1]);
            }else{
                // Here obj is the raw response body, not the fixed busy text used by the exception
                // paths.
                sendMsg(10004, respone[1]);
            }
        }catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10004, "系统繁忙，请稍后再试");
        }catch (Exception e) {
            e.printStackTrace();
            sendMsg(10004, "系统繁忙，请稍后再试");
        }
    }

    private void jsonParsing(String jString)
    {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            }else{
                JSONObject jsonObj = new JSONObject(jString);

                String isSuccess = Common.getJsonValue(jsonObj, "success");
                String message = Common.getJsonValue(jsonObj, "message");

                if("true".equals(isSuccess)){

                    // Success and failure both carry the server's message, so the receiver tells
                    // them apart by what alone.
                    sendMsg(10003, message);
                }else{
                    sendMsg(10004, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10004, "系统繁忙，请稍后再试");
        }
    }

    private void sendMsg(int what, Object str) {
        Message msg = new Message();
        msg.obj = str;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
