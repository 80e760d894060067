/*
 * Fetches the user's Sibsidy data on a background thread and reports the result to the caller's
 * Handler. run builds a GET URL from Common.url and the user's uuid, and passes a "200" body to
 * jsonParsing. jsonParsing sends the parsed JSONObject under 10077 when success is "true", and
 * otherwise sends the server message under 10072. Non-200 results, exceptions and unparsable
 * bodies go out under 10074.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountThreadSetting extends Thread {
	private Handler handler;

	public AccountThreadSetting(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// The lock is on this class, not on AccountThread.class, so one request of each kind can
		// run at the same time, while two of this kind are serialized.
		synchronized (AccountThreadSetting.class) {
			try {

				String url = Common.url
						+ "/app/api/account/getUserSibsidy.html";

				url = url + "?uuid=" + Common.user.getUuid();
				Map<Object, Object> params = new HashMap<Object, Object>();

				String[] respone = HttpUtils.doGet(url, params);

				if ("200".equals(respone[0])) {// OK
					jsonParsing(respone[1]);
				} else {
					// 连接异常
					sendMsg(10074, respone[1]);
				}
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
				sendMsg(10074, e.toString());
			} catch (Exception e) {
				e.printStackTrace();
				sendMsg(10074, e.toString());
			}
		}

	}

	private void jsonParsing(String text) {
		try {
			// An interrupt seen here ends the thread silently, with no message to the handler.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			} else {
				JSONObject json = new JSONObject(text);
				String success = Common.getJsonValue(json, "success");
				if ("true".equals(success)) {
					// 成功，继续处理
					sendMsg(10077, json);

				} else {
					// 失败，跳出提示
					String message = Common.getJsonValue(json, "message");
					sendMsg(10072, message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10074, text);
		}
	}

	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
