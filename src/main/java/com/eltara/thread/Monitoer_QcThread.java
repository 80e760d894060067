/*
 * Asks the server, on a worker thread, whether the current user is bound to a scanned device. run
 * posts the user's uuid and the device id, and an HTTP 200 body goes to jsonParsing, which sends
 * the server message under 100043 when success is "true" and under 14004 otherwise. A non-200
 * status sends the raw body under 10194, exceptions send their text under 10004, and a body that
 * is not JSON is sent unchanged under 10004. sendMsg is the only path to the caller's Handler.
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

/**
 * 校验用户与监控器的绑定
 */
public class Monitoer_QcThread extends Thread {
	private Handler handler;
	private String resultString;
	String[] spitnumm;
	private String deviceids;

	public Monitoer_QcThread(Handler handler, String string) {
		this.handler = handler;
		resultString = string;
	}

	@Override
	public void run() {
		try {

			String url = Common.carUrl4 + "api/grading/vaildateUserBind";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
			params.add(new BasicNameValuePair("deviceId", resultString));
			String respone[] = HttpUtils.doPost(url, params);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10194, respone[1]);
			}
			return;

		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10004, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10004, e.toString());
		}
	}

	private void jsonParsing(String string) {
		try {

			// When the thread has been interrupted, nothing is parsed or sent.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			} else {
				JSONObject json = new JSONObject(string);
				String success = Common.getJsonValue(json, "success");
				String message = Common.getJsonValue(json, "resultMessage");
				if ("true".equals(success)) {
					sendMsg(100043, message);
				} else {
					sendMsg(14004, message);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10004, string);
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
