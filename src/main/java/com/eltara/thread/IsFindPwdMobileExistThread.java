/*
 * Checks on a background thread whether the server accepts a mobile number, and reports the
 * outcome to a Handler. run sends the number as the mobile parameter of a GET request. A "200"
 * status hands the body to jsonParsing, while any other status or any exception sends 10058 with
 * the body or the exception text. jsonParsing sends 10057 only when the JSON code is "200"
 * (ignoring case) and success is "true"; every other parsed reply sends 10058 with the server
 * message.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.muhedakit.util.Constant;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 検証mobileがのみ存在するかどうかですか。
 * 
 */
public class IsFindPwdMobileExistThread extends Thread {

	private Handler handler;
	
	private String userName;

	public IsFindPwdMobileExistThread(Handler handler,String userName) {
		super("IsFindPwdMobileExistThread");
		this.handler = handler;
		this.userName = userName;
	}

	@Override
	public void run() {

		try {

			String url =  Common.LANDURL + Constant.VALIDATE_MOBILE;
			Map<Object, Object> params = new HashMap<Object, Object>();
			params.put("mobile", userName);
			
			// Index 0 holds the HTTP status as text and index 1 holds the body.
			String[] respone = HttpUtils.doGet(url, params);
			
			if ("200".equals(respone[0])) {

				jsonParsing(respone[1]);
				
			} else {
				
				sendMsg(10058, respone[1]);
			}
			
		} catch (HttpHostConnectException e) {

			// Exceptions are printed and reported with 10058, so the handler gets a reply for
			// a failed request.
			e.printStackTrace();
			sendMsg(10058, e.toString());

		} catch (Exception e) {

			e.printStackTrace();
			sendMsg(10058, e.toString());
		}
	}

	private void jsonParsing(String text) {

		try {
			// run calls this on the same thread, so an interrupt set before parsing skips it and
			// no message reaches the handler.
			if (Thread.currentThread().isInterrupted()) {

				Log.i("yyy", "thread is stop after parse");

			} else {

				JSONObject result = new JSONObject(text);
				String success = Common.getJsonValue(result, "success");
				String message = Common.getJsonValue(result, "message");
				String code = Common.getJsonValue(result, "code");
				if("200".equalsIgnoreCase(code)&&"true".equals(success)){
					
					sendMsg(10057, message);
				}else{
			
					sendMsg(10058, message);
				}
			
			}

		} catch (JSONException e) {

			// Malformed JSON is only printed; no message is sent for it.
			e.printStackTrace();
		}
	}

	private void sendMsg(int id, Object ob) {

		Message m = new Message();
		m.obj = ob;
		m.what = id;
		handler.sendMessage(m);
	}

}
