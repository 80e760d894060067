/*
 * Sends a control command for a purifier device on a background thread and reports the outcome to
 * the caller's Handler. run builds a form with the device id, a fixed "stName" of "co", the
 * requested status and the current user's uuid, then posts it. An HTTP 200 body goes to
 * jsonParsing, which reads the "success" flag. Success posts what 100038 with the server's
 * resultMessage. A non-200 status, a failed connection or a "success" other than "true" posts
 * 10004.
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

public class JIngHuaQiThread extends Thread {
	private Handler handler;
	private String randCode;
	private String deviceTypeid,status;

	public JIngHuaQiThread(Handler handler, String deviceTypeid,String status) {
		super("BindingScoreUserEndThread");
		this.handler = handler;
		this.deviceTypeid = deviceTypeid;
		this.status = status;
	}

	@Override
	public void run() {
		try {
			String url = Common.DevieceMsg+"api/mb/controlPurifier.do";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("airPurifierDeviceId",deviceTypeid));
			params.add(new BasicNameValuePair("stName", "co"));
			params.add(new BasicNameValuePair("status", status));
			params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
			String[] respone = HttpUtils.doPost(url, params);
			// Slot 0 of the result holds the HTTP status as text and slot 1 the body. Calling
			// equals on the literal keeps a null status from throwing.
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10004, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10004, e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jsonParsing(String s) {
		try {
			// An interrupted thread skips parsing and sends nothing.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {
				JSONObject json = new JSONObject(s);
				String success = Common.getJsonValue(json, "success");
				String message = Common.getJsonValue(json, "resultMessage");
				if ("true".equals(success)) {
					sendMsg(100038, message);
				} else {
					sendMsg(10004, message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call builds a new Message and enqueues it on the handler, so the handler's own looper
	 * thread processes the result instead of this worker.
	 */
	private void sendMsg(int nWhat, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = nWhat;
		handler.sendMessage(msg);
	}
}
