/*
 * Loads a list by a GET with no parameters on a background thread and reports it to a Handler. A
 * "200" status sends the body through jsonParsing, another status sends 10102 with the body, and
 * exceptions are only printed. jsonParsing dispatches on resultCode: 201 sends 10119 and 200 sends
 * 10120, each with the whole JSONObject, while 202 sends only the data object as 1013421.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JIPinThead extends Thread {

	private Handler handler;
	private String relatedId;
	private String oldOrder;

	public JIPinThead(Handler handler, String relatedId, String oldOrder) {
		this.handler = handler;
		this.relatedId = relatedId;
		this.oldOrder = oldOrder;
	}

	@Override
	public void run() {
		String url;
		try {
			url = Common.mallurl + "/uc/getTrendyLifeList.htm";
			Map<String, String> map = new HashMap<>();

			String[] response = HttpUtils.doGet(url, map);
			if ("200".equals(response[0])) {
				jsonParsing(response[1]);
			} else {
				sendMsg(10102, response[1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jsonParsing(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// This reads resultCode, not code. If it is missing, getString throws and 10121 is
			// sent; any other code sends the resultMessage text with 10121.
			String resultCode = jsonObject.getString("resultCode");
			if ("201".equals(resultCode)) {
				sendMsg(10119, jsonObject);
			} else if ("200".equals(resultCode)) {
				sendMsg(10120, jsonObject);
			} else if ("202".equals(resultCode)) {
				// getJSONObject throws when data is absent or is not an object, so a 202 reply
				// without it falls to the catch and sends 10121.
				JSONObject arrays = jsonObject.getJSONObject("data");
				sendMsg(1013421, arrays);
			} else {
				sendMsg(10121, jsonObject.optString("resultMessage"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10121, "解析异常");
		}
	}

	/**
	 * 消息发送
	 * 
	 * @param id
	 * @param ob
	 */
	public void sendMsg(int id, Object ob) {
		Message m = new Message();
		m.obj = ob;
		m.what = id;
		handler.sendMessage(m);
	}
}
