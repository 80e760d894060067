/*
 * Fetches one page of the current user's log entries, bounded by limit and start, on a background
 * thread. run() sends a GET, and a "200" status goes to jsonParsing. jsonParsing posts the "data"
 * value as 10111 when "success" is "true", or the "message" as 10112 otherwise. A non-200 status
 * or an exception from the request also posts 10112, with the body or the exception's message. A
 * JSONException while parsing, or an interrupt, is only printed or logged, and no message follows.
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
 *
 * 获取交易记录情况
 */
public class GetIElogThread extends Thread{

    private Handler handler;
    private String limit;
    private String start;
    /**
     * limit and start arrive as strings and go into the query unchanged, so the caller formats
     * them; for example, limit "10" and start "20" give &limit=10&start=20.
     */
    public GetIElogThread(Handler handler,String limit,String start){
        super("getIElogThread");
        this.handler = handler;
        this.limit=limit;
        this.start=start;
    }

    @Override
    public void run() {
        try{
            // Requires Common.user to be set; otherwise the exception is caught and 10112 is
            // posted.
            String url=Common.url+"/uc/scoreLog/getIElogByUuid.html?uuid="+
                    Common.user.getUuid()+"&limit="+limit+"&start="+start;
            Map<Object, Object> params = new HashMap<Object, Object>();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10112, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10112, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10112, e.getMessage());
        }
    }
    private void jsonParsing(String json) {
        try {
            // If the thread was interrupted during the request, the reply is ignored and the
            // handler receives nothing.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {

                JSONObject object = new JSONObject(json);
                String success = Common.getJsonValue(object, "success");
                String message = Common.getJsonValue(object, "message");
                if ("true".equals(success)) {
                    // The payload is the String that Common.getJsonValue returns for "data"; it is
                    // not parsed any further here, so the receiver decodes it.
                    sendMsg(10111,Common.getJsonValue(object, "data"));
                } else {
                    sendMsg(10112, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Puts the code in what and the payload in obj, then queues the Message on the handler for
     * delivery on its thread.
     */
    private void sendMsg(int what,Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
