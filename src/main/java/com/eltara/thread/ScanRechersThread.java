/*
 * Loads every data plan from the server on a worker thread and hands the caller a parsed list. run
 * sends a GET with no parameters and passes an HTTP 200 body to jsonParsing. When success is
 * "true", jsonParsing turns each element of the "data" array into a ScanRecherEntity through
 * loadFromServerData and sends the list, in server order, under 10171. Every failure uses 10112:
 * the server message, the raw body for a non-200 status, or the exception text for network,
 * parsing or other errors.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.homepageContract.model.ScanRecherEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanRechersThread extends Thread {
    private Handler handler;

    public ScanRechersThread(Handler handler) {
        super("getIElogThread");
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String url = Common.carUrl5 + "/data/getAllDataPlan.html?";
            Map<Object, Object> params = new HashMap<Object, Object>();
            String respone[] = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10112, respone[1]);
            }
            return;

        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10112, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10112, e.toString());
        }
    }

    private void jsonParsing(String st) {
        try {
            // If the thread was interrupted, no list and no message is sent.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            } else {
                JSONObject json = new JSONObject(st);
                String success = Common.getJsonValue(json, "success");
                String message = Common.getJsonValue(json, "message");
                if ("true".equals(success)) {
                    // An empty "data" array still counts as success and sends an empty list.
                    List<ScanRecherEntity> rechargeList = new ArrayList<ScanRecherEntity>();
                    // A missing or non-array "data" throws JSONException, and the catch below then
                    // sends 10112.
                    JSONArray jsondata = new JSONArray(json.getJSONArray("data").toString());
                    for (int i = 0; i < jsondata.length(); i++) {
                        Gson gson = new Gson();
                        // Each element must be a JSON object; one that is not throws
                        // JSONException, and the whole result is then reported under 10112 instead
                        // of a partial list.
                        ScanRecherEntity scanRecherEntitybean = ScanRecherEntity.loadFromServerData(jsondata.getJSONObject(i));
                        rechargeList.add(scanRecherEntitybean);
                    }
                    sendMsg(10171, rechargeList);
                } else {
                    sendMsg(10112, message);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10112, e.toString());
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
