/*
 * Fetches a user's point account on a worker thread with a GET that carries uuid and scoreUuid in
 * the query string, so the params map stays empty. An HTTP 200 body goes to the handler unparsed
 * under 10087; any other status sends the body, and any exception its text, under 10088.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;

public class QueryThread extends Thread {
	private Handler handler;
	private String scoreUuid;

	public QueryThread(Handler mhandler, String uid) {
		this.handler = mhandler;
		this.scoreUuid = uid;
	}

	@Override
	public void run() {
		try {
			String url = Common.url + "/app/api/account/queryPointUserAccount.html?uuid=" + Common.user.getUuid()
					+ "&scoreUuid=" + scoreUuid;
			Map<Object, Object> params = new HashMap<Object, Object>();
			String respone[] = HttpUtils.doGet(url, params);
			if ("200".equals(respone[0])) {
				// The body is not inspected, so a 200 reply whose JSON reports failure still
				// arrives as 10087.
				sendMsg(10087, respone[1]);
			} else {
				sendMsg(10088, respone[1]);
			}
			return;

		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10088, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10088, e.toString());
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
