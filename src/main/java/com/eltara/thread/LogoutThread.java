/*
 * Logs out on a background thread by posting the current token as "t" to the loginout endpoint.
 * When the server's "success" is "true", jsonParsing clears Common.token and posts 10067.
 * Otherwise, and on any error, it posts 10068 with the server message, the raw body or empty text.
 * Because the token is cleared only on a confirmed success, a failed logout leaves it in place.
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
import org.json.JSONException;
import org.json.JSONObject;

public class LogoutThread extends Thread {
	private Handler handler;

	public LogoutThread(Handler handler) {
		super("LogoutThread");
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			String url =Common.url+"/loginout/doLoginout.html";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("t",Common.getToken()));
			String[] respone = HttpUtils.doPost(url, params);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10068, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			// Connection and other errors post 10068 with empty text, so the handler cannot tell
			// the causes apart.
			sendMsg(10068, "");
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10068, "");
		}
	}

	private void jsonParsing(String s) {
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {
				JSONObject json = new JSONObject(s);
				String success = Common.getJsonValue(json,"success");
				String message = Common.getJsonValue(json,"message");
				if ("true".equals(success)) {
					// The token is cleared before posting, so it is already empty when the handler
					// processes 10067.
					Common.token="";
					sendMsg(10067, "");
				} else {
					sendMsg(10068, message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10068, "");
		}
	}

	private void sendMsg(int nWhat, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = nWhat;
		handler.sendMessage(msg);
	}

}
