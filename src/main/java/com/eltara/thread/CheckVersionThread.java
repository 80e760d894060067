/*
 * Asks the server for APK information for the given version with a GET request on a worker thread,
 * and delivers the result to a Handler. run sends the request and, on a "200" status, jsonParsing
 * reads the body's code field. When that field is "200", the data field is mapped with Gson into a
 * VersionInfo sent as 10005. Otherwise 10006 carries either the raw body or the server message.
 * Exceptions and JSON errors send nothing.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.meContract.model.VersionInfo;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测新版本
 */
public class CheckVersionThread extends Thread {
    private Handler handler;
    private String apkVersion;

    public CheckVersionThread(Handler handler, String apkVersion) {
        super("CheckVersionThread");
        this.handler = handler;
        this.apkVersion = apkVersion;
    }

    @Override
    public void run() {
        try {
            // Both values travel in the query string, so the params map below stays empty. For
            // example, apkVersion "1.2" gives
            // "/apk/getApkInfo.html?apkVersion=1.2&platform=Android".
            String url = Common.url + "/apk/getApkInfo.html?apkVersion=" + apkVersion + "&platform=Android";
            Map<Object, Object> params = new HashMap<>();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10006, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            // Network and other failures are only printed; no message reaches the handler, so the
            // caller gets no result.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jsonParsing(String text) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;
            }
            // Logs the full response body before parsing.
            Log.i("数据98", text);
            JSONObject json = new JSONObject(text);
            // Here success is judged by the body's code field being "200", not by a success flag.
            String success = Common.getJsonValue(json, "code");
            if ("200".equals(success)) {
                String data = Common.getJsonValue(json, "data");
                Gson gson = new Gson();
                VersionInfo versionInfo = new VersionInfo();
                // Gson maps the data string onto VersionInfo fields by name. The object built on
                // the previous line is replaced by this result.
                versionInfo = gson.fromJson(data, VersionInfo.class);
                sendMsg(10005, versionInfo);
            } else {
                sendMsg(10006, Common.getJsonValue(json, "message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
