/*
 * Posts real-name and bank-card details as name-value pairs to Common.scoreUrl +
 * "/api/mobile/doApprove.do" and forwards the raw body to the Handler under 10093 for "200". A
 * non-200 body, or the text of any exception, goes out under 10094. Unlike Approve_RedColdThread,
 * it sends no uuid or digest and passes the caller's param string through as-is.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;

public class AutonymThread extends Thread{
	private Handler handler;
	private String name;
	private String certNum;
	private String bankCard;
	private String bankCode;
	private String subBankName;
	private String param;

	public AutonymThread(Handler handler,String name,String certNum,String bankCard,String bankCode,String subBankName,String param) {
		this.handler=handler;
		this.name = name;
		this.certNum =certNum;
		this.bankCard =bankCard;
		this.bankCode =bankCode;
		this.subBankName =subBankName;
		this.param =param;
	}
	@Override
	public void run() {
		try {
			String url = Common.scoreUrl + "/api/mobile/doApprove.do";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			//设置传送参数
			params.add(new BasicNameValuePair("name",name));
			params.add(new BasicNameValuePair("certNum",certNum));
			params.add(new BasicNameValuePair("bankCard",bankCard));
			params.add(new BasicNameValuePair("bankCode",bankCode));
			params.add(new BasicNameValuePair("subBankName",subBankName));
			// The field param is sent under the plural key "params".
			params.add(new BasicNameValuePair("params",param));
			String[] respone = HttpUtils.doPost(url,params);
			if("200".equals(respone[0])){
				sendMsg(10093, respone[1]);
			}else{
				sendMsg(10094,  respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10094, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10094, e.toString());
		}
	}
	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
