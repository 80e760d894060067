/*
 * Logs a user in on a background thread and posts the result to a Handler. run hashes the password
 * with MD5Util, then posts it to Common.LANDURL + Constant.LOGIN together with the user name, the
 * device number, Common.ip, a fixed source of "0" and, when present, the image code. On HTTP 200,
 * jsonParsing checks "success": "true" posts 10001 with the whole JSONObject, and anything else
 * posts 10002 with the server's "message". A non-200 status, a connection failure and other
 * exceptions also post 10002, with raw or fixed text.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.muhedakit.util.Constant;
import com.eltara.mvp.muhedakit.util.MD5Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginThread extends Thread {
	private Handler handler;
	private String userName, password, imgCode, deviceNumber;

	public LoginThread(Handler handler, String userName, String password, String imgCode, String deviceNumber) {
		super("LoginThread");
		this.handler = handler;
		this.userName = userName;
		this.password = password;
		this.imgCode = imgCode;
		this.deviceNumber = deviceNumber;
	}

	@Override
	public void run() {
		try {
			String url = Common.LANDURL + Constant.LOGIN;
			// Only the hash from MD5Util goes into params; the plain password is never added.
			String md5 = MD5Util.MD5Encode(password, null);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("ip", Common.ip));
			params.add(new BasicNameValuePair("userName", userName));
			params.add(new BasicNameValuePair("password", md5));
			params.add(new BasicNameValuePair("deviceNumber", deviceNumber));
			params.add(new BasicNameValuePair("source", "0"));
			// When Common.isEmpty reports no image code, the field is left out entirely instead of
			// being sent empty.
			if (!Common.isEmpty(imgCode)) {
				params.add(new BasicNameValuePair("imgCode", imgCode));
			}
			String[] respone = HttpUtils.doPost(url, params);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10002, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			// Connection failures and other errors carry different fixed texts under the same what
			// value.
			sendMsg(10002, "网络连接失败");
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10002, "登录失败");
		}
	}

	private void jsonParsing(String s) {
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {
				JSONObject json = new JSONObject(s);
				String success = Common.getJsonValue(json, "success");
				String message = Common.getJsonValue(json, "message");
				Common.getJsonValue(json, "code");
				if ("true".equals(success)) {
					// For 10001, msg.obj is the parsed JSONObject; for 10002 it is a String. The
					// handler must cast by what.
					sendMsg(10001, json);
				} else {
					sendMsg(10002, message);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10002, "登录失败");
		}
	}

	private void sendMsg(int nWhat, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = nWhat;
		handler.sendMessage(msg);
	}

}
