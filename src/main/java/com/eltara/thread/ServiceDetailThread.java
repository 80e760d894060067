package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.homepageContract.model.CardDetailEntity;

import java.util.HashMap;
import java.util.Map;

public class ServiceDetailThread extends Thread{

	private String serviceCarNum;
    private Handler handler;

    /**
     * Sent with the card details when the query succeeds.
     */
    public static final int SUCCESS=10;
    /**
     * Sent, with no object, when the query fails or is answered with another message.
     */
    public static final int FAIL=11;

	public ServiceDetailThread(String serviceCarNum, Handler handler) {
		this.serviceCarNum = serviceCarNum;
		this.handler = handler;
	}

	@Override
	public void run() {
        // The card number and uuid are concatenated into the query as given, so params stays
        // empty.
        String url = Common.mallurl + "/app/storeServiceCard/getStoreServiceCardInfo.htm?serviceCardNumber="+serviceCarNum+"&uuid="+Common.user.getUuid();
		Map<Object,Object> params=new HashMap<Object, Object>();
		try {
			String respone[]=HttpUtils.doGet(url,params);
			if("200".equals(respone[0])){
				jsonParseing(respone[1]);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		SendMessage(FAIL, null);
	}

	private void jsonParseing(String str) {
		if (Thread.currentThread().isInterrupted()) {
			Log.i("yyy", "thread is stop after parse");
		} else {
			Gson gson=new Gson();
			CardDetailEntity cardDetailEntity = gson.fromJson(str,
					CardDetailEntity.class);
			// Success is decided by an exact match on the message text, not on a status code. Any
			// other message, and any non-200 status, sends FAIL.
			if ("查询成功".equals(cardDetailEntity.getMessage())){
                SendMessage(SUCCESS, cardDetailEntity);
			} else {
				SendMessage(FAIL, null);
			}
		}
	}

    private void SendMessage(int what, CardDetailEntity cardDetailEntity) {
        Message message=new Message();
        message.what=what;
        message.obj=cardDetailEntity;
        handler.sendMessage(message);
    }


}
