/*
 * Queries an integral card's details on a background thread by POSTing the card number and
 * password as form fields. On a "200" status, jsonParsing reads "resultCode" and posts the whole
 * JSONObject. It uses 10097 when the code is "getIntegralCardInfo_000" and 10098 otherwise, so the
 * receiver reads any fields from the object itself. A non-200 status posts the body as 10012, and
 * a thrown exception posts its toString() as 10100. A JSONException while parsing, or an
 * interrupt, posts nothing.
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
 * 查询积分卡信息
 */
public class GetIntegralCardInfoThread extends Thread{
    private Handler handler;
    private String card;

    private String password;

    public GetIntegralCardInfoThread(Handler handler, String card, String password) {
        this.handler = handler;
        this.card = card;
        this.password=password;
    }
    @Override
    public void run() {
        try {
            String url =  Common.mallurl + "/getIntegralCardInfo";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The two parameter names are sent exactly as written as form keys; renaming either
            // changes what the server receives.
            params.add(new BasicNameValuePair("integralCardNumber", card));
            params.add(new BasicNameValuePair("integralCardPasword", password));
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10012, respone[1]);
            }
        }catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10100, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10100, e.toString());
        }
    }

    /**
     * 解析json
     *
     * @param json
     */
    private void jsonParsing(String json) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                {
                    Log.i("数据13",json);
                    JSONObject object = new JSONObject(json);
                    String code = Common.getJsonValue(object,
                            "resultCode");
                    String msg = Common.getJsonValue(object,
                            "resultMessage");
                    // Success is decided only by this exact resultCode string inside the body, not
                    // by the HTTP status. For example, HTTP 200 with any other code still posts
                    // 10098.
                    if ("getIntegralCardInfo_000".equals(code)) {
                        sendMsg(10097,object);
                    } else {
                        sendMsg(10098, object);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates a new Message holding the code and payload and queues it on the handler; the
     * receiver runs on the handler's thread, not this one.
     */
    private void sendMsg(int what,Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
