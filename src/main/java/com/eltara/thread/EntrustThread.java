/*
 * Loads the user's points records on a background thread and posts them to the given Handler. run
 * sends a GET with the uuid in the query string, using this package's own Common and HttpUtils. A
 * "200" reply goes to jsonParsing, which turns each element of "data" into an Integral and sends
 * the list with code 10071. Failures use two codes: 10006 for a non-200 status or a thrown
 * exception, and 10072 for a false "success" flag or unparsable JSON, so the receiver must handle
 * both.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eltara.common.Common;
import com.eltara.entity.Integral;
import com.eltara.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *获取用户积分信息
 */
public class EntrustThread extends Thread {

    private Handler handler;
    public EntrustThread(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {

        try {

            // The uuid travels in the query string, so the params map stays empty.
            String url = Common.url
                    + "/app/api/score/getUserScoreInfo.html?uuid=" + Common.user.getUuid();

            Map<Object, Object> params = new HashMap<Object, Object>();

            HttpUtils.getHttpClient();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10006, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10006, "系统繁忙，请稍后再试");
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10006, "请求超时，请稍后重试");
        }
    }

    /**
     * Json数据解析
     */
    @SuppressWarnings("unchecked")
    private void jsonParsing(String json) {
        try {

            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {

                // Writes the full reply body to the log before parsing.
                Log.i("数据", json);
                JSONObject jo = new JSONObject(json);

                String success = Common.getJsonValue(jo, "success");

                if ("true".equals(success)) {
                    // 查询成功
                    List<Integral> list = new ArrayList<Integral>();
                    JSONArray jsonArray = new JSONArray(jo.getJSONArray("data").toString());
                    // Each element must be a JSON object: getJSONObject throws JSONException
                    // otherwise, and the whole reply is then reported as 10072 with no partial
                    // list.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject js = jsonArray.getJSONObject(i);
                        Integral integral = new Integral();
                        integral = Integral.loadFromServerData(js);
                        list.add(integral);
                    }

                    sendMsg(10071, list);
                    return;

                } else {

                    // --失败.
                    sendMsg(10072, Common.getJsonValue(jo,"message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10072, "json解析异常");
        }
    }


    /**
     *
     * @param what 消息ID
     * @param obj 传递的数据
     */
    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
