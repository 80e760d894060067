/*
 * Requests reward score details for one related id and frequency on a background thread and posts
 * the raw reply body to the handler. A "200" status posts the body as 100999. Another status posts
 * the body as 10094, and an exception posts its getMessage() as 10094.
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
public class InteilThread2 extends Thread{
    private int page = 1;
    private Handler handler;
    private String relatedid;
    /**
     * page becomes the frequency query parameter; for example, page 3 gives &frequency=3. The
     * field's initial value of 1 is always replaced here.
     */
    public InteilThread2(Handler handler, String relatedid, int page){
        this.handler = handler;
        this.page = page;
        this.relatedid = relatedid;
    }
    @Override
    public void run() {
        try {
            String page1 = page+"";
            // relatedid and the user's uuid are appended without encoding, and a null Common.user
            // throws here and is caught below.
            String url=Common.url+"/app/api/score/getUserRewardScoreInfo.html?uuid="+Common.user.getUuid()+"&relatedId="+relatedid+"&frequency="+page1;
            Map<Object, Object> params = new HashMap<Object, Object>();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                 sendMsg(100999,respone[1]);
            } else {
                sendMsg(10094, respone[1]);
            }

        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            // getMessage() can return null, in which case the handler receives 10094 with a null
            // obj.
            sendMsg(10094, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10094, e.getMessage());
        }
    }



    /**
     * Builds a new Message from the code and payload and queues it on the handler.
     */
    private void sendMsg(int what,Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }


}
