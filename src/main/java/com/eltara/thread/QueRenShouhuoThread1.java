/*
 * Confirms an order on a worker thread: run posts the order id, with the user's uuid in the URL
 * query, and passes an HTTP 200 body to jsonParsing. A "true" success flag sends the server's
 * "message" field under 101078. Every failure uses 10108, carrying the server message, the raw
 * body for a non-200 status or unreadable JSON, or a fixed network-failure text for any exception.
 * Results reach the caller only through sendMsg and its Handler.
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

public class QueRenShouhuoThread1 extends Thread {
	private Handler handler;
	private String orderId;

	public QueRenShouhuoThread1(Handler mHandler, String orderId) {// 订单id
		super("GetCmyZFBInfoThread");
		this.handler = mHandler;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		try {
			// Common.user must be set before start; a null user throws here and ends in the 10108
			// network-failure message.
			String url = Common.carUrl5 + "/app/comfirmOrder.html?uuid=" + Common.user.getUuid();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("orderId", orderId));
			String respone[] = HttpUtils.doPost(url, params);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10108, respone[1]);
			}
			return;

		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10108, "网络连接失败");
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10108, "网络连接失败");
		}
	}

	private void jsonParsing(String st) {
		try {
			// An interrupted thread returns before logging or parsing, so no message is sent.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			} else {
				Log.i("数据十二",st);
				JSONObject json = new JSONObject(st);

				String success = Common.getJsonValue(json, "success");
				String message = Common.getJsonValue(json, "message");

				if ("true".equals(success)) {
					sendMsg(101078, message);
				} else {
					sendMsg(10108, message);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10108, st);
		}
	}

	/**
	 * 初始化message
	 * 
	 * @param what
	 * @param obj
	 */
	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;

		handler.sendMessage(msg);
	}
}
