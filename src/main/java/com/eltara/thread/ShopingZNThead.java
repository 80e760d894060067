/*
 * Loads the suggested-goods list with a GET on a background thread and routes the reply to a
 * Handler by its resultCode. A non-200 status sends the body under 10102, and any exception sends
 * an empty string under that code. jsonParsing maps 201 to 10119 and 200 to 10120 with the whole
 * reply, and 202 to 1013421 with only the data object.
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

public class ShopingZNThead extends Thread {

    private Handler handler;

    public ShopingZNThead(Handler handler) {
        this.handler = handler;
    }

    /**
     * No interrupt check is made here, so a reply is always delivered once the request returns.
     */
    public void run() {
        try {
            String url = Common.mallurl + "/app/queryIntelligentGoods.htm";

            Map<String, String> map = new HashMap<>();

            String[] response = HttpUtils.doGet(url, map);

            if ("200".equals(response[0])) {

                jsonParsing(response[1]);
            } else {

                sendMsg(10102, response[1]);
            }

        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10102, "");
        }
    }

  public void jsonParsing(String response){

        try {
            JSONObject json = new JSONObject(response);
            // getString throws when resultCode is absent, so such a body ends in the 10121 catch
            // rather than in any branch below.
            String resultCode = json.getString("resultCode");
            // A resultCode other than 200, 201 or 202 matches no branch, so no message is sent for
            // it.
            if("201".equals(resultCode)){
                sendMsg(10119,json);
            }else if("200".equals(resultCode)){
                sendMsg(10120,json);
            }else if("202".equals(resultCode)){
                // A 202 reply without a data object throws here and is reported as 10121 with an
                // empty string.
                JSONObject arrays = json.getJSONObject("data");

                sendMsg(1013421,arrays);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10121,"");
        }

  }
    public void sendMsg(int type, Object obj) {

        Message msg = new Message();
        msg.obj = obj;
        msg.what = type;
        handler.sendMessage(msg);
    }
}
