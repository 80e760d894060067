/*
 * Asks the server at Common.LANDURL to send an SMS code to a mobile number, posting the number
 * together with an image code, and runs on a background thread. run posts the form and hands a
 * body with status "200" to jsonParsing, which checks the success flag. 10043 and 10044 both carry
 * the server's message. A non-200 status or a thrown exception sends 10044 with the raw body or
 * the exception text.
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

public class SendFindPwdThread extends Thread{
	private Handler handler;
	private String mobile;
	/**
	 * The field is package-private, unlike mobile, and is sent under the form name imgCode.
	 */
	String validate;
	
	public SendFindPwdThread(Handler handler,String mobile,String validate) {
		super("SendFindPwdThread");
		this.handler = handler;
		this.mobile = mobile;
		this.validate = validate;
	}
	@Override
	public void run() {
		try {
			// This endpoint is built on Common.LANDURL rather than Common.url, and no uuid is sent
			// with it.
			String url = Common.LANDURL + "/api/user/sms/send";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("imgCode", validate));
			String[] respone = HttpUtils.doPost(url, params);
			if("200".equals(respone[0])){
				jsonParsing(respone[1]);
			}else{
				sendMsg(10044,respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10044, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10044, e.toString());
		}
	}
	private void jsonParsing(String jsonString) {
		JSONObject obj;
		try {
			// If the thread was interrupted during the request, it returns before parsing and
			// posts nothing.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			}
			obj = new JSONObject(jsonString);
			String success = Common.getJsonValue(obj, "success");
			String msg = Common.getJsonValue(obj, "message");
			// Success and failure both carry the server's message text, so the handler can show
			// that text either way.
			if("true".equals(success)){
				sendMsg(10043,msg);
			}else{
				sendMsg(10044,msg);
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
