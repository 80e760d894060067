/*
 * Loads the current user's device list from the device server. It posts the uuid, reads
 * resultData.totalList from a "200" body and maps each element to a ZhinengJiajuEntity with Gson.
 * Success sends 10003 with the list. A "success" other than "true", a non-200 status or an
 * exception from the request sends 14404 with the message, the body or the exception text. A
 * JSONException while parsing, for example a missing resultData or totalList, is only printed, and
 * nothing is sent.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.intelligentContract.model.ZhinengJiajuEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhinengJIajuhread extends Thread{
    private Handler handler;

    public ZhinengJIajuhread(Handler handler) {
        super("BindingScoreUserEndThread");
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // Common.DevieceMsg is joined to a path with no leading slash.
            String url = Common.DevieceMsg+"api/chaccount/devicelist";

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));

            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(14404, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(14404, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(14404, e.toString());
        }
    }

    private void jsonParsing(String result) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                JSONObject json = new JSONObject(result);
                String success = Common.getJsonValue(json,
                        "success");
                String message = Common.getJsonValue(json,
                        "message");
                if ("true".equals(success)) {
                    // getJSONObject throws if resultData is missing or not an object. Control then
                    // jumps to the catch, and no list is sent.
                    JSONObject Obj = json.getJSONObject("resultData");
                    List<ZhinengJiajuEntity> list = new ArrayList<>();
                    // Rebuilding the array from its text gives a separate JSONArray with the same
                    // elements.
                    JSONArray jsonArray = new JSONArray(Obj.getJSONArray("totalList").toString());
                    for(int i = 0;i < jsonArray.length();i++)
                    {
                        Gson gson = new Gson();
                        ZhinengJiajuEntity entity = new ZhinengJiajuEntity();
                        // Each element is taken as JSON text and decoded by Gson, so only fields
                        // that match ZhinengJiajuEntity's declared fields are filled.
                        entity=gson.fromJson(jsonArray.getString(i).toString(),ZhinengJiajuEntity.class);
                        list.add(entity);
                    }
                    // An empty totalList still sends 10003, with an empty list.
                    sendMsg(10003,list);
                } else {
                    sendMsg(14404, message);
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
