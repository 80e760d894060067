package com.mhd.basekit.viewkit.util.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付宝支付：先向 url 提交参数取订单信息，再用支付宝 SDK 支付。
 * <p>
 * The server answers the usual envelope (code "200" or success "true") with data either the
 * order string itself or an object holding it as "pay_info" (or "orderInfo"). Result status
 * "9000" is success; anything else — refused request, no order, cancelled or failed payment —
 * calls fail(). Both callbacks run on the main thread.
 */
public class AliPayUtils {

    private static final String TAG = "AliPayUtils";

    public static void getPay(final Activity activity, final String url, final Object[][] data, final IAliPayResult result) {
        new Thread("AliPay") {
            @Override
            public void run() {
                boolean paid = false;
                try {
                    String orderInfo = requestOrderInfo(url, data);
                    if (!TextUtils.isEmpty(orderInfo)) {
                        Map<String, String> payResult = new PayTask(activity).payV2(orderInfo, true);
                        paid = payResult != null && "9000".equals(payResult.get("resultStatus"));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "pay failed", e);
                }
                final boolean success = paid;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            return;
                        }
                        if (success) {
                            result.success();
                        } else {
                            result.fail();
                        }
                    }
                });
            }
        }.start();
    }

    private static String requestOrderInfo(String url, Object[][] data) throws Exception {
        List<NameValuePair> params = new ArrayList<>();
        if (data != null) {
            for (Object[] row : data) {
                if (row != null && row.length >= 2 && row[0] != null) {
                    params.add(new BasicNameValuePair(String.valueOf(row[0]), row[1] == null ? "" : String.valueOf(row[1])));
                }
            }
        }
        String[] response = HttpUtils.doPost(url, params);
        if (!"200".equals(response[0])) {
            return null;
        }
        JSONObject json = new JSONObject(response[1]);
        if (!"200".equals(Common.getJsonValue(json, "code")) && !"true".equals(Common.getJsonValue(json, "success"))) {
            return null;
        }
        String value = Common.getJsonValue(json, "data");
        if (value.startsWith("{")) {
            JSONObject payData = new JSONObject(value);
            String payInfo = Common.getJsonValue(payData, "pay_info");
            return TextUtils.isEmpty(payInfo) ? Common.getJsonValue(payData, "orderInfo") : payInfo;
        }
        return value;
    }
}
