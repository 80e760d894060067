/*
 * Fetches the image addresses for the activity banner on a background thread and posts them to the
 * caller's Handler. run issues a GET with no extra parameters, and a "200" status hands the body
 * to jsonParsing. jsonParsing collects the "image" field of each element of "data" and sends the
 * list with code 10105. Any other status, a "success" flag other than "true", a connection failure
 * or any other exception sends code 10106 with text for display.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *显示活动广告图片
 */
public class AdvertisementThread extends Thread {

    /**
     * Receives every result; it needs a looper on its own thread, since sendMsg posts to it from
     * this worker thread.
     */
    private Handler handler;
    public AdvertisementThread(Handler handler) {
        super();
                this.handler = handler;
    }

    @Override
    public void run() {

        try {

            String url = Common.url
                    + "/PicAdmin//getPicByFlag.html?flag=1";

            Map<Object, Object> params = new HashMap<Object, Object>();

            HttpUtils.getHttpClient();
            String[] respone = HttpUtils.doGet(url, params);
            // Element 0 is compared with the text "200"; element 1 is parsed on success or passed
            // on as the failure message otherwise.
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10106, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10106, "系统繁忙，请稍后再试");
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10106, "请求超时，请稍后重试");
        }
    }

    /**
     * Json数据解析
     *
     * @param json
     *            json数据
     */
    @SuppressWarnings("unchecked")
    private void jsonParsing(String json) {
        try {

            // If the thread was interrupted, only a log line is written and no message is sent, so
            // the receiver gets neither 10105 nor 10106.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                JSONObject jo = new JSONObject(json);

                String success = Common.getJsonValue(jo, "success");
                String message = Common.getJsonValue(jo, "message");

                if ("true".equals(success)) {
                    // 查询成功
                    List<String> list = new ArrayList<String>();
                    JSONArray jsonArray = new JSONArray(jo.getJSONArray("data").toString());
                    // An empty "data" array still counts as success and sends an empty list.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject js = new JSONObject(jsonArray.get(i).toString());

                        String siteLinks = Common.getJsonValue(js, "image");

                        list.add(siteLinks);
                    }

                    sendMsg(10105, list);
                    return;
                } else {

                    // --失败.
                    sendMsg(10106, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10106, "json解析异常");
        }
    }


    /**
     *
     * @param what
     *            消息ID
     * @param obj
     *            传递的数据
     */
    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
