/*
 * Shows a paged grid of goods for the lat, lng and citys values passed in the launching intent.
 * onfresh requests the current page behind a loading dialog, and the scroll listener requests the
 * next page once the grid stops at its last item; both go through JifenGoodsThread, which reports
 * to handler with 10121 (a page of entities) or 10122 (an error text). While more pages may exist,
 * the list ends with one null entry that the adapter shows as a footer row. The handler strips
 * that entry before appending and adds it back only after a full page.
 */
package com.eltara.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.JifenGoodsAdapter;
import com.eltara.common.Common;
import com.eltara.entity.MarkcetEntity;
import com.eltara.thread.JifenGoodsThread;
import com.eltara.utils.MD5Util;
import com.eltara.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

public class ChakanGengActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.gridView)
    private GridView gv;
    private JifenGoodsAdapter adapter;
    private List<MarkcetEntity> list;
    /**
     * Set once a page returns fewer than pageSize items; after that the scroll listener stops
     * requesting pages.
     */
    private boolean isLoadFinished = false;
    private int pageSize = 20;
    /**
     * The 1-based page number sent to the server as a string. It is raised before each scroll
     * request and lowered again on failure.
     */
    private int currentPage = 1;
    private int count = 215;
    /**
     * The footer status captured just before a scroll request, so that a failed request can put
     * the footer back the way it was.
     */
    private int footerStatus;
    String citys;
    String lat;
    String lng;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakan_geng);
        ViewUtils.inject(this);
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        citys = getIntent().getStringExtra("citys");
        try {
            list = new ArrayList<MarkcetEntity>();
            inint();
            setLeftBlack();
            setCenterTitle("补贴商品");
            onfresh();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request is only started when a network is connected; otherwise a toast is shown and
     * nothing is sent. On the first call the adapter already exists because inint ran earlier in
     * onCreate.
     */
    public void onfresh() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            // 2: footer shows the loading state
            if (adapter != null)
                adapter.setFooterViewStatus(2);
            JifenGoodsThread thread = new JifenGoodsThread(handler,
                    currentPage + "", pageSize + "", lat, lng, citys);
            Common.showLoadding(this, thread);
            thread.start();
        } else {
            Common.toast(ChakanGengActivity.this, "未检测到可用网络");
        }

    }


    private void inint() {
        adapter = new JifenGoodsAdapter(ChakanGengActivity.this, list);
        gv.setAdapter(adapter);
        // Paging is driven by scroll state rather than by onScroll, so a request is considered
        // only once the grid comes to rest.
        gv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 0 is the idle state, reached when scrolling has stopped.
                if (scrollState == 0) {
                    int lastVisiblePosition = view.getLastVisiblePosition();
                    // This local count shadows the field and is the index of the last grid item,
                    // the null footer included. For example, 20 goods plus the footer gives 21
                    // items, so index 20 being visible triggers page 2.
                    int count = view.getCount() - 1;
                    if (lastVisiblePosition == count && !isLoadFinished) {
                        // Status 2 is the loading state set when a request starts, so a second
                        // request for the same page is skipped while one is pending.
                        if (adapter.getFooterView().getStatus() == 2) {
                            return;
                        }
                        footerStatus = adapter.getFooterView().getStatus();

                        // The page is advanced before the request; the 10122 branch of the handler
                        // rolls it back if the request fails.
                        currentPage++;

                        if (adapter != null)
                            adapter.setFooterViewStatus(2);
                        new JifenGoodsThread(handler, currentPage + "", pageSize + "", lat, lng
                                , citys).start();
                    }

                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the trailing null footer entry are ignored.
                if (list.get(position) == null) {
                    return;
                }
                Intent intent = new Intent(ChakanGengActivity.this, ShoppingDetailActivity.class);
                String password = getSharedPreferences("eltara", Context.MODE_PRIVATE).getString("password", "");
                MD5Util.getMD5String(password);
                intent.putExtra("code", 0);
                intent.putExtra("type", "");
                intent.putExtra("id", list.get(position).getId() + "");
                intent.putExtra("password", password);
                startActivity(intent);
            }
        });

    }

    /**
     * This handler is created on the main thread when the activity is constructed, so list and
     * adapter are changed only there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10121:
                    Common.dismissLoadding();
                    // When the footer is enabled, the last element is the null placeholder from
                    // the full-page branch below. It is removed so the new page follows the real
                    // items.
                    if (list.size() != 0) {
                        if (adapter.isFooterViewEnable()) {
                            list.remove(list.get(list.size() - 1));
                        }
                    }
                    List<MarkcetEntity> addList = (List<MarkcetEntity>) msg.obj;
                    // An empty page after the first one means the end was reached, so paging stops
                    // and the footer is disabled. An empty first page falls into the next branch
                    // without the toast.
                    if (currentPage != 1 && addList.size() == 0) {
                        Common.toast(ChakanGengActivity.this, "没有更多的数据");
                        isLoadFinished = true;
                        list.addAll(addList);
                        adapter.setFootreViewEnable(false);
                        adapter.notifyDataSetChanged();
                    } else if (addList.size() < pageSize) {
                        isLoadFinished = true;
                        list.addAll(addList);
                        adapter.setFootreViewEnable(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        list.addAll(addList);
                        list.add(null); //give a refer item for the additional view
                        adapter.setFootreViewEnable(true);
                        adapter.notifyDataSetChanged();
                    }
                    break;

                // msg.obj carries the error text. On later pages the page number and footer status
                // are restored, so the next scroll retries the same page; a failure on page 1 only
                // shows the toast.
                case 10122:
                    Common.dismissLoadding();
                    Common.toast(ChakanGengActivity.this, msg.obj.toString());
                    if (currentPage > 1) {
                        currentPage--;
                        adapter.setFooterViewStatus(footerStatus);
                    }
                    break;
            }

        }


    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
        }

    }
}
