/*
 * Queries a weather service for one city with a GET on a background thread. A "200" status sends
 * the raw body to the Handler under 101331; any other status sends the body under 10102.
 * Exceptions are only printed, so the Handler gets nothing in that case.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class TIanQiThead extends Thread {

    private Handler handler;

    private String currentCity;

    public TIanQiThead(Handler handler, String currentCity) {
        this.handler = handler;

        this.currentCity = currentCity;
    }

    public void run() {
        try {

            // A null city is replaced with a fixed default city before the URL is built; an empty
            // string is kept as is.
            if (currentCity == null) {
                currentCity = "北京";
            }
            // The city is appended directly to the query string, and no encoding is applied here.
            String url = "http://apicloud.mob.com/v1/weather/query?key=YOUR_MOB_API_KEY&city=" + currentCity;

            Map<String, String> map = new HashMap<>();

            String[] response = HttpUtils.doGet(url, map);

            if ("200".equals(response[0])) {

                // The body is passed unparsed, so the Handler must parse the weather JSON itself.
                sendMsg(101331, response[1]);
            } else {

                sendMsg(10102, response[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void sendMsg(int type, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = type;
        handler.sendMessage(msg);
    }
}
