/*
 * Requests a car's safety-factor records for a range of days and delivers them to a Handler as a
 * list of SesameEntity. run computes the range, posts carNo, startTime and endTime, and on status
 * 200 passes the body to jsonParsing, which maps each element of the data array with Gson. A
 * status other than 200 sends the raw body as 10024; exceptions send 10102 with their message.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.mvp.contract.intelligentContract.model.SesameEntity;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sesamehread extends Thread {
    private Handler handler;
    private String carNo;
    private int day;
    private String startTime;
    private String endTime;

    public Sesamehread(Handler handler, String carNo, int day) {
        this.handler = handler;
        this.carNo = carNo;
        this.day = day;
    }

    @Override
    public void run() {
        try {
            // 开始日期
            Calendar cal1 = Calendar.getInstance();
            // day days before today
            cal1.add(Calendar.DAY_OF_MONTH, -day);
            // The digits and colons in the pattern are not pattern letters, so SimpleDateFormat
            // copies them literally and the start falls at midnight of that day.
            SimpleDateFormat format1 = new SimpleDateFormat(
                    "yyyy-MM-dd 00:00:00");
            // Example: with day 7 the range runs from 00:00:00 seven days before today to 23:59:59
            // today; with day 0 both ends fall on today.
            String startTime = format1.format(cal1.getTime());
            // 结束日期取当前日期
            Calendar cal = Calendar.getInstance();
            // The same applies to the end: today's date with a fixed 23:59:59, so the whole
            // current day is included.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 23:59:59");
            String endTime = format.format(cal.getTime());
            String url = Common.SeameErld + "appInterface/safetyFactor/getSafetyFactor.do";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("carNo", carNo));
            params.add(new BasicNameValuePair("startTime", startTime));
            params.add(new BasicNameValuePair("endTime", endTime));
            HttpUtils.getHttpClient();
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10024,
                        respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10102, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10102, e.getMessage());
        }
    }

    private void jsonParsing(String text) {
        try {
            // An interrupted thread only logs and sends nothing to the Handler.
            if (Thread.currentThread().isInterrupted())
                Log.i("yyy", "thread is stop after parse");
            else {
                Log.i("数据111", text);
                JSONObject json = new JSONObject(text);
                List<SesameEntity> list = new ArrayList<SesameEntity>();

                // A missing data key throws JSONException, which sends 10102.
                JSONArray jsonArray = new JSONArray(json.getJSONArray("data").toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    Gson gson = new Gson();
                    SesameEntity entity1 = new SesameEntity();
                    // Each element is read back as text and mapped onto SesameEntity; an element
                    // Gson cannot map throws a Gson exception, which is not a JSONException, so it
                    // reaches the catch in run and still sends 10102.
                    entity1 = gson.fromJson(jsonArray.getString(i).toString(), SesameEntity.class);
                    list.add(entity1);
                }
                // One 10101 message carries the complete list, which may be empty.
                sendMsg(10101,
                        list);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10102, e.getMessage());
        }
    }

    /**
     * Builds a new Message per call and posts it to the Handler given in the constructor.
     */
    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
