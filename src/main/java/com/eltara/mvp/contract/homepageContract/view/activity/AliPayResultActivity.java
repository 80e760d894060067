/*
 * Shows the outcome of an Alipay payment for a data plan and lets the user either retry a failed
 * payment or open the order's details. onCreate reads the device, card, plan, order, price and
 * status extras, and inintData draws the failure or success state from the "sucess" extra. A retry
 * goes through PayAsyTask, which creates a new order on the server. pay then runs the Alipay SDK
 * on a worker thread and posts the result to an AlipayHandler. alipayMessageDispose redraws the
 * page and rewrites poub_price, which onClick reads to choose between retrying and opening
 * AliPAYTSucessActivity.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.alipay.PayResult;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AliPayResultActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.alipay_status)
    private ImageView alipay_status;

    @ViewInject(R.id.ali_money)
    private TextView ali_money;

    @ViewInject(R.id.quer_record)
    private TextView quer_record;

    @ViewInject(R.id.right_text)
    private TextView right_text;
    @ViewInject(R.id.frist_aliback)
    private TextView frist_aliback;
    /**
     * sdk登陆 回调
     **/
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * sdk支付 回调
     **/
    private static final int SDK_PAY_FLAG = 1;
    private String deviceid;//设备id
    private String operatorType ;//运营商
    /**
     * Holds the card number, which is sent to the server as the iccid parameter.
     */
    private String moblie;//卡号
    private String price;//价格
    private String getId ;//产品id
    private String Orderid;//订单id
    /**
     * Holds "1" while the page shows a failure; any other value, including empty or null, makes
     * the record button open the order details.
     */
    private String poub_price;//判断支付是否成功的标识
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alipayresult);
        x.view().inject(this);
        deviceid = getIntent().getStringExtra("deviceid");
        operatorType = getIntent().getStringExtra("operatorType");
        moblie = getIntent().getStringExtra("moblie");
        getId = getIntent().getStringExtra("getId");
        Orderid = getIntent().getStringExtra("Orderid");
        price = getIntent().getStringExtra("price");
        poub_price = getIntent().getStringExtra("sucess");
        inintData();
    }
    private void inintData() {
        // The caller has to pass the "sucess" extra, since equals is called on it directly; "1"
        // selects the failure image and the retry label, anything else selects the success image
        // and the record label.
        if(poub_price.equals("1")){
            alipay_status.setImageResource(R.mipmap.alipay_fail);
            ali_money.setText("支付"+price+"元");
            quer_record.setText("重新支付");


        }else {
            alipay_status.setImageResource(R.mipmap.alipaysucess);
            ali_money.setText("支付"+price+"元");
            quer_record.setText("查看记录");
        }

        quer_record.setOnClickListener(this);
        frist_aliback.setOnClickListener(this);
        // right_text becomes a done button that only closes this page.
        right_text.setText("完成");
        right_text.setOnClickListener(this);
    }
    /**
     * Holds the activity weakly, so a payment result that arrives late does not keep a closed page
     * alive; results for a collected activity are dropped.
     */
    private static class AlipayHandler extends Handler {

        WeakReference<AliPayResultActivity> aliPayResultActivityWeakReference;

        public AlipayHandler(AliPayResultActivity aliPayResultActivity){
            aliPayResultActivityWeakReference = new WeakReference<>(aliPayResultActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliPayResultActivity aliPayResultActivity = aliPayResultActivityWeakReference.get();
            if (aliPayResultActivity != null){
                aliPayResultActivity.alipayMessageDispose(msg);
            }
        }
    }
    private void alipayMessageDispose(Message msg){
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                // obj is the Map that PayTask.payV2 returns in pay, so the unchecked cast matches
                // what the worker thread sends.
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Toast.makeText(AliPayResultActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    alipay_status.setImageResource(R.mipmap.alipaysucess);
                    ali_money.setText("支付"+price+"元");
                    quer_record.setText("查看记录");
                    // Clearing the flag makes the next tap on quer_record open the order details
                    // instead of paying again.
                    poub_price = "";
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Toast.makeText(AliPayResultActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    alipay_status.setImageResource(R.mipmap.alipay_fail);
                    ali_money.setText("支付"+price+"元");
                    quer_record.setText("重新支付");
                    // Setting "1" keeps quer_record in retry mode, so a tap creates a new order
                    // and pays again.
                    poub_price = "1";
                }
                break;
            }
        }
    }
    /**
     * Created while the activity is constructed on the main thread, so handleMessage and every
     * view update it makes run there, even though pay posts from a worker thread.
     */
    private Handler handlers =new AlipayHandler(this);
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right_text:

                finish();
                break;
            case R.id.quer_record://查看流量购买记录
                // A null value and any value other than "1" both open the details of Orderid with
                // click "1", which makes that page's back actions lead to Main_Activity.
                if(poub_price !=null){
                    if(poub_price.equals("1")){
                        if(NetWorkUtils.isNetworkConnected(this)){
                            getPayInfo();
                        }else {
                            CommonUtil.toast(this, "未检测到可用网络");
                        }
                    }else {
                        Intent intent = new Intent(this, AliPAYTSucessActivity.class);
                        intent.putExtra("orderId",Orderid);
                        intent.putExtra("click","1");
                        startActivity(intent);
                    }
                }else {
                        Intent intent = new Intent(this, AliPAYTSucessActivity.class);
                        intent.putExtra("orderId",Orderid);
                        intent.putExtra("click","1");

                    startActivity(intent);
                }

                break;
            case R.id.frist_aliback:
                Intent intent = new Intent(this,Main_Activity.class);
                // CLEAR_TOP with SINGLE_TOP returns to an existing Main_Activity: the activities
                // above it are closed and that instance is reused instead of a new one being
                // created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }
    private void getPayInfo() {
        PayAsyTask mPayAsyTask = new PayAsyTask();
        mPayAsyTask.execute();
    }
    private class PayAsyTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String url = Common.carUrl5+"/data/addDataOrder.html";
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            // Common.user has to be set already, since its uuid is read here.
            nameValuePairs.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            nameValuePairs.add(new BasicNameValuePair("deviceNum", deviceid));
            nameValuePairs.add(new BasicNameValuePair("iccid", moblie));
            nameValuePairs.add(new BasicNameValuePair("planId", getId));
            String str =null;
            try{
                String res[]  = HttpUtils.doPost(url,nameValuePairs);
                if("200".equals(res[0])){
                    str = res[1];
                }else{
                    str="网络异常";
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return str;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            // 请求异常时没有返回内容
            if (str == null) {
                return;
            }
            // The 网络异常 marker is shown to the user as it is; any other text is parsed as JSON.
            if ("网络异常".equals(str)) {
                CommonUtil.toast(AliPayResultActivity.this,str);
            } else {
                try {
                    JSONObject json = new JSONObject(str);
                    String code = Common.getJsonValue(json, "code");
                    String message = Common.getJsonValue(json, "message");
                    // The JSON code field must also be "200" before the pay_info of the nested
                    // data object is used; otherwise the server's message is shown in a toast.
                    if ("200".equals(code)) {
                        String data = Common.getJsonValue(json, "data");
                        JSONObject mJSONObject = new JSONObject(data);
                        pay(Common.getJsonValue(mJSONObject, "pay_info"));
                        // Orderid is updated right after pay starts its thread. The payment result
                        // is handled on this same thread only after onPostExecute returns, so the
                        // details page always opens the new order.
                        Orderid = Common.getJsonValue(mJSONObject, "order_id");
                    } else {
                        CommonUtil.toast(AliPayResultActivity.this,message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 waits until the Alipay flow finishes, which is why it runs on a separate
                // Thread rather than the main thread.
                PayTask  alipay = new PayTask(AliPayResultActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // The result map travels as obj with what set to SDK_PAY_FLAG, the only case
                // alipayMessageDispose handles.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handlers.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
