/*
 * Loads the available times for one service card. run() sends a GET with the user's uuid and the
 * card number, and jsonParsing maps each element of a code-200 reply's data array to
 * ServiceShowMoreEntitiy. The list reaches the Handler as 101623. A non-200 status sends 10006
 * with the body. A server code other than 200, an exception in run() or an unparsable body sends
 * 10072.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.homepageContract.model.ServiceShowMoreEntitiy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多时间列表
 */
public class ServiceShowMoreThread extends Thread {

    private Handler handler;

    /**
     * Card number appended to the query string as given.
     */
    private String serviceCardNumber;

    public ServiceShowMoreThread(Handler handler, String serviceCardNumber) {
        this.handler = handler;
        this.serviceCardNumber = serviceCardNumber;
    }

    @Override
    public void run() {
        try {
            String url = Common.mallurl + "/app/storeServiceCard/getStoreServiceCardAvailableTime.htm?uuid=" + Common.user.getUuid() + "&serviceCardNumber=" + serviceCardNumber;
            Map<Object, Object> params = new HashMap<Object, Object>();
            String respone[] = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10006, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            // getMessage(), unlike the toString() used in the sibling threads, omits the exception
            // class name and can be null, so msg.obj may be null on this path.
            sendMsg(10072, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10072, e.getMessage());
        }
    }

    /**
     * 解析服务卡可用时间列表的json数据
     *
     * @param str 解析内容
     */
    private void jsonParsing(String str) {
        JSONObject jos;
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                Log.i("数据", str);
                jos = new JSONObject(str);
                String code = Common.getJsonValue(jos, "code");
                if ("200".equals(code)) {
                    List<ServiceShowMoreEntitiy> storeList = new ArrayList<ServiceShowMoreEntitiy>();
                    // data is fetched as a string and reparsed as an array; exceptions from Gson
                    // are not JSONException and so reach run()'s handler, sending 10072 with
                    // getMessage().
                    JSONArray list = new JSONArray(Common.getJsonValue(jos, "data"));
                    for (int i = 0; i < list.length(); i++) {
                        Gson gson = new Gson();
                        ServiceShowMoreEntitiy entity = new ServiceShowMoreEntitiy();
                        entity = gson.fromJson(list.get(i).toString(), ServiceShowMoreEntitiy.class);
                        storeList.add(entity);
                    }
                    sendMsg(101623, storeList);
                } else {
                    sendMsg(10072, Common.getJsonValue(jos, "message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The raw body is sent under the same 10072 code as server refusals.
            sendMsg(10072, str);
        }
    }

    // 请求成功与失败都进行回调此函数，对返回内容进行处理
    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
