/*
 * Shows the service explanation entries for one service card as a vertical list. onCreate reads
 * the card number from the "serviceCardNumber" intent extra, sets up the title bar, and then
 * starts ServiceShowMoreThread with the handler and that number. A loading indicator is tied to
 * the thread. The handler hides the indicator when it gets message 10072 or 101623. On 101623 it
 * also appends the delivered entities to the shared list and rebinds the RecyclerView.
 */
package com.eltara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.ServiceExplainAdapter;
import com.eltara.common.Common;
import com.eltara.entity.ServiceShowMoreEntitiy;
import com.eltara.thread.ServiceShowMoreThread;

import java.util.ArrayList;
import java.util.List;

/**服务卡详情
 * 服务说明页面
 */
public class ServiceShowMoreActivity extends BaseActivity {

    private LinearLayout back;
    private TextView title;
    private RecyclerView recyclerView;
    private ServiceExplainAdapter adapter;
    /**
     * Entries only accumulate here. Each 101623 message appends to this list, and nothing in this
     * class clears it.
     */
    private List<ServiceShowMoreEntitiy> list = new ArrayList<>();
    String serviceCardNumber;
    @ViewInject(R.id.sv_fuwuka)
    private ScrollView sv_fuwuka;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10072:
                    Common.dismissLoadding();
                    break;
                case 101623://服务卡列表;
                    Common.dismissLoadding();
                    // Unchecked cast: the worker must put a List of ServiceShowMoreEntitiy in obj,
                    // or this line throws ClassCastException.
                    List<ServiceShowMoreEntitiy> addList= (List<ServiceShowMoreEntitiy>) msg.obj;
                    list.addAll(addList);
                    setData();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_show_more);
        serviceCardNumber=getIntent().getStringExtra("serviceCardNumber");
        initView();
        getData();
    }

    private void initView() {
        back = (LinearLayout) findViewById(R.id.back_lin);
        title = (TextView) findViewById(R.id.title_text);
        recyclerView = (RecyclerView) findViewById(R.id.recy_service_explain);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("服务说明");

    }

    /**
     * Builds a new adapter and layout manager on each call. The list stays empty on screen until
     * the first 101623 message triggers this.
     */
    private void setData() {
        adapter=new ServiceExplainAdapter(this,list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 访问网络
     */
    private void getData() {
        // The thread is handed to showLoadding before start(), so the indicator is up before any
        // reply can arrive and dismiss it.
        Thread thread = new ServiceShowMoreThread(handler,serviceCardNumber);
        Common.showLoadding(this,thread);
        thread.start();
    }

}
