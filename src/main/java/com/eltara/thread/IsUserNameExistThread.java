/*
 * Checks by POST whether a user name is already registered, reporting to a Handler from a
 * background thread. The name goes in the userName form field. A "200" status routes the body to
 * jsonParsing, and any other status sends 10054 with the body. jsonParsing sends 10053 when
 * success is "true" and otherwise 10054 with the message; on malformed JSON it sends 10054 with
 * the raw text.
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
 * 验证username是否存在
 * 
 */
public class IsUserNameExistThread extends Thread {

	private Handler handler;
	
	private String userName;

	public IsUserNameExistThread(Handler handler,String userName) {
		super("IsUserNameExistThread");
		this.handler = handler;
		this.userName = userName;
	}

	@Override
	public void run() {

		try {

			String url = Common.url + "/account/checkUserName.html";
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("userName", userName));
			
			String[] respone = HttpUtils.doPost(url, nameValuePairs);
			
			if ("200".equals(respone[0])) {

				jsonParsing(respone[1]);
				
			} else {
				
				sendMsg(10054, respone[1]);
			}
			
		} catch (HttpHostConnectException e) {

			// Unlike the failure paths in jsonParsing, exceptions here are only printed and send
			// nothing to the handler.
			e.printStackTrace();

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private void jsonParsing(String text) {

		try {
			// An interrupt before parsing drops the reply, leaving only a log line.
			if (Thread.currentThread().isInterrupted()) {

				Log.i("yyy", "thread is stop after parse");

			} else {

				JSONObject result = new JSONObject(text);
				String success = Common.getJsonValue(result, "success");
				String message = Common.getJsonValue(result, "message");

				if("true".equals(success)){
					
					sendMsg(10053, message);
				}else{
			
					sendMsg(10054, message);
				}
			
			}

		} catch (JSONException e) {

			e.printStackTrace();
			sendMsg(10054, text);
		}
	}

	private void sendMsg(int id, Object ob) {

		Message m = new Message();
		m.obj = ob;
		m.what = id;
		handler.sendMessage(m);
	}

}
