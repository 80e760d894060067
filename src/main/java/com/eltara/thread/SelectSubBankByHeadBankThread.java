/*
 * Looks up the sub-banks under one head bank with a GET to Common.scoreUrl on a background thread
 * and posts the result to a Handler. run places bankCode and the user's uuid in the query string
 * and passes a body with status "200" to jsonParsing. jsonParsing reads resultCode and
 * resultData.subBanks into SmallBankEntity objects. Success is what 10117 with the list; failure
 * is 10118.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.intelligentContract.model.SmallBankEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSubBankByHeadBankThread extends Thread{
	private Handler handler;
	private String bankCode;
	
	/**
	 * No name is passed to super here, so the thread keeps the default name that Thread assigns.
	 */
	public SelectSubBankByHeadBankThread(Handler handler,String bankCode) {
		this.handler = handler;
		this.bankCode = bankCode;
	}
	
	@Override
	public void run() {
		try {
			// bankCode and uuid travel inside the URL, which is why the params map below stays
			// empty.
			String url = Common.scoreUrl + "/api/mobile/selectSubBankByHeadBank.do?bankCode="+bankCode+"&uuid="+Common.user.getUuid();
			Map<Object, Object> params = new HashMap<Object, Object>();
			// A status other than "200" sends 10118 with the raw body.
			String[] respone = HttpUtils.doGet(url, params);
			if("200".equals(respone[0])){
				jsonParsing(respone[1]);
			}else{
				sendMsg(10118,respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10118, "系统繁忙，请稍后再试");
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10118, "系统繁忙，请稍后再试");
		}
	}
	
	private void jsonParsing(String jsonString) {
		JSONObject obj;
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			}
			obj = new JSONObject(jsonString);
			// Success here is resultCode "200" inside the body, which is separate from the HTTP
			// status already checked in run.
			String success = Common.getJsonValue(obj, "resultCode");
			String msg = Common.getJsonValue(obj, "message");
			if("200".equals(success)){
				List<SmallBankEntity> list = new ArrayList<SmallBankEntity>();
				JSONObject data = new JSONObject(Common.getJsonValue(obj, "resultData"));
				// No total is checked first, so an empty subBanks array yields 10117 with an empty
				// list.
				JSONArray scoreImportLogs = new JSONArray(Common.getJsonValue(data, "subBanks"));
				for(int i=0;i<scoreImportLogs.length();i++){
					Gson gson=new Gson();
					SmallBankEntity info=new SmallBankEntity();
					// Each element is read back as JSON text and mapped by Gson; a mapping error
					// reaches run's catch and becomes 10118.
					info=gson.fromJson(scoreImportLogs.getString(i).toString(), SmallBankEntity.class);
					list.add(info);
				}
				sendMsg(10117,list);
			}else{
				sendMsg(10118,msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void sendMsg(int state, Object o) {
		Message msg = new Message();
		msg.obj = o;
		msg.what = state;
		handler.sendMessage(msg);
	}

}
