/*
 * Adds a point account entry for the scoreUuid given to the constructor, using a GET that carries
 * both the logged-in user's uuid and that value, and reports the outcome to the Handler. A "200"
 * body goes out as a JSONObject under 10091. Every other result, including any exception, goes out
 * under 10092.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONObject;

public class AddThread extends Thread {
	private Handler handler;
	private String uuid;

	public AddThread(Handler handler,String uuid) {
		this.handler = handler;
		this.uuid = uuid;
	}

	@Override
	public void run() {
		try {

			String url = Common.url
					+ "/app/api/account/addPointUserAccount.html";
			// The field uuid is sent as scoreUuid, while the uuid query key comes from
			// Common.user.
			url = url + "?uuid=" + Common.user.getUuid() + "&scoreUuid=" + uuid;

			Map<Object, Object> params = new HashMap<Object, Object>();

			String[] respone = HttpUtils.doGet(url, params);

			// There is no success-flag check. Any 200 body is parsed and sent under 10091, and
			// unparsable JSON is caught below and reported under 10092.
			if ("200".equals(respone[0])) {// OK

				JSONObject json = new JSONObject(respone[1]);
				sendMsg(10091, json);

			} else {
				sendMsg(10092, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			// getMessage can return null, unlike the toString used by the sibling threads, so the
			// handler may receive a null obj here.
			sendMsg(10092, e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10092, e.getMessage());
		}
	}

	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
