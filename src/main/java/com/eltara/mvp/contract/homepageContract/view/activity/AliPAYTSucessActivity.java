/*
 * Shows the details of one completed recharge order, fetched from the server by order id. onCreate
 * injects the annotated views and reads the orderId and click extras. It then starts
 * AliSucessRechersThread behind a loading dialog when a network is connected, or shows a toast
 * when it is not. The thread's reply arrives as message 10171 on the handlers Handler, where the
 * JSON is mapped to AlieceSucessEntity and formatted into the text views. The click extra decides
 * where the back key and the back button lead.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.AlieceSucessEntity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.AliSucessRechersThread;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设备充值成功
 */
public class AliPAYTSucessActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.iccid_no)
    private TextView iccid_no;
    @ViewInject(R.id.chongzhi_deviceid)
    private TextView chongzhi_deviceid;
    @ViewInject(R.id.tv_zhaoshu)
    private TextView tv_zhaoshu;
    @ViewInject(R.id.vip_dengj)
    private TextView vip_dengj;
    @ViewInject(R.id.count_price)
    private TextView count_price;
    @ViewInject(R.id.chong_time)
    private TextView chong_time;
    @ViewInject(R.id.order_de)
    private TextView order_de;


    AlieceSucessEntity alieceSucessEntity = new AlieceSucessEntity();
    int pageNo = 1;
    String orderId;//订单编号
    String click;
    float plan_price;
    AliSucessRechersThread threads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alipaytsucessactivity);
        setCenterTitle("充值详情");
        // Injection has to run before initData, which touches back_lin, and before any reply can
        // fill the text views.
        x.view().inject(this);
        initData();
        // Called after initData because the thread needs orderId, which initData reads from the
        // intent.
        inintTheard();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the method returns false; a click value of "1" opens Main_Activity and
        // closes this page, a missing click extra just closes it, and any other value leaves the
        // page open.
        boolean consumed =false;
        if(keyCode ==KeyEvent.KEYCODE_BACK){
            if(click !=null){
                if(click.equals("1")){
                    Intent intent = new Intent(this, Main_Activity.class);
                    startActivity(intent);
                    finish();
                }
            }else {
                finish();
            }

        }else {
            consumed =super.onKeyDown(keyCode,event);
        }
        return consumed;
    }

    /**
     * 充值成功的详情的接口调用
     */
    private void inintTheard() {
        if(NetWorkUtils.isNetworkConnected(this)){
            threads = new AliSucessRechersThread(handlers, orderId);

            if(pageNo == 1){
                // The dialog is dismissed at the start of the 10171 case, once the thread's reply
                // arrives.
                CommonUtil.showLoadding(this, threads);
            }
            threads.start();
        }else {
            CommonUtil.toast(this, "未检测到可用网络");
        }
    }

    private void initData() {
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        orderId = getIntent().getStringExtra("orderId");
        click = getIntent().getStringExtra("click");
    }
    /**
     * Forwards messages to payTMessageDispose through a weak reference, dropping them once the
     * activity has been collected.
     */
    private static class PayTHandler extends Handler {

        WeakReference<AliPAYTSucessActivity> aliPAYTSucessActivityWeakReference;
        public PayTHandler(AliPAYTSucessActivity aliPAYTSucessActivity){
            aliPAYTSucessActivityWeakReference = new WeakReference<>(aliPAYTSucessActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliPAYTSucessActivity aliPAYTSucessActivity = aliPAYTSucessActivityWeakReference.get();
            if (aliPAYTSucessActivity != null){
                aliPAYTSucessActivity.payTMessageDispose(msg);
            }
        }
    }
    /**
     * AliSucessRechersThread is given this anonymous Handler, which calls payTMessageDispose on
     * the thread that created the activity.
     */
    private Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            payTMessageDispose(msg);
        }
    };
   private void payTMessageDispose(Message msg){
        switch (msg.what){
            case 10171://充值成功的回调
                CommonUtil.dismissLoadding();
                try {
                    // obj is cast to an org.json JSONObject, and its text is parsed again with
                    // fastjson into a fresh AlieceSucessEntity.
                    JSONObject data= (JSONObject) msg.obj;

                    AlieceSucessEntity alieceSucessEntity = JSON.parseObject(data.toString(),AlieceSucessEntity.class);

                    SimpleDateFormat simpleDateFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // createtime is treated as epoch milliseconds and shown in the device's time
                    // zone as yyyy-MM-dd HH:mm:ss.
                    Long timenew = new Long(alieceSucessEntity.getCreatetime());
                    String month_su = simpleDateFormat.format(timenew);
                    plan_price = Float.parseFloat(alieceSucessEntity.getPlan_price());
                    // The pattern gives exactly two decimals and at least one integer digit: a
                    // price of 5 is shown as -5.00 and 0.5 as -0.50.
                    DecimalFormat fnum = new  DecimalFormat("##0.00");
                    String f1_prcie = fnum.format(plan_price);
                    count_price.setText("-"+f1_prcie);
                    vip_dengj.setText(alieceSucessEntity.getPlan_name());
                    tv_zhaoshu.setText(alieceSucessEntity.getPlan_data()+"M");
                    String bankCard =alieceSucessEntity.getDevice_num();
                    // Each run of four characters is followed by two tabs, so 12345678 becomes
                    // 1234, two tabs, 5678, two tabs; a trailing group shorter than four, as in
                    // 123456, gets no tabs.
                    String regex  = "(.{4})";
                    bankCard = bankCard.replaceAll(regex, "$1"+"\t\t");
                    chongzhi_deviceid.setText(bankCard);
                    iccid_no.setText(alieceSucessEntity.getIccid_num());
                    chong_time.setText(month_su);
                    order_de.setText(alieceSucessEntity.getOrder_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Follows the same rule as the back key: no click extra closes the page, "1" opens
            // Main_Activity first, and any other value does nothing.
            case R.id.back_lin://返回按钮
                if(click == null){
                    finish();
                }else {
                    if(click.equals("1")){
                        Intent intent = new Intent(this, Main_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                }

                break;
        }
    }



}
