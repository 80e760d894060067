/*
 * Requests a change of the account's mobile number on a background thread, posting the new mobile
 * and uuid as form fields. A 200 reply is parsed by jsonParsing; other statuses, connection
 * failures and other exceptions are reported directly. The Handler receives 10041 with the server
 * message when success is "true", and 10042 with a message otherwise.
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

public class SetUserMobileThread extends Thread {
	
	private Handler handler;
	private String mobile; //新手机号
	private String uuid;
	public SetUserMobileThread(Handler handler,String uuid,String mobile){
		super("SetUserEmailThread");
		this.handler = handler;
		this.mobile=mobile;
		this.uuid = uuid;
	}
	@Override
	public void run() {	
        try {
            String url = Common.url+"/userAccount/setUserMobile.html";
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("mobile", this.mobile));
            nvps.add(new BasicNameValuePair("uuid",this.uuid));
             
            HttpUtils.getHttpClient();
            String respone[] = HttpUtils.doPost(url, nvps);
            // For example, a status of "500" sends 10042 with element 1 of the response array as
            // obj and skips JSON parsing.
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            }else{
                sendMsg(10042, respone[1]);
            }
			
		} catch(HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10042, "系统繁忙，请稍后再试");
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10042, "请求超时，请稍后重试");
		}
	}

	private void jsonParsing(String respone) {
		try {
			// If the thread is interrupted before parsing, only a log line is written and the
			// handler receives nothing.
			if(Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {
				JSONObject jsonObject = new JSONObject(respone);
				String success = Common.getJsonValue(jsonObject, "success");
				String message = Common.getJsonValue(jsonObject, "message");
				if("true".equals(success)) {
					sendMsg(10041, message);
				} else {
					sendMsg(10042, message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10042, "json解析异常");
		}
	}
	
	private void sendMsg(int what, Object obj) {
		// handler is dereferenced here, so it must be non-null for every result path.
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}

}
