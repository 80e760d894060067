/*
 * Shows a paged address list with pull-to-refresh and load-more. mCount is the 1-based page
 * number, mPageSize is fixed at 10, and mDataList collects every row received so far. reset clears
 * that state and asks for page 1; onResume, onRefresh, replaceLoad and onClick all call it.
 * onLoadMore advances the page instead. Each response is appended to mDataList, and the whole list
 * is handed to the adapter. The static function callback is passed to the adapter, and if it is
 * still set on destroy it is answered with confirm "0" and cleared.
 */
package com.example.me_module.contract.view.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.me_module.R;
import com.example.me_module.adapter.MyAddressRecyclerAdapter;
import com.example.me_module.contract.icontract.IMyAddressContract;
import com.example.me_module.contract.model.my_address.MyAddressConfig;
import com.example.me_module.contract.model.my_address.MyAddressDto;
import com.example.me_module.contract.presenter.MyAddressPresenterImpl;
import com.example.me_module.contract.view.assembly.NoDataAddress;
import com.example.me_module.databinding.ActivityMyAddressBinding;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/addressActivity")
public class MyAddressListActivity extends BaseMvpActivity<MyAddressPresenterImpl, MyAddressConfig, ActivityMyAddressBinding> implements IMyAddressContract.View,
        OnRefreshLoadMoreListener, View.OnClickListener {
    private MyAddressRecyclerAdapter myAddressRecyclerAdapter;
    /**
     * This field is public and static, so it outlives any one activity instance. It is read once
     * when the adapter is built in init and answered in onDestroy if it is still non-null.
     */
    public static CallBackFunction function = null;
    /**
     * This is set when a page returns fewer rows than mPageSize, and resetDataView then turns
     * load-more off.
     */
    private boolean isFinish;
    /**
     * This is the page number sent to the presenter, and it starts at 1 after every reset.
     */
    private int mCount = 1;
    private int mPageSize = 10;
    /**
     * This flag marks a pull-to-refresh so that isShow hides the progress dialog once and then
     * clears it.
     */
    private boolean isRefresh;
    private List<MyAddressDto.DataBean> mDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected MyAddressPresenterImpl creatPresenter() {
        return new MyAddressPresenterImpl();
    }

    @Override
    protected MyAddressConfig creatConfig() {
        return new MyAddressConfig();
    }

    @Override
    protected void initView() {
        setTitle("地址列表");
        mBinding.setHandlers(this);
        mBinding.refreshMyAddress.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvMyAddress.setLayoutManager(linearLayoutManager);
        myAddressRecyclerAdapter = new MyAddressRecyclerAdapter(mDataList, R.layout.item_my_address, this, function);
        mBinding.rvMyAddress.setAdapter(myAddressRecyclerAdapter);
    }

    @Override
    protected void replaceLoad() {
        reset();
    }


    @Override
    public void resetDataView(List<MyAddressDto.DataBean> mData) {
        if (mData != null) {
            // For example, with a page size of 10 and 7 rows returned, 10 > 7 sets isFinish and
            // disables load-more. Exactly 10 rows keeps load-more on, so one further request may
            // return an empty page.
            if (mPageSize > mData.size()) {
                isFinish = true;
            }
            // A null response skips this whole block, so the refresh and load-more indicators are
            // not finished here.
            mDataList.addAll(mData);
            mBinding.refreshMyAddress.setEnableLoadMore(!isFinish);
            mBinding.refreshMyAddress.finishLoadMore();
            mBinding.refreshMyAddress.finishRefresh();
            // The full accumulated list is passed on every call, not just the new page.
            myAddressRecyclerAdapter.addList(mDataList);
        }
    }

    @Override
    public void resetView(List<MyAddressDto.DataBean> liveDtos) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // mCount is raised before the request is sent, so the request asks for the next page.
        mCount++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        reset();
    }

    private void reset() {
        mCount = 1;
        isFinish = false;
        // The list is cleared before the request, so the rows from page 1 start a fresh list
        // instead of following older pages.
        mDataList.clear();
        getData();
    }

    private void getData() {
        // Both values are sent as strings, for example "10" and "1" for the first page.
        presenter.getMyAddress(mPageSize + "", mCount + "");
    }

    @Override
    public void hideProgressDialog(int type) {
        // When type is 2 on any page after the first, this only stops the refresh and load-more
        // indicators and disables load-more. Every other case goes to the base handling.
        if (type == 2 && 1 != mCount) {
            mBinding.refreshMyAddress.setEnableLoadMore(false);
            mBinding.refreshMyAddress.finishLoadMore();
            mBinding.refreshMyAddress.finishRefresh();
        } else {
            super.hideProgressDialog(type);
        }
    }

    public void newBuildClick(View view) {
        // Opens UpdateAddressActivity with the extra isNew set to true.
        IntentToActivity.skipActivity(this, UpdateAddressActivity.class, new Object[][]{{"isNew", true}});
    }

    /**
     * For example, the first page loaded from onResume has mCount 1 and isRefresh false, so the
     * dialog is shown. A pull-to-refresh returns false and clears the flag, and load-more for page
     * 2 also returns false.
     */
    @Override
    protected boolean isShow() {
        boolean isShow = true;
        if (mCount != 1 || isRefresh) {
            isRefresh = false;
            isShow = false;
        }
        return isShow;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rebuilds the list from page 1 whenever this screen comes back
        // to the front.
        reset();
    }

    @Override
    protected void initStateMapConfig() {
        super.initStateMapConfig();
        // NoDataAddress is registered after the base entries, so it replaces any base entry with
        // the key "NET_NO_DATA".
        stateMapConfig.put("NET_NO_DATA", NoDataAddress.class);

    }

    @Override
    public void onClick(View v) {
        reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (function!=null){
            // The pending callback gets a JSON reply with confirm "0" and is then set to null, so
            // it is answered at most once.
            function.onCallBack("{\"confirm\":\"0\"}");
            function = null;
        }
    }
}
