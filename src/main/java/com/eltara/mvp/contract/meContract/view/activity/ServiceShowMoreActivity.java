/*
 * Shows the service explanation entries for a service card number that comes from the launching
 * Intent. onCreate reads the number, sets up the title bar and starts ServiceShowMoreThread, which
 * reports back through ShowMoreHandler. The handler holds the activity weakly and forwards each
 * message to showMoreMessageDispose. A list result is appended to the shared list, and setData
 * then attaches an adapter with a vertical layout manager, while the other handled code only
 * closes the loading dialog.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.model.ServiceShowMoreEntitiy;
import com.eltara.mvp.muhedakit.adapter.ServiceExplainAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.thread.ServiceShowMoreThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class ServiceShowMoreActivity extends BaseActivity {
    /**
     * getStringExtra returns null when the extra is absent, and the value is passed to the thread
     * unchanged.
     */
    String serviceCardNumber;
    private TextView title;
    private LinearLayout back;
    private RecyclerView recyclerView;
    /**
     * Results are appended to this list, never replaced.
     */
    private List<ServiceShowMoreEntitiy> list = new ArrayList<>();
    private ServiceExplainAdapter adapter;
    private ShowMoreHandler handler = new ShowMoreHandler(this);

    /**
     * The weak reference lets a finished activity be collected while the worker thread still holds
     * the handler.
     */
    private static class ShowMoreHandler extends Handler {
        WeakReference<ServiceShowMoreActivity> serviceShowMoreActivityWeakReference;

        public ShowMoreHandler(ServiceShowMoreActivity serviceShowMoreActivity) {
            serviceShowMoreActivityWeakReference = new WeakReference<>(serviceShowMoreActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ServiceShowMoreActivity activity = serviceShowMoreActivityWeakReference.get();
            if (activity != null) {
                activity.showMoreMessageDispose(msg);
            }
        }
    }

    /**
     * Both handled codes close the loading dialog; any other code is ignored.
     */
    private void showMoreMessageDispose(Message msg) {
        switch (msg.what) {
            case 10072:
                CommonUtil.dismissLoadding();
                break;
            case 101623:
                CommonUtil.dismissLoadding();
                try {
                    // If obj is not a List the cast throws, and the exception is only logged, so
                    // the list stays empty.
                    List<ServiceShowMoreEntitiy> lists = (List<ServiceShowMoreEntitiy>) msg.obj;
                    list.addAll(lists);
                    setData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @ViewInject(R.id.sv_fuwuka)
    private ScrollView sv_fuwuka;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_show_more);
        serviceCardNumber = getIntent().getStringExtra("serviceCardNumber");
        initView();
        getData();
    }

    private void initView() {
        back = findViewById(R.id.back_lin);
        title = findViewById(R.id.title_text);
        recyclerView = findViewById(R.id.recy_service_explain);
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
     * A new adapter and layout manager are attached on every call, each over the same accumulated
     * list.
     */
    private void setData() {
        adapter = new ServiceExplainAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    //数据获取
    private void getData() {
        // The loading dialog receives the thread before it starts.
        Thread serviceShowMoreThread = new ServiceShowMoreThread(handler, serviceCardNumber);
        CommonUtil.showLoadding(this, serviceShowMoreThread);
        serviceShowMoreThread.start();
    }
}
