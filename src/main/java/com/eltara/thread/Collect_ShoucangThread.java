/*
 * Fetches one page of the user's collection list from the mall server on a worker thread and
 * reports it to a Handler. run issues a GET whose query carries the user name, the md5 value as
 * password, the type my_collect and the paging values. jsonParsing branches on the body's
 * resultCode. For "200", each element of the data array goes through
 * CollectEntiy.loadFromServerData into a list sent as 10108. "202" and "900" send the code itself.
 * Any other code sends the message.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.meContract.model.CollectEntiy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Collect_ShoucangThread extends Thread {

    private Handler handler;
    private String md5, name;
    /**
     * Passed straight into the query; no range check is done here.
     */
    private int pageNo, pageSize;

    public Collect_ShoucangThread(Handler handler, String md5, String name, int pageNo, int pageSize) {
        super("CancleSellScoreOrderThread");
        this.handler = handler;
        this.md5 = md5;
        this.pageNo = pageNo;
        this.name = name;
        this.pageSize = pageSize;
    }

    public void run() {
        try {
            // For example, pageNo 2 and pageSize 10 end the URL with "&pageNo=2&pageSize=10".
            String url = Common.mallurl + "/mobile/appLogin.htm?userName=" + name
                    + "&password=" + md5 + "&type=my_collect&newVersion=true&pageNo=" + pageNo + "&pageSize=" + pageSize; //+页数+条数
            Map<Object, Object> params = new HashMap<Object, Object>();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                // A non-200 HTTP status sends the raw body as 101080, the same what used for
                // server-side failures below.
                sendMsg(101080, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            // Exceptions are only printed, so a network failure produces no message.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jsonParsing(String text) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            }
            JSONObject json = new JSONObject(text);
            String RetureCode = Common.getJsonValue(json, "resultCode");
            String resultMessage = Common.getJsonValue(json, "message");
            if ("200".equals(RetureCode)) {
                List<CollectEntiy> list = new ArrayList<CollectEntiy>();
                // Re-parses the data array from its text, which gives an equivalent JSONArray. If
                // data is missing or not an array, getJSONArray throws and the catch sends
                // nothing.
                JSONArray jsondata = new JSONArray(json.getJSONArray("data").toString());
                for (int i = 0; i < jsondata.length(); i++) {
                    new Gson();
                    CollectEntiy entity = CollectEntiy.loadFromServerData(jsondata.getJSONObject(i));
                    list.add(entity);
                }
                sendMsg(10108, list);
            } else if ("202".equals(RetureCode)) {
                // For "202", the payload is the code string "202", not the server message.
                sendMsg(101054, RetureCode);
            } else if ("900".equals(RetureCode)) {
                sendMsg(101080, RetureCode);
            } else {
                // Codes other than 200, 202 and 900 fall through here and carry the message text.
                sendMsg(101080, resultMessage);
            }
        } catch (JSONException e) {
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
