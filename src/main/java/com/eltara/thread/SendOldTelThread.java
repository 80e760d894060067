/*
 * Posts a uuid and a validate code to /smsCode/oldMobileValidate.html on a background thread and
 * reports to a Handler. run hands a body with status "200" to jsonParsing, which sends 10031 when
 * success is "true" and 10032 otherwise, each with the server's message. The constructor takes
 * uuid before validate, so callers must pass the two strings in that order.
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

public class SendOldTelThread extends Thread{
	private Handler handler;
	private String validate;
	private String uuid;
	
	/**
	 * Both arguments are Strings, so swapping them compiles silently and only the server response
	 * would show the mistake.
	 */
	public SendOldTelThread(Handler handler,String uuid,String validate){
		super("SendOldTelThread");
		this.handler=handler;
		this.uuid = uuid;
		this.validate=validate;
	}
	@Override
	public void run() {
		try {
			String url = Common.url + "/smsCode/oldMobileValidate.html";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The uuid comes from the caller, not from Common.user.
			params.add(new BasicNameValuePair("uuid", uuid));
			params.add(new BasicNameValuePair("validate", validate));
			String[] respone = HttpUtils.doPost(url, params);
			// A status other than "200" sends 10032 with the raw body, a thrown exception its text.
			if("200".equals(respone[0])){
				jsonParsing(respone[1]);
			}else{
				sendMsg(10032,respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10032,e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10032,e.toString());
		}
	}
	private void jsonParsing(String jsonString) {
		JSONObject obj;
		try {
			// An interrupt set during the request skips parsing, so no result reaches the handler.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			}
			obj = new JSONObject(jsonString);
			String success = Common.getJsonValue(obj, "success");
			String msg = Common.getJsonValue(obj, "message");
			// Starting from the literal means a null flag counts as failure and sends 10032 with
			// the server's message.
			if("true".equals(success)){
				sendMsg(10031,msg);
			}else{
				sendMsg(10032,msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a fresh Message; what carries the result code and obj the message text.
	 */
	private void sendMsg(int state, Object o) {
		Message msg = new Message();
		msg.obj = o;
		msg.what = state;
		handler.sendMessage(msg);
	}
}
