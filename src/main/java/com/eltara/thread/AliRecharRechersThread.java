/*
 * Fetches one page of order records, ten per page, from Common.carUrl5 and delivers them to the
 * Handler as a List of AlieceRecherEntity under 10171. The query is keyed either by the user's
 * uuid or by the device number, depending on code. Non-200 results and exceptions are sent under
 * 10112 with the body or exception text. A body whose success is not "true", or that fails to
 * parse, sends nothing.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.meContract.model.AlieceRecherEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliRecharRechersThread extends Thread {
	private Handler handler;
	private String url;
	String deviceid;
	String pageNo;
	String code;
	String uuid;

	public AliRecharRechersThread(Handler handler, String deviceid,
			String pageNo, String code) {
		// The thread gets the name "getIElogThread", which is what logs and thread dumps show.
		super("getIElogThread");
		this.handler = handler;
		this.deviceid = deviceid;
		this.pageNo = pageNo;
		this.code = code;
	}

	@Override
	public void run() {
		try {
			// Code "1" fills uuid and leaves deviceNum empty, while a null code does the reverse
			// using deviceid. For example, code "1" with pageNo "2" yields ...?uuid=<user
			// uuid>&deviceNum=&pageNo=2&pageSize=10.
			if (code != null) {
				if (code.equals("1")) {
					uuid = Common.user.getUuid();
					url = Common.carUrl5
							+ "/data/queryOrderList.html?uuid=" + uuid
							+ "&deviceNum=&pageNo=" + pageNo + "&pageSize=10";
				}
			} else {
				url = Common.carUrl5
						+ "/data/queryOrderList.html?uuid=&deviceNum="
						+ deviceid + "&pageNo=" + pageNo + "&pageSize=10";
			}
			Map<Object, Object> params = new HashMap<>();
			String[] respone = HttpUtils.doGet(url, params);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10112, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10112, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10112, e.toString());
		}
	}

	private void jsonParsing(String text) {
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			} else {
				JSONObject json = new JSONObject(text);
				String success = Common.getJsonValue(json, "success");
				if ("true".equals(success)) {
					List<AlieceRecherEntity> list = new ArrayList<>();
					// The data array is copied through its string form, and each element becomes
					// an entity via loadFromServerData, so the list keeps the server's order.
					JSONArray jsondata = new JSONArray(json.getJSONArray("data")
							.toString());
					for (int i = 0; i < jsondata.length(); i++) {
						Gson gson = new Gson();
						AlieceRecherEntity entity1 = AlieceRecherEntity
								.loadFromServerData(jsondata.getJSONObject(i));
						list.add(entity1);
					}

					sendMsg(10171, list);

				}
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
