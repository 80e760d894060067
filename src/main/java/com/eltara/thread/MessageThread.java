/*
 * Asks the server for the current user's unread message count by GET and posts the outcome to a
 * Handler. A "success" of "true" posts 10673 with the whole JSONObject, any other value posts
 * 10072 with the server's message, and a non-200 HTTP status posts 10074 with the body. Connection
 * errors, other exceptions and bad JSON are only logged.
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

public class MessageThread extends Thread {
	private Handler handler;

	public MessageThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// Locking on the class object serializes runs across all MessageThread instances.
		synchronized (MessageThread.class) {
			try {
				// The uuid is read from Common.user when the thread runs. A null user throws here,
				// and the generic catch below only logs it.
				String url = Common.url + "/message/getUnreadMessageCount.html?uuid=" + Common.user.getUuid();
				Map<Object, Object> params = new HashMap<Object, Object>();
				Log.d("--response--", url);
				String[] respone = HttpUtils.doGet(url, params);
				Log.d("--response--", respone[0] + "---" + respone[1]);
				if ("200".equals(respone[0])) {
					jsonParsing(respone[1]);
				} else {
					sendMsg(10074, respone[1]);
				}
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private void jsonParsing(String s) {
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {
				JSONObject json = new JSONObject(s);
				String success = Common.getJsonValue(json, "success");
				if ("true".equals(success)) {
					sendMsg(10673, json);
				} else {
					sendMsg(10072, Common.getJsonValue(json, "message"));
				}
			}
		} catch (JSONException e) {
			// Bad JSON sends nothing to the handler.
			e.printStackTrace();
		}
	}

	private void sendMsg(int nWhat, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = nWhat;
		handler.sendMessage(msg);
	}

}
