/*
 * Adds one goods item to the current user's collection with a POST on a background thread and
 * reports to a Handler. run sends the user's mobile number, an MD5 string of the given password
 * and the goods id. A non-200 status, an exception and a server-side failure all reach the Handler
 * under 10102. Success is sent under 101013.
 */
package com.eltara.thread;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.muhedakit.util.MD5Util;
import com.eltara.mvp.muhedakit.util.Md5Code;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingDetailAddThread extends Thread {
    Context mContext;
    private String id = "";
    private int code = 0;
    private String url = "";
    private String type;
    private Handler handler;
    private SharedPreferences share;
    private String password;

    /**
     * Of these arguments, only handler, id and password are read by run and jsonParsing.
     */
    public ShoppingDetailAddThread(Context context, Handler handler, int code, String id,
                                   SharedPreferences share, String type,String password) {
        this.handler = handler;
        this.code = code;
        this.id = id;
        this.share = share;
        this.type = type;
        this.password=password;
    }

    public void run() {

        try {
            String url = Common.mallurl + "/app/appLoginForAddCollect.htm";

            String passwords=password;
            // The password is posted as the MD5Util digest, not as given; a null password or a
            // null Common.user throws, and the Handler then gets 10102 with the exception message.
            String md5 = MD5Util.getMD5String(passwords);
            Md5Code.getMd5Value(passwords);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("userName", Common.user.getMobile()));
                params.add(new BasicNameValuePair("password", md5));
                params.add(new BasicNameValuePair("goodsId", id));
                params.add(new BasicNameValuePair("newVersion", "true"));


            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10102, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10102, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10102, e.getMessage());
        }
    }
    /*
         * Json解析
         */
    private void jsonParsing(String data) {
        try {
            // An interrupted thread drops the reply without notifying the Handler.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                Log.i("数据111", data);
                JSONObject jsonObject = new JSONObject(data);
                String success = Common.getJsonValue(jsonObject, "success");
                String message = Common.getJsonValue(jsonObject, "resultCode");
                // On success the obj is the success string itself, "true". On failure it is the
                // resultCode, not a text message, under the same 10102 used for transport errors.
                if ("true".equals(success)) {
                    sendMsg(101013, success);
                } else {
                    sendMsg(10102, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    private void sendMsg(int type, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = type;
        handler.sendMessage(msg);
    }
}
