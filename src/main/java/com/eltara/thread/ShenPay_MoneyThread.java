/*
 * Sends a refund request for one order on a background thread and reports the outcome to a Handler
 * as a Message whose what field names the case. run posts the current user's uuid and the order
 * id, passes a "200" status body to jsonParsing, and sends any other status body or exception
 * message under 10004. jsonParsing turns the reply's success flag into 100053 or 100044, both
 * carrying the reply's code field.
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

public class ShenPay_MoneyThread extends Thread {
    private String scoreUserName;
    private String randCode;
    private String orderid;
    private Handler handler;

    /**
     * Only the handler and the order id come from the caller; the handler has to be non-null,
     * because every result, failures included, goes out through sendMsg.
     */
    public ShenPay_MoneyThread(Handler handler,String orderid) {
        super("BindingScoreUserEndThread");
        this.handler = handler;
        this.orderid=orderid;
        this.scoreUserName = scoreUserName;
        this.randCode = randCode;

    }

    public void run() {
        try {

            String url = Common.carUrl5 + "/app/receiveRefundment.html";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            Log.e("tag","+++++++"+Common.user.getUuid());
            params.add(new BasicNameValuePair("orderId", orderid));

            // doPost gives back a pair as used here: index 0 is the HTTP status as text and index
            // 1 is the body or error text, so both indexes are read without a length check.
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10004, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10004, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10004, e.getMessage());
        }
    }

    /*
     * Json解析
     */
    private void jsonParsing(String data) {
        try {
            // If the thread was interrupted while the request ran, the reply is dropped and no
            // message is sent at all.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                JSONObject jsonObject = new JSONObject(data);
                String success = Common.getJsonValue(jsonObject, "success");
                String code = Common.getJsonValue(jsonObject, "code");
                // success is compared as text, so only the exact value "true" counts; a missing or
                // differently cased flag falls through to 100044.
                if ("true".equals(success)) {
                    sendMsg(100053, code);

                } else {
                    sendMsg(100044, code);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable replies send the raw body text under 10004, the same code as a transport
            // failure.
            sendMsg(10004, data);
        }
    }

    private void sendMsg(int type, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = type;
        handler.sendMessage(msg);
    }
}
