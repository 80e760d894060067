/*
 * Shows the user's past service cards in a vertical list and opens a card's detail screen when a
 * row is tapped. onCreate injects the annotated title view, finds the back button and the
 * RecyclerView, binds an adapter over the list field, and then starts ServiceShowHistoryThread
 * behind a loading indicator. The worker reports back through CardHandler, which passes each
 * message on the main thread to cardMessageDispose. That method appends results to the same list
 * the adapter was built from, so the adapter has to be in place before the thread starts.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.model.ServiceShowHistoryEntitiy;
import com.eltara.mvp.contract.homepageContract.view.activity.ServiceDetailActivity;
import com.eltara.mvp.muhedakit.adapter.CardsHistoryAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.RecyclerItemClickListener;
import com.eltara.thread.ServiceShowHistoryThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description ：历史服务Activity
 */

public class CardHistoryAcitvity extends BaseActivity {
    /**
     * Built in initData from the list field, so rows show up once that list is filled and the
     * adapter is notified.
     */
    private CardsHistoryAdapter adapter;
    private LinearLayout llBack;
    private RecyclerView recyclerView;
    @ViewInject(R.id.title_text)
    private TextView titleContent;
    /**
     * Backing rows for the adapter and the lookup source for taps; the shown code only appends to
     * it, so a tapped position reads the entry at that index.
     */
    private List<ServiceShowHistoryEntitiy> list = new ArrayList<>();
    /**
     * Created as a field initializer so it exists before getData hands it to the worker thread.
     */
    private CardHandler handler = new CardHandler(this);

    /**
     * Runs on the main thread for each message the history thread posts. Code 101623 carries a
     * List of entries in msg.obj, which is appended and redrawn. Code 10072 shows a no-history
     * toast. Both close the loading dialog opened in getData. Any other code does nothing here.
     */
    private void cardMessageDispose(Message msg) {
        switch (msg.what) {
            case 101623:
                CommonUtil.dismissLoadding();
                // Unchecked cast: the sender must put a List in obj, and a null obj would make
                // addAll throw.
                List<ServiceShowHistoryEntitiy> addList = (List<ServiceShowHistoryEntitiy>) msg.obj;
                list.addAll(addList);
                recyclerView.getAdapter().notifyDataSetChanged();
                break;
            case 10072:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, "用户无历史服务套餐");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_history);
        // Must follow setContentView so xUtils can find title_text in the inflated layout;
        // titleContent is null until this runs.
        x.view().inject(this);
        // Order matters: initView finds recyclerView, initData sets its manager and adapter, and
        // getData starts the fetch whose results rely on that adapter.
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
                finish();
            }
        });

        titleContent.setText("历史服务");
        recyclerView = (RecyclerView) findViewById(R.id.recy_cards_history_list);
    }

    private void getData() {
        Thread thread = new ServiceShowHistoryThread(handler);
        // Shown before the thread starts; cardMessageDispose closes it when a result arrives.
        CommonUtil.showLoadding(this, thread);
        thread.start();
    }

    private void initData() {
        adapter = new CardsHistoryAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Taps are detected by RecyclerItemClickListener, and position indexes list directly; long
        // presses are ignored.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CardHistoryAcitvity.this, ServiceDetailActivity.class);
                Bundle bundle = new Bundle();
                // Only the card number is passed on, under the key cardNum.
                bundle.putString("cardNum", list.get(position).getServiceCardNumber());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    /**
     * Static, so it holds no implicit reference to the activity, only a weak one. A message that
     * arrives after the activity has been collected is dropped instead of touching dead views.
     */
    private static class CardHandler extends Handler{
        WeakReference<CardHistoryAcitvity> cardHistoryAcitvityWeakReference;

        public CardHandler(CardHistoryAcitvity cardHistoryAcitvity) {
            cardHistoryAcitvityWeakReference = new WeakReference<CardHistoryAcitvity>(cardHistoryAcitvity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CardHistoryAcitvity cardHistoryAcitvity = cardHistoryAcitvityWeakReference.get();
            if (cardHistoryAcitvity!=null){
                cardHistoryAcitvity.cardMessageDispose(msg);
            }
        }
    }
}
