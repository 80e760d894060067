/*
 * Asks the server to delete one point account of the current user, identified by Common.user's
 * uuid and the given scoreUuid, and reports through a Handler. On status "200" the raw body goes
 * out as 10089, and on any other status as 10090. On any exception, 10090 carries a fixed JSON
 * string with a "message" field instead of the exception text.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;

public class UnwrapThread extends Thread {
    private Handler handler;
    private String scoreUuid;

    public UnwrapThread(Handler handler, String scoreUuid) {
        this.handler = handler;
        this.scoreUuid = scoreUuid;
    }

    @Override
    public void run() {
        try {
            // Common.user must be set before start. Otherwise getUuid throws, and the generic
            // catch below sends 10090.
            String url = Common.url + "/app/api/account/delPointUserAccount.html?uuid="+ Common.user.getUuid()+"&scoreUuid="+scoreUuid;
            Map<Object, Object> params = new HashMap<>();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                sendMsg(10089, respone[1]);
            } else {
                sendMsg(10090, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10090, "{\"message\":\"系统繁忙，请稍后再试\"}");
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10090, "{\"message\":\"系统繁忙，请稍后再试\"}");
        }
    }

    private void sendMsg(int flag, Object msg) {
        Message m = new Message();
        m.obj = msg;
        m.what = flag;
        handler.sendMessage(m);
    }
}
