/*
 * Paged list of promotion entries in a single column, with pull-to-refresh and load-more. pageNo,
 * isFinish and mSaleAreaList hold the paging state. reset starts again at page 1 with an empty
 * list, onLoadMore asks for the next page, and resetDataView appends each page and hands the list
 * to the adapter. hideProgressDialog handles a failure on a later page inside the refresh layout
 * only.
 */
package com.example.muheda.home_module.contract.view.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.adapter.SaleAreaAdapter;
import com.example.muheda.home_module.contract.icontract.ISaleAreaContract;
import com.example.muheda.home_module.contract.model.sale_area.SaleAreaConfig;
import com.example.muheda.home_module.contract.model.sale_area.SaleAreaDto;
import com.example.muheda.home_module.contract.presenter.SaleAreaImpl;
import com.example.muheda.home_module.databinding.ActivitySaleAreaBinding;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动专区
 */
public class SaleAreaActivity extends BaseMvpActivity<SaleAreaImpl, SaleAreaConfig, ActivitySaleAreaBinding>
        implements ISaleAreaContract.View, OnRefreshLoadMoreListener {
    /**
     * The adapter is built over this same list, and it is also passed to addList after each page.
     */
    private List<SaleAreaDto.DataBean> mSaleAreaList = new ArrayList<SaleAreaDto.DataBean>();
    private int pageNo = 1;
    private int pageSize = 20;
    private boolean isFinish;//加载完成标识( true 表示 加载完成, false 表示未加载完成)
    private SaleAreaAdapter saleAreaAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_area;
    }

    @Override
    protected SaleAreaImpl creatPresenter() {
        return new SaleAreaImpl();
    }

    @Override
    protected SaleAreaConfig creatConfig() {
        return new SaleAreaConfig();
    }

    @Override
    protected void initView() {
        setTitle("活动专区");
        // The loading state is shown at start and cleared by the first resetDataView.
        setIsShow(true);
        mBinding.refreshSaleArea.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void init() {
        GridLayoutManager gridLayoutManager  = new GridLayoutManager(this,1);
        mBinding.rvSaleArea.setLayoutManager(gridLayoutManager);
        saleAreaAdapter = new SaleAreaAdapter(mSaleAreaList, R.layout.item_onsale_area_new);
        mBinding.rvSaleArea.setAdapter(saleAreaAdapter);
        getData();
    }

    private void getData() {
        presenter.search(pageNo,pageSize);
    }

    @Override
    protected void replaceLoad() {
        reset();
    }

    private void reset() {
        // Rewinds to page 1 and empties the list before the request, so the next response rebuilds
        // the list from scratch.
        pageNo = 1;
        isFinish = false;
        mSaleAreaList.clear();
        getData();
    }

    @Override
    public void resetDataView(List<SaleAreaDto.DataBean> responseData) {

        setIsShow(false);
        // With pageSize 20, a response of 20 entries keeps load-more enabled and one of 12 marks
        // the last page.
        if (responseData.size() < pageSize) { //最后一页
            isFinish = true;
        }
        mSaleAreaList.addAll(responseData);
        mBinding.refreshSaleArea.setEnableLoadMore(!isFinish);
        mBinding.refreshSaleArea.finishLoadMore();
        mBinding.refreshSaleArea.finishRefresh();
        saleAreaAdapter.addList(mSaleAreaList);
    }

    @Override
    public void resetView(SaleAreaDto.DataBean saleAreaDto) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number advances before the request and is not rolled back if the request fails.
        pageNo++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reset();
    }

    @Override
    public void hideProgressDialog(int state) {
        // Example: a failure (state 2) on page 2 stops the refresh layout and disables load-more
        // without the base failure handling; failures on page 1 and all successes use the base
        // handling.
        if (2 == state && 1 != pageNo) {//代表不是第一页就不做加载状态操作
            mBinding.refreshSaleArea.setEnableLoadMore(false);
            mBinding.refreshSaleArea.finishLoadMore();
            mBinding.refreshSaleArea.finishRefresh();

        } else {
            super.hideProgressDialog(state);

        }
    }
}
