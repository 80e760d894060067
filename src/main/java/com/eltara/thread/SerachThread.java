/*
 * Runs a paged goods search on a background thread. The constructor stores page, location, area
 * and search text, and run() posts them as form fields to the mall search endpoint. jsonParsing
 * hands a successful result's data array to the caller's Handler as message 10659. The failure
 * paths that send a message use what=1, carrying the HTTP status, exception text or server
 * message.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerachThread extends Thread {
	private Handler handler;
	/**
	 * Built from Common.mallurl when the instance is created; the parameters are passed separately
	 * to doPost, not appended after the trailing '?'.
	 */
	private String url = Common.mallurl + "/app/searchCommonGoods.htm?";
	private String pageNum;
	private String pageSize;
	private String lat;
	private String lng;
	private String areaName;
	private String searchContent;
	
	public SerachThread(Handler handler, String pageNum,String pageSize, String lat, String lng,
			String areaName, String searchContent) {
		super();
		this.handler = handler;
		this.pageNum = pageNum;
		this.pageSize = pageSize;
		this.lat = lat;
		this.lng = lng;
		this.areaName = areaName;
		this.searchContent = searchContent;
	}

	@Override
	public void run() {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("pageNum",pageNum));
			params.add(new BasicNameValuePair("pageSize",pageSize));
			params.add(new BasicNameValuePair("lat",lat));
			params.add(new BasicNameValuePair("lng",lng));
			params.add(new BasicNameValuePair("areaName",areaName));
			params.add(new BasicNameValuePair("searchContent",searchContent));
			String respone[] = HttpUtils.doPost(url, params);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				// On a non-200 status the status string itself, not the body, is sent as msg.obj.
				sendMsg(1, respone[0]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(1, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(1, e.toString());
		}
	}

	private void jsonParsing(String str) {
		JSONObject jos = null;
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {
				Log.i("数据十二", str);
				jos = new JSONObject(str);
				String message = Common.getJsonValue(jos, "message");
				String code = Common.getJsonValue(jos, "resultCode");
				// Success is read from resultCode, not code; for example
				// {"resultCode":"200","data":[...]} sends the JSONArray itself as msg.obj, while a
				// missing data array throws JSONException, which is only logged.
				if ("200".equals(code)) {
					JSONArray arrays = jos.getJSONArray("data");
					sendMsg(10659, arrays);
				} else {
					sendMsg(1, message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 请求成功与失败都进行回调此函数，对返回内容进行处理
	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
