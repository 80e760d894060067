/*
 * Requests page information for the current user by GET on a background thread and reports it to a
 * Handler. Common.user must be set, because its uuid is the only parameter; a null user throws
 * inside the try, where the exception is only printed. A "200" status goes to jsonParsing, which
 * sends 10119, 10124 or 1013421 for codes 201, 200 and 202 and 10121 otherwise. A non-200 status
 * sends 10102.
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

public class JIPinThead1 extends Thread {

	private Handler handler;

	public JIPinThead1(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		String url;
		try {
			url = Common.url + "/app/api/score/getIntelligencePageInfo.html";

			Map<String, String> map = new HashMap<>();
			map.put("uuid", Common.user.getUuid());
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
			String resultCode = jsonObject.getString("code");
			// message is read before the code is tested, so a missing message turns even a 200
			// reply into the 10121 parse-error message.
			String message = jsonObject.getString("message");
			if ("201".equals(resultCode)) {
				sendMsg(10119, jsonObject);
			} else if ("200".equals(resultCode)) {
				sendMsg(10124, jsonObject);
			} else if ("202".equals(resultCode)) {
				JSONObject arrays = jsonObject.getJSONObject("data");
				sendMsg(1013421, arrays);
			} else {
				sendMsg(10121, message);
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
