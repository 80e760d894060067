/*
 * Polls for consumption notices that have not yet been prompted. run() sends a GET with the user's
 * uuid, and Gson maps a 200 body onto CardPullDataEntity. When that entity's code is "200", the
 * caller's Handler receives SUCCESS with the entity. Every other outcome, exceptions included,
 * sends nothing, so the caller hears only about success.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.homepageContract.model.CardPullDataEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询消费消息接口
 *
 */
public class ServicePullDateThread extends Thread {

    private Handler handler;

    public static final int SUCCESS = 50011;
    private static int USEREND_FAILED = 50012;

    public ServicePullDateThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Common.user is dereferenced outside the try block, so it must be set before the thread
        // starts.
        String url = Common.mallurl + "/app/storeServiceCard/getUnPromptConsumeInfo.htm?uuid=" + Common.user.getUuid();
        Map<Object, Object> params = new HashMap<Object, Object>();
        try {
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                Log.e("respone[0]",respone[0]);
                jsonParseing(respone[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jsonParseing(String str) {
        if (Thread.currentThread().isInterrupted()) {
            Log.i("yyy", "thread is stop after parse");
        } else {
            Gson gson = new Gson();
            CardPullDataEntity cardPullDataEntity = gson.fromJson(str,
                    CardPullDataEntity.class);
            // Only code "200" produces a message; for example a reply with code "100" leaves the
            // caller with no callback at all.
            if ("200".equals(cardPullDataEntity.getCode())) {
                SendMessage(SUCCESS, cardPullDataEntity);
            }

        }
    }

    private void SendMessage(int success, CardPullDataEntity cardPullDataEntity) {
        Message message = new Message();
        message.what = SUCCESS;
        message.obj = cardPullDataEntity;
        handler.sendMessage(message);
    }
}
