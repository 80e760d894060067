/*
 * Posts a userId to the selBindingScoreUser endpoint on a background thread and hands the result
 * to a Handler. run sends the request; a 200 reply is parsed by jsonParsing, while other statuses
 * and exceptions go straight to sendMsg. On success (success field "true") it sends code 10009
 * with the reply's data field as obj, and every failure sends 10010 with a message.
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

public class SelBindingScoreUserThread extends Thread {
	
	private Handler handler;
	private String userId;
	public SelBindingScoreUserThread(Handler handler, String userId){
		super("SelBindingScoreUserThread");
		this.handler = handler;
		this.userId = userId;
	}
	@Override
	public void run() {
		try {
			String url = Common.url+"/bindingScoreUser/selBindingScoreUser.html";
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("userId", this.userId));
			HttpUtils.getHttpClient();
			 String respone[] = HttpUtils.doPost(url, nvps);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10010, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10010, "系统繁忙，请稍后再试");
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10010, "请求超时，请稍后重试");
		}
	}

	private void jsonParsing(String respone) {
		try {
			if(Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {
				JSONObject jsonObject = new JSONObject(respone);
				String success = Common.getJsonValue(jsonObject, "success");
				String message = Common.getJsonValue(jsonObject, "message");
				if("true".equals(success)) {
					// On success obj carries the data field as returned by Common.getJsonValue,
					// not the message, so receivers of 10009 must read it as data.
					String data = Common.getJsonValue(jsonObject, "data");
					sendMsg(10009, data);
				} else {
					sendMsg(10010, message);
				}
			}
		} catch (JSONException e) {
			// Only JSON parse errors are caught here; other exceptions from this method propagate
			// to the generic catch in run.
			e.printStackTrace();
			sendMsg(10010, "json解析异常");
		}
	}
	
	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}

}
