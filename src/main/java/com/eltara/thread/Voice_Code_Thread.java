/*
 * Requests voice-code approval for the current user from the score server, sending Common.user's
 * uuid as a GET parameter. It posts the raw body with 10083 when the status is "200". Other
 * statuses and all exceptions send nothing, so a caller waiting on the Handler gets no reply in
 * those cases.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;

public class Voice_Code_Thread extends Thread {

    private Handler handler;
    private String vercode;
    private String scoreUuid;


    /**
     * Only the handler is taken from the caller. The request itself depends on Common.user being
     * set before start.
     */
    public Voice_Code_Thread(Handler handler) {
        this.handler = handler;
        this.vercode=vercode;
        this.scoreUuid=scoreUuid;

    }

    @Override
    public void run() {
        try {
            // The path has no leading slash, so the final URL depends on whether Common.scoreUrl
            // ends with one.
            String url_VoiceCode = Common.scoreUrl + "api/mobile/getVoiceCodeApprove.do";
            Map<Object, Object> params = new HashMap<>();
            params.put("uuid", Common.user.getUuid());
            String[] respone = HttpUtils.doGet(url_VoiceCode, params);
            if ("200".equals(respone[0])) {
                // The body is forwarded unparsed, and the receiver must decode it.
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
