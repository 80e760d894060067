/*
 * Sends an on/off status for an air detector device by POST on a background thread and reports the
 * result to a Handler. The device id, the status and the current user's uuid go as form fields. A
 * "200" status passes the body to jsonParsing; any other status, any exception or malformed JSON
 * sends 10004 with the body or the error text. jsonParsing sends 100030 with resultMessage when
 * success is "true", and 10004 with it otherwise.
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
 * 检测器开关
 *
 */
public class JIanCeQiThread extends Thread {

	private Handler handler;
	private String randCode,deviceTypeid,status;

	public JIanCeQiThread(Handler handler,String deviceTypeid,String status) {
		super("BindingScoreUserEndThread");
		this.handler = handler;
		this.deviceTypeid = deviceTypeid;
		this.status = status;
	}

	@Override
	public void run() {

		try {

			String url = Common.DevieceMsg +"api/mb/detectionModule.do";
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// deviceTypeid is sent under the name airDetectorDeviceId and status under its own
			// name, both as given and without checks.
			nameValuePairs.add(new BasicNameValuePair("airDetectorDeviceId", deviceTypeid));
			nameValuePairs.add(new BasicNameValuePair("status", status));
			// Common.user must be set. Otherwise the exception is caught below and 10004 is
			// sent.
			nameValuePairs.add(new BasicNameValuePair("uuid", Common.user.getUuid()));

			String[] respone = HttpUtils.doPost(url, nameValuePairs);
			
			if ("200".equals(respone[0])) {

				jsonParsing(respone[1]);
				
			} else {
				
				sendMsg(10004, respone[1]);
			}
			
		} catch (HttpHostConnectException e) {

			// Exceptions are printed and reported with 10004.
			e.printStackTrace();
			sendMsg(10004, e.toString());

		} catch (Exception e) {

			e.printStackTrace();
			sendMsg(10004, e.toString());
		}
	}

	private void jsonParsing(String text) {

		try {
			if (Thread.currentThread().isInterrupted()) {

				Log.i("yyy", "thread is stop after parse");

			} else {

				JSONObject result = new JSONObject(text);
				String success = Common.getJsonValue(result, "success");
				// This endpoint's text is read from resultMessage rather than message, and it goes
				// out with both outcomes.
				String message = Common.getJsonValue(result, "resultMessage");

				if("true".equals(success)){

					sendMsg(100030, message);
				}else{

					sendMsg(10004, message);
				}

			}

		} catch (JSONException e) {

			e.printStackTrace();
			sendMsg(10004, e.toString());
		}
	}

	private void sendMsg(int id, Object ob) {

		Message m = new Message();
		m.obj = ob;
		m.what = id;
		handler.sendMessage(m);
	}

}
