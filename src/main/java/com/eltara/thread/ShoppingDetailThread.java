/*
 * Loads one goods item's details through the mobile login endpoint on a background thread and
 * hands the item to a Handler. Without a logged-in user, run posts empty credentials. Otherwise it
 * posts the user's mobile number and an MD5 value of the stored password, together with the goods
 * id and a fixed type. A "200" reply with resultCode "200" yields the data object under 1401055; a
 * different resultCode yields the server message under 140155. Other failures report 10102, except
 * exceptions in run, which send nothing.
 */
package com.eltara.thread;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.mvp.muhedakit.util.Md5Code;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingDetailThread extends Thread {
    private String id = "";
    private int code = 0;
    private String url = "";

    private Handler handler;
    SharedPreferences share;
    private String type;
    private Context context;

    public ShoppingDetailThread(Handler handler, int code, String id, SharedPreferences share, String type, Context context) {
        this.handler = handler;
        this.code = code;
        this.id = id;
        this.share = share;
        this.type = type;
        this.context=context;
    }

    public void run() {
        try {
            // This local url is the one posted to; the field of the same name stays empty.
            String url = Common.mallurl + "/mobile/appLogin.htm";//手机登录接口
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // With no user, userName and password go out as empty strings, while id, newVersion
            // and type are still sent.
            if (Common.user == null) {
                params.add(new BasicNameValuePair("userName", ""));
                params.add(new BasicNameValuePair("password", ""));
                params.add(new BasicNameValuePair("id", id));
                params.add(new BasicNameValuePair("newVersion", "true"));
                params.add(new BasicNameValuePair("type", "new_goods_information"));
            } else {
                // The password comes from SPUtil under the key "password", defaulting to an empty
                // string, and is hashed before posting.
                String md5Str= Md5Code.getMd5Value(SPUtil.getString("password",""));
                String moblie=Common.user.getMobile();
                params.add(new BasicNameValuePair("userName", moblie));
                params.add(new BasicNameValuePair("password", md5Str));//登录密码
                params.add(new BasicNameValuePair("id", id));
                params.add(new BasicNameValuePair("newVersion", "true"));
                params.add(new BasicNameValuePair("type", "new_goods_information"));
            }
        // Index 0 is the status text and index 1 the body; a non-200 status sends the body under
        // 10102.
        String[] respone = HttpUtils.doPost(url, params);
        if ("200".equals(respone[0])) {
            jsonParsing(respone[1]);
        } else {
            sendMsg(10102, respone[1]);
        }
    } catch (HttpHostConnectException e) {
            e.printStackTrace();
    } catch (Exception e) {
            e.printStackTrace();
    }
}

    /*
      * Json解析
     */
    private void jsonParsing(String data) {
        try {
            // An interrupt during the request drops the reply silently.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                Log.i("数据111", data);
                JSONObject jsonObject = new JSONObject(data);
                String resultCode = Common.getJsonValue(jsonObject, "resultCode");
                String resultmessage=Common.getJsonValue(jsonObject, "message");
                if ("200".equals(resultCode)) {
                    List<JSONObject> jsonObjectList = new ArrayList<JSONObject>();
                    JSONObject array;
                    // getJSONObject throws if data is missing or is not an object, which leads to
                    // the catch below sending the raw body under 10102.
                    JSONObject jsonObject1 = jsonObject
                            .getJSONObject("data");
                    // Re-parsing the text of data gives the Handler a separate JSONObject instead
                    // of one nested in the parsed reply.
                    array = new JSONObject(jsonObject1.toString());

                    sendMsg(1401055, array);

                } else {
                    sendMsg(140155, resultmessage);


                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10102, data);
        }
    }
    private void sendMsg(int type, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = type;
        handler.sendMessage(msg);
    }
}
