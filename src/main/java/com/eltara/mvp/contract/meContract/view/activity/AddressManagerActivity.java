/*
 * Lists the user's delivery addresses from the mall server one page at a time. A header pull or a
 * return to the screen reloads from page 1, and a footer pull fetches the next page. A long press
 * deletes an address, a tap edits it, and a button creates a new one. AddressAsyncTask fetches a
 * page by GET, and its onPostExecute replaces or appends to mAddressInfoList, which the adapter
 * shows directly; DeleteAsyncTask posts a delete and removes the entry at deleteId on success. The
 * refresh callbacks set mask and currentPage before loadData, and results read them back on
 * arrival, while haveNoDefault is kept along all these paths and handed to CreateAddressActivity.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.meContract.model.AddressShowListEntity;
import com.eltara.mvp.muhedakit.adapter.AddressAdapter;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.ShowDialog;
import com.eltara.mvp.muhedakit.widget.dialog.WaitLoadingDialog;
import com.eltara.view.PullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AddressManagerActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    @ViewInject(R.id.ptr_address_view)
    private PullToRefreshView mPullToRefreshView;
    @ViewInject(R.id.tv_add_address)
    private TextView createAddress;
    private WaitLoadingDialog mDialog;
    private AddressAdapter mAddressAdapter;
    @ViewInject(R.id.lv_address_items)
    private ListView mListView;
    @ViewInject(R.id.tv_hava_no_address)
    private TextView haveNoDate;
    /**
     * Written by AddressAsyncTask's background step on each page fetch; it holds the last
     * requested page URL.
     */
    private String url;

    /**
     * The same list instance is handed to AddressAdapter, so every clear, addAll or remove here
     * must be followed by notifyDataSetChanged for the rows to match.
     */
    private List<AddressShowListEntity.DataBean> mAddressInfoList = new ArrayList<>();
    private final static int PAGE_SIZE = 10;
    /**
     * 1 marks a header refresh, whose result replaces the list; 2 marks a footer pull, whose
     * result is appended and whose page is stepped back on failure.
     */
    private int mask = 1;
    /**
     * Page of the newest request: a header refresh sets it to 1, and two footer pulls then take it
     * to 2 and 3.
     */
    private int currentPage = 1;
    //是否没有默认地址
    private boolean haveNoDefault = false;
    //待删除地址的下标
    private int deleteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        x.view().inject(this);
        setCenterTitle("地址管理");
        setLeftBlack();

        initClick();
        initData();
    }

    private void initClick() {
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        createAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputes haveNoDefault from the loaded list just before it is passed, so the
                // create screen sees the current state.
                checkoutDefault();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("haveNoDefault", haveNoDefault);
                // The "start" extra marks a create; the edit path below passes the tapped address
                // under "mAddress" instead.
                mBundle.putSerializable("start", "create");
                startActivity(new Intent(AddressManagerActivity.this, CreateAddressActivity.class).putExtras(mBundle));
            }
        });
    }

    private void initData() {
        mDialog = new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mPullToRefreshView.onFooterRefreshComplete();
        // The adapter shares mAddressInfoList rather than holding its own copy.
        mAddressAdapter = new AddressAdapter(this, mAddressInfoList);
        mListView.setAdapter(mAddressAdapter);
        //长按监听
        mAddressAdapter.setListener(new AddressAdapter.ItemLongClickListener() {
            @Override
            public void longClick(final int pos) {
                ShowDialog.deleteAddressDialog(AddressManagerActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // deleteId is assigned before the task starts; onPostExecute runs on the
                        // main thread only after this click handler returns.
                        deleteId = pos;
                        deleteAddressById(pos);
                        // The entry at pos is still present here, because the list only changes in
                        // onPostExecute, which runs after this handler returns.
                        if (mAddressInfoList.get(pos).isIsDefault()){
                            haveNoDefault = true;
                        }
                    }
                });

            }

        }, new AddressAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
                Bundle mBundle = new Bundle();
                // DataBean must implement Serializable, or this cast throws ClassCastException.
                mBundle.putSerializable("mAddress", (Serializable) mAddressInfoList.get(position));
                mBundle.putSerializable("haveNoDefault", haveNoDefault);
                startActivity(new Intent(AddressManagerActivity.this, CreateAddressActivity.class).putExtras(mBundle));
            }
        });

    }

    /**
     * Sets haveNoDefault to false at the first default address found, and to true when none is
     * found, which includes an empty list.
     */
    private void checkoutDefault() {
        for (AddressShowListEntity.DataBean mDataBean : mAddressInfoList
                ) {
            if (mDataBean.isIsDefault()) {
                haveNoDefault = false;
                return;
            }
        }
        haveNoDefault = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, such as after creating or editing an address, the same way as
        // a header pull: from page 1, so the list is replaced rather than appended.
        onHeaderRefresh(mPullToRefreshView);
    }

    /**
     * The id is read on the main thread; pos is passed to execute but the background step does not
     * use it.
     */
    private void deleteAddressById(int pos) {
        DeleteAsyncTask mAsyncTask = new DeleteAsyncTask();
        mAsyncTask.addressId = String.valueOf(mAddressInfoList.get(pos).getId());
        mAsyncTask.execute(pos);
    }

    /**
     * Without a network nothing is fetched, and a footer pull's page increment is stepped back.
     */
    private void loadData(int currentPage) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            AddressAsyncTask asyncTask = new AddressAsyncTask();
            asyncTask.execute(currentPage);
        } else {
            mDialog.dismiss();
            mPullToRefreshView.onHeaderRefreshComplete();
            mPullToRefreshView.onFooterRefreshComplete();
            // Example: a footer pull raised currentPage from 2 to 3, and with no network it
            // returns to 2, so the next pull asks for page 3 again.
            if (mask == 2) {
                this.currentPage = this.currentPage - 1;
            }
            Toast.makeText(this, "未检测网络,请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        mask = 2;
        currentPage = currentPage + 1;
        loadData(currentPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Restores the footer that a short page removed, so pulling up works again after the list
        // restarts at page 1.
        mPullToRefreshView.addFooterView();//恢复加载更多
        currentPage = 1;
        mask = 1;
        loadData(currentPage);
    }

    private class AddressAsyncTask extends AsyncTask<Integer, Void, Object> {
        /**
         * The page this task asked for, compared in onPostExecute with currentPage.
         */
        private int page;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        }

        @Override
        protected Object doInBackground(Integer... integers) {
            // Uses the page value passed to execute.
            page = integers[0];
            // Requests PAGE_SIZE (10) items of page page for the logged-in user's uuid.
            url = Common.mallurl + "/address/getAddressList.htm?uuid=" + Common.user.getUuid() + "&pageSize=" + PAGE_SIZE + "&pageNum=" + page;
            String[] respones;
            Object o = null;
            try {
                Map<Object, Object> params = new HashMap<>();
                respones = HttpUtils.doGet(url, params);
                // Element 0 of the reply is read as the HTTP status code and element 1 as the JSON
                // body.
                if ("200".equals(respones[0])) {
                    AddressShowListEntity mAddressInfo = new Gson().fromJson(respones[1], AddressShowListEntity.class);
                    o = mAddressInfo;
                } else {
                    // A non-200 reply makes onPostExecute step currentPage back, so the next
                    // footer pull asks for the same page again.
                    o = "网络连接异常";
                }
            } catch (Exception e) {
                // An exception leaves o null, which onPostExecute treats like a failed reply.
                e.printStackTrace();
            }

            return o;
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mPullToRefreshView.onHeaderRefreshComplete();
            mPullToRefreshView.onFooterRefreshComplete();
            // The step back happens only while currentPage still equals this task's page. Example:
            // a footer request for page 3 fails while currentPage is 3, so currentPage becomes 2;
            // if a header refresh had reset it to 1, it stays 1.
            if ((object == null || object instanceof String) && mask == 2 && currentPage == page) {
                currentPage = page - 1;
            }
            if (object instanceof String) {
                Toast.makeText(AddressManagerActivity.this, (String) object, Toast.LENGTH_SHORT).show();
            } else {
                AddressShowListEntity mAddressInfo = (AddressShowListEntity) object;
                if (mAddressInfo == null) {
                    Toast.makeText(AddressManagerActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
                } else {
                    if (mAddressInfo.isSuccess()) {
                        List<AddressShowListEntity.DataBean> mList = mAddressInfo.getData();
                        haveNoDate.setVisibility(View.GONE);
                        mPullToRefreshView.setVisibility(View.VISIBLE);
                        // A header result clears the old rows first, so reloading does not
                        // duplicate them.
                        if (mask == 1) {
                            if (mAddressInfoList != null) {
                                mAddressInfoList.clear();
                            }
                        }
                        mAddressInfoList.addAll(mList);
                        // A page with fewer than 10 items is the last one, so the footer is
                        // removed to stop further pulls until a header refresh adds it back.
                        if (mList.size() < PAGE_SIZE) {
                            mPullToRefreshView.removeFooter();
                        }
                        mAddressAdapter.notifyDataSetChanged();
                    } else {
                        // Only this specific server message switches to the empty view and marks
                        // that no default exists; any other failure message is only shown as a
                        // toast.
                        if (mAddressInfo.getMessage().equals("收货地址为空")) {
                            haveNoDate.setVisibility(View.VISIBLE);
                            mPullToRefreshView.setVisibility(View.GONE);
                            haveNoDefault = true;
                        }
                        Toast.makeText(AddressManagerActivity.this, mAddressInfo.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }

            }

        }
    }

    private class DeleteAsyncTask extends AsyncTask<Integer, Void, String> {
        private String addressId;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        }

        @Override
        protected String doInBackground(Integer... integers) {
            // Sends type 2 with the address id as form parameters in a POST.
            String url = Common.mallurl + "//address/updateAddress.htm";
            String[] respones;
            String result = null;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("type", String.valueOf(2)));
            // The address id was read from the list on the main thread before execute.
            params.add(new BasicNameValuePair("addressId", addressId));
            try {
                respones = HttpUtils.doPost(url, params);
                if ("200".equals(respones[0])) {
                    // The message field of the JSON body becomes the result that onPostExecute
                    // compares.
                    result = Common.getJsonValue(new JSONObject(respones[1]), "message");
                } else {
                    result = "网络异常，";
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = "网络异常，";
            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Only this exact message counts as success; the row removed is the index the
            // long-press handler stored in deleteId.
            if ("更新成功".equals(s)) {
                mAddressInfoList.remove(deleteId);
                mAddressAdapter.notifyDataSetChanged();
                Toast.makeText(AddressManagerActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
            } else {
                // The long press may have set haveNoDefault to true for a default address that was
                // not deleted, so it is recomputed from the unchanged list.
                checkoutDefault();
                Toast.makeText(AddressManagerActivity.this, s, Toast.LENGTH_SHORT).show();

            }

        }
    }
}
