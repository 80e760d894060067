/*
 * Looks up a car licence by frame number with a GET to the carUrl5 server and forwards the raw
 * body to a Handler. It sends 10126 on status "200" and 10102 otherwise. Exceptions are printed
 * only, so the handler receives no message for them.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class UploacrImgThead1 extends Thread {
    private  Handler handler;
    private  String id;
    private String frameNo;

    public UploacrImgThead1(Handler handler,String id,String frameNo) {
        this.handler=handler;
        this.id=id;
        this.frameNo=frameNo;
    }


    @Override
    public void run() {
        try{
            String url=Common.carUrl5
                    +"/app/getCarLicenseByFrameNo.html";
            Map<String,String> map=new HashMap<>();

            // Concatenating with "" turns a null frameNo into the text "null", so the map never
            // holds a null value.
            map.put("frameNo",""+frameNo);
            String[] response= HttpUtils.doGet(url,map);
            if ("200".equals(response[0])){
                // The body is passed on unparsed, and the receiver must decode it.
                sendMsg(10126,response[1]);

            }else {
                sendMsg(10102,response[1]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void sendMsg(int flag, Object msg) {
        Message m = new Message();
        m.obj = msg;
        m.what = flag;
        handler.sendMessage(m);
    }
}
