/*
 * Requests the monthly reward for a vehicle by posting the current user's uuid and frame_no as
 * carNumber, on a background thread. run sends a "200" body to jsonParsing and any other status as
 * 10102 with the body. jsonParsing reads code and message and maps 201, 200, 202 and 203 to 10119,
 * 10120, 1013421 and 10121. Other codes produce no message. Parse errors become 10121 with a fixed
 * text.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DailyRewardsThread extends Thread {
    private Handler handler;
    private String oldOrder;
    private String relatedId;
    private String frame_no;// 车架号

    public DailyRewardsThread(Handler handler, String relatedId, String oldOrder, String frame_no) {
        this.handler = handler;
        this.relatedId = relatedId;
        this.oldOrder = oldOrder;
        this.frame_no = frame_no;
    }

    @Override
    public void run() {
        try {
            String url = Common.url + "/api/point/getEveryMonthReward.html";
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("userUuid", Common.user.getUuid()));
            // frame_no is the only identifier sent besides the uuid; relatedId and oldOrder are
            // stored but not posted.
            params.add(new BasicNameValuePair("carNumber", frame_no));
            String[] response = HttpUtils.doPost(url, params);
            if ("200".equals(response[0])) {
                jsonParsing(response[1]);
            } else {
                sendMsg(10102, response[1]);
            }
        } catch (Exception e) {
            // Any exception, including a null Common.user, is only printed, with no message to the
            // handler.
            e.printStackTrace();
        }
    }

    public void jsonParsing(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getString throws when code or message is missing, which leads to 10121 with the
            // fixed "parse exception" text.
            String resultCode = json.getString("code");
            String message = json.getString("message");
            if ("201".equals(resultCode)) {
                sendMsg(10119, json);
            } else if ("200".equals(resultCode)) {
                // With code 200 and no data object, optJSONObject returns null. The chained call
                // then throws NullPointerException, and the catch below reports it as 10121.
                JSONArray data1 = json.optJSONObject("data").optJSONArray("noMainValue");
                sendMsg(10120, data1);
            } else if ("202".equals(resultCode)) {// 重复领取当月奖励
                sendMsg(1013421, message);
            } else if ("203".equals(resultCode)) {// 出错
                // Codes other than 200 to 203 fall through without sending anything.
                sendMsg(10121, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10121, "解析异常");
        }
    }

    public void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
