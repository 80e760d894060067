/*
 * Lists the "活动专区" (activity zone) entries ten per page in a pull-to-refresh list and opens the
 * matching screen when an item is tapped. Pulling down reloads page 1 and replaces the list, while
 * pulling up asks for the next page and appends it. The shared state is currentPage and mask: mask
 * 1 means replace and mask 2 means append. AreaDataAsyncTask fetches each page off the main
 * thread, and its onPostExecute updates the list, the footer and the empty view. On failure it
 * steps currentPage back so that the next pull-up retries the same page.
 */
package com.eltara.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.ListOnSaleAdapter;
import com.eltara.adapter.ListOnSaleAdapterNoData;
import com.eltara.common.Common;
import com.eltara.dialog.WaitLoadingDialog;
import com.eltara.entity.TimeEntity;
import com.eltara.utils.HttpUtils;
import com.eltara.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：活动专区
 */
public class OnSaleAreaActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    @ViewInject(R.id.rv_onsale)
    private ListView recyclerView;
    @ViewInject(R.id.ptr_view)
    private PullToRefreshView pullToRefreshLayout;
    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    @ViewInject(R.id.ll_hava_no_data)
    private LinearLayout havaNoData;
    @ViewInject(R.id.tv_hava_nodata)
    private TextView noData;
    /**
     * Backing list shared with mAdapter. It is changed only on the main thread in onPostExecute
     * and is followed by notifyDataSetChanged.
     */
    private List<TimeEntity.DataBean> list = new ArrayList<TimeEntity.DataBean>();
    private ListOnSaleAdapter mAdapter;
    /**
     * Page size sent to the server. A reply with fewer than this many items is taken to be the
     * last page.
     */
    private final int PAGE_SIZE = 10;
    private int currentPage = 1;
    private String url;
    private WaitLoadingDialog mDialog;
    public static final String SER_KEY = "0x0026";
    private ListOnSaleAdapterNoData mNoDataAdapter;
    /**
     * Tells onPostExecute what to do with a successful page: 1 clears the list first (first load
     * or pull-down), and 2 appends to it (pull-up).
     */
    private int mask = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_onsale_area);
        ViewUtils.inject(OnSaleAreaActivity.this);
        setCenterTitle("活动专区");
        initClick();
        initData();
    }

    /**
     * 描述：初始化控件
     */
    private void initData() {
        mDialog = new WaitLoadingDialog(OnSaleAreaActivity.this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        pullToRefreshLayout.onFooterRefreshComplete();
        // The request starts before mAdapter is created. This works because onPostExecute runs
        // later on the main thread, after initData has returned and mAdapter has been set.
        loadData(currentPage);
        mAdapter = new ListOnSaleAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClick(new ListOnSaleAdapter.ItemClick() {
            @Override
            public void itemClick(TimeEntity.DataBean onSaleEntity) {
                // With jump type 0, an item opens the web view, and only when it has an app URL;
                // with no URL the tap does nothing. Any other jump type opens RunAndBikeActivity
                // and ignores the item's fields.
                if (onSaleEntity.getJump_type() == 0) {
                    if (onSaleEntity.getApp_url() != null) {
                        Intent intent = new Intent(OnSaleAreaActivity.this, Market_WebView_Activity.class);
                        intent.putExtra("codeId", "5");
                        intent.putExtra("type", onSaleEntity.getApp_url());
                        intent.putExtra("trendyId", String.valueOf(onSaleEntity.getId()));
                        intent.putExtra("types", onSaleEntity.getApp_url());
                        intent.putExtra("title", "活动详情");
                        intent.putExtra("onSale", "onSale");
                        startActivity(intent);
                    }
                } else {
                    Intent healthIntent=new Intent(OnSaleAreaActivity.this,RunAndBikeActivity.class);
                    startActivity(healthIntent);
                }
            }
        });
    }

    private boolean isOpenNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // A device with no active network counts as offline.
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }

        return false;
    }


    /**
     * 描述：加载数据
     */
    private void loadData(int currentPage) {
        if (isOpenNetwork()) {
            AreaDataAsyncTask asyncTask = new AreaDataAsyncTask();
            asyncTask.execute(currentPage);
        } else {
            mDialog.dismiss();
            Toast.makeText(OnSaleAreaActivity.this, "未检测网络,请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 描述：监听事件
     */
    private void initClick() {
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullToRefreshLayout.setOnHeaderRefreshListener(this);
        pullToRefreshLayout.setOnFooterRefreshListener(this);


        havaNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries page 1 and passes the page number straight in, without resetting
                // currentPage or mask.
                mDialog.show();
                loadData(1);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page number is increased before the request. onPostExecute undoes the increase if
        // the page fails or comes back empty.
        mask = 2;
        currentPage++;
        loadData(currentPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The footer is restored because a short last page or an empty reply removes it.
        pullToRefreshLayout.addFooterView();
        currentPage = 1;
        mask = 1;
        loadData(currentPage);
    }

    /**
     * 描述：异步拉取数据
     */
    private class AreaDataAsyncTask extends AsyncTask<Integer, Void, Object> {
        @Override
        protected Object doInBackground(Integer... params) {
            Object obj = null;
            // Stored in a field on each run; every request builds its URL from the page number
            // passed to execute.
            url = Common.mallurl + "/uc/getActivityZone.htm?pageSize=" + PAGE_SIZE + "&pageNo=" + params[0];
            Map<Object, Object> map = new HashMap<Object, Object>();
            try {
                Thread.sleep(1000);
                HttpUtils.getHttpClient();
                String[] respone = HttpUtils.doGet(url, map);
                if ("200".equals(respone[0])) {
                    TimeEntity info = new Gson().fromJson(respone[1], TimeEntity.class);
                    obj = info;
                } else {
                    // A non-200 HTTP status is reported as a connection error, which undoes the
                    // page increment made by onFooterRefresh.
                    obj = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
                obj = "网络连接异常";
            }
            return obj;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Both refresh indicators are always stopped, whichever pull started the load, so
            // neither spinner stays visible after an error.
            pullToRefreshLayout.onHeaderRefreshComplete();
            pullToRefreshLayout.onFooterRefreshComplete();
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // A string means a network or HTTP failure. For example, if a pull-up moved
            // currentPage from 2 to 3 and failed, it goes back to 2.
            if (o instanceof String) {
                // 网络异常,执行操作
                if (currentPage != 1) {
                    currentPage--;
                }
                Toast.makeText(OnSaleAreaActivity.this, (String) o, Toast.LENGTH_SHORT).show();
            } else if (o != null) {
                TimeEntity info = (TimeEntity) o;
                // String.valueOf lets the switch match the codes as text. A code other than 200,
                // 201 and 202 leaves the list and the page number untouched.
                switch (String.valueOf(info.getResultCode())) {
                    case "200":
                        List<TimeEntity.DataBean> resultList = new ArrayList<TimeEntity.DataBean>();
                        int listSize = info.getData().size();
                        // With mask 1 the old items are cleared only after a successful reply, so
                        // a failed pull-down keeps the current list on screen.
                        if (mask == 1 && list != null) {
                            list.clear();
                        }
                        havaNoData.setVisibility(View.GONE);
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        list.addAll(info.getData());
                        // For example, if page 3 returns 4 items, they are appended, the footer is
                        // removed and the end-of-data toast appears. A later pull-down puts the
                        // footer back.
                        if (listSize < PAGE_SIZE) {
                            pullToRefreshLayout.removeFooter();
                            Toast.makeText(OnSaleAreaActivity.this, "数据加载完毕", Toast.LENGTH_SHORT).show();
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    case "201":
                        //系统繁忙
                        if (currentPage != 1) {
                            currentPage--;
                        }
                        Toast.makeText(OnSaleAreaActivity.this, "系统繁忙", Toast.LENGTH_SHORT).show();
                        break;
                    case "202":
                        // An empty first page replaces the list with the no-data view, which can
                        // be tapped to retry. An empty later page steps currentPage back and ends
                        // paging.
                        if (currentPage == 1) {
                            Toast.makeText(OnSaleAreaActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            pullToRefreshLayout.setVisibility(View.GONE);
                            havaNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                        currentPage--;
                        pullToRefreshLayout.removeFooter();
                        Toast.makeText(OnSaleAreaActivity.this, "数据加载完毕", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    }

}
