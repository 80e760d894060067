/*
 * Removes a user's bound device on a background thread and reports to a Handler. run posts the
 * uuid and the entity's device id and passes a 200 body to jsonParsing. It sends 101080 for any
 * other HTTP status. jsonParsing reads "resultCode" and "message" through Common.getJsonValue.
 * Code 200 hands the same entity back as 10108, 900 sends the code string itself, and any other
 * code sends the message. All failures share the single what value 101080.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.intelligentContract.model.ZhinengJiajuEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消出售积分设备
 *
 */
public class CancleSellDevThread extends Thread {

    private Handler handler;
    /**
     * Supplies the device id for the request and is also the payload of the success message.
     */
    private ZhinengJiajuEntity entity;

    public CancleSellDevThread(Handler handler, ZhinengJiajuEntity entity) {
        super("CancleSellScoreOrderThread");
        this.handler = handler;
        this.entity = entity;
    }

    @Override
    public void run() {
        try {
            String url = Common.carUrl4 + "api/grading/delUserBindDevice";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            params.add(new BasicNameValuePair("deviceId", entity.getDeviceId()));
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(101080, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            // Connection and other exceptions are printed and reported to the handler under
            // 101080.
            e.printStackTrace();
            sendMsg(101080, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(101080, e.toString());
        }
    }

    private void jsonParsing(String text) {
        JSONObject json = null;
        //终止线程
        if (Thread.currentThread().isInterrupted()) {
            Log.i("yyy", "thread is stop after parse");
            return;
        }
        try {
            json = new JSONObject(text);
            String RetureCode = Common.getJsonValue(json,
                    "resultCode");
            String resultMessage = Common.getJsonValue(json, "message");
            if("200".equals(RetureCode)){
                sendMsg(10108, entity);
            } else if("900".equals(RetureCode)){
                // Under the same what as the other failures, obj is the string "900" here, so the
                // handler can compare obj with it to single out this case.
                sendMsg(101080, RetureCode);
            } else {
                sendMsg(101080, resultMessage);
            }
        } catch (JSONException e) {
            // A malformed body is printed and reported to the handler under 101080.
            e.printStackTrace();
            sendMsg(101080, e.toString());
        }
    }

    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
