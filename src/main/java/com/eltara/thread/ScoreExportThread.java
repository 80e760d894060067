/*
 * Transfers points to another user on a worker thread. run posts the current user's id, the
 * receiving user name, the amount and a fixed origin of "1", and passes an HTTP 200 body to
 * jsonParsing. A success flag of "true" sends the server message under 10061, and every other
 * outcome goes to the handler under 10062 through sendMsg. The caller builds the thread with its
 * Handler, the user name and the amount, in that order, and then starts it.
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
 * 积分转让线程
 */
public class ScoreExportThread extends Thread {
	private Handler handler;
	private String scoreNum;
	private String scoreUserName;

	public ScoreExportThread(Handler mhandler, String scoreUserName,
			String scoreNum) {
		super("ScoreExportThread");
		this.handler = mhandler;
		this.scoreUserName = scoreUserName;
		this.scoreNum = scoreNum;
	}

	@Override
	public void run() {
		try {

			String url = Common.url + "/uc/scoreManager/ScoreExport.html";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The user is identified by getId here, not by the uuid that the other requests in
			// this package send.
			params.add(new BasicNameValuePair("userId", Common.user.getId()));
			params.add(new BasicNameValuePair("scoreUserName", scoreUserName));
			params.add(new BasicNameValuePair("scoreNum", scoreNum));
			params.add(new BasicNameValuePair("origin", "1"));
			String respone[] = HttpUtils.doPost(url, params);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				// 10062 is used for every failure: an HTTP or parse failure carries the raw
				// body, a network failure the exception text, a server-reported failure message.
				sendMsg(10062, respone[1]);
			}
			return;

		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10062, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10062, e.toString());
		}
	}

	private void jsonParsing(String string) {
		try {

			// An interrupted thread stops here and no message is sent.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			} else {
				JSONObject json = new JSONObject(string);
				String success = Common.getJsonValue(json, "success");
				String message = Common.getJsonValue(json, "message");
				if ("true".equals(success)) {
					sendMsg(10061, message);
				} else {
					sendMsg(10062, message);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10062, string);
		}
	}

	/**
	 * 初始化message
	 * 
	 * @param what
	 * @param obj
	 */
	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;

		handler.sendMessage(msg);
	}

}
