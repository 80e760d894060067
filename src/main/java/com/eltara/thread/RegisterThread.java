/*
 * Sends a mobile registration request off the UI thread and reports the outcome to a Handler. run
 * posts the mobile number, both password fields and Common.ip; a 200 reply goes to jsonParsing,
 * and everything else goes straight to sendMsg. Results arrive as code 10049 when the reply's
 * success field is "true" and as 10050 otherwise, with the text in obj.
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

public class RegisterThread extends Thread {
	
	private Handler handler;
	private String mobile;
	private String password;
	private String confirmPwd;
	public RegisterThread(Handler handler,String mobile,String password,String confirmPwd){
		super("RegisterThread");
		this.handler=handler;
		this.mobile=mobile;
		this.password=password;
		this.confirmPwd = confirmPwd;
	}
	@Override
	public void run() {
		
        try {
            String url = Common.url+"/regist/doAppRegist.html";
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("mobile", this.mobile));
            nvps.add(new BasicNameValuePair("password", this.password));
            nvps.add(new BasicNameValuePair("confirmPwd", this.confirmPwd));
            nvps.add(new BasicNameValuePair("registIP", Common.ip));
             
            HttpUtils.getHttpClient();
            // Element 0 is checked against "200"; on any other status, element 1 is passed on as
            // the failure text.
            String respone[] = HttpUtils.doPost(url, nvps);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            }else{
                sendMsg(10050, respone[1]);
            }
		} catch(HttpHostConnectException e) {
			// This catch must precede the Exception catch, since HttpHostConnectException is a
			// subclass of Exception.
			e.printStackTrace();
			sendMsg(10050, "系统繁忙，请稍后再试");
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10050, "请求超时，请稍后重试");
		}
	}

	private void jsonParsing(String respone) {
		try {
			// An interrupted thread only logs and returns without messaging, so the handler then
			// gets no reply at all.
			if(Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {
				Log.i("yyy", respone);
				JSONObject jsonObject = new JSONObject(respone);
				String success = Common.getJsonValue(jsonObject, "success");
				String message = Common.getJsonValue(jsonObject, "message");
				if("true".equals(success)) {
					sendMsg(10049, message);
				} else {
					sendMsg(10050, message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10050, "json解析异常");
		}
	}
	
	private void sendMsg(int what, Object obj) {
		// A fresh Message is built per call, and sendMessage queues it for the handler's own
		// thread.
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
	
}
