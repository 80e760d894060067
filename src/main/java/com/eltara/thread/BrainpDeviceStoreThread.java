/*
 * Loads the service packages tied to an order for device-store binding, on a background thread.
 * run sends orderNumber and the token from Common.getToken to the mall getAll endpoint. A "200"
 * status is parsed, while any other status or exception is sent with what 10102. jsonParsing looks
 * only at the first element of "data". It sends that element's "server_list" array with 10859,
 * sends an empty string with 10121 when "data" is empty, and sends the "data" object with 2345623
 * for code "401".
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
 * 绑定设备门店
 */

public class BrainpDeviceStoreThread extends Thread{


    private Handler handler;
    private String orderNumber;
    public BrainpDeviceStoreThread(Handler handler,String orderNumber){
        this.handler = handler;
        this.orderNumber = orderNumber;
    }

    public void run() {
        try {
            String url = Common.mallurl+"/app/order/serverPackage/getAll.htm";
            Map<String, String> map = new HashMap<>();
            map.put("orderNumber", orderNumber);
            // The token is read here on each run, so a token refreshed after construction is still
            // used.
            map.put("t", Common.getToken());
            String[] response = HttpUtils.doGet(url, map);
            if ("200".equals(response[0])) {
                jsonParsing(response[1]);
            } else {
                sendMsg(10102, response[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10102, e.toString());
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
            String message = json.getString("message");
            if ("200".equals(resultCode)) {
                JSONArray array = json.getJSONArray("data");
                if(array.length() > 0){
                    // optJSONObject returns null when the first element is not an object. The next
                    // call then throws a NullPointerException, which is not a JSONException, so it
                    // reaches run's catch and ends as 10102.
                    JSONObject allJSONObject = array.optJSONObject(0);
                    // optJSONArray returns null when "server_list" is absent, so 10859 can carry a
                    // null payload.
                    array = allJSONObject.optJSONArray("server_list");
                    sendMsg(10859, array);
                }else {
                    sendMsg(10121, "");
                }
            } else if ("401".equals(resultCode)) {
                // For "401" the data must be an object, while for "200" it must be an array. A
                // mismatch in either case ends in the 10121 parse-error branch.
                JSONObject arrays = json.getJSONObject("data");
                sendMsg(2345623,arrays);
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
