/*
 * Fetches the current user's point account record and reports the result to a Handler. run holds
 * the monitor of Account.class for the whole request and parse, so two WxThreads, or any code that
 * locks Account.class, run one after the other. When a "200" body has "success" equal to "true",
 * it sends 10073 with the parsed JSONObject itself. Any other success value sends 10072 with the
 * message. A non-200 status, exceptions and malformed JSON send 10074.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.meContract.model.Account;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

public class WxThread extends Thread{
    private Handler handler;
    public WxThread(Handler handler) {
        this.handler=handler;
    }

    @Override
    public void run() {

        // While this thread waits on the network, other code that synchronizes on Account.class
        // blocks until the whole reply has been handled.
        synchronized (Account.class){
            try {

                // The uuid is appended to the URL unencoded, so Common.user must be set before
                // start.
                String url = Common.url + "/app/api/account/getPointUserAccount.html?uuid="+ Common.user.getUuid();
                Map<Object, Object> params = new HashMap<>();
                String[] respone = HttpUtils.doGet(url, params);
                if ("200".equals(respone[0])) {
                    jsonParsing(respone[1]);
                } else {
                    sendMsg(10074, respone[1]);
                }
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
                sendMsg(10074, e.toString());
            } catch (Exception e) {
                e.printStackTrace();
                sendMsg(10074, e.toString());
            }
        }

    }

    private void jsonParsing(String result){
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                JSONObject json = new JSONObject(result);
                String success = Common.getJsonValue(json,
                        "success");
                if ("true".equals(success)) {
                    sendMsg(10073, json);       //微信绑定状态码10073，传入json对象
                } else {
                    sendMsg(10072, Common.getJsonValue(json,
                            "message"));        //微信未绑定状态吗10072，返回错误信息
                }

            }

        }catch (JSONException e){
            e.printStackTrace();
            // For malformed JSON, 10074 carries the raw body rather than the exception text.
            sendMsg(10074, result);
        }
    }

    private void sendMsg(int flag, Object msg) {
        Message m = new Message();
        m.obj = msg;
        m.what = flag;
        handler.sendMessage(m);
    }
}
