/*
 * Asks the service at Common.DevieceMsg whether the current user has a device association, and
 * reports the answer to the Handler. A "200" response is parsed and its resultCode decides the
 * message: "200" sends the code itself under 10108, and any other code sends resultMessage under
 * 101080. A non-200 response sends its body under 101080. Exceptions and unparsable JSON are only
 * printed.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

public class BangdingShebeiThread extends Thread {
	private Handler handler;

	public BangdingShebeiThread(Handler handler) {
		// The thread is named "CancleSellScoreOrderThread", and that is the name logs and thread
		// dumps show.
		super("CancleSellScoreOrderThread");
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			String url = Common.DevieceMsg + "api/mhd/isUserAssciationExist?uuid="+Common.user.getUuid();
			Map<Object, Object> params = new HashMap<Object, Object>();


			String[] respone = HttpUtils.doGet(url, params);

			if ("200".equals(respone[0])) {// OK
				jsonParsing(respone[1]);
			} else {
				// 连接异常
				sendMsg(101080, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jsonParsing(String text) {
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			}

			JSONObject jsonObj = new JSONObject(text);
			String  RetureCode = Common.getJsonValue(jsonObj, "resultCode");
			String	message = Common.getJsonValue(jsonObj, "resultMessage");
			if ("200".equals(RetureCode)){
				sendMsg(10108, RetureCode);  //获取数据成功
			}else if ("900".equals(RetureCode)){
				sendMsg(101080,  message);  //获取数据失败
			}else {
				sendMsg(101080,  message);  //获取数据失败
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
