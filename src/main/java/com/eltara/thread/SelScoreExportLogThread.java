/*
 * Fetches one page of score export log records on a background thread and reports the outcome to a
 * Handler. run builds form fields from the constructor values plus the current user's uuid, posts
 * them, and passes a body with status "200" to jsonParsing. jsonParsing turns the "data" object
 * into a list of ScoreExportEntity. Results leave through sendMsg: what 10029 carries the list,
 * and 10030 carries an error text.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.meContract.model.ScoreExportEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelScoreExportLogThread extends Thread{
	/**
	 * Replies are posted to this Handler, so the caller reads them on the Handler's own thread
	 * rather than on this one.
	 */
	private Handler handler;
	private String userId;
	private String startTime;
	private String endTime;
	private String status;
	private String pageNo;
	private String pageSize;
	
	/**
	 * The filter and paging values are stored as strings and sent unchanged as form fields;
	 * nothing here checks them.
	 */
	public SelScoreExportLogThread(Handler handler,String startTime,String endTime,String status,String pageNo,
			String pageSize) {
		super("SelScoreExportLogThread");
		this.handler = handler;
		this.startTime = startTime;
		this.endTime = endTime;
		this.status = status;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}
	
	public void run(){
		try {
			String url = Common.url + "/uc/scoreManager/selScoreExportLog.html";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The uuid comes from the shared Common.user when run executes, not when the thread is
			// built.
			params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
			params.add(new BasicNameValuePair("startTime", startTime));
			params.add(new BasicNameValuePair("endTime", endTime));
			params.add(new BasicNameValuePair("status", status));
			params.add(new BasicNameValuePair("pageNo", pageNo));
			params.add(new BasicNameValuePair("pageSize", pageSize));
			// respone[0] is treated as the status text and respone[1] as the body; any status
			// other than "200" sends 10030 with the raw body.
			String[] respone = HttpUtils.doPost(url, params);
			if("200".equals(respone[0])){
				jsonParsing(respone[1]);
			}else{
				sendMsg(10030,respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10030, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10030, e.toString());
		}
	}

	private void jsonParsing(String jsonString) {
		JSONObject obj;
		try {
			// If the thread was interrupted while the request ran, nothing is parsed and no
			// message is posted, so a caller that interrupts it gets no reply.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			}
			obj = new JSONObject(jsonString);
			String success = Common.getJsonValue(obj, "success");
			String msg = Common.getJsonValue(obj, "message");
			// The comparison starts from the literal, so a null flag takes the failure branch and
			// sends the server's message with 10030.
			if("true".equals(success)){
				List<ScoreExportEntity> list = new ArrayList<ScoreExportEntity>();
				JSONObject data = new JSONObject(Common.getJsonValue(obj, "data"));
				// A total of "0" skips reading scoreExportLogs. For example,
				// {"scoreExportLogTotal":"0"} yields 10029 with an empty list, not an error.
				if(!"0".equals(Common.getJsonValue(data, "scoreExportLogTotal"))){
					JSONArray scoreImportLogs = new JSONArray(Common.getJsonValue(data, "scoreExportLogs"));
					for(int i=0;i<scoreImportLogs.length();i++){
						Gson gson=new Gson();
						ScoreExportEntity info=new ScoreExportEntity();
						// Each array element is read back as JSON text and mapped by Gson.
						info=gson.fromJson(scoreImportLogs.getString(i).toString(), ScoreExportEntity.class);
						list.add(info);
					}
				}
				sendMsg(10029,list);
			}else{
				sendMsg(10030,msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10030, e.toString());
		}

	}

	/**
	 * A new Message is built for each call; what holds the result code and obj holds the list or
	 * text.
	 */
	private void sendMsg(int state, Object o) {
		Message msg = new Message();
		msg.obj = o;
		msg.what = state;
		handler.sendMessage(msg);
	}
}
