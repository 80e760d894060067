/*
 * Asks Baidu's track service for the distance travelled by the entity named after the current
 * user's uuid between two times, on a background thread. run builds the whole GET URL itself and
 * does not use Common.url. On an HTTP "200" it forwards the raw response body, unparsed, to the
 * Handler with what 1100346. Any other status forwards the body with 10006. Exceptions are only
 * printed, so in that case the handler receives no message.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 骑行里程
 */
public class BikeLngThread extends Thread {

    private Handler handler;
    /**
     * Written into the query as a decimal long with no unit conversion, so it must already be in
     * the unit the service expects.
     */
    private long start_time;
    private long end_time;

    public BikeLngThread(Handler handler,long start_time,long end_time) {
        super("CheckVersionThread");
        this.handler = handler;
        this.start_time = start_time;
        this.end_time = end_time;
    }
    public void run() {
        try {
            // The uuid is used as entity_name, so the distance is looked up for the track recorded
            // under that same name.
            String url = "http://yingyan.baidu.com/api/v3/track/getdistance?ak=YOUR_BAIDU_AK&service_id=YOUR_SERVICE_ID&entity_name="+Common.user.getUuid()+"&start_time="+start_time+"&end_time="+end_time;
            Map<Object, Object> params = new HashMap<Object, Object>();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                // The handler gets the raw JSON text here and must parse it itself.
                sendMsg(1100346, respone[1]);
            } else {
                sendMsg(10006, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            // No message is sent on failure, so code waiting for a reply cannot rely on one
            // arriving.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送消息
     *
     * @param msgWhat 消息头
     * @param obj     返回数据
     */
    private void sendMsg(int msgWhat, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = msgWhat;
        handler.sendMessage(msg);
    }

    /**
     * 解析数据
     */
    private void jsonParsing(String text) {
        try {
            if (this.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            }
            Log.i("数据98", text);
            JSONObject json = new JSONObject(text);
            String success = Common.getJsonValue(json, "status");
            if ("0".equals(success)) {
                String distance = Common.getJsonValue(json, "distance");
                sendMsg(1100346, distance);
            } else {
                sendMsg(10006, Common.getJsonValue(json, "message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
