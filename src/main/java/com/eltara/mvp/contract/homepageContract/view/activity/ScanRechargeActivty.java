/*
 * Lets the user pick a data plan for a scanned device and pay for it through Alipay. onCreate
 * parses the scanned resultCode into deviceid, moblie and, in the colon form, operatorType, shows
 * them, and starts ScanRechersThread; its plan list comes back through ScanHandler as message
 * 10171 and fills the grid. The buy button posts an order for the plan at selectorPosition from
 * PayAsyTask. The returned pay_info goes to PayTask.payV2 on a worker thread, and the result comes
 * back through the same handler to open AliPayResultActivity. The grid click, the order request
 * and the result screen all share list and selectorPosition.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.alipay.PayResult;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.model.ScanRecherEntity;
import com.eltara.mvp.contract.meContract.view.activity.AgreementActivity;
import com.eltara.mvp.contract.meContract.view.activity.AliRechargeActivity;
import com.eltara.mvp.muhedakit.adapter.ScabnAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.ScanRechersThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class ScanRechargeActivty extends BaseActivity implements View.OnClickListener {

    /**
     * Plans received from ScanRechersThread, indexed by selectorPosition. Each 10171 message
     * appends to this list, and nothing here clears it.
     */
    private List<ScanRecherEntity> list = new ArrayList<>();

    ScabnAdapter scabnAdapter;
    @org.xutils.view.annotation.ViewInject(R.id.consent_bg)
    private CheckBox consent_bg;
    @org.xutils.view.annotation.ViewInject(R.id.agreement)
    private TextView agreement;
    @org.xutils.view.annotation.ViewInject(R.id.devices_mes)
    private TextView devices_mes;
    @org.xutils.view.annotation.ViewInject(R.id.market_gv)
    private GridView market_gv;
    @org.xutils.view.annotation.ViewInject(R.id.right_text)
    private TextView right_texts;
    @org.xutils.view.annotation.ViewInject(R.id.right_jilu)
    private TextView right_textsw;
    @org.xutils.view.annotation.ViewInject(R.id.zengsong)
    private TextView zengsong;
    @org.xutils.view.annotation.ViewInject(R.id.device_icc)
    private TextView device_icc;
    @org.xutils.view.annotation.ViewInject(R.id.device_btn_sure)
    private Button device_btn_sure;
    /**
     * Loader thread that reports back through handlers; it is created anew on each inint call.
     */
    ScanRechersThread threads;
    /**
     * Set only by the colon form of resultCode. It stays empty for the url-parameter form.
     */
    private String operatorType = "";
    String[] spitnumm;
    String deviceid;
    String moblie;
    String Orderid;
    String devicetype;
    private String resultCode;
    /**
     * Only read in inint and never changed here, so the loading dialog shows on every load.
     */
    int pageNo = 1;
    /**
     * Index of the chosen plan. It starts at 0, so the first plan is used until the user taps
     * another.
     */
    int selectorPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_scan_reacharege);
        setLeftBlack();
        setCenterTitle("会员购买");
        x.view().inject(this);

        // The regex matcher below is built outside the try, so resultCode must be non-null.
        resultCode = getIntent().getStringExtra("resultCode");
        // Needs two colon-delimited runs of word characters, for example
        // ":12421561:COMMUNICATION:" inside the sample in the comment below. A plain
        // "moblie=1&deviceid=2" has no colon, so it falls to the else branch.
        String regex = ":(\\W*)[\\w]{1,}(\\W*):(\\W*)[\\w]{1,}(\\W*):";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(resultCode);
        // A short split (too few parts) throws ArrayIndexOutOfBounds here. That exception is only
        // logged, so the affected fields stay null and the screen still opens.
        try {
            //判断请求数据格式
            if (matcher.find()) {
//冒号分割格式：ICC:12421561:COMMUNICATION: 4G模块
                spitnumm = resultCode.split("[:：]{1,1}");
                deviceid = spitnumm[1];
                moblie = spitnumm[2];
                operatorType = spitnumm[3];
            } else {
//url参数格式：moblie=12345&deviceid=12345
                spitnumm = resultCode.split("\\&");
                moblie = spitnumm[0].split("=")[1];
                deviceid = spitnumm[1].split("=")[1];

            }
        } catch (Exception e) {
            Log.e("MHD__scanrechAct", e.getMessage());
        }
        right_texts.setVisibility(View.GONE);
        // Runs after parsing so the text views show the parsed values, then starts the plan load.
        inintDate();
        inint();
    }


    private void inint() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            // The thread gets the main-thread handler so its results are applied to views on the
            // UI thread.
            threads = new ScanRechersThread(handlers);
            if (pageNo == 1)
                CommonUtil.showLoadding(this, threads);
            threads.start();
        } else {
            CommonUtil.toast(this, "未检测到可用网络");
        }
    }

    /**
     * Binds the parsed ids to the header and routes all clickable views to onClick.
     */
    private void inintDate() {
        devices_mes.setText(deviceid);
        device_icc.setText(moblie);
        right_textsw.setOnClickListener(this);
        device_btn_sure.setOnClickListener(this);
        agreement.setOnClickListener(this);
        consent_bg.setOnClickListener(this);
        right_textsw.setText("充值记录");
    }


    private void getPayInfo() {
        // No plan has loaded (still loading, or the load failed), so there is no plan to order.
        if (list.isEmpty()) {
            CommonUtil.toast(this, "网络异常");
            return;
        }
        // The order request runs off the main thread. Its reply is parsed in onPostExecute on the
        // main thread.
        PayAsyTask mPayAsyTask = new PayAsyTask();
        mPayAsyTask.execute();
    }

    /**
     * doInBackground yields the response body on status "200", the marker text "网络异常" on any other
     * status, and null if the request throws. onPostExecute toasts for both failure cases and
     * otherwise parses the JSON.
     */
    private class PayAsyTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String payInfo_url = Common.carUrl5 + "/data/addDataOrder.html";
            final List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            params.add(new BasicNameValuePair("deviceNum", deviceid));
            params.add(new BasicNameValuePair("iccid", moblie));
            // Reads selectorPosition from the background thread at the moment the request is
            // built.
            params.add(new BasicNameValuePair("planId", list.get(selectorPosition).getId()));
            String result = null;
            try {
                // The first element is the HTTP status as text and the second is the body.
                String[] strings = HttpUtils.doPost(payInfo_url, params);
                if ("200".equals(strings[0])) {
                    result = strings[1];
                } else {
                    result = "网络异常";
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            return result;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            if (str == null) {
                CommonUtil.toast(ScanRechargeActivty.this, "网络异常");
                return;
            }
            if ("网络异常".equals(str)) {
                CommonUtil.toast(ScanRechargeActivty.this, str);
                return;
            }

            try {
                JSONObject json = new JSONObject(str);
                // A code field of "200" means the order was created. Any other code shows the
                // server's message field.
                String code = Common.getJsonValue(json, "code");
                String message = Common.getJsonValue(json, "message");
                if ("200".equals(code)) {
                    String data = Common.getJsonValue(json, "data");
                    JSONObject mJSONObject = new JSONObject(data);
                    // pay is called before Orderid is assigned, but the payment result is
                    // delivered later through the main-thread handler. That happens only after
                    // this method returns, so Orderid is already set when the result screen reads
                    // it.
                    pay(Common.getJsonValue(mJSONObject, "pay_info"));
                    Orderid = Common.getJsonValue(mJSONObject, "order_id");
                } else {
                    CommonUtil.toast(ScanRechargeActivty.this, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * The what of the pay result, which scanRechargeMessageDispose handles.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its result map is
     * posted to handlers as SDK_PAY_FLAG.
     */
    private void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ScanRechargeActivty.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handlers.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Holds the activity weakly so queued messages do not keep a closed screen alive. Messages
     * that arrive after the activity is collected are dropped.
     */
    private static class ScanHandler extends Handler {
        WeakReference<ScanRechargeActivty> scanRechargeActivtyWeakReference;

        public ScanHandler(ScanRechargeActivty scanRechargeActivty) {
            scanRechargeActivtyWeakReference = new WeakReference<ScanRechargeActivty>(scanRechargeActivty);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScanRechargeActivty scanRechargeActivty = scanRechargeActivtyWeakReference.get();
            if (scanRechargeActivty != null) {
                scanRechargeActivty.scanRechargeMessageDispose(msg);
            }
        }
    }

    /**
     * Created during construction on the main thread, so it binds to the main looper. Both the
     * loader thread and the pay thread post here.
     */
    private ScanHandler handlers = new ScanHandler(this);

    /**
     * Single dispatch point for both background jobs, keyed on msg.what.
     */
    private void scanRechargeMessageDispose(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                // msg.obj is the Map from payV2 that pay posted under SDK_PAY_FLAG.
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(ScanRechargeActivty.this, "支付成功",
                            Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ScanRechargeActivty.this, AliPayResultActivity.class);
                    intent.putExtra("deviceid", deviceid);
                    intent.putExtra("operatorType", operatorType);
                    // Safe to index here because getPayInfo refuses to order while list is empty.
                    intent.putExtra("price", list.get(selectorPosition).getPlan_price());
                    intent.putExtra("Orderid", Orderid);
                    intent.putExtra("getId", list.get(selectorPosition).getId());
                    intent.putExtra("moblie", moblie);
                    // The result screen gets "0" for the 9000 status and "1" for every other
                    // status. Apart from that and the toast, both branches send the same extras.
                    intent.putExtra("sucess", "0");
                    startActivity(intent);

                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    Toast.makeText(ScanRechargeActivty.this, "支付失败",
                            Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ScanRechargeActivty.this, AliPayResultActivity.class);
                    intent.putExtra("deviceid", deviceid);
                    intent.putExtra("operatorType", operatorType);
                    intent.putExtra("Orderid", Orderid);
                    intent.putExtra("price", list.get(selectorPosition).getPlan_price());
                    intent.putExtra("sucess", "1");
                    intent.putExtra("getId", list.get(selectorPosition).getId());
                    intent.putExtra("moblie", moblie);
                    startActivity(intent);

                }
                break;
            }
            // Plans from ScanRechersThread are appended and the adapter is rebuilt. The gift text
            // shows the plan at selectorPosition, when the server sent any plan.
            case 10171: {
                CommonUtil.dismissLoadding();
                // Unchecked cast: the loader thread is expected to post a List of ScanRecherEntity
                // under 10171.
                list.addAll((List<ScanRecherEntity>) msg.obj);
                // The adapter is rebuilt over the whole list, so earlier plans stay on screen
                // alongside new ones.
                scabnAdapter = new ScabnAdapter(this, list);
                market_gv.setAdapter(scabnAdapter);
                if (!list.isEmpty())
                    zengsong.setText("赠送：" + list.get(selectorPosition).getPlan_data() + "M");
                scabnAdapter.setIPhotoWholeClick(new ScabnAdapter.IPhotoWholeClick() {
                    @Override
                    public void siglePhotoClicks(int position) {
                        // The adapter's highlight and selectorPosition are updated together, so
                        // the order and the result screen use the plan the user sees selected.
                        scabnAdapter.changeState(position);
                        selectorPosition = position;
                        zengsong.setText("赠送：" + list.get(position).getPlan_data() + "M");
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only checks connectivity here. getPayInfo also refuses while no plan is loaded.
            case R.id.device_btn_sure://购买按钮
                if (NetWorkUtils.isNetworkConnected(ScanRechargeActivty.this)) {
                    getPayInfo();
                } else {
                    CommonUtil.toast(ScanRechargeActivty.this, "未检测到可用网络");
                }

                break;
            case R.id.consent_bg:
                // Runs after the click has already toggled the box, so the button's enabled state
                // follows the new checked state.
                if (!consent_bg.isChecked()) {
                    device_btn_sure.setEnabled(false);
                    device_btn_sure.setBackgroundResource(R.color.line_bac);
                } else {
                    device_btn_sure.setEnabled(true);
                    device_btn_sure.setBackgroundResource(R.drawable.bt_enable_auto_recahde);
                }
                break;
            case R.id.agreement:
                // The scores extra "1" and the title are read by AgreementActivity.
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("title", "星河会员充值协议");
                intent.putExtra("scores", "1");
                startActivity(intent);
                break;
            case R.id.right_jilu:
                // Shows the recharge history for the scanned device id.
                Intent intent1 = new Intent(this, AliRechargeActivity.class);
                intent1.putExtra("deviceid", deviceid);
                startActivity(intent1);
                break;
        }
    }
}
