/*
 * Runs a two-step SMS registration check off the main thread. run() sends a GET with the mobile
 * number to a validation endpoint, and jsonParsing reads the reply. Only when that reply reports
 * code 413 does jsonParsing post the mobile number and image code to an SMS-send endpoint, whose
 * reply jsonParsingSMS reads. Results reach the caller only through sendMsg on the given Handler:
 * 10045 when the SMS was sent, 10046 for the other outcomes that produce a message, carrying the
 * server message or exception text.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.muhedakit.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信验证码注册
 *
 */
public class SendRegisterSMSThread extends Thread{

	private Handler handler;
	private String mobile;
	/**
	 * Image verification code, sent as imgCode in the SMS request; jsonParsing declares a local
	 * code variable that shadows this field, so it is read there as this.code.
	 */
	private String code;

	public SendRegisterSMSThread(Handler handler, String mobile, String code) {
		super("SendRegisterSMSThread");
		this.handler = handler;
		this.mobile = mobile;
		this.code= code;
	}

	@Override
	public void run() {
		try {
			String url = Common.LANDURL +  Constant.VALIDATE_MOBILE;
			Map<String,Object> params = new HashMap<String, Object>();
			params.put("mobile",mobile);
			// Only index 1, the body, is used here; the status string in index 0 is not checked
			// before the body is parsed.
			String respone[] = HttpUtils.doGet(url,params);
			jsonParsing(respone[1]);
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10046, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10046, e.toString());
		}
	}

	/**
	 * 解析手机号校验结果，code 为 413 时请求发送短信验证码
	 * @param str 解析内容
	 */
	private void jsonParsing(String str) {
		JSONObject jos;
		try {
			// If the thread was interrupted before parsing, the reply is dropped and no message is
			// sent.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {
				jos = new JSONObject(str);
				String success = Common.getJsonValue(jos, "success");
				String message = Common.getJsonValue(jos, "message");
				String code = Common.getJsonValue(jos, "code");
				// For example {"success":"true","code":"413"} triggers the SMS request, code 200
				// sends 10046 with the server message, and any other code under success sends
				// nothing.
				if ("true".equals(success)) {
					if("200".equals(code)){
						sendMsg(10046, message);
					}else if("413".equals(code)){
						String urls = Common.LANDURL +  Constant.SMS_SEND;
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("mobile",mobile));
						params.add(new BasicNameValuePair("imgCode",this.code));
						String respones[] = HttpUtils.doPost(urls,params);
						jsonParsingSMS(respones[1]);
					}
				} else {
					sendMsg(10046, message);
				}
			}
		} catch (JSONException e) {
			// A body that is not valid JSON is only logged, so the caller receives no message in
			// this case.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10046, e.toString());
		}
	}

	// 解析短信发送结果
	private void jsonParsingSMS(String str) {
		JSONObject jos;
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {
				jos = new JSONObject(str);
				String success = Common.getJsonValue(jos, "success");
				String message = Common.getJsonValue(jos, "message");
				// Only a success value of "true" yields 10045; any exception in this method is
				// only logged.
				if ("true".equals(success)) {
					sendMsg(10045, message);
				} else {
					sendMsg(10046, message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 请求成功与失败都进行回调此函数，对返回内容进行处理
	private void sendMsg(int what, Object obj) {
		// The Handler given to the constructor must be non-null; sendMessage queues the message
		// for the Handler's own thread, so the caller handles it there.
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
