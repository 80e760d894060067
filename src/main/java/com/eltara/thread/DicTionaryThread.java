/*
 * Posts a refusal for a user protocol order on a background thread. It sends the current user's
 * uuid, the entered refusal reason, a fixed agreeStatus of "2" and the order id. The raw response
 * body then goes to the Handler under what 10083. The status code is not checked and the JSON is
 * not parsed, so success, server errors and exceptions all arrive with the same what.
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

public class DicTionaryThread extends Thread{
    private Handler handler;
    /**
     * Sent as the orderId form field in run().
     */
    private String userType;
    private String et_dictionary_messgas;

    public DicTionaryThread(Handler handler,String et_dictionary_messgas,String userType)
    {
        this.handler = handler;
        this.userType=userType;
        this.et_dictionary_messgas=et_dictionary_messgas;
    }

    @Override
    public void run() {
        try {

            String url = Common.url + "/app/userProtocolOrder/modifyOrderStatusAndReason.html";
            List<NameValuePair> params = new ArrayList();
            // Common.user must be set before start(). A null user throws inside run() and becomes
            // a 10083 message carrying the exception text.
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            params.add(new BasicNameValuePair("refuseReason", et_dictionary_messgas));
            params.add(new BasicNameValuePair("agreeStatus","2"));
            params.add(new BasicNameValuePair("orderId", userType));

            // Index 1 is the response body, whatever the status in index 0.
            String[] respone = HttpUtils.doPost(url, params);
            // A refusal goes to the screen too, which shows the server's message.
            sendMsg(10083, respone[1]);
        }catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10083, e.toString());
        }catch (Exception e) {
            e.printStackTrace();
            sendMsg(10083, e.toString());
        }

    }
    private void sendMsg(int what, Object str) {
        Message msg = new Message();
        msg.obj = str;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
