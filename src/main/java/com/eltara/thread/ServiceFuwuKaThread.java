/*
 * Loads what a service card or code can be used for. run() sends a GET with the user's uuid and
 * the card-or-code value, and jsonParsing turns the reply's code field into one of several Handler
 * messages. Code 200 yields a list of CardEntity objects, each with its selection count reset to
 * "0". Codes 300, 301, 302, 303 and 305 carry the server message under their own what values, and
 * other codes report 10072. Exceptions raised in run() also report 10072, and a non-200 HTTP
 * status sends 10006 with the body.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.meContract.model.CardEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务卡可消费信息
 */
public class ServiceFuwuKaThread extends Thread {

    private Handler handler;

    /**
     * Card number or code, appended to the query string as given under the name serviceCardORCode.
     */
    private String CardORCode;

    public ServiceFuwuKaThread(Handler handler,String CardORCode) {
        this.handler = handler;
        this.CardORCode = CardORCode;
    }

    @Override
    public void run() {
        try {
            String url = Common.mallurl + "/app/storeServiceCard/getStoreServiceCardConsumableInfo.htm?uuid=" + Common.user.getUuid()+"&serviceCardORCode="+CardORCode;
            Map<Object,Object> params = new HashMap<Object,Object>();
            String respone[] = HttpUtils.doGet(url,params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10006, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10072, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10072, e.toString());
        }
    }

    /**
     * 解析服务卡可消费信息的json数据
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
                    List<CardEntity> storeList = new ArrayList<CardEntity>();
                    // data is read back as a string through Common.getJsonValue and reparsed as an
                    // array, then each element is mapped on its own with Gson.
                    JSONArray list = new JSONArray(Common.getJsonValue(jos, "data"));
                    for (int i = 0; i < list.length(); i++) {
                        Gson gson = new Gson();
                        CardEntity entity = new CardEntity();
                        entity = gson.fromJson(list.get(i).toString(), CardEntity.class);
                        // Every entry starts with nothing selected, so the caller's per-card
                        // counts begin at zero.
                        entity.setSelect_count("0");
                        storeList.add(entity);
                    }
                    sendMsg(123213, storeList);
                } else if ("305".equals(code)) {
                    sendMsg(123210, Common.getJsonValue(jos, "message"));
                } else if ("301".equals(code)) {
                    sendMsg(123160, Common.getJsonValue(jos, "message"));
                } else if ("302".equals(code)) {
                    sendMsg(123126, Common.getJsonValue(jos, "message"));
                } else if ("303".equals(code)) {
                    sendMsg(123126, Common.getJsonValue(jos, "message"));
                } else if ("300".equals(code)) {
                    sendMsg(123127, Common.getJsonValue(jos, "message"));
                } else {
                    sendMsg(10072, Common.getJsonValue(jos, "message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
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
