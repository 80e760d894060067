/*
 * Fetches the current user's effective service cards with a GET keyed by Common.user's uuid. The
 * body is mapped onto CardSortEntity with Gson and reported through the Handler: SUCCESS with the
 * entity for code 200, FAILED with the server message for code 100. Non-200 HTTP statuses, other
 * codes and exceptions send nothing.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.homepageContract.model.CardSortEntity;

import java.util.HashMap;
import java.util.Map;

public class ServiceCardThread extends Thread {

	private Handler handler;

	/**
	 * what values the caller's Handler distinguishes; FAILED carries a message string, SUCCESS the
	 * whole entity.
	 */
	public static final int SUCCESS = 0;
	public static final int FAILED = 1;

	public ServiceCardThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// Common.user is dereferenced outside the try block, so it must be set before the thread
		// starts; the uuid travels in the query string, so params stays empty.
		String url=Common.mallurl + "/app/storeServiceCard/getEffectiveStoreServiceCardList.htm?uuid="+ Common.user.getUuid();
		Map<Object, Object> params = new HashMap<Object, Object>();
		try {
			String[] respone = HttpUtils.doGet(url, params);
			if ("200".equals(respone[0])) {
				jsonParseing(respone[1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jsonParseing(String str) {
		if (Thread.currentThread().isInterrupted()) {
			Log.i("yyy", "thread is stop after parse");
		} else {
			Log.e("234", str);
			Gson gson=new Gson();
			CardSortEntity cardSortEntity = gson.fromJson(str,
					CardSortEntity.class);
			if("200".equals(cardSortEntity.getCode())){
				SendMessage(SUCCESS, cardSortEntity);
			}else if("100".equals(cardSortEntity.getCode())){
				SendMessage(FAILED, cardSortEntity.getMessage());
			}

		}
	}
	private void SendMessage(int what,Object cardSortEntity) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = cardSortEntity;
		handler.sendMessage(msg);
	}
}
