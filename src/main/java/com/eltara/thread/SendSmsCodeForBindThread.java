/*
 * Asks the server to send a binding SMS code for a user. run() posts the userId, and jsonParsing
 * turns a 200 reply's success flag into message 10007 (sent) or 10008 (failed), carrying the
 * server message. A non-200 status sends 10008 with the raw body. Connection errors and malformed
 * JSON are only logged, so the caller then gets no message.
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

public class SendSmsCodeForBindThread extends Thread{

	private Handler handler;

	private String userId;

	public SendSmsCodeForBindThread(Handler handler, String userId) {
		super("SendSmsCodeForBindThread");
		this.handler = handler;
		this.userId=userId;
	}

	@Override
	public void run() {
		try {
			String url = Common.url + "/bindingScoreUser/sendSmsCodeForBind.html";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userId",userId));
			String respone[] = HttpUtils.doPost(url,params);
			// respone[0] holds the HTTP status as text and respone[1] the body; only "200" leads
			// to JSON parsing.
			if("200".equals(respone[0])){
				jsonParsing(respone[1]);
			}else{
				sendMsg(10008, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析发送绑定验证码的返回数据
	 *
	 * @param str 解析内容
	 */
	private void jsonParsing(String str) {
		JSONObject jos;
		try {
			// An interrupt before parsing drops the reply without any message.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {
				jos = new JSONObject(str);
				String success = Common.getJsonValue(jos, "success");
				String message = Common.getJsonValue(jos, "message");
				if ("true".equals(success)) {
					sendMsg(10007, message);
				} else {
					sendMsg(10008, message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 请求成功与失败都进行回调此函数，对返回内容进行处理
	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
