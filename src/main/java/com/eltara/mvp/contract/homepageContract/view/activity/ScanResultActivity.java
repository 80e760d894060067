/*
 * Looks up the service cards for a scanned code and lets the user submit how many times to consume
 * each one. onCreate reads resultCode, and ServiceFuwuKaThread fetches with it. ScanResultHandler
 * routes replies to scanResultMessageDispose: message 123213 appends CardEntity rows and builds
 * two TimeLeftAdapter lists over the same data, while other codes show a message panel, a toast or
 * close the screen. The confirm button serializes the custom adapter's rows into a bracketed
 * string and starts ScanResultBtThread, which reports back to the same handler.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.meContract.model.CardEntity;
import com.eltara.mvp.muhedakit.adapter.TimeLeftAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.ScanResultBtThread;
import com.eltara.thread.ServiceFuwuKaThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ScanResultActivity extends BaseActivity {
    @ViewInject(R.id.ll_result_scan)
    private LinearLayout ll_result_scan;
    @ViewInject(R.id.lv_jieguo)
    private LinearLayout lv_jieguo;
    @ViewInject(R.id.tv_fukawuxianshi)
    private TextView tv_fukawuxianshi;
    @ViewInject(R.id.xianshi_message)
    private TextView xianshi_message;
    @ViewInject(R.id.xianshi_sv)
    private ScrollView xianshi_sv;

    @ViewInject(R.id.recy_left_time)
    private RecyclerView recyclerViewTotal;

    @ViewInject(R.id.recy_custom_count)
    private RecyclerView recyclerViewCustom;

    @ViewInject(R.id.tv_custom_confirm)
    private Button comfire;
    /**
     * Backs both adapters. Rows are appended on each 123213 message.
     */
    private List<CardEntity> list = new ArrayList<>();
    /**
     * Static, so the rows from the last confirm outlive this activity instance.
     */
    private static List<CardEntity> selectedList;
    ServiceFuwuKaThread thread1;
    ScanResultBtThread threadBt;
    private TimeLeftAdapter adapterTotal;
    private TimeLeftAdapter adapterCustom;
    /**
     * Never changes here, so the loading dialog shows on every fetch.
     */
    private int pageNo = 1;
    private String resultString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        x.view().inject(this);
        setCenterTitle("服务消费");
        setLeftBlack();
        resultString = getIntent().getStringExtra("resultCode");
        setLeftBlack();
        getData();
    }

    private void getData() {
        if (NetWorkUtils.isNetworkConnected(ScanResultActivity.this)) {
            // The scanned code is passed straight to the lookup thread, and its reply goes to
            // handler.
            thread1 = new ServiceFuwuKaThread(handler, resultString);
            if (pageNo == 1){
                CommonUtil.showLoadding(this, thread1);
            }

            thread1.start();
        } else {
            CommonUtil.toast(ScanResultActivity.this, "未检测到可用网络");
        }
    }

    /**
     * Runs on each 123213 message. Both adapters and the confirm listener are rebuilt over the
     * shared list, with "ONE" and "TWO" selecting the adapter's mode.
     */
    private void initData() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        recyclerViewTotal.setLayoutManager(layoutManager);
        recyclerViewCustom.setLayoutManager(linearManager);
        adapterTotal = new TimeLeftAdapter(ScanResultActivity.this, list, "ONE");
        adapterCustom = new TimeLeftAdapter(ScanResultActivity.this, list, "TWO");
        recyclerViewTotal.setAdapter(adapterTotal);
        recyclerViewCustom.setAdapter(adapterCustom);

        // Each adapter refreshes only itself when its expand-or-collapse toggle fires.
        adapterTotal.setIMoreOrLessListener(new TimeLeftAdapter.IMoreOrLessListener() {
            @Override
            public void moreOrless() {
                adapterTotal.notifyDataSetChanged();
            }
        });

        adapterCustom.setIMoreOrLessListener(new TimeLeftAdapter.IMoreOrLessListener() {
            @Override
            public void moreOrless() {
                adapterCustom.notifyDataSetChanged();
            }
        });

        comfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedList = adapterCustom.getList();
                // Builds a bracketed list of key=value pairs. For two rows with type ids 3 and 5
                // and counts 1 and 2, the result is
                // "[{serviceTypeID=3,consumeCount=1},{serviceTypeID=5,consumeCount=2}]". With no
                // rows it is "[]".
                String orderAppointData = "[";
                for (int i = 0; i < selectedList.size(); i++) {
                    orderAppointData += "{" + "serviceTypeID=" + selectedList.get(i).getServiceTypeID()
                            + "," + "consumeCount=" + selectedList.get(i).getSelect_count() + "}";
                    if (i != selectedList.size() - 1) orderAppointData += ",";
                }
                orderAppointData += "]";
                // No loading dialog is shown for this request. Its reply is handled by the same
                // dispatch method as the lookup.
                threadBt = new ScanResultBtThread(handler, resultString, orderAppointData);
                threadBt.start();
            }
        });
    }

    /**
     * Weak reference keeps a queued reply from holding a closed screen. Replies for a collected
     * activity are ignored.
     */
    private static class ScanResultHandler extends Handler {
        WeakReference<ScanResultActivity> scanResultActivityWeakReference;
        public ScanResultHandler(ScanResultActivity scanResultActivity) {
            scanResultActivityWeakReference = new WeakReference<>(scanResultActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScanResultActivity scanResultActivity = scanResultActivityWeakReference.get();
            if (scanResultActivity != null) scanResultActivity.scanResultMessageDispose(msg);
        }
    }


    private ScanResultHandler handler = new ScanResultHandler(this);

    /**
     * Every branch dismisses the loading dialog. The branches differ in which panels they show and
     * whether the screen stays open.
     */
    private void scanResultMessageDispose(Message msg) {
        switch (msg.what) {
            // Shows the card panels and builds the lists from the rows in msg.obj.
            case 123213:
                CommonUtil.dismissLoadding();
                xianshi_sv.setVisibility(View.VISIBLE);
                ll_result_scan.setVisibility(View.VISIBLE);
                List<CardEntity> addList = (List<CardEntity>) msg.obj;
                list.addAll(addList);
                initData();
                break;
            // Toasts the text in msg.obj and closes the screen.
            case 123120:
                ll_result_scan.setVisibility(View.GONE);
                CommonUtil.dismissLoadding();
                CommonUtil.toast(ScanResultActivity.this, msg.obj.toString());
                finish();
                break;
            // Toasts the text in msg.obj but leaves the screen as it is.
            case 10072:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(ScanResultActivity.this, msg.obj.toString());
                break;
            // Hides the card panels and shows the result panel with the text below. This branch
            // and the next toggle xianshi_message, while the last two leave it unchanged.
            case 123126:
                xianshi_sv.setVisibility(View.GONE);
                ll_result_scan.setVisibility(View.GONE);
                lv_jieguo.setVisibility(View.VISIBLE);
                xianshi_message.setVisibility(View.GONE);
                tv_fukawuxianshi.setText("服务套餐已失效");
                CommonUtil.dismissLoadding();
                break;
            case 123210:
                xianshi_sv.setVisibility(View.GONE);
                ll_result_scan.setVisibility(View.GONE);
                lv_jieguo.setVisibility(View.VISIBLE);
                xianshi_message.setVisibility(View.VISIBLE);
                tv_fukawuxianshi.setText("您还未绑定设备\n绑定设备后可进行服务");
                CommonUtil.dismissLoadding();
                break;
            case 123127:
                xianshi_sv.setVisibility(View.GONE);
                ll_result_scan.setVisibility(View.GONE);
                lv_jieguo.setVisibility(View.VISIBLE);
                tv_fukawuxianshi.setText("未找到匹配的信息");
                CommonUtil.dismissLoadding();
                break;
            case 123160:
                xianshi_sv.setVisibility(View.GONE);
                ll_result_scan.setVisibility(View.GONE);
                lv_jieguo.setVisibility(View.VISIBLE);
                tv_fukawuxianshi.setText("识别错误，请到该卡指定地点消费");
                CommonUtil.dismissLoadding();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
