/*
 * Logs into the mall with the user name and password stored in SPUtil and fetches home page data
 * for the given location, posting the parsed JSON to the Handler. The password is hashed with
 * MD5Util, and the user name and city are URL-encoded into the query string. HTTP 200 posts 104091
 * with the JSONObject, and other statuses post 10092 with the body.
 */
package com.eltara.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.mvp.muhedakit.util.MD5Util;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONObject;

public class MarketThread extends Thread {
	private Handler handler;
	private String lat, lng, citys, password;
	private Context mContext;

	public MarketThread(Handler handler, Context context, String lat, String lng, String citys) {
		this.handler = handler;
		this.mContext = context;
		this.lat = lat;
		this.lng = lng;
		this.citys = citys;
	}

	@Override
	public void run() {
		// Locking on the class object lets only one MarketThread run this request at a time across
		// all instances; others wait.
		synchronized (MarketThread.class) {
			try {
				password = SPUtil.getString("password", "");
				String md5 = MD5Util.getMD5String(password);
				String url = Common.mallurl + "/mobile/appLogin.htm?userName=" + URLEncoder.encode(SPUtil.getString("userName", ""), "UTF-8")
						+ "&password=" + md5 + "&type=app_home_page&newVersion=true&lat=" + lat + "&lng=" + lng + "&areaName=" + URLEncoder.encode(String.valueOf(citys), "UTF-8");
				Log.d("-----Marhet-------", Common.mallurl + "/mobile/appLogin.htm");
				Map<Object, Object> params = new HashMap<Object, Object>();
				String[] respone = HttpUtils.doGet(url, params);
				Log.d("-----Mar-respose------", respone[0] + "---" + respone[1]);

				if ("200".equals(respone[0])) {
					// A malformed body throws JSONException here. It is caught below and only
					// logged, so no message is sent.
					JSONObject json = new JSONObject(respone[1]);
					sendMsg(104091, json);
				} else {
					sendMsg(10092, respone[1]);
				}
			} catch (HttpHostConnectException e) {
				// Connection failures and other exceptions are logged only.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void sendMsg(int nWhat, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = nWhat;
		handler.sendMessage(msg);
	}

}
