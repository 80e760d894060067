/*
 * Posts a caller-built list of form pairs to the user-info update endpoint and reports through a
 * Handler. A "200" body is read for "success" and "message": "true" sends 100514 with the message,
 * and anything else sends 10052. A non-200 status sends 10052 with the raw body. An exception from
 * the request sends 10052 with getMessage(), which may be null. A JSONException during parsing is
 * only printed, and no message is sent.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserDataInfoThread extends Thread {


    private Handler handler;
    /**
     * The list is posted as given. The thread adds no uuid or other field, so the caller must
     * supply every parameter the server expects.
     */
    private List<NameValuePair> list;

    public UpdateUserDataInfoThread(Handler handler,List<NameValuePair> list) {
        super("UpdateUserInfoThread");
        this.handler=handler;
        this.list=list;
    }

    @Override
    public void run() {
        try {
            String url = Common.url + "/userAccount/updateUserInfo.html";
            // The same list object is handed to HttpUtils, so the caller should not change it
            // after start.
            String[] respone = HttpUtils.doPost(url, list);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10052, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10052, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10052, e.getMessage());
        }
    }

    private void jsonParsing(String result) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                // The whole body is logged before parsing.
                Log.i("yyy",result);
                JSONObject json = new JSONObject(result);
                String success = Common.getJsonValue(json,
                        "success");
                String message = Common.getJsonValue(json,
                        "message");
                if ("true".equals(success)) {
                    // Receivers must match on 100514 to see a success from this thread.
                    sendMsg(100514,message);
                } else {
                    sendMsg(10052, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendMsg(int flag, Object msg) {
        Message m = new Message();
        m.obj = msg;
        m.what = flag;
        handler.sendMessage(m);
    }
}
