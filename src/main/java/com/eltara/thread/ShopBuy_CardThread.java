/*
 * Posts one goods order on a background thread, either as a direct purchase or as an add-to-cart
 * call, and reports the outcome to a Handler. mPurchaseAble picks the endpoint in run and the
 * success and failure codes in jsonParsing. distinct picks between two code families: "0" uses
 * 1013422 and 1000306, and any other value uses 1013424 and 1013425. A transport failure or an
 * unparseable body always uses the distinct-based failure code, even in purchase mode. The fixed
 * busy text is sent whenever no server message is available.
 */
package com.eltara.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopBuy_CardThread extends Thread {
    private Handler handler;
    private String userName;
    private String password;
    private String id;
    private String count;
    private String price;
    private String gsp;

    /**
     * Only compared with "0"; any other value, null included, selects the second code family.
     */
    private String distinct;
    private String hardwareTypeId;
    private String servicePackageId;
    /**
     * Set only by the longer constructor. With the shorter one it stays null, and
     * "9".equalsIgnoreCase(null) is false, so the extra purchase message is never sent.
     */
    private String type;

    /**
     * Chooses the endpoint, and in jsonParsing whether success and failure use 3452347 and 3452348
     * or the distinct-based cart codes.
     */
    private boolean mPurchaseAble;

    /**
     * Leaves hardwareTypeId, servicePackageId and type null; run still adds the first two as
     * parameters, with null values.
     */
    public ShopBuy_CardThread(boolean purchaseAble, Handler handler, String userName, String password, String id,
                              String count, String price, String gsp, String distinct) {
        super("ShopBuy_CardThread");
        this.handler = handler;
        this.userName = userName;
        this.password = password;
        this.id = id;
        this.count = count;
        this.price = price;
        this.gsp = gsp;
        this.distinct = distinct;
        this.mPurchaseAble = purchaseAble;
    }
    public ShopBuy_CardThread(boolean purchaseAble, Handler handler, String userName, String password, String id,
                              String count, String price, String gsp, String distinct, String hardwareTypeId, String servicePackageId, String type) {
        super("ShopBuy_CardThread");
        this.handler = handler;
        this.userName = userName;
        this.password = password;
        this.id = id;
        this.count = count;
        this.price = price;
        this.gsp = gsp;
        this.distinct = distinct;
        this.mPurchaseAble = purchaseAble;
        this.hardwareTypeId = hardwareTypeId;
        this.servicePackageId = servicePackageId;
        this.type = type;
    }

    public void run() {
        try {
            // Example: purchaseAble true posts to Common.mallurl +
            // "/app/restful_prewBuyGoods.htm"; false posts to "/app/appLoginForAddCart.htm" under
            // the same base.
            String url = Common.mallurl + (mPurchaseAble ? "/app/restful_prewBuyGoods.htm" :  "/app/appLoginForAddCart.htm");
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("userName", this.userName));
            params.add(new BasicNameValuePair("password", this.password));
            params.add(new BasicNameValuePair("id", this.id));
            params.add(new BasicNameValuePair("count", this.count));
            params.add(new BasicNameValuePair("price", this.price));
            params.add(new BasicNameValuePair("gsp", this.gsp));
            // newVersion is always sent as the literal "true"; type is not posted, and it only
            // steers the extra message in jsonParsing.
            params.add(new BasicNameValuePair("newVersion", "true"));
            params.add(new BasicNameValuePair("hardwareTypeId", this.hardwareTypeId));
            params.add(new BasicNameValuePair("servicePackageId", this.servicePackageId));

            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                // Non-200 status: the raw body goes to the distinct-based failure code whatever
                // mPurchaseAble is, unlike a non-200 resultCode in jsonParsing.
                if ("0".equals(distinct)) {
                    sendMsg(1000306, respone[1]);
                } else {
                    sendMsg(1013425, respone[1]);
                }
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            if ("0".equals(distinct)) {
                sendMsg(1000306, "系统繁忙，请稍后再试");
            } else {
                sendMsg(1013425, "系统繁忙，请稍后再试");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if ("0".equals(distinct)) {
                sendMsg(1000306, "系统繁忙，请稍后再试");
            } else {
                sendMsg(1013425, "系统繁忙，请稍后再试");
            }
        }
    }

    /*
     * Json解析
     */
    private void jsonParsing(String data) {
        try {
            // If the thread was interrupted during the request, the reply is dropped and no
            // message is sent.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                JSONObject jsonObject = new JSONObject(data);
                String resultCode = Common.getJsonValue(jsonObject, "resultCode");
                String message = Common.getJsonValue(jsonObject, "message");
                // Success here means the body's resultCode is "200", apart from the HTTP status
                // already checked. Example: purchase mode, distinct "0", type "9" sends 3452347
                // with the message, then 1013422 with an empty string. With type "1", only 3452347
                // is sent. In cart mode, distinct "0" gives 1013422, and "1" gives 1013424.
                if ("200".equals(resultCode)) {
                    if (mPurchaseAble) {
                        sendMsg(3452347, message);
                        if ("0".equals(distinct) && "9".equalsIgnoreCase(type)) {
                            sendMsg(1013422, "");
                        }
                    } else {
                        if ("0".equals(distinct)) {
                            sendMsg(1013422, message);
                        } else {
                            sendMsg(1013424, message);
                        }
                    }
                } else {
                    // In purchase mode every non-200 resultCode maps to 3452348, whatever distinct
                    // is; cart mode splits by distinct as run does.
                    if (mPurchaseAble) {
                        sendMsg(3452348, message);
                    } else {
                        if ("0".equals(distinct)) {
                            sendMsg(1000306, message);
                        } else {
                            sendMsg(1013425, message);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if ("0".equals(distinct)) {
                sendMsg(1000306, "系统繁忙，请稍后再试");
            } else {
                sendMsg(1013425, "系统繁忙，请稍后再试");
            }
        }
    }

    /**
     * Each call builds a new Message, so the two messages on the purchase path are separate
     * objects, queued in the order they were sent.
     */
    private void sendMsg(int type, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = type;
        handler.sendMessage(msg);
    }
}
