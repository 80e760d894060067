/*
 * Shows a paged list of drive-safety orders (Drive2 items). initData passes the handler to a
 * DriveThread together with pageNo and pageSize as strings, and shows a loading dialog only for
 * the first page. Messages arriving on EmCarHandler are forwarded to emCarMessageDispose on the
 * main thread. Message 10101 carries the returned list: page 1 replaces the list and builds a new
 * adapter, while any later page is appended to the same list.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.Drive2;
import com.eltara.mvp.muhedakit.adapter.EmCarOrderAdpter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.DriveThread;
import com.eltara.view.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能描述:汽车安全的列表订单
 */


public class EmCarOdersActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 返回上一页面
     */
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;

    @ViewInject(R.id.title_text)
    private TextView title_text;
    /**
     * 列表的展开
     */
    @ViewInject(R.id.listview)
    private LoadMoreListView listview;

    /**
     * Number of rows asked for per request, sent as the string "6".
     */
    private int pageSize = 6;

    /**
     * 1-based page number; the value 1 selects the replace-and-rebuild branch in
     * emCarMessageDispose.
     */
    private int pageNo = 1;
    private EmCarOrderAdpter adapter;
    private DriveThread Thread;
    /**
     * The adapter holds this same instance, so rows appended for later pages show after
     * notifyDataSetChanged without building a new adapter.
     */
    private List<Drive2> list = new ArrayList<Drive2>();
    /**
     * Size of the last returned page; 0 on page 1 switches the screen to the no-data view.
     */
    private int returnDataSize;

    @ViewInject(R.id.no_data)
    private LinearLayout no_data;
    /**
     * Created when the field is initialised, so it exists before initData hands it to the thread
     * in onCreate.
     */
    private EmCarHandler handler = new EmCarHandler(this);

    /**
     * Static class with only a weak reference, so a queued message does not keep a finished
     * activity alive; if the activity has been collected, the message is dropped.
     */
    private static class EmCarHandler extends Handler {
        WeakReference<EmCarOdersActivity> emCarOdersActivityWeakReference;

        public EmCarHandler(EmCarOdersActivity emCarOdersActivity) {
            emCarOdersActivityWeakReference = new WeakReference<EmCarOdersActivity>(emCarOdersActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EmCarOdersActivity emCarOdersActivity=emCarOdersActivityWeakReference.get();
            if (emCarOdersActivity!=null){
                emCarOdersActivity.emCarMessageDispose(msg);
            }
        }
    }

    /**
     * 10101 carries a List of orders in msg.obj; 10102 only closes the loading dialog.
     */
    private void emCarMessageDispose(Message msg) {
        switch (msg.what) {
            case 10101:
                CommonUtil.dismissLoadding();
                no_data.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                // msg.obj is cast to a raw List, so the 10101 sender must put a List there.
                returnDataSize = ((List) msg.obj).size();
                if (1 == pageNo) {
                    if (returnDataSize == 0) {
                        no_data.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        return;
                    }
                    listview.setFootViewAdd();
                    list.clear();

                    list.addAll((List) msg.obj);

                    adapter = new EmCarOrderAdpter(EmCarOdersActivity.this, list, handler);
                    listview.setAdapter(adapter);
                    listview.onLoadMoreComplete();
                } else {
                    // Appending uses the adapter built by an earlier page-1 message.
                    list.addAll((List) msg.obj);
                    adapter.notifyDataSetChanged();

                    listview.onLoadMoreComplete();
                }


                break;
            case 10102:
                CommonUtil.dismissLoadding();
                break;
        }
    }

    /**
     * /加载页面
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive);
        // Injection must run before initview, because the @ViewInject fields stay null until then.
        x.view().inject(this);
        initview();
        initData();


    }

    private void initview() {
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        title_text.setText("行车安全订单");
    }

    //页面初始化
    public void initData() {

        if (NetWorkUtils.isNetworkConnected(this)) {
            // Page and size go to the thread as strings, e.g. "1" and "6" on the first load.
            Thread = new DriveThread(handler, "" + pageNo, "" + pageSize);
            if (pageNo == 1) {
                CommonUtil.showLoadding(EmCarOdersActivity.this, Thread);
            }
            Thread.start();
        } else {
            CommonUtil.toast(this, "未检测到可用网络");

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin://上一个页面
                finish();
                break;

        }
    }
}
