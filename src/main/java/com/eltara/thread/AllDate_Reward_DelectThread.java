/*
 * Posts a delete to Common.carUrl4 + "api/v2_app/delProcessOfDriver" with the record id taken from
 * deviceids and, depending on hardware, a deviceType. It then forwards the raw body to the Handler
 * under 11097 for "200" or 10194 otherwise. Exceptions are only printed.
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

public class AllDate_Reward_DelectThread extends Thread {

	private Handler handler;
	private String deviceids;
    private  String hardware;

    public AllDate_Reward_DelectThread(Handler handler, String hardware, String deviceids) {
        this.handler=handler;
        this.hardware=hardware;
        this.deviceids=deviceids;
	}

	@Override
	public void run() {
		try {
			String url = Common.carUrl4 + "api/v2_app/delProcessOfDriver";
			List<NameValuePair> params = new ArrayList<>();
            // The mapping matches the paged query: "1", "3" and "4" send deviceType "1", "2" and
            // "3". Both "2" and any other value send no deviceType, only id.
            if (hardware.equals("1")){
                params.add(new BasicNameValuePair("deviceType","1"));
            }else if (hardware.equals("2")){
            }else if (hardware.equals("3")){
                params.add(new BasicNameValuePair("deviceType","2"));
            }else if (hardware.equals("4")){
                params.add(new BasicNameValuePair("deviceType","3"));
            }
            // The field named deviceids is sent under the key "id".
            params.add(new BasicNameValuePair("id",deviceids));
			String[] respone = HttpUtils.doPost(url, params);
			if ("200".equals(respone[0])) {
                sendMsg(11097,respone[1]);
			} else {
				sendMsg(10194, respone[1]);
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
