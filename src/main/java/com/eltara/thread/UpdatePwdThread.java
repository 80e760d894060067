/*
 * Changes the current user's password. run MD5-encodes the old, new and confirmation passwords,
 * posts them with the user's uuid, and passes a "200" body to jsonParsing. jsonParsing sends 10055
 * with the server message when "success" is "true" and 10056 otherwise. 10056 is also used for a
 * non-200 status, carrying the raw body, and for any exception, carrying its toString. Every
 * outcome reaches the caller through sendMsg on the supplied Handler.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.muhedakit.util.MD5Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdThread extends Thread {
    private Handler handler;
    private String oldPwd;
    private String newPwd;
    private String conPwd;
    private String uuid;

    /**
     * The passwords are only stored here. Hashing and the network call wait until run, so
     * constructing the thread does no work.
     */
    public UpdatePwdThread( Handler handler,String oldPwd,String newPwd,String conPwd) {
        super("UpdatePwdThread");
        this.handler=handler;
        this.oldPwd=oldPwd;
        this.newPwd=newPwd;
        this.conPwd=conPwd;
    }

    @Override
    public void run() {
        try {
            String url = Common.url + "/account/modifyPwd.html";
            List<NameValuePair> params = new ArrayList<>();
            // The uuid comes from Common.user at run time, not from a constructor argument, so the
            // logged-in user must be set before start.
            params.add(new BasicNameValuePair("uuid",Common.user.getUuid()));
            // All three values are hashed the same way, so equal new and confirmation inputs give
            // equal hashes and the server can still compare them.
            String oldPwds = MD5Util.MD5Encode(oldPwd, null);
            String newPwds=  MD5Util.MD5Encode(newPwd, null);
            String conPwds=  MD5Util.MD5Encode(conPwd, null);
            params.add(new BasicNameValuePair("oldPwd", oldPwds));
            params.add(new BasicNameValuePair("newPwd", newPwds));
            params.add(new BasicNameValuePair("conPwd", conPwds));
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10056, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10056, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10056, e.toString());
        }
    }

    private void jsonParsing(String result) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                // The full response body is logged before it is parsed.
                Log.i("yyy",result);
                JSONObject json = new JSONObject(result);
                String success = Common.getJsonValue(json,
                        "success");
                String message = Common.getJsonValue(json,
                        "message");
                // Only the exact text "true" counts as success. Both branches forward the server's
                // "message" field, which may be null if the field is missing.
                if ("true".equals(success)) {
                    sendMsg(10055,message);
                } else {
                    sendMsg(10056, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body sends the parser's exception text under the same failure code as a
            // server-side refusal.
            sendMsg(10056, e.toString());
        }
    }

    private void sendMsg(int flag, Object msg) {
        Message m = new Message();
        m.obj = msg;
        m.what = flag;
        handler.sendMessage(m);
    }
}
