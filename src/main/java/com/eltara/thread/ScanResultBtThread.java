/*
 * Redeems a service card from a scanned code on a worker thread. run posts the scanned code, the
 * user's uuid and the consume info, and passes an HTTP 200 body to jsonParsing. Success here means
 * the body's "code" field equals "200", which sends the server message under 123120; any other
 * code sends the message under 10072. A non-200 HTTP status sends the raw body under 10194, and
 * exceptions send their text under 10072, all through sendMsg to the Handler given at
 * construction.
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
 * 核销服务卡
 */
public class ScanResultBtThread extends Thread {
    private Handler handler;
    private String map;

    private String resultString;

    public ScanResultBtThread(Handler mHandler, String string, String map) {
        handler = mHandler;
        resultString = string;
        // map is a String, so map.toString() at the request is the same text. A null map throws
        // there, no request is sent, and a failure message is sent instead.
        this.map = map;

    }

    @Override
    public void run() {
        try {
            String url = Common.mallurl + "/app/storeServiceCard/consumeServiceCard.htm";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("serviceCardORCode", resultString));
            // A null Common.user throws here, before the request is sent, and is reported under
            // 10072.
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            params.add(new BasicNameValuePair("consumeInfo", map.toString()));
            String respone[] = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10194, respone[1]);
            }
            return;

        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10072, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10072, e.toString());
        }
    }

    private void jsonParsing(String st) {
        try {
            // An interrupted thread skips parsing and sends nothing.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            } else {
                Log.i("数据", st);
                JSONObject json = new JSONObject(st);
                String code = Common.getJsonValue(json, "code");
                String message = Common.getJsonValue(json, "message");
                if ("200".equals(code)) {
                    sendMsg(123120, message);
                } else {
                    sendMsg(10072, Common.getJsonValue(json, "message"));
                }

            }
        } catch (JSONException e) {
            // A body that is not JSON is only printed; the handler gets no message for it.
            e.printStackTrace();
        }
    }

    /**
     * 初始化message
     *
     * @param what
     * @param obj
     */
    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
