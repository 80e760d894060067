/*
 * Searches mall goods on a background thread and passes the results to a Handler. run posts
 * paging, location, area and search text to the search endpoint. On HTTP 200, jsonParsing reads
 * "resultCode"; when it is "200", it turns each element of the "data" array into a MarkcetEntity
 * with Gson and posts the list as what 10121. A non-200 status, a connection error, any other
 * exception, a different resultCode or bad JSON posts 10122 with an error text. An interrupted
 * thread posts nothing.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.homepageContract.model.MarkcetEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JifenGoodSerThread extends Thread {
	private Handler handler;
	private String pageNum, lat, lng, pageSize, areaName, searchContent,citys;
	/**
	 * Built by the field initializer when the thread is constructed, so a later change to
	 * Common.mallurl does not affect a thread that already exists. The parameters travel in the
	 * POST body, not after the "?".
	 */
	private String url = Common.mallurl+"/app/searchCommonGoods.htm?";

	/**
	 * The parameters arrive as pageNum, pageSize, lat, lng, which is not the order in which the
	 * fields are declared.
	 */
	public JifenGoodSerThread(Handler handler, String pageNum, String pageSize, String lat,
			String lng, String areaName,String searchContent) {
		this.handler = handler;
		this.pageNum = pageNum;
		this.lat = lat;
		this.lng = lng;
		this.pageSize = pageSize;
		this.areaName = areaName;
		this.searchContent = searchContent;
	}

	@Override
	public void run() {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("pageNum", pageNum));
			params.add(new BasicNameValuePair("pageSize", pageSize));
			params.add(new BasicNameValuePair("lat", lat));
			params.add(new BasicNameValuePair("lng", lng));
			params.add(new BasicNameValuePair("areaName", areaName));
			params.add(new BasicNameValuePair("searchContent", searchContent));

			String[] respone = HttpUtils.doPost(url, params);
			Log.d("-------search--", respone[1]);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10122, "网络连接异常");
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10122, "网络连接异常");
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10122, "网络连接异常");
		}
	}

	private void jsonParsing(String s) {
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {
				JSONObject json = new JSONObject(s);
				String success = Common.getJsonValue(json, "resultCode");
				if ("200".equals(success)) {
					List<MarkcetEntity> list2 = new ArrayList<MarkcetEntity>();
					// "data" is read as a string and parsed again as an array. An empty array
					// yields an empty list, which is still posted as 10121.
					JSONArray arr = new JSONArray(Common.getJsonValue(json, "data"));
					for (int i = 0; i < arr.length(); i++) {
						Gson gson = new Gson();
						MarkcetEntity mycar = new MarkcetEntity();
						mycar = gson.fromJson(arr.get(i).toString(), MarkcetEntity.class);
						list2.add(mycar);
					}
					sendMsg(10121, list2);
				} else {
					sendMsg(10122, Common.getJsonValue(json, "message"));
				}
			}
		} catch (JSONException e) {
			// For bad JSON, the handler receives the exception's own message as the error text.
			e.printStackTrace();
			sendMsg(10122, e.getMessage());
		}
	}

	private void sendMsg(int nWhat, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = nWhat;
		handler.sendMessage(msg);
	}

}
