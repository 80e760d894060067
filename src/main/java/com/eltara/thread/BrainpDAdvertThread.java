/*
 * Loads the advert list for the business introduction page on a background thread. run GETs
 * getAdsList from Common.carUrl5 with an empty parameter map. An HTTP "200" body goes to
 * jsonParsing; any other status sends the body with what 10102, and any exception sends the
 * network-error text with 10102. jsonParsing sends the "data" array with 10759 when "code" is
 * "200", sends nothing for "401", and sends the message with 10121 for any other code.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务介绍页广告
 */

public class BrainpDAdvertThread extends Thread{


    private Handler handler;
    public BrainpDAdvertThread(Handler handler){
        this.handler = handler;
    }

    public void run() {
        try {
            String url = Common.carUrl5+"/app/getAdsList.html";
            Map<String, String> map = new HashMap<>();
            String[] response = HttpUtils.doGet(url, map);
            if ("200".equals(response[0])) {
                jsonParsing(response[1]);
            } else {
                sendMsg(10102, response[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10102, "网络异常");
        }
    }
    /**
     * 解析json数据
     * @param response  返回数据
     */
    public void jsonParsing(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String resultCode = json.getString("code");
            // getString throws when "message" is missing, which sends 10121 with the parse-error
            // text even for a "200" body.
            String message = json.getString("message");
            if ("200".equals(resultCode)) {
                // "data" must be a JSON array here; an object or null makes getJSONArray throw and
                // leads to the 10121 branch.
                JSONArray array = json.getJSONArray("data");
                sendMsg(10759, array);
            } else if ("401".equals(resultCode)) {
                // 401 不发送消息
            } else {
                sendMsg(10121,message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10121,"解析异常");
        }
    }
    /**
    *
    * @param what  handler 标识
    * @param obj    handler 内容
    */
    public void sendMsg(int what,Object obj){
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
