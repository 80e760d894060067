/*
 * Fetches one page of the mall's app page by GET, with a fixed page size of 4, and posts the raw
 * response body to the Handler as 10083. Only an HTTP 200 produces a message. Other statuses and
 * all exceptions produce none, so in those cases the caller gets no reply.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;

public class MacrktThread extends Thread {
	private Handler handler;
	private String pageNum;
	public MacrktThread(Handler handler, String pageNum) {
		this.handler = handler;
		this.pageNum=pageNum;
	}

	@Override
	public void run() {
		try {
			String url = Common.mallurl+"/app/?pageNum="+pageNum+"&pageSize=4";
			Map<Object, Object> params = new HashMap<Object, Object>();

			String[] respone = HttpUtils.doGet(url, params);

			if ("200".equals(respone[0])) {
				// The body is passed on as an unparsed string; parsing is left to the handler.
				sendMsg(10083, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendMsg(int nWhat, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = nWhat;
		handler.sendMessage(msg);
	}

}
