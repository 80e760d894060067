/*
 * Shows a paged list of score records fetched from the server and opens a detail screen when a row
 * is tapped. onResume and a header pull reset to page 1 with mask 1, a footer pull raises
 * currentPage with mask 2, and both go through loadData, which starts a GoldListAsyncTask or, when
 * offline, ends the refresh state at once. The task fetches and parses one page off the main
 * thread. onPostExecute then closes the dialog and the refresh state, steps currentPage back on
 * failure, and either replaces or appends rows in mGoldEntityList, the list the adapter reads.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Context;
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
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.meContract.model.ProDertailDto;
import com.eltara.mvp.muhedakit.adapter.ProDetailAdapter;
import com.eltara.mvp.muhedakit.widget.dialog.WaitLoadingDialog;
import com.eltara.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PropeChangeDetailActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    /**
     * Rows requested per page; a page shorter than this is taken as the last one and the footer
     * pull is removed.
     */
    private static final int PAGE_SIZE = 20;
    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    @ViewInject(R.id.rv_reward_gold_reward)
    private ListView mListView;
    @ViewInject(R.id.ptr_view_gold_reward)
    private PullToRefreshView pullToRefreshLayout;
    @ViewInject(R.id.title_text)
    private TextView titleContent;

    // 1 = 刷新, 2 = 加载更多
    private int mask;
    /**
     * 1-based page to request next; raised before a footer load and lowered again when that load
     * fails, so it names the last page the list holds.
     */
    private int currentPage = 1;
    /**
     * Backing list shared with mMyGoldAdapter; it is cleared and refilled in place so the adapter
     * keeps reading the same list.
     */
    private List<ProDertailDto.DataBean> mGoldEntityList = new ArrayList<>();
    private ProDertailDto mGoldListEntity;
    private ProDetailAdapter mMyGoldAdapter;
    private WaitLoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.properchangdetailactivity);
        x.view().inject(this);
        initTitle();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first open as well as on return, so each visit reloads from page 1 and replaces
        // the rows.
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    private void initTitle() {
        pullToRefreshLayout.setOnHeaderRefreshListener(this);
        pullToRefreshLayout.setOnFooterRefreshListener(this);
        titleContent.setText("全部积分");
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mDialog = new WaitLoadingDialog(PropeChangeDetailActivity.this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // No footer until the first result arrives; onPostExecute adds it back and drops it again
        // for a short page.
        pullToRefreshLayout.removeFooter();
        mMyGoldAdapter = new ProDetailAdapter(PropeChangeDetailActivity.this, mGoldEntityList);
        mListView.setAdapter(mMyGoldAdapter);
        //listView上的item点击事件跳转
        mMyGoldAdapter.setMyGoldItemClick(new ProDetailAdapter.MyGoldItemClick() {
            @Override
            public void itemClick(ProDertailDto.DataBean dataBean, String contentText, String source) {
                // Passes the tapped row's score count, create time and grant source as extras to
                // the detail screen.
                Intent intent = new Intent(PropeChangeDetailActivity.this, AdvanceDetailActivity.class);
                intent.putExtra("score_count",dataBean.getScore_count());
                intent.putExtra("create_time",dataBean.getCreate_time());
                intent.putExtra("grant_source",dataBean.getGrant_source());
                startActivity(intent);
            }
        });
    }

    /**
     * 判断网络是否连接
     */
    private boolean isOpenNetwork() {
        //获得网络连接服务
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so the method reports false without asking
        // isAvailable.
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    /**
     * 加载页面数据
     */
    private void loadData(int page) {
        if (isOpenNetwork()) {
            GoldListAsyncTask asyncTask = new GoldListAsyncTask();
            asyncTask.execute(page);
        } else {
            mDialog.dismiss();
            pullToRefreshLayout.onHeaderRefreshComplete();
            pullToRefreshLayout.onFooterRefreshComplete();
            // Only a footer pull raised currentPage, so only that case is stepped back; a refresh
            // stays on page 1.
            if (mask == 2) {
                currentPage--;
            }
            toast("未检测网络,请稍后再试");
        }
    }

    private void toast(String toast) {
        Toast.makeText(PropeChangeDetailActivity.this, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        currentPage++;
        mask = 2;
        loadData(currentPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Restores the footer that a short last page removed, so paging can start again after the
        // refresh.
        pullToRefreshLayout.addFooterView();
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    private class GoldListAsyncTask extends AsyncTask<Integer, Void, Object> {

        @Override
        protected Object doInBackground(Integer... params) {
            // For page 3 the query ends with "&pageSize=20&currentPage=3".
            String url = Common.url + "/user/score/list.html?uuid="
                    + Common.user.getUuid() +
                    "&pageSize=" + PAGE_SIZE + "&currentPage=" + params[0];
            Map<Object, Object> map = new HashMap<>();
            Object obj = null;
            try {
                // Waits one second before the request; this runs on the background thread, so the
                // UI is not blocked by it.
                Thread.sleep(1000);
                String[] respone = HttpUtils.doGet(url, map);
                // respone[0] is checked as the status code and respone[1] parsed as the JSON body;
                // any other status returns a message string, which onPostExecute treats as a
                // failure.
                if ("200".equals(respone[0])) {
                    ProDertailDto dto = new Gson().fromJson(respone[1], ProDertailDto.class);
                    obj = dto;
                } else {
                    obj = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A null result only ends the refresh state, closes the dialog and steps a footer
                // pull back in onPostExecute.
                obj = null;
            }
            return obj;
        }

        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            // Any exception while updating the views is only printed, and the list keeps the rows
            // it already had.
            try {
                pullToRefreshLayout.onHeaderRefreshComplete();
                pullToRefreshLayout.onFooterRefreshComplete();
                // Re-adds the footer if an earlier short page removed it, so the short-page check
                // below decides afresh on each result.
                if (pullToRefreshLayout.mFooterView == null) {
                    pullToRefreshLayout.addFooterView();
                }
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // A failed load undoes a footer pull's increment, so the next pull asks for the
                // same page again.
                if (!(obj instanceof ProDertailDto) && currentPage > 1) {
                    currentPage--;
                }
                if (obj instanceof ProDertailDto) {
                    mGoldListEntity = (ProDertailDto) obj;
                    // The parsed body carries its own code; a non-200 code counts as a failure and
                    // steps a footer pull back, just like a failed request.
                    if ("200".equals(mGoldListEntity.getCode())) {
                        int listSize = mGoldListEntity.getData().size();
                        // Old rows are cleared on a refresh, also when the new page is empty.
                        if (mask == 1) {
                            mGoldEntityList.clear();
                        }
                        // Example: a page of 7 rows, fewer than 20, removes the footer, so no
                        // further pull is offered until a header refresh adds it back.
                        if (listSize < PAGE_SIZE) {
                            pullToRefreshLayout.removeFooter();
                        }
                        mGoldEntityList.addAll(mGoldListEntity.getData());
                        mMyGoldAdapter.notifyDataSetChanged();
                    } else if (currentPage > 1) {
                        currentPage--;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
