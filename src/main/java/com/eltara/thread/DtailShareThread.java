/*
 * Fetches a goods item's share information from the mall server on a background thread and
 * forwards it to a Handler. run() GETs the item by goodsId and passes a 200 body to jsonParsing.
 * jsonParsing branches on resultCode. For "200" it sends what 10108 with the whole parsed
 * JSONObject. For "900" it sends 101080 with the code itself. Any other value sends 101080 with
 * the message.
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

public class DtailShareThread extends Thread {
    private Handler handler;
    private String id;
    private int pageNo;
    private int pageSize;
    private String name;



    public DtailShareThread(Handler handler, String id)
    {
        super("CancleSellScoreOrderThread");
        this.handler = handler;
        this.id = id;

    }

    @Override
    public void run() {
        try {
            String url = Common.mallurl + "/app/queryGoodsInfo4Share.htm?goodsId="+id;

            Map params = new HashMap();

            String[] respone = HttpUtils.doGet(url, params);
            if("200".equals(respone[0])){
                jsonParsing(respone[1]);
            }else{
                // A non-200 status shares code 101080 with the server-side failures; obj is the
                // raw body.
                sendMsg(101080, respone[1]);
            }
        }catch (HttpHostConnectException e) {
            // Request exceptions are only printed, so the handler receives nothing for them.
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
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
                String RetureCode = Common.getJsonValue(jsonObj, "resultCode");
                String resultMessage = Common.getJsonValue(jsonObj, "message");

                if("200".equals(RetureCode)){
                    // The receiver gets the parsed JSONObject, not a string, and reads the fields
                    // it needs itself.
                    sendMsg(10108, jsonObj);
                }else if("900".equals(RetureCode)){
                    // Sending the code instead of a message lets the receiver recognise this case
                    // by comparing obj with "900", while the what value stays 101080.
                    sendMsg(101080, RetureCode);
                }else{
                    sendMsg(101080, resultMessage);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(101080, e.getMessage());
        }
    }

    private void sendMsg(int what, Object str) {
        Message msg = new Message();
        msg.obj = str;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
