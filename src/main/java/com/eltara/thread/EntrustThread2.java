/*
 * Loads the current user's score information on a background thread and delivers it to a Handler
 * as a list of Integral2 objects. run() GETs by uuid and passes a 200 body to jsonParsing.
 * jsonParsing builds one Integral2 for each element of the data array through
 * Integral2.loadFromServerData and sends what 10071 with the list. A non-200 status sends 10006
 * with the body. Exceptions, a success value other than "true", and JSON errors send 10072.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.intelligentContract.model.Integral2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntrustThread2 extends Thread{
    private Handler handler;


    public EntrustThread2(Handler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run() {

        try {
            String url = Common.url + "/app/api/score/getUserScoreInfo.html?uuid=" + Common.user.getUuid();
            Map params = new HashMap();
            String[] respone = HttpUtils.doGet(url, params);
            if("200".equals(respone[0])){
                jsonParsing(respone[1]);
            }else{
                // A non-200 status is reported under 10006, a different code from the 10072 used
                // by the other failure paths, so a receiver must handle both to cover every
                // failure.
                sendMsg(10006, respone[1]);
            }
        }catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10072, e.toString());
        }catch (Exception e) {
            e.printStackTrace();
            sendMsg(10072, e.toString());
        }

    }

    private void jsonParsing(String jString)
    {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            }else{

                Log.i("数据",jString);

                JSONObject jsonObj = new JSONObject(jString);
                String code = Common.getJsonValue(jsonObj, "success");
                if("true".equals(code)){
                    List<Integral2> list = new ArrayList();
                    // data must be an array. A missing key or a non-array value throws
                    // JSONException and becomes a 10072 message with its text. An empty array
                    // sends an empty list as a success.
                    JSONArray jsonArray = new JSONArray(jsonObj.getJSONArray("data").toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is read as a JSONObject. A non-object element, such as a
                        // number, throws JSONException and drops the whole list.
                        JSONObject js = jsonArray.getJSONObject(i);
                        new Integral2();
                        Integral2 entity = Integral2.loadFromServerData(js);
                        list.add(entity);
                    }
                    sendMsg(10071, list);
                }else
                {
                    sendMsg(10072, Common.getJsonValue(jsonObj, "message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10072, e.toString());
        }
    }

    private void sendMsg(int what, Object str) {
        Message msg = new Message();
        msg.obj = str;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
