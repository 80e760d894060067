/*
 * Posts a new email address to /email/sendNewEmail.html on a background thread and reports to a
 * Handler. run hands a body with status "200" to jsonParsing, which reads the success flag and
 * message. A "true" flag sends 10015 with the message. A false flag, a non-200 status or an
 * exception sends 10016.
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

public class SendNewEmailThread extends Thread{
	private Handler handler;
	private String email;
	
	/**
	 * The email is stored as given and is posted later, when run executes.
	 */
	public SendNewEmailThread(Handler handler,String email){
		super("SendNewEmailThread");
		this.handler=handler;
		this.email=email;
	}
	@Override
	public void run() {
		try {
			String url = Common.url + "/email/sendNewEmail.html";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// This is the only field in the form; the user's uuid is not included.
			params.add(new BasicNameValuePair("email", email));
			String[] respone = HttpUtils.doPost(url, params);
			// A status other than "200" sends 10016 with the raw body, a thrown exception its text.
			if("200".equals(respone[0])){
				jsonParsing(respone[1]);
			}else{
				sendMsg(10016,respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10016,e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10016,e.toString());
		}
	}
	private void jsonParsing(String jsonString) {
		JSONObject obj;
		try {
			// If the thread was interrupted while the request ran, it stops before parsing and the
			// handler gets no reply.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			}
			obj = new JSONObject(jsonString);
			String success = Common.getJsonValue(obj, "success");
			String msg = Common.getJsonValue(obj, "message");
			// A null or missing flag fails this check, so it is reported as 10016 with the
			// server's message.
			if("true".equals(success)){
				sendMsg(10015,msg);
			}else{
				sendMsg(10016,msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a fresh Message each time; what is the result code and obj is the message text.
	 */
	private void sendMsg(int state, Object o) {
		Message msg = new Message();
		msg.obj = o;
		msg.what = state;
		handler.sendMessage(msg);
	}
}
