/*
 * Sends a validation string for the current user to a score SMS validation endpoint with a GET
 * request on a background thread. On a "200" status, the whole body is parsed into a JSONObject
 * and sent as 10075, with no success check. Any other status or exception becomes 10076.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONObject;

public class CodeThread extends Thread {
	private Handler handler;
	private String message;

	public CodeThread(Handler handler, String message) {
		this.handler = handler;
		this.message = message;
	}

	public void run() {
		try {
			// Both the uuid and the validation text go into the query string.
			String url = Common.url + "/app/api/score/sendSMSScoreTransValidate.html?uuid="
					+ Common.user.getUuid() + "&validate="+message; 
			Map<Object, Object> params = new HashMap<Object, Object>();
			String[] respone = HttpUtils.doGet(url, params);
			if ("200".equals(respone[0])) {
				JSONObject json=new JSONObject(respone[1]);
				// If the 200 body is not valid JSON, the JSONObject constructor throws, and the
				// catch below reports it as 10076.
				sendMsg(10075, json);
			} else {
				sendMsg(10076, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10076, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			// Failures send e.toString(), which gives the exception class and message.
			sendMsg(10076, e.toString());
		}
	}

	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}

}
