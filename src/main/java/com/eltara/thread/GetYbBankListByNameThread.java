/*
 * Searches head-office banks by name for the current user on a background thread and returns them
 * as a list of BankEntity. run() sends a GET with the name and uuid in the query. On an HTTP
 * "200", jsonParsing checks the body's own "resultCode", which must also be "200". It then reads
 * resultData.ybHeadBanks as an array and maps each element with Gson. The list is posted as 10115.
 * Every failure posts 10116 with a text: a bad status, another resultCode, a JSON error, or an
 * exception. An interrupt before parsing posts nothing.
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

public class GetYbBankListByNameThread extends Thread {
    private Handler handler;
    private String  bankName;

    public GetYbBankListByNameThread(Handler handler,String bankName) {
        this.handler = handler;
        this.bankName=bankName;
    }

    @Override
    public void run() {
        try{
            // bankName is concatenated without encoding, so non-ASCII names or reserved characters
            // such as & reach the URL exactly as the caller passed them.
            String url=Common.scoreUrl+"/api/mobile/getYbBankListByName.do?bankName="+
                    bankName+"&uuid="+Common.user.getUuid();
            Map<Object, Object> params = new HashMap<Object, Object>();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10116, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10116, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10116, e.toString());
        }
    }

    private void jsonParsing(String json) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                JSONObject object = new JSONObject(json);
                // Despite its name, success holds resultCode. Success here means the string "200"
                // in the body, which is separate from the HTTP status checked in run().
                String success = Common.getJsonValue(object, "resultCode");
                String message = Common.getJsonValue(object, "message");

                if ("200".equals(success)) {
                    // An empty ybHeadBanks array still counts as success and posts an empty list,
                    // so the receiver must handle zero banks.
                    List<BankEntity> pic=new ArrayList<>();
                    JSONObject jsonO = new JSONObject(Common.getJsonValue(
                            object, "resultData"));

                    // resultData and ybHeadBanks are each fetched as strings and parsed again, so
                    // they must hold a JSON object and a JSON array respectively. Otherwise a
                    // JSONException posts 10116 below.
                    JSONArray scoreImportLogs = new JSONArray(Common.getJsonValue(
                            jsonO, "ybHeadBanks"));
                    for (int i = 0; i < scoreImportLogs.length(); i++) {
                        Gson gson = new Gson();
                        BankEntity data =new BankEntity();
                        // Each element is read as a JSON string and mapped by Gson; a Gson parse
                        // error is not a JSONException, so it ends in run()'s catch and posts
                        // 10116.
                        data=gson.fromJson(scoreImportLogs.getString(i).toString(),
                                BankEntity.class);
                        pic.add(data);
                    }
                    sendMsg(10115,pic);
                } else {
                    sendMsg(10116, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10116, e.toString());
        }
    }
    /**
     * Creates a Message with the code and payload and queues it on the handler so the result is
     * handled on the handler's thread.
     */
    private void sendMsg(int what,Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
