/*
 * Shows one order-type tab as a paged list with pull-to-refresh and load-more. Pages are requested
 * through the presenter with the tab type, the current page number and a fixed page size.
 * resetView receives each page: page 1 replaces the list, later pages append, and a short page
 * turns load-more off. reset() goes back to page 1 and is triggered by refresh, by replaceLoad, by
 * an OrderListResetDto EventBus event, and by a stored "aliPaySuccess" flag found on resume.
 */
package com.example.me_module.contract.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.example.me_module.R;
import com.example.me_module.adapter.MyOrderRecyclerAdapter;
import com.example.me_module.contract.icontract.IMyOrderContract;
import com.example.me_module.contract.model.my_order.MyOrderConfig;
import com.example.me_module.contract.model.my_order.MyOrderDto;
import com.example.me_module.contract.model.my_order.OrderListResetDto;
import com.example.me_module.contract.presenter.MyOrderPresenterImpl;
import com.example.me_module.contract.view.assembly.NoDataOrder;
import com.example.me_module.databinding.FragmentMyOrderBinding;
import com.example.muheda.mhdsystemkit.sytemUtil.MMKVUtil;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:订单列表
 */
public class MyOrderFragment extends BaseMvpFragment<MyOrderPresenterImpl, MyOrderConfig, FragmentMyOrderBinding>
        implements IMyOrderContract.View, OnRefreshLoadMoreListener, View.OnClickListener {
    private MyOrderRecyclerAdapter myOrderRecyclerAdapter;
    /**
     * Page number starting at 1. Page 1 also tells resetView to replace the list rather than
     * append.
     */
    private int mCount = 1;
    private int mPageSize = 15;
    /**
     * Set once a page returns fewer than mPageSize orders; cleared only by reset.
     */
    private boolean isFinish;
    private String mType;
    private List<MyOrderDto.MyOrderDataBean.OrderParamListBean> mDataList = new ArrayList<>();

    /**
     * Index 1 of the title array is the order type. It is stored both in the field and in the
     * arguments, because the field is lost when the system recreates the fragment and initView
     * then restores it from the arguments.
     */
    public static MyOrderFragment getInstance(String[] title) {
        MyOrderFragment myOrderFragment = new MyOrderFragment();
        myOrderFragment.mType = title[1];
        Bundle args = new Bundle();
        args.putString("order_type", title[1]);
        myOrderFragment.setArguments(args);
        return myOrderFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected MyOrderPresenterImpl creatPresenter() {
        return new MyOrderPresenterImpl();
    }

    @Override
    protected MyOrderConfig creatConfig() {
        return new MyOrderConfig();
    }

    @Override
    protected void initView() {
        if (mType == null && getArguments() != null) {
            mType = getArguments().getString("order_type");
        }
        // EventBus throws if the same subscriber registers twice, so initView running again must
        // not re-register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setIsShow(true);
        mBinding.refreshMyOrder.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvMyOrder.setLayoutManager(linearLayoutManager);
        myOrderRecyclerAdapter = new MyOrderRecyclerAdapter(mDataList, R.layout.item_my_order, this);
        mBinding.rvMyOrder.setAdapter(myOrderRecyclerAdapter);
        // Loads the first page as soon as the list and adapter exist.
        getData();
    }

    @Override
    protected void replaceLoad() {
        reset();
    }

    @Override
    public void resetView(MyOrderDto.MyOrderDataBean myOrderDataBean) {
        setIsShow(false);
        // With mPageSize 15, a page of 9 orders sets isFinish, and load-more is then turned off
        // below.
        if (myOrderDataBean.getOrderList().size() < mPageSize) {
            isFinish = true;
        }

        if (1 == mCount) {
            mDataList.clear();

        }
        mDataList.addAll(myOrderDataBean.getOrderList());
        mBinding.refreshMyOrder.setEnableLoadMore(!isFinish);
        mBinding.refreshMyOrder.finishLoadMore();
        mBinding.refreshMyOrder.finishRefresh();

        // The adapter receives the whole accumulated list, not only the new page.
        myOrderRecyclerAdapter.addList(mDataList);

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the request, so getData asks for the next page.
        mCount++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reset();
    }

    @Override
    public void hideProgressDialog(int type) {
        // For type 2 while on a page after the first, only the refresh indicators are stopped and
        // load-more is turned off; the base handling is kept for the first page. For example, with
        // mCount at 3 and type 2, load-more is disabled and the existing rows stay.
        if (2 == type && 1 != mCount) {
            mBinding.refreshMyOrder.setEnableLoadMore(false);
            mBinding.refreshMyOrder.finishLoadMore();
            mBinding.refreshMyOrder.finishRefresh();
        } else {
            super.hideProgressDialog(type);
        }
    }

    @Override
    protected void initStateMapConfig() {
        super.initStateMapConfig();
        stateMapConfig.put("NET_NO_DATA", NoDataOrder.class);
    }


    /**
     * Wired to the adapter, which receives this fragment. It goes through the same type-2 path as
     * hideProgressDialog.
     */
    @Override
    public void onClick(View view) {
        setIsShow(true);
        hideProgressDialog(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderListResetDto resetDto) {
        reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is deleted after the reload, so returning to this screen reloads only once per
        // payment.
        if (MMKVUtil.getBoolean("aliPaySuccess", false)) {
            reset();
            MMKVUtil.deleteKey("aliPaySuccess");
        }
    }


    @Override
    public void onDestroy() {
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void getData() {
        presenter.getMyOrders(mType, mCount, mPageSize);
    }

    public void reset() {
        // Going back to page 1 and clearing isFinish lets resetView replace the list and turn
        // load-more back on.
        mCount = 1;
        isFinish = false;
        getData();
    }
}
