/*
 * Fetches the current user's freeze and unfreeze reminders by GET and reports them to a Handler:
 * 10119 for code 100, 10120 with the data array for code 200, and 10121 otherwise. The HTTP status
 * is checked first, and only a 200 body is parsed as JSON.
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

public class FreezeIntegralUnfreezeThread extends Thread {

    private Handler handler;

    public FreezeIntegralUnfreezeThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {

            String url = Common.url + "/app/userProtocolOrder/freezeIntegralUnfreezeReminder.html";
            Map<String, String> map = new HashMap<>();
            map.put("uuid", Common.user.getUuid());
            HttpUtils.getHttpClient();
            String[] response = HttpUtils.doGet(url, map);
            // An HTTP status of 100 skips parsing and sends the raw body as 10119.
            if ("100".equals(response[0])) {
                sendMsg(10119,response[1]);
            } else if ("200".equals(response[0])){
                jsonParsing(response[1]);
            }else{
                sendMsg(10121,response[1]);
            }
        } catch (Exception e) {
            // A request failure is only printed, so the Handler gets no message.
            e.printStackTrace();
        }
    }

    public void jsonParsing(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getString throws if code or message is missing, which sends 10121 with 解析异常.
            String resultCode = json.getString("code");
            String message = json.getString("message");
            if ("100".equals(resultCode)) {
                sendMsg(10119, message);
            } else if ("200".equals(resultCode)) {
                // data must be a JSON array; the JSONArray itself becomes the Message obj.
                JSONArray array=json.getJSONArray("data");
                sendMsg(10120,array);
            } else {
                sendMsg(10121, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10121,"解析异常");
        }
    }

    public void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
