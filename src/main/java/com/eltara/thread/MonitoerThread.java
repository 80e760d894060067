/*
 * Binds a device from a scanned code on a worker thread: run splits the code into mobile, device
 * id and device type, checks them, and posts them with the current user's uuid. On HTTP 200,
 * jsonParsing reads the success flag and sends either the whole body under 10003 or the server
 * message under 10004. Other statuses send the raw body under 10194. Every outcome reaches the
 * caller only through sendMsg, which wraps a code and payload into a Message for the Handler given
 * at construction, so the caller creates the thread with a handler and the scanned text and then
 * starts it.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
 * 监控器二维码绑定
 */
public class MonitoerThread extends Thread {
	private Handler handler;
	private String resultString;
	String[] spitnumm;
	private String deviceids;

	public MonitoerThread(Handler handler, String string) {
		this.handler = handler;
		resultString = string;
	}

	@Override
	public void run() {
		try {
			spitnumm = resultString.split("\\&");
			// For example "m=x&d=y&t=5" gives moblie "x", deviceid "y" and devicetype "5". A field
			// without "=" or fewer than three fields throws into the catch below, which sends the
			// format-error message.
			String moblie = spitnumm[0].split("=")[1];
			String deviceid = spitnumm[1].split("=")[1];
			String devicetype = spitnumm[2].split("=")[1];
			// 手机号须为11位；设备类型为5时，设备号为空或为20位
			if (!TextUtils.isEmpty(moblie) && (TextUtils.isEmpty(moblie) || moblie.length() == 11)) {
				// Only device type "5" limits the device id: type "5" with a 12-character id falls
				// through to the format-error message, while type "3" passes with an id of any
				// length.
				if (!"5".equalsIgnoreCase(devicetype) || TextUtils.isEmpty(deviceid) || deviceid.length() == 20) {

					String url = Common.DevieceMsg + "api/json/bind2GOutlet";
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
					params.add(new BasicNameValuePair("mac", deviceid));
					params.add(new BasicNameValuePair("deviceType", devicetype));
					params.add(new BasicNameValuePair("mobile", moblie));
					String respone[] = HttpUtils.doPost(url, params);
					// respone[0] holds the HTTP status as text and respone[1] the body; only "200"
					// goes on to JSON parsing.
					if ("200".equals(respone[0])) {
						jsonParsing(respone[1]);
					} else {
						sendMsg(10194, respone[1]);
					}
					return;
				}
			}
			sendMsg(10004, "二维码格式不正确");
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			sendMsg(10004, "二维码格式不正确");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jsonParsing(String string) {
		try {
			// An interrupted thread returns here without parsing, so the caller receives no
			// message for this run.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			} else {
				JSONObject json = new JSONObject(string);
				String success = Common.getJsonValue(json, "success");
				String message = Common.getJsonValue(json, "resultMessage");
				String code = Common.getJsonValue(json, "code");
				// A missing resultData gives null and does not stop the result from being sent.
				JSONObject resultData = json.optJSONObject("resultData");
				if ("true".equals(success)) {
					sendMsg(10003, string);
				} else {
					sendMsg(10004, message);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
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
