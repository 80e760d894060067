/*
 * Requests a payment page for an order on a background thread and reports whether the server
 * accepted the request. On a "200" status it posts the request URL itself as 10107, not the reply
 * body. Any other status posts the body as 10108. Exceptions from building the URL or sending the
 * request are printed, and no message is posted.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 支付宝
 */
public class GetCmyZFBInfoThread extends Thread {
    private Handler handler;
    private String orderId;

    public GetCmyZFBInfoThread(Handler handler, String orderId) {
        super("GetCmyZFBInfoThread");
        this.handler = handler;
        this.orderId=orderId;
    }

    @Override
    public void run() {
        try{
            // The URL carries the order id and the current user's uuid, so Common.user must be set
            // before start(). Otherwise the call throws and is caught below, and no message is
            // sent.
            String url=Common.carUrl5+"/alipay.html?orderId="+orderId+"&uuid="+ Common.user.getUuid();
            Map<Object, Object> params = new HashMap<Object, Object>();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                // The payload is the URL string built above, not respone[1]; the response body is
                // discarded on success.
                sendMsg(10107,url);
            } else {
                sendMsg(10108, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void jsonParsing(String json) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                Log.i("数据十二",json);
                JSONObject object = new JSONObject(json);
                String success = Common.getJsonValue(object, "success");
                String message = Common.getJsonValue(object, "message");
                if ("true".equals(success)) {
                    sendMsg(10107,Common.getJsonValue(object,"data"));
                } else {
                    sendMsg(10108, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the code and payload in a new Message and queues it on the handler, whose thread then
     * handles it.
     */
    private void sendMsg(int what,Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
