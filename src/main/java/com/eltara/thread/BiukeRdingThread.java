/*
 * Uploads one finished ride for the current user on a background thread. run POSTs the uuid, start
 * and end times, a fixed serviceId, mileage, the calorie value held in dictanc_ka, and ridingHour.
 * Only the HTTP status decides the outcome: "200" sends what 105623 and any other status sends
 * 105624, both carrying the status text. Exceptions send 105624 with the exception message, which
 * may be null. The response body is never read, so a server-side rejection inside a 200 reply
 * still counts as success.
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

/**
 * 骑行记录 上传
 */
public class BiukeRdingThread extends Thread {

    /**
     * Built from Common.url when the object is constructed.
     */
    private String url = Common.url + "/riding/saveRidingLogs.html";
    private String mileage = "";
    private String token = Common.uuid;
    private Handler handler;
    private long startTime;
    private long endTime;
    /**
     * Despite its name, this value is sent as the "calorie" field.
     */
    private String dictanc_ka;
    private String ridingHour;
    public BiukeRdingThread(Handler handler, String mileage, long startTime, long endTime, String dictanc_ka, String ridingHour) {
        this.handler = handler;
        this.mileage = mileage;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dictanc_ka = dictanc_ka;
        this.ridingHour = ridingHour;
    }
    public void run() {
        String[] respone = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The uuid comes from Common.user at run time, so a null user throws and is reported
            // as 105624.
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            // Times are sent as plain decimal strings of the longs given to the constructor.
            params.add(new BasicNameValuePair("ridingStartTime", startTime+""));
            params.add(new BasicNameValuePair("ridingEndTime", endTime+""));
            params.add(new BasicNameValuePair("serviceId", "YOUR_SERVICE_ID"));
            params.add(new BasicNameValuePair("mileage", mileage));
            params.add(new BasicNameValuePair("calorie", dictanc_ka));
            params.add(new BasicNameValuePair("ridingHour", ridingHour));
            respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                sendMsg(105623, respone[0]);
            }else {
                sendMsg(105624, respone[0]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(105624, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(105624, e.getMessage());
        }

    }

    /**
     * 发送消息
     *
     * @param msgWhat 消息头
     * @param obj     返回数据
     */
    private void sendMsg(int msgWhat, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = msgWhat;
        handler.sendMessage(msg);
    }

}
