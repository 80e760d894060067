/*
 * Looks up a point account by mobile number on a background thread and reports the result to the
 * caller's Handler. run() sends a GET with the mobile number in the query string. On a "200"
 * status it hands the body to jsonParsing, which builds an Account from the "data" object and
 * posts it as 10085. A non-"200" status, a "success" other than "true", or a JSON error posts
 * 10086 with a text. Exceptions thrown by the request itself, or by Account.loadFromServerData,
 * are only printed, so the handler gets no message in those cases.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.meContract.model.Account;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

public class FindThread extends Thread{
    private Handler handler;
    private String mobile;

    public FindThread(Handler handler, String mobile) {
        this.handler = handler;
        this.mobile = mobile;
    }

    @Override
    public void run() {
        try {
            // The mobile value is concatenated as given, with no encoding, so it must already be a
            // valid query-string value.
            String url = Common.url+"/app/api/account/getPointAccountByMobile.html?mobile="+mobile;
            // No entries are added here; everything the request needs is carried in the URL.
            Map<Object, Object> params = new HashMap<Object, Object>();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10086, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析json
     *
     * @param json
     */
    private void jsonParsing(String json) {
        try {
            // The interrupt flag is checked once, after the download; if it is set the body is
            // dropped and nothing is posted.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                {
                    Log.i("数据4",json);
                    JSONObject object = new JSONObject(json);
                    String success = Common.getJsonValue(object, "success");
                    String message = Common.getJsonValue(object, "message");
                    if ("true".equals(success)) {
                        // A missing or non-object "data" throws JSONException, which is posted
                        // as 10086.
                        JSONObject jsonO = new JSONObject(object.getJSONObject("data").toString());
                        Account account = Account.loadFromServerData(jsonO);
                       sendMsg(10085,account);

                    } else {
                        sendMsg(10086, message);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10086, e.getMessage());
        }
    }
    /**
     * Builds a fresh Message with the result code in what and the payload in obj, then queues it
     * on the handler so the handler's own thread processes it. The handler must be non-null.
     */
    private void sendMsg(int what,Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
