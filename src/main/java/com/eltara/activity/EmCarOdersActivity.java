/*
 * Shows the same driving-safety order list with an EmCarOrderAdpter as its adapter. onCreate
 * injects the views, sets the title, and calls initData, which starts a DriveThread for page 1;
 * its reply is handled by handler on the main thread. The adapter is given handler as well.
 */
package com.eltara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.EmCarOrderAdpter;
import com.eltara.common.Common;
import com.eltara.entity.Drive2;
import com.eltara.thread.DriveThread;
import com.eltara.utils.NetWorkUtils;
import com.eltara.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class EmCarOdersActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.listview)
    private LoadMoreListView listview;
    @ViewInject(R.id.no_data)
    private LinearLayout no_data;

    /**
     * Rows asked for per request.
     */
    private int pageSize = 6;
    /**
     * Starts at 1 and nothing in this class changes it, so every 10101 reply takes the first-page
     * branch.
     */
    private int pageNo = 1;
    private List<Drive2> list = new ArrayList<>();
    private EmCarOrderAdpter adapter;
    private int returnDataSize;
    private DriveThread Thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive);
        // Must run before initview, since back_lin, title_text, listview and no_data are set only
        // by this injection.
        ViewUtils.inject(this);
        initview();
        initData();
    }

    private void initview() {
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        title_text.setText("行车安全订单");
    }

    public void initData() {
        if (NetWorkUtils.isNetworkConnected(EmCarOdersActivity.this)) {
            Thread = new DriveThread(handler, pageNo + "", pageSize + "");
            // The loading dialog is shown only for page 1.
            if (pageNo == 1)
                Common.showLoadding(EmCarOdersActivity.this, Thread);
            Thread.start();
        } else {
            // With no network only the toast appears; nothing is retried.
            Common.toast(EmCarOdersActivity.this, "未检测到可用网络");
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what value 10101 is handled; any other code is ignored.
            switch (msg.what) {
                case 10101:
                    Common.dismissLoadding();
                    no_data.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    returnDataSize = ((List<Drive2>) msg.obj).size();
                    if (1 == pageNo) { // 第一次访问或者刷新
                        // An empty first page hides the list and shows no_data instead.
                        if (returnDataSize == 0) {
                            no_data.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        } else {
                            listview.setFootViewAdd(); // 第一次必须要执行
                            list.clear();
                            list.addAll((List<Drive2>) msg.obj);
                            // Each page-1 reply replaces the rows and builds a new adapter around
                            // list.
                            adapter = new EmCarOrderAdpter(EmCarOdersActivity.this, list,
                                    handler);
                            listview.setAdapter(adapter);
                            if (returnDataSize <= pageSize) {
                                listview.onLoadMoreComplete();
                            } else {
                                listview.onLoadMoreComplete(); // 重新开始上拉刷新
                            }
                        }
                    } else {
                        list.addAll((List<Drive2>) msg.obj);
                        adapter.notifyDataSetChanged();
                        if (returnDataSize <= pageSize) {
                            listview.onLoadMoreComplete();
                        } else {
                            listview.onLoadMoreComplete(); // 重新开始上拉刷新
                        }
                    }
                    break;
            }
        }
    };
    @Override
    public void onClick(View v) {
        // Only back_lin is handled; it closes the activity.
        switch (v.getId()){
            case R.id.back_lin:
                finish();
                break;
        }
    }
}
