/*
 * Shows a paged list of vehicles for a driving-licence upload and lets the user pull to refresh or
 * scroll to load more. Each fetch goes through presenter.getCarList with the current page number
 * and a fixed page size, and the presenter answers through resetView, which appends the page to
 * mDataList and hands the whole list to the adapter. mCount and isRefresh are shared with isShow
 * and hideProgressDialog, so the progress dialog is only used for a first-page load that did not
 * come from a pull-to-refresh gesture.
 */
package com.example.muheda.intelligent_module.contract.view.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.adapter.ChooseCarAdapter;
import com.example.muheda.intelligent_module.contract.icontract.IUploadChooseCarContract;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadChooseCarConfig;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadChooseCarDto;
import com.example.muheda.intelligent_module.contract.presenter.ChooseCarImpl;
import com.example.muheda.intelligent_module.databinding.ActivityUploadChooseCarBinding;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传行驶证 选择车牌号
 */
public class UploadChooseCarActivity extends BaseMvpActivity<ChooseCarImpl, UploadChooseCarConfig, ActivityUploadChooseCarBinding>
        implements OnRefreshLoadMoreListener, IUploadChooseCarContract.View {

    /**
     * Page number, starting at 1; the value 1 means a first-page load, which both isShow and
     * hideProgressDialog test.
     */
    private int mCount = 1;
    /**
     * Rows requested per page; a reply with fewer rows than this is taken as the last page.
     */
    private int mPageSize = 10;
    /**
     * Set once a short page arrives; resetView uses it to turn off load-more.
     */
    private boolean isFinish;
    /**
     * Set only by a pull-to-refresh and cleared the next time isShow runs, so it suppresses the
     * dialog for one load.
     */
    private boolean isRefresh;

    private List<UploadChooseCarDto.DataBean.FrameNosBean> mDataList = new ArrayList<>();
    private ChooseCarAdapter chooseCarAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_choose_car;
    }

    @Override
    protected ChooseCarImpl creatPresenter() {
        return new ChooseCarImpl();
    }

    @Override
    protected UploadChooseCarConfig creatConfig() {
        return new UploadChooseCarConfig();
    }

    @Override
    protected void initView() {
        setTitle("选择车辆");
        mBinding.refreshChooseCar.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvChooseCar.setLayoutManager(linearLayoutManager);
        // The adapter is given mDataList, the same list that reset clears and resetView fills.
        chooseCarAdapter = new ChooseCarAdapter(mDataList, R.layout.item_commont);
        // The plate and frame numbers passed in by the caller are handed to the adapter.
        chooseCarAdapter.setParams(getIntent().getStringExtra("carno"),getIntent().getStringExtra("carnosFrame"));
        mBinding.rvChooseCar.setAdapter(chooseCarAdapter);
        reset();
    }

    @Override
    protected void replaceLoad() {
        reset();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the fetch, so the request asks for the next page, e.g.
        // 2 after the first.
        ++mCount;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The flag must be set before reset, because reset fetches page 1 and isShow would
        // otherwise open the dialog over the refresh header.
        isRefresh = true;
        reset();
    }

    /**
     * 重置
     */
    private void reset() {
        // Page 1 is fetched again only after the list is emptied, so refreshed rows are not
        // appended after stale ones.
        mCount = 1;
        isFinish = false;
        mDataList.clear();
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        presenter.getCarList(mCount, mPageSize);
    }

    @Override
    public void hideProgressDialog(int param) {
        // This branch applies only for param 2 on a page after the first. It stops further loading
        // and closes both indicators instead of going to the base handler.
        if (2 == param && 1 != mCount) {
            mBinding.refreshChooseCar.setEnableLoadMore(false);
            mBinding.refreshChooseCar.finishLoadMore();
            mBinding.refreshChooseCar.finishRefresh();
        } else {
            super.hideProgressDialog(param);
        }
    }

    @Override
    protected boolean isShow() {
        // The dialog shows only when mCount is 1 and no refresh is pending, e.g. the initial load
        // or replaceLoad. Reading the flag also resets it.
        final boolean isShow = 1 == mCount && !isRefresh;
        isRefresh = false;
        return isShow;
    }

    @Override
    public void resetView(List<UploadChooseCarDto.DataBean.FrameNosBean> uploadChooseCarDtoList) {
        if (uploadChooseCarDtoList!=null){
            // For example, with mPageSize 10 a reply of 7 rows marks the end, while a reply of 10
            // leaves load-more on. A null reply changes nothing.
            if (mPageSize > uploadChooseCarDtoList.size()) {
                isFinish = true;
            }
            mDataList.addAll(uploadChooseCarDtoList);
            mBinding.refreshChooseCar.setEnableLoadMore(!isFinish);
            mBinding.refreshChooseCar.finishLoadMore();
            mBinding.refreshChooseCar.finishRefresh();
            // The full accumulated list is passed each time, not only the new page.
            chooseCarAdapter.addList(mDataList);
        }
    }
}
