/*
 * Loads the current user's riding log summary on a background thread and routes the result to the
 * Handler by server code. run GETs getRidingLogs with the uuid. A non-200 status sends the body
 * with what 10102, and any exception sends the fixed network-error text with 10102. jsonParsing
 * maps body code "200" to 1012012, "401" to 1013421 and "500" to 1234223, each carrying the "data"
 * object, and maps any other code to 10121 with the message.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 骑行能量
 */
public class BikePowerThread extends Thread{


    private Handler handler;
    /**
     * No thread name is set here, so the platform default name is used.
     */
    public BikePowerThread(Handler handler) {
        this.handler = handler;
    }

    public void run() {
        try {
            String url = Common.url+"/riding/getRidingLogs.html?uuid="+Common.user.getUuid()+"";
            Map<Object,Object> params=new HashMap<>();
            String[] response=HttpUtils.doGet(url,params);
            if("200".equals(response[0])){
                jsonParsing(response[1]);
            }else {
                sendMsg(10102,response[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10102,"网络异常");
        }
    }

    /**
     * 解析json数据
     */
    public void jsonParsing(String response){
        try {
            JSONObject json = new JSONObject(response);
            String resultCode = json.getString("code");
            // getString throws if "message" is absent, so a body such as {"code":"200","data":{}}
            // ends in the 10121 parse-error branch before the code is even checked.
            String message = json.getString("message");
            if("200".equals(resultCode)){
                // getJSONObject requires "data" to be an object; an array or string here also
                // falls into the parse-error branch.
                JSONObject array = json.getJSONObject("data");
                sendMsg(1012012,array);
            }else if("401".equals(resultCode)){
                 JSONObject arrays = json.getJSONObject("data");
                sendMsg(1013421,arrays);
            }else if("500".equals(resultCode)){
                JSONObject arrays = json.getJSONObject("data");
                sendMsg(1234223,arrays);
            }else {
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
