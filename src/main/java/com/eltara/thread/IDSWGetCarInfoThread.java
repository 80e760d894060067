/*
 * Fetches the user's car information on a background thread and passes the reply to the given
 * Handler. run issues a GET to showUserInfo with the uuid as the last path segment. On a "200"
 * status, jsonParsing only checks the "status" flag and, when it is "S", forwards the raw reply
 * text with code 10059 for the receiver to parse. All failures send 10060.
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
 * 获取车辆信息接口
 */
public class IDSWGetCarInfoThread extends Thread {

    private Handler handler;
    public IDSWGetCarInfoThread(Handler handler) {
        // The thread name makes this worker identifiable in thread dumps and debugger listings.
        super("IDSWGetCarInfoThread");
        this.handler = handler;
    }

    @Override
    public void run() {

        try {

            String url = Common.carUrl+"showUserInfo/"+Common.user.getUuid();

            Map<Object, Object> params = new HashMap<Object, Object>();

            HttpUtils.getHttpClient();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10060, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10060, "系统繁忙，请稍后再试");
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10060, "请求超时，请稍后重试");
        }
    }

    /**
     * Json数据解析
     *
     * @param json
     *            json数据
     */
    private void jsonParsing(String json) {
        try {

            // An interrupt set before parsing ends the thread after a log line, without sending
            // 10059 or 10060.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                // Parsed only to read "status"; the receiver gets the unparsed string, not this
                // object.
                JSONObject  jo = new JSONObject(json);

                String status = Common.getJsonValue(jo, "status");

                // A non-"S" status sends an empty string, whereas transport and parse failures
                // carry display text; a receiver that shows msg.obj would display nothing for this
                // case.
                if ("S".equals(status)) {
                    // 查询成功
                    sendMsg(10059, json);
                } else {
                    // --失败.
                    sendMsg(10060, "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10060, "json解析异常");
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
