/*
 * POSTs a request for one device to the reportData endpoint and passes the raw response body to a
 * Handler, 10090 on status 200 and 10094 otherwise, without parsing it.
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

public class IntetilThread extends Thread
{
	private Handler handler;
	private int i;
	/**
	 * The "0" default never survives, since the constructor always assigns page.
	 */
	private String page = "0";
	private String AndroidID;
	private String yue;
	public IntetilThread(Handler handler, String AndroidID, int i,String page,String yue)
	{
		this.handler = handler;
		this.i = i;
		this.AndroidID = AndroidID;
		this.page = page;
		this.yue=yue;
	}

	@Override
	public void run()
	{
		try
		{
				String url = Common.carUrl4 + "api/V1_APP/reportData";
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// The int device type is sent as text, so 2 becomes "2".
				String dv =i+"";
				params.add(new BasicNameValuePair("deviceType", dv));
				params.add(new BasicNameValuePair("deviceId", AndroidID));
				params.add(new BasicNameValuePair("currentTime", page));
				params.add(new BasicNameValuePair("timeType", yue));
				HttpUtils.getHttpClient();
				// respone[0] holds the status as text and respone[1] the body; a non-200 body is
				// still delivered, only under 10094.
				String[] respone = HttpUtils.doPost(url, params);
				if ("200".equals(respone[0]))
				{
					sendMsg(10090,
							respone[1]);
				} else
				{
					sendMsg(10094,
							respone[1]);
				}
		} catch (HttpHostConnectException e)
		{
			// Connection and other failures are printed and passed on as 10094.
			e.printStackTrace();
			sendMsg(10094, e.toString());
		} catch (Exception e)
		{
			e.printStackTrace();
			sendMsg(10094, e.toString());
		}
	}

	private void sendMsg(int what, Object obj)
	{
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
