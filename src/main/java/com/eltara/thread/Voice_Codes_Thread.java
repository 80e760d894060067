/*
 * Fetches the verification mode for the current user from the score server, sending Common.user's
 * uuid as a GET parameter. It forwards the raw body with 10083 only when the status is "200".
 * Other statuses and exceptions send nothing.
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
 * 类描述:声音验证令牌接口线程
 */

public class Voice_Codes_Thread extends Thread {

    private Handler handler;
    private String vercode;
    private String scoreUuid;


    public Voice_Codes_Thread(Handler handler) {
        this.handler = handler;
        this.vercode=vercode;
        this.scoreUuid=scoreUuid;

    }

    @Override
    public void run() {
        try {
            // This path begins with a slash, so Common.scoreUrl is joined to it as is.
            String url = Common.scoreUrl + "/api/mobile/verificationMode.do";
            Map<Object, Object> params = new HashMap<>();
            params.put("uuid", Common.user.getUuid());
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                // This is the same what value that Voice_Code_Thread sends, so a Handler serving
                // both cannot tell the two replies apart by what alone.
                sendMsg(10083, respone[1]);
            }
        }
        catch (HttpHostConnectException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void sendMsg(int flag, Object msg) {
        Message m = new Message();
        m.obj = msg;
        m.what = flag;
        handler.sendMessage(m);
    }
}
