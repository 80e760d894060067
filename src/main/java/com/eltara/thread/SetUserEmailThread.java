/*
 * Posts a recipient email and uuid to the email-setting endpoint and reports the outcome through
 * the Handler. When success is "true" the Handler receives 10025 with the server message, and
 * otherwise 10026. The failure paths send 10026 carrying the raw body, exception text or server
 * message, so each run sends one message unless the thread was interrupted before parsing.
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
 * 设置收件人邮箱
 *
 */
public class SetUserEmailThread extends Thread{

	private Handler handler;

	private String email;
	private String uuid;

	/**
	 * Arguments come in the order uuid then email, the reverse of the field declarations.
	 */
	public SetUserEmailThread(Handler handler, String uuid, String email) {
		super("SetUserEmailThread");
		this.handler = handler;
		this.email = email;
		this.uuid=uuid;
	}

	@Override
	public void run() {
		try {
			String url = Common.url + "/email/setUserEmail.html";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email",email));
			params.add(new BasicNameValuePair("uuid",uuid));
			String respone[] = HttpUtils.doPost(url,params);
			if("200".equals(respone[0])){
				jsonParsing(respone[1]);
			}else{
				sendMsg(10026, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10026, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10026, e.toString());
		}
	}

	/**
	 * 解析设置邮箱的返回数据
	 *
	 * @param str 解析内容
	 */
	private void jsonParsing(String str) {
		JSONObject jos;
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {
				jos = new JSONObject(str);
				String success = Common.getJsonValue(jos, "success");
				String message = Common.getJsonValue(jos, "message");
				// For example {"success":"true","message":"ok"} sends 10025 with "ok"; any other
				// success value sends 10026 with the server message.
				if ("true".equals(success)) {
					sendMsg(10025, message);
				} else {
					sendMsg(10026, message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// An unparsable body is passed on whole under 10026, the same code as server-side
			// failures.
			sendMsg(10026, str);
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
