/*
 * Loads a picture reference from Common.url + "/PicAdmin/getPicLoading.html" with no parameters
 * and reports it to the Handler. On "200" with success "true", jsonParsing reads the nested data
 * object and sends its "image" value under 10109. A false success flag sends the server message,
 * and non-200 results, exceptions and parse errors send their text, all under 10110.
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

public class AdvertiseThread extends Thread{
	private Handler handler;

	public AdvertiseThread(Handler handler) {
		this.handler=handler;
	}
	@Override
	public void run() {
		try {
			String url = Common.url + "/PicAdmin/getPicLoading.html";
			Map<Object,Object> params = new HashMap<Object,Object>();
			String[] respone = HttpUtils.doGet(url, params);
			if("200".equals(respone[0])){
				jsonParsing(respone[1]);
			}else{
				sendMsg(10110, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10110, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10110, e.toString());
		}
	}
	private void jsonParsing(String text) {
		try {
			// An interrupt stops the thread before parsing, and no message is sent.
			if(Thread.currentThread().isInterrupted()){
				Log.i("yyy", "thread is stop after parse");
				return;
			}
			JSONObject jsonObj = new JSONObject(text);
			String success = Common.getJsonValue(jsonObj, "success");
			// message is read for both branches but is only used when success is not "true".
			String  message = Common.getJsonValue(jsonObj,"message");
			if("true".equals(success)){
				// data is read as a string and parsed again. A missing or non-object data throws
				// JSONException, which is reported under 10110.
				JSONObject data=new JSONObject(Common.getJsonValue(jsonObj,"data"));
				sendMsg(10109, Common.getJsonValue(data,"image"));  //获取数据成功
			}else {
				sendMsg(10110, message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10110, e.toString());
		}
	}
	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
