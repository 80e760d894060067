/*
 * Asks the score API for the latest average price on a background thread and reports the day's
 * point value to a Handler. run() issues the GET and passes a 200 body to jsonParsing. For any
 * other status, or for any exception, it sends what 10110 with the body or the exception text.
 * jsonParsing sends 10109 with todayPointValue when success is "true", and 10110 with the server's
 * message when it is not.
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

public class Day_DianZhiThread extends Thread {
    private Handler handler;

    public Day_DianZhiThread(Handler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run() {

        try {
            String url = Common.url + "/app/api/score/getLastAvgPrice.html";
            Map params = new HashMap();
            String[] respone = HttpUtils.doGet(url, params);
            if("200".equals(respone[0])){
                jsonParsing(respone[1]);
            }else{
                sendMsg(10110, respone[1]);
            }
        }catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10110, e.toString());
        }catch (Exception e) {
            e.printStackTrace();
            sendMsg(10110, e.toString());
        }
    }

    /**
     * Returns without sending anything if the thread has been interrupted. A JSONException raised
     * here is only printed, so in that case the handler also receives no reply.
     */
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
                    // data is read as a string and parsed again as an object. This relies on
                    // Common.getJsonValue returning the nested object's JSON text. For a body like
                    // {"success":"true","data":{"todayPointValue":"0.5"}}, obj becomes "0.5".
                    jsonObj = new JSONObject(Common.getJsonValue(jsonObj, "data"));
                    String todayPointValue = Common.getJsonValue(jsonObj, "todayPointValue");

                    sendMsg(10109, todayPointValue);
                }else {
                    sendMsg(10110, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendMsg(int what, Object str) {
        Message msg = new Message();
        msg.obj = str;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
