/*
 * Posts an empty form to /smsCode/sendRemoteCode.html on Common.url from a background thread, then
 * reports to a Handler. A success flag of "true" sends 10065 with the server's message. A false
 * flag, a non-200 status or an exception sends 10066 with the message, the raw body or the
 * exception text.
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
import org.json.JSONException;
import org.json.JSONObject;

public class SendLoginThread extends Thread{
	/**
	 * This is the only state the thread holds; the request takes no input.
	 */
	private Handler handler;
	
	public SendLoginThread(Handler handler){
		super("SendLoginThread");
		this.handler=handler;
	}
	@Override
	public void run() {
		try {
			String url = Common.url + "/smsCode/sendRemoteCode.html";
			// The form list stays empty, so the posted form contains no field that identifies the
			// user.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String[] respone = HttpUtils.doPost(url, params);
			if("200".equals(respone[0])){
				jsonParsing(respone[1]);
			}else{
				sendMsg(10066,respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10066, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10066, e.toString());
		}
	}
	private void jsonParsing(String jsonString) {
		JSONObject obj;
		try {
			// An interrupt set during the request skips parsing, and nothing is posted.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			}
			obj = new JSONObject(jsonString);
			String success = Common.getJsonValue(obj, "success");
			String msg = Common.getJsonValue(obj, "message");
			// The comparison starts from the literal, so a null flag falls to 10066 along with the
			// server's message.
			if("true".equals(success)){
				sendMsg(10065,msg);
			}else{
				sendMsg(10066,msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void sendMsg(int state, Object o) {
		Message msg = new Message();
		msg.obj = o;
		msg.what = state;
		handler.sendMessage(msg);
	}
}
