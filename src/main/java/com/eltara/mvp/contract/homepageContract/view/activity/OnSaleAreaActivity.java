/*
 * Lists activity-zone promotions from the mall server in a pull-to-refresh list, ten per page. A
 * header pull reloads page 1 and replaces the list; a footer pull requests the next page and
 * appends it. AreaDataAsyncTask makes the request off the main thread, and its onPostExecute
 * applies the result through the shared fields currentPage and mask, which record which page was
 * asked for and whether to clear first. Failures roll currentPage back so the next footer pull
 * retries the same page.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.model.TimeEntity;
import com.eltara.mvp.contract.intelligentContract.view.activity.RunAndBikeActivity;
import com.eltara.mvp.muhedakit.adapter.ListOnSaleAdapter;
import com.eltara.mvp.muhedakit.adapter.ListOnSaleAdapterNoData;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.widget.dialog.WaitLoadingDialog;
import com.eltara.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OnSaleAreaActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    /**
     * Backing list shared with mAdapter; loads change it in place and then call
     * notifyDataSetChanged, so the adapter keeps seeing the same object.
     */
    private List<TimeEntity.DataBean> list = new ArrayList<>();
    @ViewInject(R.id.ptr_view)
    private PullToRefreshView pullToRefreshLayout;
    @ViewInject(R.id.rv_onsale)
    private ListView recyclerView;

    private final int PAGE_SIZE = 10; // 每页大小
    private int currentPage = 1;
    /**
     * 1 clears the list before adding results, as on the first load and a header pull; 2 appends
     * to it.
     */
    private int mask = 1;// 刷新和加载标记 1:刷新 2:加载
    private ListOnSaleAdapter mAdapter;
    @ViewInject(R.id.back_lin)
    private LinearLayout finish; //返回键
    @ViewInject(R.id.tv_hava_nodata)
    private TextView noData; //无网络显示部分
    @ViewInject(R.id.ll_hava_no_data)
    private LinearLayout havaNoData ; // 点击重新请求
    private WaitLoadingDialog mDialog;
    private ListOnSaleAdapterNoData mNoDataAdapter; // 暂无数据的适配器Adapter
    public static final String SER_KEY = "0x0026";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_onsale_area);
        x.view().inject(this);
        setCenterTitle("活动专区"); // 修改Title
        initClick();
        initData();
    }
    /**初始化部分内容**/
    private void initData(){
        // Lets the list's parent intercept touches again, then returns false so the event
        // continues to the normal handling.
        pullToRefreshLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        mDialog = new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        // The loading dialog stays up until onPostExecute, or until loadData finds no network.
        mDialog.show();
        pullToRefreshLayout.onFooterRefreshComplete();
        // The request starts before the adapter is set; its result is applied later on the main
        // thread, after the adapter below exists.
        loadData(currentPage);
        mAdapter = new ListOnSaleAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
               // Jump type 0 opens the item's app_url in the mall web view and does nothing when
               // that URL is null; any other type opens RunAndBikeActivity.
               if (list.get(position).getJump_type()==0)
               {
                   if (list.get(position).getApp_url()!=null) {
                       Intent intent = new Intent(OnSaleAreaActivity.this, Market_WebView_Activity.class);
                       intent.putExtra("codeId","5");
                       intent.putExtra("type", list.get(position).getApp_url());
                       intent.putExtra("trendyId",String.valueOf(list.get(position).getId()));
                       intent.putExtra("types", list.get(position).getApp_url());
                       intent.putExtra("title", "活动详情");
                       intent.putExtra("onSale", "onSale");
                       startActivity(intent);
                   }
               }
               else
               {
                   Intent healthIntent = new Intent(OnSaleAreaActivity.this, RunAndBikeActivity.class);
                   startActivity(healthIntent);
               }
            }
        });
    }

    /**   加载网络数据 **/
    private void loadData(int currentPage) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            AreaDataAsyncTask mAreaDataAsyncTask = new AreaDataAsyncTask();
            mAreaDataAsyncTask.execute(currentPage);
        } else {
            mDialog.dismiss();
            Toast.makeText(OnSaleAreaActivity.this, "未检测网络,请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }
    private void initClick(){
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() { //点击返回功能
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullToRefreshLayout.setOnHeaderRefreshListener(this);
        pullToRefreshLayout.setOnFooterRefreshListener(this);
       havaNoData.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) { // 重新获取
               mDialog.show(); // 重新加载
                // Loads page 1 directly; currentPage and mask keep their current values.
                loadData(1);
           }
       });
    }
    @Override
    public void onFooterRefresh(final PullToRefreshView view) { // 加載
        mask = 2;
        currentPage++;
        loadData(currentPage);
    }

    @Override
    public void onHeaderRefresh(final PullToRefreshView view) { // 下拉后要重新刷新的进行
        currentPage = 1;
        mask = 1;
        loadData(currentPage);
    }


private class AreaDataAsyncTask extends AsyncTask<Integer, Void, Object> {

    @Override
    protected Object doInBackground(Integer... params) {
        // The page number is the execute argument, e.g. page 2 gives "?pageSize=10&pageNo=2".
        String url = Common.mallurl + "/uc/getActivityZone.htm" + "?pageSize=" + PAGE_SIZE + "&pageNo=" + params[0];
        Map<Object, Object> mapValue = new HashMap<Object, Object>();
        Object object = null;
        try {
            Thread.sleep(1000);
            String[] response;
            response = HttpUtils.doGet(url, mapValue);
            // Index 0 is the status text and index 1 the body, as in the other request tasks.
            if ("200".equals(response[0])) {
                object = new Gson().fromJson(response[1], TimeEntity.class);
            } else {
                object = "网络连接异常";
            }
        } catch (Exception e) {
            e.printStackTrace();
            object = "网络连接异常";
        }
        return object;
    }
    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        // Both refresh indicators are closed whatever the outcome.
        pullToRefreshLayout.onHeaderRefreshComplete();
        pullToRefreshLayout.onFooterRefreshComplete();
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss(); // 消失动画
            }
        }
      //显示网络请求状态
        if (object instanceof String) {
            // On an error string, a failed page past the first is undone, e.g. a failed page 3
            // leaves currentPage at 2 so the next footer pull asks for page 3 again.
            if (currentPage != 1)
                currentPage--;
            Toast.makeText(OnSaleAreaActivity.this, (String) object, Toast.LENGTH_SHORT).show();
        } else {
            TimeEntity mdata = (TimeEntity) object;
            if (mdata != null) {
                switch (String.valueOf(mdata.getResultCode())) {
                    case "200": // 请求成功
                        List<TimeEntity.DataBean> dataList = new ArrayList<>();
                        dataList = mdata.getData();
                        int size = dataList.size();
                        // mask 1 replaces the list contents, mask 2 appends to them.
                        if (mask == 1 && list != null) {
                            list.clear();
                        }
                        havaNoData.setVisibility(View.GONE);
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        list.addAll(mdata.getData());
                        // A short page means no more data: pages of 10 and then 4 items remove the
                        // footer after the second page.
                        if (size < PAGE_SIZE) {
                            pullToRefreshLayout.removeFooter();
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    // 201 is shown as server busy, and the page is rolled back as for an error.
                    case "201":
                        if(currentPage != 1)
                            currentPage--;
                        Toast.makeText(OnSaleAreaActivity.this, "系统繁忙", Toast.LENGTH_SHORT).show();
                        break;
                    case "202":
                        // 202 on page 1 swaps the list for the empty-state view; on later pages it
                        // means the previous page was the last, so the page is undone and the
                        // footer removed.
                        if (currentPage == 1) {
                            Toast.makeText(OnSaleAreaActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            pullToRefreshLayout.setVisibility(View.GONE);
                            havaNoData.setVisibility(View.VISIBLE);
                        } else {
                            currentPage--;
                            pullToRefreshLayout.removeFooter();
                        }
                        break;
                }
            }
        }
    }
 }
}
