/*
 * Lists the user's recent rides in a pull-to-refresh ListView, ten per page, and opens
 * BikeHistoryItemDetailActivity for a tapped row. onCreate sets up the listeners, a loading dialog
 * and an adapter bound to mDataBeanList. onResume and a header pull reload page 1 with mask 1, and
 * a footer pull requests the next page with mask 2. GoldListAsyncTask fetches the page in the
 * background, and onPostExecute merges it using the shared currentPage and mask.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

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
import com.eltara.mvp.contract.intelligentContract.model.BikeListEntity;
import com.eltara.mvp.muhedakit.adapter.BikeHistoryAdapter;
import com.eltara.mvp.muhedakit.widget.dialog.WaitLoadingDialog;
import com.eltara.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 代码描述： 骑行历史记录
 */
public class BikeHistoryActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    @ViewInject(R.id.title_text)
    private TextView titleContent;

    @ViewInject(R.id.ptr_view_bike_history)
    private PullToRefreshView pullToRefreshLayout;
    @ViewInject(R.id.rv_bike_list)
    private ListView mListView;
    private WaitLoadingDialog mDialog;
    private BikeHistoryAdapter mBikeHistoryAdapter;

    private int pageSize = 10;
    /**
     * Page last requested. A footer pull increments it, onResume and a header pull reset it to 1,
     * and a failed load steps it back.
     */
    private int currentPage = 1;
    private BikeListEntity mBikeListEntity;
    /**
     * 1 means the result replaces the list, 2 means it is appended. onPostExecute reads it when
     * the task finishes, so it reflects the most recent trigger.
     */
    private int mask = 1;
    /**
     * A page with fewer rows than this is taken as the last one, and the footer is removed.
     */
    private final int PAGE_SIZE = 10;
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<BikeListEntity.DataBean> mDataBeanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_history);
        x.view().inject(this);
        initTitle();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in onCreate, and page 1 is fetched again and
        // replaces the list on every return to this screen.
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    /**
     * 标题
     */
    private void initTitle() {
        pullToRefreshLayout.setOnHeaderRefreshListener(this);
        pullToRefreshLayout.setOnFooterRefreshListener(this);
        titleContent.setText("近期行程");
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The dialog shown here is dismissed by the first onPostExecute or by loadData when there is
     * no network. The footer starts removed and is added back after a result arrives.
     */
    private void initData() {
        mDialog = new WaitLoadingDialog(BikeHistoryActivity.this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        pullToRefreshLayout.removeFooter();
        pullToRefreshLayout.onFooterRefreshComplete();
        mBikeHistoryAdapter = new BikeHistoryAdapter(this, mDataBeanList);
        mListView.setAdapter(mBikeHistoryAdapter);
        mBikeHistoryAdapter.setMyGoldItemClick(new BikeHistoryAdapter.BikeHistoryItemClick() {
            @Override
            public void itemClick(int currentPosition) {
                Intent intent = new Intent(BikeHistoryActivity.this, BikeHistoryItemDetailActivity.class);
                // currentPosition indexes mDataBeanList, the list the adapter displays, and the
                // row id is sent on as a string.
                String ridingLogsId = mDataBeanList.get(currentPosition).getId() + "";
                intent.putExtra("ridingLogsId", ridingLogsId);
                startActivity(intent);
            }
        });
    }

    private void loadData(int page) {
        if (isOpenNetwork()) {
            GoldListAsyncTask goldListAsyncTask = new GoldListAsyncTask();
            goldListAsyncTask.execute(page);
        } else {
            mDialog.dismiss();
            toast("未检测网络,请稍后再试");
        }
    }

    private boolean isOpenNetwork() {

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as unavailable.
        return connManager.getActiveNetworkInfo() != null ? connManager.getActiveNetworkInfo().isAvailable() : false;

    }

    private void toast(String result) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // For example, after page 1 is shown, a footer pull requests page 2 and appends it.
        ++currentPage;
        mask = 2;
        loadData(currentPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Re-adds the footer so that later pages can be pulled again after a short page removed
        // it.
        pullToRefreshLayout.addFooterView();
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    private class GoldListAsyncTask extends AsyncTask<Integer, Void, Object> {

        @Override
        protected Object doInBackground(Integer... params) {
            Object result = null;
            // The page size is fixed at 10 in the query; the page number comes from the task
            // argument, so page 3 gives pageNo=3.
            String url = Common.url + "/app/health/ridingLog.html?uuid=" + Common.user.getUuid() + "&pageSize=10" + "&pageNo=" + params[0];
            Map maps = new HashMap();
            try {
                String[] respone = HttpUtils.doGet(url, maps);
                if ("200".equals(respone[0])) {
                    Gson gson = new Gson();
                    result = gson.fromJson(respone[1], BikeListEntity.class);
                } else {
                    result = "网络连接异常";

                }
            } catch (Exception e) {
                e.printStackTrace();
                result = "网络连接异常";
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Both refresh indicators are stopped whatever the result.
            pullToRefreshLayout.onHeaderRefreshComplete();
            pullToRefreshLayout.onFooterRefreshComplete();
            // Adds the footer back if a short page or initData removed it.
            if (pullToRefreshLayout.mFooterView == null)
                pullToRefreshLayout.addFooterView();
            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();
            // An error string steps a footer pull's page back and is shown as a toast. It or null
            // leaves mBikeListEntity null, and getCode then throws and is caught.
            if (result instanceof String) {
                if (mask == 2) --currentPage;
                toast((String) result);
            }
            mBikeListEntity = result instanceof BikeListEntity ? (BikeListEntity) result : null;
            try {
                String code = mBikeListEntity.getCode();
                if ("200".equals(code)) {
                    //更新数据
                    int listSize = mBikeListEntity.getData().size();
                    // The list is cleared only for a page-1 load that returned rows, so the new
                    // rows replace the old ones.
                    if (listSize > 0){
                        if (mask == 1){//第一次加载才会有
                            mDataBeanList.clear();
                        }
                    }
                    if (listSize < PAGE_SIZE) {
                        pullToRefreshLayout.removeFooter();
                    }
                    mDataBeanList.addAll(mBikeListEntity.getData());
                    mBikeHistoryAdapter.notifyDataSetChanged();
                } else {
                    // A non-200 code from the server steps currentPage back and shows the server's
                    // message.
                    --currentPage;
                    toast(mBikeListEntity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
