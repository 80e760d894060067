/*
 * Lists the user's past service packages in a RecyclerView and opens ServiceDetailActivity for a
 * tapped item. The adapter and the handler share one list. The handler appends the thread's
 * results to it and notifies the adapter, so the adapter always draws from that same list object.
 * Tapping a row reads the card number from the same list by position.
 */
package com.eltara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.CardsHistoryAdapter;
import com.eltara.common.Common;
import com.eltara.entity.ServiceShowHistoryEntitiy;
import com.eltara.thread.ServiceShowHistoryThread;
import com.eltara.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CardHistoryAcitvity extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayout llBack;
    @ViewInject(R.id.title_text)
    private TextView titleContent;
    private CardsHistoryAdapter adapter;
    /**
     * Created once and never replaced. The adapter keeps this reference, so items must be added to
     * it rather than assigning a new list.
     */
    private List<ServiceShowHistoryEntitiy> list=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_history);
        // Binds titleContent, the only annotated field; the other views are found manually in
        // initView.
        ViewUtils.inject(this);
        // initView finds recyclerView, initData attaches the adapter to it, and only then does
        // getData start the request. The adapter is therefore in place before any result message
        // arrives.
        initView();
        initData();
        getData();
    }


    private void initView() {

        llBack = (LinearLayout) findViewById(R.id.back_lin);
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardHistoryAcitvity.this.finish();
            }
        });

        titleContent.setText("历史服务");

        recyclerView = (RecyclerView) findViewById(R.id.recy_cards_history_list);

    }

    private void getData(){
        // Called once from onCreate. Unlike the other requests here, it starts without a network
        // check.
        Thread thread=new ServiceShowHistoryThread(handler);
        Common.showLoadding(this,thread);
        thread.start();
    }

    /**
     * 初始化信息。设置adapter显示
     */
    private void initData() {
        adapter = new CardsHistoryAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(CardHistoryAcitvity.this,ServiceDetailActivity.class);
                Bundle bundle=new Bundle();
                // position indexes the shared list directly, so it matches the adapter only while
                // both use the same list.
                bundle.putString("cardNum",list.get(position).getServiceCardNumber());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101623:
                    Common.dismissLoadding();
                    // msg.obj is cast without a check to the list type; the thread must send a
                    // List of ServiceShowHistoryEntitiy.
                    List<ServiceShowHistoryEntitiy> addList = (List<ServiceShowHistoryEntitiy>) msg.obj;
                    // Results are appended, not replacing existing items; with the single request
                    // from onCreate, the list holds exactly one response.
                    list.addAll(addList);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    break;
                // The loading dialog is dismissed and a toast shown; the list stays empty.
                case 10072:
                    Common.dismissLoadding();
                    Common.toast(CardHistoryAcitvity.this,"用户无历史服务套餐");

                    break;

            }
        }
    };


}
