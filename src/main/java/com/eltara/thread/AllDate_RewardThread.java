/*
 * Posts a paged query to Common.carUrl4 + "api/v2_app/getProcessOfDriver" and forwards the raw
 * response body as a String to the Handler: under 11094 for "200" and under 10194 otherwise. The
 * device parameters sent depend on the hardware value. Exceptions are only printed, so the handler
 * gets no message in that case.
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

public class AllDate_RewardThread  extends Thread {

	private Handler handler;
	private String deviceids;
    private  String pageIndex;
    private String deviceid;
    private String pageSize;
    private  String hardware;

    /**
     * deviceids and deviceid are separate inputs, and run uses hardware to pick which one is sent.
     */
    public AllDate_RewardThread(Handler handler, String hardware, String deviceids, String deviceid, String pageIndex, String pageSize) {
        this.handler=handler;
        this.hardware=hardware;
        this.deviceids=deviceids;
        this.deviceid=deviceid;
        this.pageIndex=pageIndex;
        this.pageSize=pageSize;
	}

	@Override
	public void run() {
		try {
			String url = Common.carUrl4 + "api/v2_app/getProcessOfDriver";
			List<NameValuePair> params = new ArrayList<>();
            // Hardware "1", "3" and "4" send deviceids with deviceType "1", "2" and "3"
            // respectively, while "2" sends deviceid with no deviceType. Any other value sends
            // only the paging pairs. For example, hardware "3" and deviceids "A" give deviceId=A,
            // deviceType=2, pageIndex, pageSize. A null hardware throws NullPointerException,
            // which the catch below only prints.
            if (hardware.equals("1")){
                params.add(new BasicNameValuePair("deviceId",deviceids));
                params.add(new BasicNameValuePair("deviceType","1"));
            }else if (hardware.equals("2")){
                params.add(new BasicNameValuePair("deviceId",deviceid));
            }else if (hardware.equals("3")){
                params.add(new BasicNameValuePair("deviceId",deviceids));
                params.add(new BasicNameValuePair("deviceType","2"));
            }else if (hardware.equals("4")){
                params.add(new BasicNameValuePair("deviceId",deviceids));
                params.add(new BasicNameValuePair("deviceType","3"));
            }
            params.add(new BasicNameValuePair("pageIndex",pageIndex));
            params.add(new BasicNameValuePair("pageSize",pageSize));
			String[] respone = HttpUtils.doPost(url, params);
			if ("200".equals(respone[0])) {
                sendMsg(11094,respone[1]);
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
