/*
 * Asks the server by POST whether a mobile number exists, and reports the answer to a Handler from
 * a background thread. run sends the number as the mobile form field. A "200" status passes the
 * body to jsonParsing, and a different status or any exception sends 10040 with the body or the
 * exception text. jsonParsing sends 10039 with the server message when success is "true" and 10040
 * otherwise; it does not look at a code field.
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
 * 验证mobile是否存在
 *
 */
public class IsMobileExistThread extends Thread {

	private Handler handler;
	
	private String mobile;

	public IsMobileExistThread(Handler handler,String mobile) {
		super("IsMobileExistThread");
		this.handler = handler;
		this.mobile = mobile;
	}

	@Override
	public void run() {

		try {

			String url = Common.url + "/account/checkMobile.html";
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("mobile", mobile));
			
			String[] respone = HttpUtils.doPost(url, nameValuePairs);
			
			if ("200".equals(respone[0])) {

				jsonParsing(respone[1]);
				
			} else {
				
				sendMsg(10040, respone[1]);
			}
			
		} catch (HttpHostConnectException e) {

			// Failures are printed and forwarded to the handler with 10040.
			e.printStackTrace();
			sendMsg(10040, e.toString());

		} catch (Exception e) {

			e.printStackTrace();
			sendMsg(10040, e.toString());
		}
	}

	private void jsonParsing(String text) {

		try {
			// This check runs on the calling thread, which is this one; when it is interrupted,
			// only a log line is written and no message is sent.
			if (Thread.currentThread().isInterrupted()) {

				Log.i("yyy", "thread is stop after parse");

			} else {

				JSONObject result = new JSONObject(text);
				String success = Common.getJsonValue(result, "success");
				String message = Common.getJsonValue(result, "message");

				if("true".equals(success)){
					
					sendMsg(10039, message);
				}else{
			
					sendMsg(10040, message);
				}
			
			}

		} catch (JSONException e) {

			// A body that is not valid JSON is only printed, so the handler gets no reply in that
			// case.
			e.printStackTrace();
		}
	}

	private void sendMsg(int id, Object ob) {

		Message m = new Message();
		m.obj = ob;
		m.what = id;
		handler.sendMessage(m);
	}

}
