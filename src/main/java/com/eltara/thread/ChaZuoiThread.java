/*
 * Sets a smart outlet's state on a background thread. It posts the device's mac, the outlet status
 * and the user's uuid to the DevieceMsg "remotelet" endpoint. jsonParsing sends "resultMessage" as
 * 1000388 when "success" is the text "true", and as 10004 otherwise. HTTP errors and exceptions
 * are reported as 10004 too.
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

public class ChaZuoiThread extends Thread {

    private Handler handler;
    /**
     * deviceTypeid is posted as "mac", and status as "outletStatus".
     */
    private String deviceTypeid, status;
    private String randCode;

    public ChaZuoiThread(Handler handler,String deviceTypeid,String status) {
        super("BindingScoreUserEndThread");
        this.handler = handler;
        this.deviceTypeid=deviceTypeid;
        this.status = status;
    }

    @Override
    public void run() {
        try {
            String url = Common.DevieceMsg+"api/mb/remotelet";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The constructor's second argument is the mac address, not a type id, despite the
            // field name.
            params.add(new BasicNameValuePair("mac",deviceTypeid));
            params.add(new BasicNameValuePair("outletStatus", status));
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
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

    private void jsonParsing(String text) {
        JSONObject json = null;
        //终止线程
        if (Thread.currentThread().isInterrupted()) {
            Log.i("yyy", "thread is stop after parse");
            return;
        }
        try {
            json = new JSONObject(text);
            String success = Common.getJsonValue(json, "success");
            String message = Common.getJsonValue(json, "resultMessage");
            // Only the exact string "true" counts as success, and any other value is sent as
            // 10004.
            if ("true".equals(success)) {
                sendMsg(1000388, message);
            } else {
                sendMsg(10004, message);
            }
        } catch (JSONException e) {
            // A malformed body is only printed, and no message reaches the handler.
            e.printStackTrace();
        }
    }

    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
