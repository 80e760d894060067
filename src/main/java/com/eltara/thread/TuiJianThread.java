/*
 * Fetches one page of goods for an area from the mall server on a background thread and reports
 * the outcome to a Handler. run builds a GET URL from the page number, page size, coordinates and
 * area name. It passes a status "200" body to jsonParsing, which turns each element of the "data"
 * array into a Market_Entity.OptimizeGoodsBean with Gson. sendMsg delivers every result: what
 * 10121 carries the list, and what 10122 carries error text from the server, the HTTP call or the
 * JSON parser.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.homepageContract.model.Market_Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuiJianThread extends Thread {
    private  Handler handler;
    private String pageNum;
    private String pageSize;
    private String lat;
    private String lng;
    private String citys;

    public TuiJianThread(Handler handler,String pageNum,String pageSize,String lat,String lng,String citys){
        this.handler=handler;
        this.pageNum=pageNum;
        this.pageSize=pageSize;
        this.lat=lat;
        this.lng=lng;
        this.citys=citys;
    }
    @Override
    public void run() {
        try {
            // An empty area name is replaced by a fixed default city name before it goes into the
            // query. A null value does not match "" and is sent as "null".
            if("".equals(citys)){
                citys="北京";
            }
            String url = null;
            // Only when both coordinates are exactly the string "0.0" are they sent as empty
            // values, giving "&lat=&lng=". A pair such as lat "0.0" with lng "116.3" is sent as
            // given. None of the values are URL-encoded.
            if (("0.0").equals(lat)&&("0.0").equals(lng)){
                url = Common.mallurl+"/app/queryCommonGoodsList.htm?pageNum="+pageNum+"&pageSize="+pageSize+"&lat="+""+"&lng="+""+"&areaName="+citys;
            }else {
                url = Common.mallurl+"/app/queryCommonGoodsList.htm?pageNum="+pageNum+"&pageSize="+pageSize+"&lat="+lat+"&lng="+lng+"&areaName="+citys;
            }
            Map<Object, Object> params = new HashMap<>();
            // respone[0] is the HTTP status as text and respone[1] is the body. The map is empty
            // because every parameter is already in the URL.
            String[] respone = HttpUtils.doGet(url, params);
            if("200".equals(respone[0])){
               jsonParsing(respone[1]);
            }else {
                sendMsg(10122,respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10122, e.toString());
        }catch (Exception e){
            e.printStackTrace();
            sendMsg(10122, e.toString());
        }
    }


    private void jsonParsing(String s){
        try{
            // If the thread was interrupted before parsing, only a log line is written and the
            // handler receives nothing.
            if (currentThread().isInterrupted()){
                Log.i("yyy", "thread is stop after parse");
            }else {
                JSONObject response = new JSONObject(s);
                // The application-level "resultCode" inside the body is checked separately from
                // the HTTP status. Both must be "200" to reach the list branch.
                String ResultCode =  Common.getJsonValue(response,
                        "resultCode");
                if (("200").equals(ResultCode)){
                    List<Market_Entity.OptimizeGoodsBean> storeList = new ArrayList<Market_Entity.OptimizeGoodsBean>();
                    JSONArray TaArray = new JSONArray(Common.getJsonValue(response, "data"));
                    for (int i = 0; i < TaArray.length(); i++) {
                        Gson gson = new Gson();
                        Market_Entity.OptimizeGoodsBean storeinfo = new Market_Entity.OptimizeGoodsBean();
                        storeinfo=gson.fromJson(TaArray.get(i).toString(),Market_Entity.OptimizeGoodsBean.class);
                        storeList.add(storeinfo);
                    }
                    // An empty "data" array still sends 10121, with an empty list.
                    sendMsg(10121,storeList);
                }else {
                    sendMsg(10122, Common.getJsonValue(response,
                            "message"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10122, e.toString());
        }
    }
    /**
     * Wraps the flag and payload in a new Message. The handler must be non-null, and the receiving
     * code runs on the Handler's own Looper thread, not on this one.
     */
    private void sendMsg(int flag, Object s) {
        Message msg = new Message();
        msg.obj = s;
        msg.what = flag;
        handler.sendMessage(msg);

    }
}
