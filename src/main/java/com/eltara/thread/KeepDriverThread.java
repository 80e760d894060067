/*
 * Fetches one page of the current user's orders from the canModifyOrderStatusList endpoint by GET
 * and posts them to a Handler as KeepDriverEntity objects. The uuid, page number and page size go
 * in the query string. jsonParsing branches on "code". "200" builds the list from the "data" array
 * with KeepDriverEntity.loadFromServerData; an empty first page gets its own what, 111402. "900"
 * and "201" post the code itself as 10110, and other codes post the "data" text. Transport errors
 * and other exceptions also post 10110.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.intelligentContract.model.KeepDriverEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保养设备
 */
public class KeepDriverThread extends Thread {

    private Handler handler;
    private String pageNo, pageSize;

    public KeepDriverThread(Handler handler, String pageNo, String pageSize) {
        super("GetMarketNoticeListThread");
        this.handler = handler;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        try {
            String url = Common.url
                    + "/app/userProtocolOrder/canModifyOrderStatusList.html?uuid="+Common.user.getUuid()+"&pageNo=" + pageNo + "&pageSize=" + pageSize;

            Map<Object, Object> params = new HashMap<Object, Object>();

            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10110, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            // Connection errors and any other exception post the same fixed text.
            sendMsg(10110, "连接超时");
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10110, "连接超时");
        }
    }

    private void jsonParsing(String s) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                JSONObject json = new JSONObject(s);
                String RetureCode = Common.getJsonValue(json, "code");
                // Kept as a string only so it can serve as the error text for unrecognized codes.
                String resultMessage = Common.getJsonValue(json, "data");
                if ("200".equals(RetureCode)) {
                    List<KeepDriverEntity> market_list = new ArrayList<KeepDriverEntity>();
                    // getJSONArray throws JSONException when "data" is not an array, which lands
                    // in the catch that posts the raw body.
                    JSONArray jsonArray = new JSONArray(json.getJSONArray("data").toString());
                    // Only page "0" with no rows posts 111402 with an empty list. Example: pageNo
                    // "2" with [] falls through the loop and posts 11102 with an empty list.
                    if (jsonArray.length() == 0 && pageNo.equals("0")) {
                        sendMsg(111402, market_list);
                        return;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        KeepDriverEntity information = KeepDriverEntity.loadFromServerData(jsonArray.getJSONObject(i));
                        market_list.add(information);
                    }
                    sendMsg(11102, market_list);

                } else if ("900".equals(RetureCode)) {
                    // Codes 900 and 201 forward the code string itself, so the handler can tell
                    // them apart from message texts by value.
                    sendMsg(10110, RetureCode);
                } else if ("201".equals(RetureCode)) {
                    sendMsg(10110, RetureCode);
                } else {
                    sendMsg(10110, resultMessage);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // For bad JSON, the handler receives the whole response body as the error text.
            sendMsg(10110, s);
        }
    }

    private void sendMsg(int nWhat, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = nWhat;
        handler.sendMessage(msg);
    }

}
