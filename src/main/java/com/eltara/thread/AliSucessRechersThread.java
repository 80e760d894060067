/*
 * Fetches the detail of one order by orderId from Common.carUrl5 and reports it to the Handler.
 * When the body's success is "true", its data object is sent under 10171. Non-200 results and
 * exceptions are sent under 10112 with the body or exception text. A false success flag or bad
 * JSON sends nothing.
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

public class AliSucessRechersThread extends Thread {
	private Handler handler;
	String orderId;

	public AliSucessRechersThread(Handler handler, String orderId) {
		// The thread name matches the one AliRecharRechersThread uses, so thread dumps cannot tell
		// the two apart by name.
		super("getIElogThread");
		this.handler = handler;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		try {
			String url = Common.carUrl5
					+ "/data/getOrderDetail.html?orderId=" + orderId;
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
					// data is copied through its string form. A missing or non-object data throws
					// JSONException, which is only printed, so no message is sent.
					JSONObject jsondata=new JSONObject(json.getJSONObject("data").toString());


					sendMsg(10171, jsondata);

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
