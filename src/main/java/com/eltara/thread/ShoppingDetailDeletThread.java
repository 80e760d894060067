/*
 * Deletes one or more goods from the user's collection with a POST on a background thread. run
 * posts multiGoodsId unchanged together with the current user's uuid. It reports 10101 with the
 * raw body when the HTTP status is "200", and 10102 with the body or the exception text otherwise.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;

public class ShoppingDetailDeletThread extends Thread {

    private Handler handler;
    private String multiGoodsId;

    /**
     * multiGoodsId is passed through as given; its format is whatever the server accepts.
     */
    public ShoppingDetailDeletThread(Handler handler ,String multiGoodsId) {
        this.handler = handler;
        this.multiGoodsId = multiGoodsId;
    }

    public void run() {
        try {
            String url = Common.mallurl  + "/app/deleteGoodsCollection.htm";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("multiGoodsId", multiGoodsId));
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            String[] respone = HttpUtils.doPost(url, params);
            // Success is decided by the HTTP status alone; the body is not parsed, so a
            // server-side refusal inside a 200 reply still arrives as 10101.
            if ("200".equals(respone[0])) {
                sendMsg(10101, respone[1]);

            } else {
                sendMsg(10102, respone[1]);

            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            // toString is used in both catches, so obj carries the exception class name and is
            // never null.
            sendMsg(10102, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10102, e.toString());
        }
    }


    private void sendMsg(int type, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = type;
        handler.sendMessage(msg);
    }
}
