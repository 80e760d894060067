/*
 * Fetches one page of home-page data for a location and area from the mall server on a background
 * thread and hands the result to a Handler. The constructor only stores the request values. run()
 * reads the saved user name and password through SPUtil and hashes the password with MD5Util. It
 * then builds a GET URL that carries every value as a query parameter. Through sendMsg it posts
 * either a parsed DataGoodsEntity under what 65 or the failure text under what 104042. Callers
 * start it with start(), and the Handler decides which thread processes the result.
 */
package com.eltara.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.mvp.contract.homepageContract.model.DataGoodsEntity;
import com.eltara.mvp.muhedakit.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

public class DataGoodsThread extends Thread{
    /**
     * Receives every result. sendMsg dereferences it without a check, so it must be non-null.
     */
    private Handler handler;
    private Context mContext;
    private String password;
    private String lat;
    private String lng;
    private String citys;
    /**
     * Page number and size are appended to the query string as they are; no range check is made
     * here.
     */
    private int mPageNo;
    private int mPageSize;

    public DataGoodsThread(Handler handler, Context context, String lat, String lng, String citys, int pageNo, int pageSize)
    {
        this.handler = handler;
        this.mContext = context;
        this.lat = lat;
        this.lng = lng;
        this.citys = citys;
        this.mPageNo = pageNo;
        this.mPageSize = pageSize;
    }

    @Override
    public void run() {
        try {
            // The password is read from storage on each run, not passed in. If none is stored,
            // null goes to MD5Util.getMD5String, and how that method treats null decides whether
            // run() ends in the catch block.
            password = SPUtil.getString("password", null);
            String md5 = MD5Util.getMD5String(password);
            // Values are concatenated without URL-encoding. An area name or user name containing
            // spaces, '&' or non-ASCII characters therefore ends up in the query string unchanged.
            String url = Common.mallurl + "/app/indexData.htm?userName="+ SPUtil.getString("userName", "")+"&password="+md5+"&type=app_data_homePage&newVersion=true&lat="+lat+"&lng="+lng+"&areaName="+citys+"&pageNo="+mPageNo+"&pageSize="+mPageSize;
            // The map is empty because every parameter already travels in the URL.
            Map params = new HashMap();
            String[] respone = HttpUtils.doGet(url, params);
            // the url carries the credentials, so only the response is logged
            Log.d("--url--", "---re---"+respone[1]);
            // Index 0 holds the HTTP status as a string and index 1 holds the body. Only exactly
            // "200" counts as success, so a 204, for example, goes to the failure branch together
            // with its body.
            if("200".equals(respone[0])){
                // The whole body is mapped onto DataGoodsEntity in one step. A malformed body
                // makes Gson throw JsonSyntaxException, which the catch below turns into a 104042
                // message.
                DataGoodsEntity entity = new Gson().fromJson(respone[1], DataGoodsEntity.class);
                sendMsg(65, entity);
            }else{
                sendMsg(104042, respone[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, whether from the network, hashing or parsing, reaches the handler as
            // its toString() text. It uses the same code as a non-200 response, so the receiver
            // cannot tell these apart by what.
            sendMsg(104042, e.toString());
        }
    }

    private String mString = "{\"showScanner\":0,\"dataGoodsList\":[{\"imgUrl\":\"https://203.0.113.10:8443/upload/store/35/2017/04/19/3a073dd5-033c-479c-a83f-4acad700335d.jpg\",\"id\":231,\"price\":399,\"name\":\"\u5929\u7750\u4e4b\u56e0 \u57fa\u56e0\u68c0\u6d4b\u5957\u88c5A\"},{\"imgUrl\":\"https://203.0.113.10:8443/upload/store/35/2017/04/19/4fc1f358-f32d-4a7a-8287-b10b08efd045.jpg\",\"id\":232,\"price\":3999,\"name\":\"\u5929\u7c41\u4e4b\u56e0 \u57fa\u56e0\u68c0\u6d4b\u5957\u88c5B\"},{\"imgUrl\":\"https://203.0.113.10:8443/upload/store/42/2017/04/24/ca1ed27c-358d-4799-9302-8b8c176b3044.png\",\"id\":240,\"price\":599,\"name\":\"\u7a7a\u6c14\u51c0\u5316\u5668\u6ee4\u82af\uff08QT500\uff09\"},{\"imgUrl\":\"https://203.0.113.10:8443/upload/store/42/2017/04/24/6fb6ca0a-da66-4527-9586-d5ac873483b5.png\",\"id\":241,\"price\":199,\"name\":\"\u667a\u80fd\u63d2\u5ea7\u2014\u5e26\u7535\u91cf\u8ba1\u91cf\u529f\u80fdWIFI\u7248\"},{\"imgUrl\":\"https://203.0.113.10:8443/upload/store/48/2017/04/24/a70eb0b0-55b7-4087-8be0-a85ed51f32ed.jpg\",\"id\":243,\"price\":198,\"name\":\"\u8f66\u8f7d\u8d1f\u79bb\u5b50\u7a7a\u6c14\u51c0\u5316\u5668\"},{\"imgUrl\":\"https://203.0.113.10:8443/upload/store/48/2017/04/24/b573bde5-83e0-45a9-9787-bf575a2d402d.jpg\",\"id\":244,\"price\":85,\"name\":\"\u82cf\u683c\u4f26CF200\u6c34\u9f99\u5934\u51c0\u6c34\u5668  \u957f\u6548\u8fc7\u6ee4\"},{\"imgUrl\":\"https://203.0.113.10:8443/upload/store/48/2017/04/25/e054a729-d11c-4dae-956d-1ea17e066d63.jpg\",\"id\":245,\"price\":138,\"name\":\"10000\u6beb\u5b89\u79fb\u52a8\u7535\u6e90\"},{\"imgUrl\":\"https://203.0.113.10:8443/upload/store/42/2017/04/25/23bf3ed1-2ecd-4fda-a2f5-e83fabcee94f.jpg\",\"id\":246,\"price\":129,\"name\":\"\u667a\u80fd\u84dd\u7259\u7ec4\u7f51\u8611\u83c7\u706f\"}],\"carousel\":[{\"id\":34,\"ad_url\":\"https://203.0.113.10:8443/upload/adDirectory/919fd855-a50f-4631-ad1b-b58f1b8d5e38.png\",\"ad_tourl\":\"/mobile/gasOfferActivitys.htm\"},{\"id\":35,\"ad_url\":\"https://203.0.113.10:8443/upload/adDirectory/3d250a22-3c08-4e00-a076-8c22d8810c93.png\",\"ad_tourl\":\"/mobile/appLogin.htm?type=marketActivityIndex\"},{\"id\":32,\"ad_url\":\"https://203.0.113.10:8443/upload/adDirectory/49d8cb40-dbcb-4a8d-8069-1de2b9f914b6.png\",\"ad_tourl\":\"/mobile/goShopingCarousel.htm\"},{\"id\":37,\"ad_url\":\"https://203.0.113.10:8443/upload/adDirectory/bdfa2334-e92a-4d50-ae8a-af68539ad832.png\",\"ad_tourl\":\"/mobile/subsidyActivitys.htm\"},{\"id\":36,\"ad_url\":\"https://203.0.113.10:8443/upload/adDirectory/92ffa50e-a5b5-4aa9-9649-57c733153e70.png\",\"ad_tourl\":\"/mobile/newYearAactivitys.htm\"}]}";

    /**
     * Wraps obj and what in a new Message and queues it on the handler's looper; each outcome of
     * run() goes through here.
     */
    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }

}
