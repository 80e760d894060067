/*
 * Takes a scanned code from the "resultCode" extra, asks a background thread for the service cards
 * it matches, and shows them in two RecyclerViews that share one list. Both threads report back as
 * Messages to handler, which either fills the list and builds the adapters, or shows a fixed state
 * message, toasts, or closes. Confirm reads the chosen counts from the custom adapter, turns them
 * into a bracketed string, and posts them with the scan code on a second thread.
 */
package com.eltara.activity;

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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.TimeLeftAdapter;
import com.eltara.common.Common;
import com.eltara.entity.CardEntity;
import com.eltara.thread.ScanResultBtThread;
import com.eltara.thread.ServiceFuwuKaThread;
import com.eltara.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

/*
*扫码结果
*/
public class ScanResultActivity extends BaseActivity {

    @ViewInject(R.id.ll_result_scan)
    private LinearLayout ll_result_scan;
    @ViewInject(R.id.xianshi_sv)
    private ScrollView xianshi_sv;
    @ViewInject(R.id.lv_jieguo)
    private LinearLayout lv_jieguo;
    @ViewInject(R.id.tv_fukawuxianshi)
    private TextView tv_fukawuxianshi;
    @ViewInject(R.id.xianshi_message)
    private TextView xianshi_message;
    private Button comfire;
    /**
     * Shared by both adapters; each list reply appends to it and nothing clears it.
     */
    private List<CardEntity> list = new ArrayList<>();
    /**
     * pageNo is only ever 1 in this class, so getData always shows the loading dialog.
     */
    private int  pageNo = 1;
    private RecyclerView recyclerViewTotal, recyclerViewCustom;
    private TimeLeftAdapter adapterTotal, adapterCustom;
    private String resultString;
    /**
     * Static, so it is shared by every instance of this activity; each confirm tap overwrites it
     * with the custom adapter's list.
     */
    private static List<CardEntity> selectedList;
    ServiceFuwuKaThread thread1;
    ScanResultBtThread threadBt;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        ViewUtils.inject(this);
        resultString = getIntent().getStringExtra("resultCode");
        initView();
        // title is only found in initView, so initView must run before this line.
        title.setText("服务消费");
        setLeftBlack();
        getData();
    }

    private void getData() {
        // Without a network only a toast appears; no thread starts and handler receives nothing,
        // so the result views keep their layout state.
        if(NetWorkUtils.isNetworkConnected(ScanResultActivity.this)){
            thread1 = new ServiceFuwuKaThread(handler,resultString);
            if(pageNo == 1){
                Common.showLoadding(this,thread1);
            }
            thread1.start();
        }else{
            Common.toast(ScanResultActivity.this,"未检测到可用网络");
        }
    }

    private void initData() {
        // The total view lays cards out in a two-column grid and the custom view in a single
        // column; both adapters wrap the same list and differ only by the mode string passed in.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        recyclerViewTotal.setLayoutManager(layoutManager);
        recyclerViewCustom.setLayoutManager(linearManager);
        adapterTotal = new TimeLeftAdapter(this,list,"ONE");
        adapterCustom = new TimeLeftAdapter(this,list,"TWO");
        recyclerViewTotal.setAdapter(adapterTotal);
        recyclerViewCustom.setAdapter(adapterCustom);
        // initData runs only on the list reply, so the confirm button stays without a listener
        // until that reply arrives.
        comfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedList = adapterCustom.getList();
                // 各服务类型的消费次数
                String postStr = "[";
                String serviceArr = "";
                for(int i= 0;i<selectedList.size();i++){
                    serviceArr+= "{serviceTypeID=" +selectedList.get(i).getServiceTypeID()+",consumeCount="+selectedList.get(i).getSelect_count()+"}";
                    // A comma goes after every entry except the last, so the string never ends in
                    // a separator.
                    if(!(i==selectedList.size() -1)){
                        serviceArr+=",";
                    }
                }
                postStr += serviceArr+"]";
                threadBt = new ScanResultBtThread(handler,resultString,postStr);
                threadBt.start();
            }
        });

    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        recyclerViewTotal = (RecyclerView) findViewById(R.id.recy_left_time);
        recyclerViewCustom = (RecyclerView) findViewById(R.id.recy_custom_count);
        comfire = (Button) findViewById(R.id.tv_custom_confirm);
    }

    /**
     * The handler is created with the activity on the UI thread, so handleMessage runs there and
     * can change views directly.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 10072 toasts the text carried in msg.obj and leaves the screen as it is.
                case 10072:
                    Common.dismissLoadding();
                    Common.toast(ScanResultActivity.this, msg.obj.toString());
                    break;
                // 123213 carries the matched cards as a List in msg.obj; they are appended to list
                // before initData builds adapters over it.
                case 123213:
                    Common.dismissLoadding();
                    xianshi_sv.setVisibility(View.VISIBLE);
                    ll_result_scan.setVisibility(View.VISIBLE);
                    List<CardEntity> addList = (List<CardEntity>) msg.obj;
                    list.addAll(addList);
                    initData();
                    break;
                // 123120 toasts the text in msg.obj and then closes the activity.
                case 123120:
                    ll_result_scan.setVisibility(View.GONE);
                    Common.dismissLoadding();
                    Common.toast(ScanResultActivity.this, msg.obj.toString());
                    finish();
                    break;
                // 123126, 123127, 123160 and 123210 all hide the list and show lv_jieguo with a
                // fixed text. 123126 hides xianshi_message, 123210 shows it, and the other two
                // leave it unchanged.
                case 123126:
                    xianshi_sv.setVisibility(View.GONE);
                    ll_result_scan.setVisibility(View.GONE);
                    lv_jieguo.setVisibility(View.VISIBLE);
                    xianshi_message.setVisibility(View.GONE);
                    tv_fukawuxianshi.setText("服务套餐已失效");
                    Common.dismissLoadding();
                    break;
                case 123127:
                    xianshi_sv.setVisibility(View.GONE);
                    ll_result_scan.setVisibility(View.GONE);
                    lv_jieguo.setVisibility(View.VISIBLE);
                    tv_fukawuxianshi.setText("未找到匹配的信息");
                    Common.dismissLoadding();
                    break;
                case 123160:
                    xianshi_sv.setVisibility(View.GONE);
                    ll_result_scan.setVisibility(View.GONE);
                    lv_jieguo.setVisibility(View.VISIBLE);
                    tv_fukawuxianshi.setText("识别错误，请到该卡指定地点消费");
                    Common.dismissLoadding();
                    break;
                case 123210:
                    xianshi_sv.setVisibility(View.GONE);
                    ll_result_scan.setVisibility(View.GONE);
                    lv_jieguo.setVisibility(View.VISIBLE);
                    xianshi_message.setVisibility(View.VISIBLE);
                    tv_fukawuxianshi.setText("您还未绑定设备\n绑定设备后可进行服务");
                    Common.dismissLoadding();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
