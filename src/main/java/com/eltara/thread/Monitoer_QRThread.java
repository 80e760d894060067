/*
 * Checks a scanned device id against the server on a worker thread: run posts the id alone, with
 * no user uuid, and hands an HTTP 200 body to jsonParsing. jsonParsing sends the server message
 * under 1000437 when success is "true" and under 100404 for any other value. A non-200 status
 * sends the raw body under 10194, while an exception or a JSON error sends its text under 10004.
 * sendMsg delivers each outcome as a Message to the Handler passed in, except when the thread was
 * interrupted before parsing.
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
 * 监控器二维码扫码
 */
public class Monitoer_QRThread extends Thread {
    private Handler handler;
    private String resultString;

    public Monitoer_QRThread(Handler handler, String string) {
        this.handler = handler;
        resultString = string;
    }

    @Override
    public void run() {
        try {
            String url = Common.carUrl4 + "api/grading/vaildateDeviceBindOrder";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("deviceId", resultString));
            String respone[] = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10194, respone[1]);
            }
            return;

        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10004, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10004, e.toString());
        }
    }

    private void jsonParsing(String string) {
        try {
            // A thread interrupted before parsing ends here, so the caller receives no message for
            // this run.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            } else {
                JSONObject json = new JSONObject(string);
                String success = Common.getJsonValue(json, "success");
                String message = Common.getJsonValue(json, "resultMessage");
                if ("true".equals(success)) {
                    sendMsg(1000437, message);
                } else {
                    sendMsg(100404, message);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10004, e.toString());
        }
    }

    /**
     * 初始化message
     *
     * @param what
     * @param obj
     */
    private void sendMsg(int what, Object obj) {
        // The handler must be non-null.
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
