/*
 * Fetches the current user's bank list on a background thread and returns it as a list of
 * BankEntity. run() sends a GET with the user's uuid. On an HTTP "200", jsonParsing requires
 * resultCode "200" in the body, turns resultData.ybHeadBanks into BankEntity objects with Gson,
 * and posts the list as 10113. A non-200 status, another resultCode, a JSON error or an exception
 * posts 10114 with a text. An interrupt before parsing posts nothing.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.meContract.model.BankEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡列表
 */
public class GetYbBankListThread extends Thread{
    private Handler handler;
    public GetYbBankListThread(Handler handler){
        this.handler = handler;
    }
    @Override
    public void run() {
        try{
            // Requires Common.user; a null user is caught below and 10114 is posted.
            String url=Common.scoreUrl+"/api/mobile/getYbBankList.do?uuid="+Common.user.getUuid();
            Map<Object, Object> params = new HashMap<Object, Object>();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10114, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10114, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10114, e.toString());
        }
    }
    private void jsonParsing(String json) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                JSONObject object = new JSONObject(json);
                String success = Common.getJsonValue(object, "resultCode");
                String message = Common.getJsonValue(object, "message");

                // The body's resultCode decides success independently of the HTTP status; for
                // example, HTTP 200 with resultCode "500" posts the message as 10114.
                if ("200".equals(success)) {

                    // If ybHeadBanks is an empty array, the loop never runs and an empty list is
                    // still posted as 10113.
                    List<BankEntity> pic=new ArrayList<>();
                    JSONObject jsonO = new JSONObject(Common.getJsonValue(
                            object, "resultData"));

                    // resultData must be a JSON object and ybHeadBanks a JSON array. Both are read
                    // as strings and parsed again, and a mismatch throws JSONException, which
                    // posts 10114.
                    JSONArray scoreImportLogs = new JSONArray(Common.getJsonValue(
                            jsonO, "ybHeadBanks"));
                    for (int i = 0; i < scoreImportLogs.length(); i++) {
                        Gson gson = new Gson();
                        BankEntity data =new BankEntity();
                        // Gson errors are runtime exceptions, not JSONException, so they skip the
                        // catch here and are caught in run(), which posts 10114.
                        data=gson.fromJson(scoreImportLogs.getString(i).toString(),
                                BankEntity.class);
                        pic.add(data);
                    }
                    sendMsg(10113,pic);
                } else {
                    sendMsg(10114, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10114, e.toString());
        }
    }
    /**
     * Wraps code and payload in a new Message and queues it on the handler, whose thread receives
     * the bank list or the error text.
     */
    private void sendMsg(int what,Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
