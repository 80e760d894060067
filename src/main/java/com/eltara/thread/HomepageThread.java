package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.entity.Home;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *主页面数据查询
 *
 */

public class HomepageThread extends  Thread{
    /**
     * Fetches the week's driving data for the current user. It posts 10103 with a Home on success
     * and 10104 with a String otherwise, the same codes AvgThread uses.
     */
    private Handler handler;

    public HomepageThread(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {

        try {

            String url = new String(Common.carUrl + "getWeekDriveHistory");

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Common.user must be set before this thread runs. A null user falls into the generic
            // catch.
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));

            HttpUtils.getHttpClient();
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10104, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10104, "系统繁忙，请稍后再试");
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10104, "请求超时，请稍后重试");
        }
    }

    /**
     * Json数据解析
     */
    private void jsonParsing(String json) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");

            } else {
                // The reply is a two-element array: status at index 0 and data at index 1. Data is
                // parsed first, so a reply shorter than two elements raises JSONException.
                JSONArray jsonArray = new JSONArray(json);
                JSONObject JA = new JSONObject(jsonArray.get(1).toString());

                JSONObject data = new JSONObject(Common.getJsonValue(JA, "data"));
                JSONObject jo = new JSONObject(jsonArray.get(0).toString());
                String success = Common.getJsonValue(jo, "status");
                // status为S表示成功
                if ("S".equals(success)) {
                    Gson gson = new Gson();
                    Home home = gson.fromJson(data.toString(), Home.class);
                    sendMsg(10103, home);
                } else {

                    // --失败.
                    sendMsg(10104, "调取失败");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10104, "json解析异常");
        }
    }

    /**
     *
     * @param msgFlag 消息ID
     * @param messageObj 传递的数据
     */
    private void sendMsg(int msgFlag, Object messageObj) {
        Message msg = new Message();
        msg.obj = messageObj;
        msg.what = msgFlag;
        handler.sendMessage(msg);
    }
}
