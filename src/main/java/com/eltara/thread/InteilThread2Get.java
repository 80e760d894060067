/*
 * Requests reward subsidy details for a related id and frequency on a background thread and hands
 * the raw body to the handler without parsing it. Each run sends exactly one request and posts
 * exactly one message.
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
 * 积分列表 --
 */
public class InteilThread2Get extends Thread{
    private int page = 0;
    private Handler handler;
    private String relatedId;
    /**
     * page becomes the frequency query value, so the field's initial 0 is always overwritten here.
     */
    public InteilThread2Get(Handler handler, String relatedId, int page){
        this.handler = handler;
        this.page = page;
        this.relatedId = relatedId;
    }
    @Override
    public void run() {
        try {
            // The int page is appended directly; for example, page 2 gives &frequency=2. relatedId
            // and the uuid are appended without encoding, and a null Common.user throws and is
            // caught below.
            String url=Common.url+"/app/api/score/getUserRewardSubsidyInfo.html?uuid="+Common.user.getUuid()+"&relatedId="+relatedId+"&frequency="+page;
            Map<Object, Object> params = new HashMap<Object, Object>();
            String[] respone = HttpUtils.doGet(url, params);
            // A "200" reply is posted as the raw body under 100199; any other status or exception
            // posts 10094, the failure code InteilThread2 uses.
            if ("200".equals(respone[0])) {
                 sendMsg(100199,respone[1]);
            } else {
                sendMsg(10094, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            // getMessage() may be null, so obj can be null for a 10094 sent from an exception.
            sendMsg(10094, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10094, e.getMessage());
        }
    }



    /**
     * Puts code and payload into a new Message and queues it on the handler's thread.
     */
    private void sendMsg(int what,Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }


}
