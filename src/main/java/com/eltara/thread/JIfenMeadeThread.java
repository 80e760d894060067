/*
 * Fetches one page of the current user's score records by GET on a background thread and hands the
 * result to a Handler. pageNo and lable are passed in as strings and joined into the query
 * together with the uuid. A "200" status goes to jsonParsing, which sends 10101 with the whole
 * JSONObject when success is "true" and 10102 with the message otherwise. A non-200 status or any
 * exception also sends 10102, so the handler sees a single failure message for all of these cases.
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
 * 訪問api取得积分記錄
 *
 */
public class JIfenMeadeThread extends Thread {

    private Handler handler;
    /**
     * Both values are kept as text and inserted into the URL without encoding; for example, pageNo
     * "2" and lable "x" give ...&pageNo=2&label=x.
     */
    private String pageNo,lable;

    public JIfenMeadeThread(Handler handler,String pageNo,String lable) {
        this.handler = handler;
        this.pageNo = pageNo;
        this.lable = lable;
    }

    @Override
    public void run() {

        try {
            // pageNo and lable are joined into the query as given, under the name label. If
            // Common.user is null, the exception is caught and 10102 is sent.
            String url = Common.url + "/uc/scoreLog/getScoreRecordByUuid.html?uuid=" + Common.user.getUuid() + "&pageNo=" + pageNo + "&label="+ lable;
            Map<Object, Object> params = new HashMap<Object, Object>();

            String[] respone = HttpUtils.doGet(url, params);

            if ("200".equals(respone[0])) {

                jsonParsing(respone[1]);

            } else {

                sendMsg(10102, respone[1]);
            }

        } catch (HttpHostConnectException e) {

            // Exceptions are printed, and the handler gets a 10102 reply.
            e.printStackTrace();
            sendMsg(10102, e.toString());

        } catch (Exception e) {

            e.printStackTrace();
            sendMsg(10102, e.toString());
        }
    }

    private void jsonParsing(String text) {

        try {
            if (Thread.currentThread().isInterrupted()) {

                Log.i("yyy", "thread is stop after parse");

            } else {
                Log.i("数据111",text);
                JSONObject result = new JSONObject(text);
                String success = Common.getJsonValue(result, "success");
                String message = Common.getJsonValue(result, "message");
                if ("true".equals(success)) {

                    sendMsg(10101, result);
                } else {

                    sendMsg(10102, message);
                }
            }
        } catch (JSONException e) {

            // Malformed JSON is only printed; no message is sent.
            e.printStackTrace();
        }
    }

    private void sendMsg(int id, Object ob) {

        Message m = new Message();
        m.obj = ob;
        m.what = id;
        handler.sendMessage(m);
    }

}
