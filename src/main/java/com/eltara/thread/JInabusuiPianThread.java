/*
 * Claims the step gold for sharing for the current user by GET on a background thread and reports
 * the result to a Handler. A "200" status passes the body to jsonParsing, which sends 102712 with
 * the whole JSONObject when success is "true" and 10072 with the server message otherwise. A
 * non-200 status, an exception or malformed JSON each send 10074, with the body or getMessage()
 * text, which may be null.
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
 * 领取分享的步数金币
 *
 */
public class JInabusuiPianThread extends Thread {

    private Handler handler;


    public JInabusuiPianThread(Handler handler) {

        this.handler = handler;
    }

    @Override
    public void run() {

        try {
            // The uuid goes into the query string itself, so the parameter map stays empty.
            // Common.user must be set, or 10074 is sent.
            String url = Common.url + "/gold/receiveSharePaceGold.html?uuid=" + Common.user.getUuid();
            Map<Object, Object> params = new HashMap<Object, Object>();

            String[] respone = HttpUtils.doGet(url, params);

            if ("200".equals(respone[0])) {

                jsonParsing(respone[1]);

            } else {

                sendMsg(10074, respone[1]);
            }

        } catch (HttpHostConnectException e) {

            // Exceptions are printed and reported to the handler as an HTTP failure.
            e.printStackTrace();
            sendMsg(10074, e.getMessage());

        } catch (Exception e) {

            e.printStackTrace();
            sendMsg(10074, e.getMessage());
        }
    }

    private void jsonParsing(String text) {

        try {
            if (Thread.currentThread().isInterrupted()) {

                // An interrupt set before parsing skips the reply entirely, apart from the log
                // line.
                Log.i("yyy", "thread is stop after parse");

            } else {

                JSONObject result = new JSONObject(text);
                String success = Common.getJsonValue(result, "success");
                if ("true".equals(success)) {

                    sendMsg(102712, result);
                } else {

                    sendMsg(10072, Common.getJsonValue(result, "message"));
                }
            }
        } catch (JSONException e) {

            e.printStackTrace();
            // Unlike the two other step gold claim threads, a parse failure here still reaches the
            // handler, as 10074.
            sendMsg(10074, e.getMessage());
        }
    }

    private void sendMsg(int id, Object ob) {

        Message m = new Message();
        m.obj = ob;
        m.what = id;
        handler.sendMessage(m);
    }

}
