/*
 * Requests the user's average driving figures on a background thread and reports them to the given
 * Handler. run posts the user's uuid to the getAvgDriveHistory endpoint; a "200" reply goes to
 * jsonParsing, and every failure is sent as code 10104 with text. It uses the same codes and
 * payload type as HomepageThread, 10103 with a Home on success, so one handler serves both
 * requests.
 */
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
 * 平均驾驶数据查询
 */

public class AvgThread extends Thread {

    private Handler handler;

    public AvgThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String url = new String(Common.carUrl + "getAvgDriveHistory");
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Common.user must already hold the logged-in user; if it is null, this line throws
            // and the generic catch reports the failure as 10104.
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
                // The body is a two-element array: element 0 carries the "status" flag and element
                // 1 an object whose "data" value is parsed again as a JSON object. Data is parsed
                // before the status is read, so a reply whose data is not a JSON object ends in
                // the parse-error message rather than "调取失败".
                JSONArray jsonArray = new JSONArray(json);
                JSONObject JA = new JSONObject(jsonArray.get(1).toString());

                JSONObject data = new JSONObject(Common.getJsonValue(JA, "data"));
                JSONObject jo = new JSONObject(jsonArray.get(0).toString());
                String success = Common.getJsonValue(jo, "status");
                // status为S表示成功
                if ("S".equals(success)) {
                    Gson gson = new Gson();
                    // Gson maps the data object's keys to Home's fields by name and ignores keys
                    // that Home does not declare.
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
     * 发送消息
     *
     * @param msgFlag   消息ID
     * @param messageObj 传递的数据
     */

    private void sendMsg(int msgFlag, Object messageObj) {
        Message msg = new Message();
        msg.obj = messageObj;
        msg.what = msgFlag;
        handler.sendMessage(msg);
    }
}
