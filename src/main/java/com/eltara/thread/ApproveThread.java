/*
 * Requests a score transfer by GET, putting the user's uuid, scoreUuid and verification code in
 * the query string, and posts the raw body to the Handler under 10083 only when the result is
 * "200". Any other result, or any exception, sends no message, so the caller gets no reply in
 * those cases.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;

public class ApproveThread extends Thread{
	private Handler handler;
	private String scoreUuid;
	private String vercode;

	public ApproveThread(Handler handler,String scoreUuid,String vercode) {
		this.handler=handler;
		this.vercode=vercode;
		this.scoreUuid = scoreUuid;
	}
	@Override
	public void run() {
		try {
			String url = Common.url + "/app/api/score/userScoreTransfer.html";
			url = url+"?uuid="+Common.user.getUuid()+"&scoreUuid="+ scoreUuid +"&verCode="+vercode;
			Map<Object,Object> params = new HashMap<Object,Object>();
			
			String[] respone = HttpUtils.doGet(url, params);
			if("200".equals(respone[0])){
				sendMsg(10083, respone[1]);	
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
		} catch (Exception e) {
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
