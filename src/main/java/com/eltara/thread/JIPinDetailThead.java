/*
 * Fetches the detail record for one id by GET on a background thread and hands the raw reply text
 * to a Handler. A "200" status sends 10124 with the body and any other status sends 10102 with the
 * body, so the receiver parses the JSON itself.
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

public class JIPinDetailThead extends Thread {

	private Handler handler;
	private String id;

	public JIPinDetailThead(Handler handler, String id) {
		this.handler = handler;
		this.id = id;
	}

	@Override
	public void run() {
		String url;
		try {
			url = Common.carUrl5 + "/app/getCarLicenseDetail.html";

			Map<String, String> map = new HashMap<>();
			map.put("id", id);
			String[] response = HttpUtils.doGet(url, map);
			if ("200".equals(response[0])) {
				sendMsg(10124, response[1]);
			} else {
				sendMsg(10102, response[1]);
			}
		} catch (Exception e) {
			// Any exception, including a failed connection, is only printed; the handler receives
			// no message.
			e.printStackTrace();
		}
	}

	public void jsonParsing(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// getString throws when code or message is missing, and that ends in the catch, which
			// sends 10121 with a fixed text. So a reply without message is reported as a parse
			// error even when its code is 200.
			String resultCode = jsonObject.getString("code");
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
