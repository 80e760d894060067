/*
 * Home screen list that switches between a data mode and a shop mode, with the current mode held
 * in HomeParameter.TYPE. A single HomeParameter instance holds the binding, this fragment, both
 * lists, the page size and the end-of-list flags. It is passed to the click handlers built by
 * HomeFactory and the refresh handlers built by RefreshFactory, so those handlers and this class
 * share that state. Requests go through the presenter, and its callbacks resetView, resetDataView
 * and shopLoadMore convert each response into tag lists, store them in HomeParameter and push them
 * to the adapter through reset. Choosing a city reloads whichever mode is current through
 * replaceLoad.
 */
package com.example.muheda.home_module.contract.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.muheda.citylocation.utils.LocationInfo;
import com.example.muheda.home_module.R;
import com.example.muheda.home_module.adapter.HomeFragmentAdapter;
import com.example.muheda.home_module.contract.icontract.IHomeContract;
import com.example.muheda.home_module.contract.model.home.HomeConfig;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.model.home.HomeParameter;
import com.example.muheda.home_module.contract.presenter.HomePresenterImpl;
import com.example.muheda.home_module.contract.view.assembly.HomeFragmentTitleCenter;
import com.example.muheda.home_module.contract.view.assembly.HomeFragmentTitleLeft;
import com.example.muheda.home_module.contract.view.assembly.HomeFragmentTitleRight;
import com.example.muheda.home_module.databinding.FragmentHomeBinding;
import com.example.muheda.home_module.zone.dialog.HomePopDialog;
import com.example.muheda.home_module.zone.homeClick.HomeFactory;
import com.example.muheda.home_module.zone.homeClick.Location;
import com.example.muheda.home_module.zone.homeRefresh.RefreshFactory;
import com.example.muheda.home_module.zone.homeRefresh.RefreshType;
import com.example.muheda.mhdsystemkit.sytemUtil.GpsUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.MD5Util;
import com.example.muheda.mhdsystemkit.sytemUtil.MMKVUtil;
import com.mhd.basekit.config.TagDto;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpFragment;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 *  description:最新页Fragment
 **/
@Route(path = "/home/mainFragment")
public class HomeFragment extends BaseMvpFragment<HomePresenterImpl, HomeConfig, FragmentHomeBinding> implements IHomeContract.View, View.OnClickListener, OnRefreshLoadMoreListener {

    /**
     * One adapter serves both modes; reset hands it the list of the active mode.
     */
    private HomeFragmentAdapter mHomeFragmentAdapter;
    private HomeFragmentTitleCenter homeFragmentTitleCenter;
    private HomeFragmentTitleLeft homeFragmentTitleLeft;
    /**
     * Shared with the factory-built click and refresh handlers; initView fills in the binding and
     * fragment references they use.
     */
    private HomeParameter mHomeParameter = new HomeParameter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenterImpl creatPresenter() {
        return new HomePresenterImpl();
    }

    @Override
    protected HomeConfig creatConfig() {
        return new HomeConfig();
    }

    @Override
    protected void initView() {
        initTitle();
        // These references must be in place before any click or refresh event, since the refresh
        // handlers receive only the presenter and mHomeParameter.
        mHomeParameter.mBinding = mBinding;
        mHomeParameter.mHomeFragment = this;
        mBinding.refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void init() {
        GpsUtil.initGPS(getActivity());
        initAdapter();
        loadDataData();
        // The pop-up is requested only when a user is signed in, using that user's uuid.
        if (Common.user != null)
            presenter.showPop(Common.user.getUuid());
    }

    /**
     *  description:加载数据
     **/
    private void loadDataData() {
        // Sends the stored user name, the MD5 digest of the stored password, the current location
        // globals, page 1 and the shared page size. An empty string is used when a value was never
        // stored.
        presenter.data(SPUtil.getString("userName", ""), MD5Util.encrypt(SPUtil.getString("password", ""), null),
                LocationInfo.lat, LocationInfo.lng, LocationInfo.areaName, 1, mHomeParameter.pageSize);
    }

    /**
     *  description:加载商品数据
     **/
    private void loadShopData() {
        // Uses the same credentials and location as the data request but passes no page arguments.
        presenter.mall(SPUtil.getString("userName", ""), MD5Util.encrypt(SPUtil.getString("password", ""), null),
                LocationInfo.lat, LocationInfo.lng, LocationInfo.areaName);
    }

    @Override
    protected void replaceLoad() {
        // Reloads only the mode now shown; a TYPE matching neither constant does nothing.
        if (mHomeParameter.TYPE == HomeParameter.DATA) {
            loadDataData();
        } else if (mHomeParameter.TYPE == HomeParameter.SHOP) {
            loadShopData();
        }
    }

    @Override
    public void resetView(HomeDto homeDto) {
        // Shop results replace the shop list entirely rather than appending to it.
        mHomeParameter.shopLists = homeDto.shopConversion();
        reset(mHomeParameter.shopLists);
    }

    @Override
    public void hideProgressDialog(int type) {
        // Both refresh-layout animations are stopped for any type before the base handling runs.
        mBinding.refresh.finishRefresh();
        mBinding.refresh.finishLoadMore();
        super.hideProgressDialog(type);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id selects a handler from HomeFactory, which receives the activity,
        // presenter, adapter and shared state to act on.
        HomeFactory.getInstance().creator(v.getId()).onClick(getActivity(), presenter, mHomeFragmentAdapter, mHomeParameter);
    }

    /**
     *  description:初始化页面数据
     **/
    @Override
    public void resetDataView(HomeDto homeDto) {
        // Load-more is enabled or disabled from the data end flag as it stands when this response
        // arrives.
        isAllDataLoadFinish(mHomeParameter.isDataLoadFinish);
        // The converter gets the shared state and the current list, and its result replaces
        // dataLists.
        mHomeParameter.dataLists = homeDto.dataConversion(mHomeParameter, mHomeParameter.dataLists);
        reset(mHomeParameter.dataLists);
    }

    /**
     *  description:商城加载更多
     **/
    @Override
    public void shopLoadMore(HomeDto homeDto) {
        isAllDataLoadFinish(mHomeParameter.isShopLoadFinish);
        // Shop pages are appended to the stored shop list, and then the whole list goes to the
        // adapter.
        mHomeParameter.shopLists.addAll(homeDto.shopMoreConversion(mHomeParameter));
        reset(mHomeParameter.shopLists);
    }

    @Override
    public void showPop() {
        new HomePopDialog().showDialog(getActivity());
    }


    /**
     *  description:初始化重置页面
     **/
    private void reset(List<TagDto> tagDtoList) {
        mBinding.refresh.finishRefresh();
        mBinding.refresh.finishLoadMore();
        // The adapter receives the complete list for the active mode, not just the new items.
        mHomeFragmentAdapter.addList(tagDtoList);
    }

    /**
     *  description:初始化Adapter
     **/
    private void initAdapter() {
        mHomeFragmentAdapter = new HomeFragmentAdapter(R.layout.homefragment_data_item);
        mBinding.rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvData.setAdapter(mHomeFragmentAdapter);
    }

    /**
     *  description:判断是否加载完
     **/
    private void isAllDataLoadFinish(boolean isFinish) {
        mBinding.refresh.setEnableLoadMore(!isFinish);
    }


    /**
     *  description:初始化TitleBar
     **/
    private void initTitle() {
        homeFragmentTitleLeft = new HomeFragmentTitleLeft(getContext(), this);
        setTitleLeftLayout(homeFragmentTitleLeft);
        homeFragmentTitleCenter = new HomeFragmentTitleCenter(getContext(), this);
        setTitleCenterLayout(homeFragmentTitleCenter);
        setTitleRightLayout(new HomeFragmentTitleRight(getContext(), this));
    }

    /**
     *  description:获取当前页面，决定是否显示空布局
     **/
    @Override
    protected boolean isShow() {
        // && binds tighter than ||, so this is true only while the active mode's list is still
        // null, e.g. TYPE == DATA with dataLists null; a loaded but empty list gives false.
        return mHomeParameter.TYPE == HomeParameter.DATA && mHomeParameter.dataLists == null || mHomeParameter.TYPE == HomeParameter.SHOP && mHomeParameter.shopLists == null;
    }

    /**
     *  description:上拉刷新
     **/
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pulling up delegates to the UP handler, which works on the presenter and the shared
        // state.
        RefreshFactory.getInstance().cretor(RefreshType.UP).refresh(presenter, mHomeParameter);
    }

    /**
     *  description:下拉刷新
     **/
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pulling down delegates to the PULL handler in the same way.
        RefreshFactory.getInstance().cretor(RefreshType.PULL).refresh(presenter, mHomeParameter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible with the "changeShop" flag set, it simulates a tap on
        // the shop view through the title centre. It then deletes the key so the switch happens
        // only once.
        if (!hidden && MMKVUtil.getBoolean("changeShop", false)) {
            homeFragmentTitleCenter.onClick(getActivity().findViewById(R.id.ll_shop));
            MMKVUtil.deleteKey("changeShop");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker request with result code 200 is handled here.
        if (requestCode == Location.REQUEST_CITY && resultCode == 200) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                homeFragmentTitleLeft.changeLocation(bundle.getString("city"));
                // Picking the same city as conAreaName restores the con coordinates. Any other
                // city clears lat and lng and keeps only its name, so later requests send empty
                // coordinates.
                if (bundle.getString("city").equals(LocationInfo.conAreaName)) {
                    LocationInfo.lat = LocationInfo.conLat;
                    LocationInfo.lng = LocationInfo.conLng;
                    LocationInfo.areaName = LocationInfo.conAreaName;
                } else {
                    LocationInfo.lat = "";
                    LocationInfo.lng = "";
                    LocationInfo.areaName = bundle.getString("city");
                }
                // Reloads the current mode with the new location.
                replaceLoad();
            }

        }
    }

}
