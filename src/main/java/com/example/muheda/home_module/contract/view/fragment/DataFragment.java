/*
 * Shows a paged two-column grid of items for one type, which is taken from the fragment arguments.
 * Pages are requested through the presenter with a 1-based page counter and a fixed page size.
 * Results arrive in resetDataView, which replaces the list on page 1 and appends on later pages.
 * Pull-to-refresh and replaceLoad both restart at page 1, while load-more advances the counter
 * before requesting. A page shorter than the page size marks the list finished and disables
 * load-more.
 */
package com.example.muheda.home_module.contract.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.adapter.DataRecyclerAdapter;
import com.example.muheda.home_module.contract.icontract.IDataContract;
import com.example.muheda.home_module.contract.model.data.DataConfig;
import com.example.muheda.home_module.contract.model.data.DataDto;
import com.example.muheda.home_module.contract.presenter.DataPresenterImpl;
import com.example.muheda.home_module.databinding.FragmentDataBinding;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DataFragment extends BaseMvpFragment<DataPresenterImpl, DataConfig, FragmentDataBinding> implements IDataContract.View, OnRefreshLoadMoreListener {

    /**
     * Items from every loaded page so far; the same list is given to the adapter in init and again
     * after each page arrives.
     */
    private List<DataDto.DataDetailBean> mDataList = new ArrayList<>();
    private DataRecyclerAdapter dataRecyclerAdapter;
    private String mType;   //类型
    /**
     * Page to request next, starting at 1; reset puts it back to 1.
     */
    private int mCount = 1;
    private int mPageSize = 10;
    /**
     * Set when a page returns fewer than mPageSize items; only reset clears it.
     */
    private boolean isFinish;

    /**
     * Expects title to hold at least two entries, because index 1 becomes the type, so a shorter
     * array throws here. mType is also set directly, so the instance has its type before onCreate
     * runs.
     */
    public static DataFragment getInstance(String[] title) {
        DataFragment fragment = new DataFragment();
        Bundle args = new Bundle();
        args.putStringArray("title", title);
        fragment.setArguments(args);
        fragment.mType = title[1];

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getStringArray("title") != null) {
            // A fragment recreated by the system is built through its empty constructor and loses
            // the field set in getInstance, so the type is read back from the saved arguments.
            mType = getArguments().getStringArray("title")[1];
        }
    }

    public void getData(){
        presenter.getDataGoodsData(mType, mCount, mPageSize);
    }

    @Override
    protected void replaceLoad() {
        reset();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    protected DataPresenterImpl creatPresenter() {
        return new DataPresenterImpl();
    }

    @Override
    protected DataConfig creatConfig() {
        return new DataConfig();
    }

    @Override
    protected void initView() {
        setIsShow(true);
        mBinding.refreshData.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void init() {
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
        mBinding.rvData.setLayoutManager(gridLayoutManager);
        dataRecyclerAdapter = new DataRecyclerAdapter(mDataList, R.layout.data_fragment_item);
        mBinding.rvData.setAdapter(dataRecyclerAdapter);
        getData();
    }

    @Override
    public void hideProgressDialog(int type) {
        // For type 2 on any page after the first, load-more is switched off and both refresh
        // animations are stopped here instead of using the base handling.
        if (2 == type && 1 != mCount) {
            mBinding.refreshData.setEnableLoadMore(false);
            mBinding.refreshData.finishLoadMore();
            mBinding.refreshData.finishRefresh();
        } else {
            super.hideProgressDialog(type);
        }
    }


    @Override
    public void resetView(List<DataDto.DataDetailBean> dataDetailBeans) {

    }

    @Override
    public void resetDataView(List<DataDto.DataDetailBean> list) {
        setIsShow(false);
        // With mPageSize 10, a page of 4 items sets isFinish, so setEnableLoadMore(false) below
        // stops further paging.
        if (list.size() < mPageSize)
            isFinish = true;
        // Page 1 replaces the list rather than appending to it.
        if (1 == mCount)
            mDataList.clear();
        mDataList.addAll(list);
        mBinding.refreshData.setEnableLoadMore(!isFinish);
        mBinding.refreshData.finishLoadMore();
        mBinding.refreshData.finishRefresh();
        dataRecyclerAdapter.addList(mDataList);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter moves first so that getData asks for the next page, for example going from 2
        // to 3.
        mCount++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reset();
    }

    private void reset(){
        mCount = 1;
        isFinish = false;
        mDataList.clear();
        getData();
    }

}
