/*
 * Fetches car details for an order id on a background thread and reports to a Handler. run sends
 * relatedId as "orderId" by GET, with no uuid. jsonParsing forwards the whole JSONObject as 10120
 * on code 200, and otherwise the "message" text as 10102. Exceptions in run are only printed.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CaeNumberThread extends Thread{
	private Handler handler;
	private String relatedId;
	private String oldOrder;
	
	public CaeNumberThread(Handler handler,String relatedId) {		
		this.handler = handler;
		this.relatedId=relatedId;
	}

	@Override
	public void run(){
		try {
			String url =Common.carUrl5+"/app/getCarInfoDetail.html";
			Map<String, String> map = new HashMap<>();
			map.put("orderId", relatedId);
			String[] response = HttpUtils.doGet(url, map);
			if("200".equals(response[0])){
				jsonParsing(response[1]);
			}else{
				sendMsg(10102, response[1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
	 * json解析
	 * @param text
	 */
	public void jsonParsing(String text){
		try {
			JSONObject json = new JSONObject(text);
			String resultCode = json.getString("code");
			json.getString("message");
            if ("200".equals(resultCode)){
				// The result is discarded; the call only requires a "data" object. A 200 response
				// without one throws and is reported as 10121 instead of 10120.
				json.getJSONObject("data");
            	sendMsg(10120, json);
			}else{
				sendMsg(10102, json.getString("message"));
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
