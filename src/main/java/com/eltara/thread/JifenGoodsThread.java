/*
 * Loads a page of goods by GET on a background thread, choosing the endpoint from paramFlag. "3"
 * uses the careCard list; any other value uses the subsidy goods list and passes paramFlag along.
 * When both lat and lng are "0.0", the location counts as unknown and is sent as empty parameters.
 * An empty city is replaced by a default city name. On HTTP 200, jsonParsing takes the status from
 * "resultCode" or "code", maps "data" into MarkcetEntity objects with Gson and posts 10121. A
 * non-200 HTTP or business status posts 10122, and exceptions in run are only logged.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.homepageContract.model.MarkcetEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JifenGoodsThread extends Thread {
	private Handler handler;
	private String pageNum, lat, lng, pageSize,citys,paramFlag;

	public JifenGoodsThread(Handler handler,String pageNum, String pageSize, String lat, String lng, String citys,String paramFlag){
		super();
		this.handler = handler;
		this.pageNum = pageNum;
		this.lat = lat;
		this.lng = lng;
		this.pageSize = pageSize;
		this.citys = citys;
		this.paramFlag=paramFlag;
	}

	@Override
	public void run() {
		try {
			// Only an exact empty string is replaced. A null citys is left as is and appears in
			// the URL as the text "null".
			if("".equals(citys))citys="北京";
			String url;
			// Example: paramFlag "3", lat "0.0", lng "0.0", pageNum "1", pageSize "10", city X
			// gives mallurl + "/app/careCard/list.htm?pageNum=1&pageSize=10&lat=&lng=&areaName=X".
			if("3".equalsIgnoreCase(paramFlag)&&"0.0".equals(lat)&&"0.0".equals(lng)){
				url = Common.mallurl + "/app/careCard/list.htm?pageNum=" + pageNum + "&pageSize=" + pageSize + "&lat=&lng=&areaName="
						+ citys;
			}else if("3".equalsIgnoreCase(paramFlag)){
				url = Common.mallurl + "/app/careCard/list.htm?pageNum=" + pageNum + "&pageSize=" + pageSize + "&lat=" + lat + "&lng="
						+ lng + "&areaName=" + citys;
			}
			else{
				// no location known: send empty lat/lng
				if("0.0".equals(lat)&&"0.0".equals(lng)){
					url = Common.mallurl + "/app/restful_getSubsidyGoods.htm?pageNum=" + pageNum + "&pageSize=" + pageSize + "&lat=&lng=&areaName="
							+ citys+"&paramFlag="+paramFlag;
				}else{
					url = Common.mallurl + "/app/restful_getSubsidyGoods.htm?pageNum=" + pageNum + "&pageSize=" + pageSize + "&lat=" + lat + "&lng="
									+ lng + "&areaName=" + citys+"&paramFlag="+paramFlag;

				}
			}
			
			// The map is empty; every parameter travels in the query string built above.
			Map<Object, Object> params = new HashMap<Object, Object>();

			String[] respone = HttpUtils.doGet(url, params);
			Log.d("---response---", respone[1]);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				// A non-200 status forwards whatever HttpUtils returned in slot 1 as the error
				// text.
				sendMsg(10122, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jsonParsing(String s) {
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {
				JSONObject json = new JSONObject(s);
				String success = Common.getJsonValue(json, "resultCode");
				// some responses carry the status in "code" instead
				if(TextUtils.isEmpty(success)){
					success = Common.getJsonValue(json, "code");
				}
				// Whichever of the two keys supplied the status, only "200" counts as success.
				if ("200".equals(success)) {
					List<MarkcetEntity> list2 = new ArrayList<MarkcetEntity>();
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
			// For bad JSON, 10122 carries an empty string rather than a message.
			e.printStackTrace();
			sendMsg(10122, "");
		}
	}

	private void sendMsg(int nWhat, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = nWhat;
		handler.sendMessage(msg);
	}

}
