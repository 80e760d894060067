package com.telnonex.RebindTJ;

import android.util.Log;

import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 统计上报：参数以表单 POST 到统计服务（设置 eltara.tracker，默认后端的 /tj）。
 * 事件走 /tj/event，接口耗时走 /tj/post；失败只记日志。
 */
public class SendMessage {

    private static final String TAG = "SendMessage";
    static final String BASE = System.getProperty("eltara.tracker",
            System.getProperty("eltara.backend", "http://127.0.0.1:8090") + "/tj");

    public static void sendMessage(RequestParams requestParams) {
        post(BASE + "/event", requestParams);
    }

    public static void sendHttpMessage(RequestParams requestParams) {
        post(BASE + "/post", requestParams);
    }

    private static void post(final String url, RequestParams requestParams) {
        final String body = formBody(requestParams);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    int code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    if (in != null) {
                        in.close();
                    }
                    Log.v(TAG, url + " >>> " + code);
                } catch (Exception e) {
                    Log.e(TAG, url + " >>> " + e.toString());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "RebindTJ").start();
    }

    private static String formBody(RequestParams requestParams) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            requestParams.getEntity(null).writeTo(buffer);
            return buffer.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            return requestParams.toString();
        }
    }
}
