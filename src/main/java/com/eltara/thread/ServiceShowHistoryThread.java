/*
 * Loads the list of service cards from the invalid-card endpoint. run() sends a GET with the
 * user's uuid, and jsonParsing maps each element of a code-200 reply's data array to
 * ServiceShowHistoryEntitiy. The resulting list goes to the Handler as 101623. Server-side
 * refusals send 10072 with the server message, while transport failures, non-200 statuses and
 * unparsable bodies send 10006 with raw text. Each path sends one message unless the thread was
 * interrupted before parsing.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.homepageContract.model.ServiceShowHistoryEntitiy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史服务卡列表
 */
public class ServiceShowHistoryThread extends Thread {

    private Handler handler;

    public ServiceShowHistoryThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String url = Common.mallurl + "/app/storeServiceCard/getInvalidStoreServiceCardList.htm?uuid=" + Common.user.getUuid();
            Map<Object,Object> params = new HashMap<Object,Object>();
            String respone[] = HttpUtils.doGet(url,params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                // 10006 carries a raw body or error text, not a server message.
                sendMsg(10006, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10006, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10006, e.toString());
        }
    }

    /**
     * 解析历史服务卡列表的json数据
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
                    List<ServiceShowHistoryEntitiy> storeList = new ArrayList<ServiceShowHistoryEntitiy>();
                    // data is fetched as a string and reparsed as an array; an empty array yields
                    // an empty list, which is still sent as 101623.
                    JSONArray list = new JSONArray(Common.getJsonValue(jos, "data"));
                    for (int i = 0; i < list.length(); i++) {
                        Gson gson = new Gson();
                        ServiceShowHistoryEntitiy entity = new ServiceShowHistoryEntitiy();
                        entity = gson.fromJson(list.get(i).toString(), ServiceShowHistoryEntitiy.class);
                        storeList.add(entity);
                    }
                    // The same what value ServiceShowMoreThread uses for its list, so a Handler
                    // serving both must tell them apart by the list's element type.
                    sendMsg(101623, storeList);
                }else{
                    sendMsg(10072, Common.getJsonValue(jos, "message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The unparsed body is sent under 10006, the same code as transport failures, so the
            // caller sees what actually arrived.
            sendMsg(10006, str);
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
