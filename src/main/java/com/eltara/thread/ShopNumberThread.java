/*
 * Fetches the current user's cart goods count with a GET on a background thread and hands the
 * result to a Handler. run sends a non-200 status body or an exception message under 10074.
 * jsonParsing passes the whole parsed reply under 10712 when resultCode is "200", and sends the
 * message field or a parse error under 10072. The Handler therefore has to read the count out of
 * the JSONObject itself.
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

public class ShopNumberThread extends Thread {
    private Handler handler;

    /**
     * No thread name is set here, so the default name applies; the handler must be non-null for
     * any result to arrive.
     */
    public ShopNumberThread(Handler handler) {
        this.handler = handler;
    }

    public void run() {
        try {

            // The uuid is put straight into the query string, which is why the params map stays
            // empty; Common.user must be set, or the exception lands in the catch below as 10074.
            String url = Common.mallurl + "/queryCartGoodsCount.htm?uuid=" + Common.user.getUuid();
            Map<Object, Object> params = new HashMap<Object, Object>();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10074, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10074, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10074, e.getMessage());
        }
    }

    /*
     * Json解析
     */
    private void jsonParsing(String data) {
        try {
            // An interrupt during the request suppresses every message, including failures.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                JSONObject jsonObject = new JSONObject(data);
                String success = Common.getJsonValue(jsonObject, "resultCode");
                if ("200".equals(success)) {
                    // The full reply object is sent rather than a single field, so a missing count
                    // field is only noticed by the Handler.
                    sendMsg(10712, jsonObject);
                } else {
                    sendMsg(10072, Common.getJsonValue(jsonObject, "message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body reports under 10072, the same code as a server-side failure, not
            // the transport code 10074.
            sendMsg(10072, e.getMessage());
        }
    }

    private void sendMsg(int type, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = type;
        handler.sendMessage(msg);
    }
}
