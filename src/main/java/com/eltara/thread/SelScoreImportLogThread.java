/*
 * Fetches one page of score import log records on a background thread and reports the outcome to a
 * Handler. run posts a fixed origin field, the current user's uuid and the caller's filters, then
 * hands a body with status "200" to jsonParsing. jsonParsing maps "data.scoreImportLogs" into
 * ScoreProduceEntity objects. sendMsg delivers what 10027 with the list, or 10028 with an error
 * text.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.intelligentContract.model.ScoreProduceEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelScoreImportLogThread extends Thread{
	/**
	 * Every posted result goes to this Handler and is handled on the thread that owns it.
	 */
	private Handler handler;
	private String startTime;
	private String endTime;
	private String status;
	private String pageNo;
	private String pageSize;
	
	/**
	 * Dates, status and paging are kept as strings and passed through to the form unchanged.
	 */
	public SelScoreImportLogThread(Handler handler,String startTime,String endTime,String status,String pageNo,
			String pageSize) {
		super("SelScoreImportLogThread");
		this.handler = handler;
		this.startTime = startTime;
		this.endTime = endTime;
		this.status = status;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}
	
	public void run(){
		try {
			String url = Common.url + "/uc/scoreManager/selScoreImportLog.html";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// origin is always "1" and is added before the caller's filters; the caller cannot
			// change it.
			params.add(new BasicNameValuePair("origin", "1"));
			// The uuid is read from the shared Common.user at run time, so a change of user before
			// start affects the request.
			params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
			params.add(new BasicNameValuePair("startTime", startTime));
			params.add(new BasicNameValuePair("endTime", endTime));
			params.add(new BasicNameValuePair("status", status));
			params.add(new BasicNameValuePair("pageNo", pageNo));
			params.add(new BasicNameValuePair("pageSize", pageSize));
			// respone[0] is read as the status text and respone[1] as the body; a status other
			// than "200" sends 10028 with the raw body.
			String[] respone = HttpUtils.doPost(url, params);
			if("200".equals(respone[0])){
				jsonParsing(respone[1]);
			}else{
				sendMsg(10028,respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10028, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10028, e.toString());
		}
	}

	private void jsonParsing(String jsonString) {
		JSONObject obj;
		try {
			// An interrupt set during the request stops here before parsing, and nothing is posted
			// to the handler.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			}
			obj = new JSONObject(jsonString);
			String success = Common.getJsonValue(obj, "success");
			String msg = Common.getJsonValue(obj, "message");
			// Starting the comparison from the literal keeps a null flag on the failure branch,
			// which sends the server's message as 10028.
			if("true".equals(success)){
				List<ScoreProduceEntity> list = new ArrayList<ScoreProduceEntity>();
				JSONObject data = new JSONObject(Common.getJsonValue(obj, "data"));
				// When the total is "0" the log array is not read. For example,
				// {"scoreImportLogTotal":"0"} gives 10027 with an empty list.
				if(!"0".equals(Common.getJsonValue(data, "scoreImportLogTotal"))){
					JSONArray scoreImportLogs = new JSONArray(Common.getJsonValue(data, "scoreImportLogs"));
					for(int i=0;i<scoreImportLogs.length();i++){
						Gson gson=new Gson();
						ScoreProduceEntity info=new ScoreProduceEntity();
						// Each element is turned back into JSON text so that Gson can map it onto
						// ScoreProduceEntity.
						info=gson.fromJson(scoreImportLogs.getString(i).toString(), ScoreProduceEntity.class);
						list.add(info);
					}
				}
				sendMsg(10027,list);
			}else{
				sendMsg(10028,msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a new Message on each call; what is the result code and obj is the list or message.
	 */
	private void sendMsg(int state, Object o) {
		Message msg = new Message();
		msg.obj = o;
		msg.what = state;
		handler.sendMessage(msg);
	}
}
