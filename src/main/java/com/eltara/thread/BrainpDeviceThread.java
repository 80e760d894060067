/*
 * Fetches on a background thread the list of user services linked to a frame number, and reports
 * the outcome to the caller's Handler as Message objects. run sends the signed-in user's uuid and
 * frameNo by GET, checks the HTTP status, and passes a 200 body to jsonParsing. jsonParsing
 * branches on the JSON "code" field. Every outcome leaves through sendMsg, so the handler tells
 * results apart only by the what value.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrainpDeviceThread extends Thread{
	private Handler handler;
	private String frameNo;
	
	public BrainpDeviceThread(Handler handler,String frameNo) {		
		this.handler = handler;
		this.frameNo=frameNo;
	}

	@Override
	public void run(){
		try {
			String url =Common.carUrl5+"/app/homepage/queryUserServiceListByFrameNo.html";			
			Map<String, String> map = new HashMap<>();
			map.put("uuid", Common.user.getUuid());
			map.put("frameNo", frameNo);
			String[] response = HttpUtils.doGet(url, map);
			if("200".equals(response[0])){
				jsonParsing(response[1]);
			}else{
				// A non-200 HTTP status forwards the raw body under 10102; exceptions are also
				// reported to handler under 10102.
				sendMsg(10102, response[1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10102, "网络异常");
		}
	}

    /**
	 * json解析
	 * @param text
	 */
	public void jsonParsing(String text){
		try {
			JSONObject json = new JSONObject(text);
			// getString throws when "code" or "message" is missing. Because "message" is read
			// before any branch, a body lacking either field goes to the catch and is reported as
			// 10121.
			String resultCode = json.getString("code");
			String message = json.getString("message");
            if ("200".equals(resultCode)){
            	JSONArray  array= json.getJSONArray("data");
            	// Code 200 sends the "data" array as 10859, and 401 sends the "data" object as
            	// 2345623.
            	sendMsg(10859, array);
			} else if ("401".equals(resultCode)){
            	JSONObject arrays= json.getJSONObject("data");
            	sendMsg(2345623,arrays );
             }else{
				sendMsg(10121, message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10121, "解析异常");
		}
	}
	
	/**
	 * 发送数据到主线程
	 * @param what
	 * @param obj
	 */
	public void sendMsg(int what,Object obj){
		Message msg = new Message();
		msg.obj=obj;
		msg.what=what;
		handler.sendMessage(msg);
	}
}
