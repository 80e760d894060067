/*
 * Reads two values from a scanned code and asks the server, on a worker thread, whether charging
 * can go ahead. run accepts either a colon-separated form or an ampersand key=value form, posts
 * the two values as iccid and imei, and passes an HTTP 200 body to jsonParsing. On success the
 * server's "code" field goes to the handler under 1000789; otherwise its "message" goes under
 * 10004. A non-200 status sends the raw body under 10194, and a malformed code or any other
 * exception sends its text under 10004.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码解析
 */
public class ScanRechareThread extends Thread {
    private Handler handler;
    private String resultString;
    String[] spitnumm;
    private String deviceids;

    public ScanRechareThread(Handler handler, String string) {
        this.handler = handler;
        resultString = string;

    }

    @Override
    public void run() {
        try {
            // Looks for a colon, word characters, a colon, word characters and a colon, so
            // ":abc:123:" matches and takes the colon-split branch.
            String regex = ":(\\W*)[\\w]{1,}(\\W*):(\\W*)[\\w]{1,}(\\W*):";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(resultString);
            String mylle = "";
            if (m.find()) {
                // The split also cuts at a full-width colon; ":abc:123:" splits into "", "abc" and
                // "123", giving imei "abc" and iccid "123".
                spitnumm = resultString.split("[:：]{1,1}");
                deviceids = spitnumm[1];
                mylle = spitnumm[2];
            } else {
                // For "a=123&b=abc" the iccid is "123" and the imei "abc"; fewer than two fields
                // or a field without "=" throws and is reported under 10004.
                spitnumm = resultString.split("\\&");
                mylle = spitnumm[0].split("=")[1];
                deviceids = spitnumm[1].split("=")[1];
            }
            String url = Common.carUrl4 + "api/unchargev2/chargeCheck";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("iccid", mylle));
            params.add(new BasicNameValuePair("imei", deviceids));
            String respone[] = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10194, respone[1]);
            }
            return;

        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10004, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10004, e.toString());
        }
    }

    private void jsonParsing(String string) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
                return;

            } else {
                JSONObject json = new JSONObject(string);
                String success = Common.getJsonValue(json, "success");
                String message = Common.getJsonValue(json, "message");
                String code = Common.getJsonValue(json, "code");
                if ("true".equals(success)) {
                    sendMsg(1000789, code);
                } else {
                    sendMsg(10004, message);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10004, e.toString());
        }
    }

    /**
     * 初始化message
     *
     * @param what
     * @param obj
     */
    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
