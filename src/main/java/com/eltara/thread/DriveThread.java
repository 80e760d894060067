/*
 * Loads one page of the current user's orders from the car service on a background thread and
 * delivers them to a Handler as a List<Drive2>. run() builds a GET URL from uuid, pageNo and
 * pageSize and passes a 200 body to jsonParsing. A non-200 status sends what 10102 with the body.
 * jsonParsing sends 10101 with the list when success is "true". Otherwise it sends 10102 with the
 * server's message or the JSON error text.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.intelligentContract.model.Drive2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriveThread extends Thread {
    private Handler handler;
    /**
     * Page values are kept as strings and appended to the URL unchanged, so the caller controls
     * their format.
     */
    private String pageNo;
    private String pageSize;



    public DriveThread(Handler handler, String pageNo, String pageSize)
    {
        this.handler = handler;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {

        try {
            String url = Common.carUrl5 + "/app/getUserOrderList_v2.html?uuid=" + Common.user.getUuid() + "&pageNo=" + pageNo + "&pageSize=" + pageSize;
            Map params = new HashMap();            
            String[] respone = HttpUtils.doGet(url, params);
            if("200".equals(respone[0])){
                jsonParsing(respone[1]);
            }else{
                sendMsg(10102, respone[1]);
            }
        }catch (HttpHostConnectException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jsonParsing(String jString)
    {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            }else{
                Log.i("数据111",jString);
                JSONObject jsonObj = new JSONObject(jString);
                String code = Common.getJsonValue(jsonObj, "success");
                String message = Common.getJsonValue(jsonObj, "message");
                if("true".equals(code)){
                    List<Drive2> list = new ArrayList();
                    // The data array is copied by round-tripping through its string form. If data
                    // is missing or is not an array, JSONException is thrown and ends as a 10102
                    // message.
                    JSONArray jsonArray = new JSONArray(jsonObj.getJSONArray("data").toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Gson gson=new Gson();
                        Drive2 entity=new Drive2();
                        // Each element is turned back into text and mapped by Gson. An empty array
                        // yields an empty list, which is still sent as 10101. A Gson mapping
                        // failure is not a JSONException, so it propagates to run() and is only
                        // printed there.
                        entity=gson.fromJson(jsonArray.getString(i).toString(),Drive2.class);
                        list.add(entity);
                    }
                    sendMsg(10101, list);
                }else{
                    sendMsg(10102, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10102, e.getMessage());
        }
    }

    private void sendMsg(int what, Object str) {
        Message msg = new Message();
        msg.obj = str;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
