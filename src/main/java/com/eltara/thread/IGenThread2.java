/*
 * Fetches the current user's score summary with one GET on a background thread and posts the raw
 * reply body to the handler without parsing it. A "200" status posts the body as 101095. Any other
 * status posts the body as 10094, and any exception posts its toString() as 10094.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;

/**
 * 积分汇总
 */
public class IGenThread2 extends Thread{
    private String relatedid;
    private int page = 1;
    private Handler handler;
    public IGenThread2(Handler handler){
        this.handler = handler;
    }
    @Override
    public void run() {
        try {
            // Common.user must be set before start(); if it is null, the call throws, is caught
            // below, and posts 10094.
            String url=Common.url+"/app/api/score/getUserScoreSummary.html?uuid="+Common.user.getUuid();
            Map<Object, Object> params = new HashMap<Object, Object>();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                sendMsg(101095,respone[1]);
            } else {
                sendMsg(10094, respone[1]);
            }

        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10094, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10094, e.toString());
        }
    }



    /**
     * Queues a Message carrying the code and payload on the handler for handling on its thread.
     */
    private void sendMsg(int what,Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }


}
