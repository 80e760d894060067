/*
 * Requests the driving-safety home page for a frame number on a background thread and reports to a
 * Handler. run sends uuid and frameNo by GET and logs the status and body. It hands a 200 body to
 * jsonParsing, which forwards the whole parsed JSONObject as 10120 when "code" is 200 and the raw
 * text as 10102 otherwise.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BrainpPowerThread extends Thread{
	private Handler handler;
	private String frameNo;
	
	public BrainpPowerThread(Handler handler,String frameNo) {		
		this.handler = handler;
		this.frameNo=frameNo;
	}

	@Override
	public void run(){
		try {
			String url =Common.url+"/app/api/score/getDrivingSafeHomePageNew.html";
			Map<String, String> map = new HashMap<>();
			map.put("uuid", Common.user.getUuid());
		    map.put("frameNo", frameNo);
			String[] response = HttpUtils.doGet(url, map);
			Log.d("tag","--respo1---"+response[0]+"-------"+response[1]);
			if("200".equals(response[0])){
				jsonParsing(response[1]);
			}else{
				sendMsg(10102, response[1]);
			}
		} catch (Exception e) {
			// Exceptions here are only printed, so no message reaches the handler on this path.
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
			// The value is discarded, but getString throws if "message" is absent, which sends
			// such a body to the 10121 branch.
			json.getString("message");
            if ("200".equals(resultCode)){
            	sendMsg(10120, json);
			}else{
				sendMsg(10102, text);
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
