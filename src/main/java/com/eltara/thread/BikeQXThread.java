/*
 * Fetches one page of the current user's riding records on a background thread and passes them to
 * the Handler. run GETs ridingLog with the uuid, pageNo and pageSize, and parses the body only on
 * an HTTP "200". Every other status sends the body with what 10006, and any exception sends a
 * fixed connection-failure text with 10006. When the body's "code" is "200", the "data" value goes
 * out with what 10005; otherwise its "message" goes out with 10006.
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
 * 骑行记录 历史
 */

public class BikeQXThread extends Thread{

    private Handler handler;
    private int pageNo;
    private int pageSize;
    public BikeQXThread(Handler handler, int pageNo, int pageSize) {
        super("CheckVersionThread");
        this.handler = handler;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
    public void run() {
        try {
            // For example, pageNo 2 and pageSize 20 append "&pageNo=2&pageSize=20". Paging meaning
            // and bounds are left to the server.
            String url = Common.url + "/app/health/ridingLog.html?uuid="+Common.user.getUuid()+"&pageNo="+pageNo+"&pageSize="+pageSize+"";
            Map<Object, Object> params = new HashMap<Object, Object>();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10006, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10006, "网络连接失败");
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10006, "网络连接失败");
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
            String success = Common.getJsonValue(json, "code");
            if ("200".equals(success)) {
                String data = Common.getJsonValue(json, "data");
                sendMsg(10005, data);
            } else {
                sendMsg(10006, Common.getJsonValue(json, "message"));
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is only printed, so the handler gets no message for
            // it.
            e.printStackTrace();
        }
    }
}
