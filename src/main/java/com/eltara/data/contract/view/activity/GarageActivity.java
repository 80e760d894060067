/*
 * Shows a pull-to-refresh, paged list of the user's vehicles. Each request goes through the
 * presenter's getCarList with the shared paging state in mGarageEventDto, and the presenter
 * answers through resetView. Pages build up in carLists, and further requests are chained while
 * the state asks for more. Only when loading ends does setData copy the built-up items into
 * carListsCopy for the adapter and stop the refresh and load-more animations. hideProgressDialog
 * also calls setData when a type-2 close arrives after some items have already built up.
 */
package com.eltara.data.contract.view.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.eltara.data.R;
import com.eltara.data.adapter.GarageAdapter;
import com.eltara.data.contract.icontract.IGarageContract;
import com.eltara.data.contract.model.CommonConfig;
import com.eltara.data.contract.model.garage.DriveSafeDto;
import com.eltara.data.contract.model.garage.GarageEventDto;
import com.eltara.data.contract.presenter.GaragePresenterImpl;
import com.eltara.data.contract.view.assembly.Loading;
import com.eltara.data.databinding.ActivityGarageBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的车库Activity
 *
 */

@Route(path = "/data/garageActivity")
public class GarageActivity extends BaseMvpActivity<GaragePresenterImpl, CommonConfig, ActivityGarageBinding> implements View.OnClickListener, IGarageContract.View, OnRefreshLoadMoreListener {
    private GarageAdapter mGarageAdapter;
    /**
     * Builds up items across pages and across chained requests; only onRefresh clears it.
     */
    private List<DriveSafeDto.DataBean.FrameNosBean> carLists = new ArrayList<>();
    /**
     * A separate list that setData refills from carLists and passes to the adapter.
     */
    private List<DriveSafeDto.DataBean.FrameNosBean> carListsCopy = new ArrayList<>();

    /**
     * Paging state shared with the presenter; its flags choose the next request, whether load-more
     * stays on, and whether to chain another page.
     */
    private GarageEventDto mGarageEventDto = new GarageEventDto();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_garage;
    }

    @Override
    protected GaragePresenterImpl creatPresenter() {
        return new GaragePresenterImpl();
    }

    @Override
    protected CommonConfig creatConfig() {
        return new CommonConfig();
    }

    @Override
    protected void initView() {
        initTitle();
        initAdapter();
        mBinding.fresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void init() {
        // The first load always asks with isShop true.
        getData(true);
    }

    @Override
    protected void initStateMapConfig() {
        super.initStateMapConfig();
        // Replaces whatever map the parent built with one that holds only the loading state view.
        stateMapConfig = new HashMap<>();
        stateMapConfig.put("NET_LOADING", Loading.class);
    }

    @Override
    protected void replaceLoad() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more keeps whatever isShop value is stored in the paging state.
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh order: drop built-up items, reset the paging state, turn load-more back on, then
        // request with the isShop value left after init.
        carLists.clear();
        mGarageEventDto.init();
        mBinding.fresh.setEnableLoadMore(true);
        getData(mGarageEventDto.isShop());
    }

    @Override
    public void resetView(DriveSafeDto driveSafeDto) {
        setIsShow(false);
        // Load-more follows the state's isCanLoadMore on every response, including the empty ones.
        mBinding.fresh.setEnableLoadMore(mGarageEventDto.isCanLoadMore());
        // A null response makes another request with isShop false, and this repeats until a
        // response with data arrives.
        if (driveSafeDto == null) {//说明此页无数据，全自动加载下一页直到有数据为止
            setIsShow(true);
            getData(false);
        } else {
            if (driveSafeDto.getData() != null) {
                carLists.addAll(driveSafeDto.getData().getFrame_nos());
            }
            // The flag is cleared before chaining, so the next response renders unless the state
            // is set to continue again.
            if (mGarageEventDto.isContinueLoad()) {//说明还需要继续加载下一页
                mGarageEventDto.setContinueLoad(false);
                setIsShow(true);
                getData(mGarageEventDto.isShop());
            } else {//加载完毕
                setData();
            }
        }
    }


    /**
     * The only path that fills the adapter; it also ends both pull gestures.
     */
    private void setData() {
        mBinding.fresh.finishRefresh();
        mBinding.fresh.finishLoadMore();
        carListsCopy.clear();
        carListsCopy.addAll(carLists);
        mGarageAdapter.addList(carListsCopy);
    }

    @Override
    public void hideProgressDialog(int type) {
        // A type-2 close with items already loaded is closed as type 1 and shows what is loaded;
        // for example, 5 cars gathered before a chained request fails are still shown.
        if (type == 2 && carLists.size() > 0) {
            setIsShow(true);
            mBinding.fresh.setEnableLoadMore(mGarageEventDto.isCanLoadMore());
            super.hideProgressDialog(1);
            setIsShow(false);
            setData();
        } else {
            super.hideProgressDialog(type);
        }
    }

    private void initTitle() {
        setTitle("我的车库");
        base_title.setBgAlpha(0.0f);
    }

    private void initAdapter() {
        mGarageAdapter = new GarageAdapter(R.layout.item_car_list);
        mBinding.rvCarList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_transparent_dp12));
        mBinding.rvCarList.addItemDecoration(dividerItemDecoration);
        mBinding.rvCarList.setAdapter(mGarageAdapter);
    }

    /**
     * Both overloads pass the same shared state object; this one lets the caller choose isShop.
     */
    private void getData(boolean isShop) {
        presenter.getCarList(mGarageEventDto, isShop);
    }

    private void getData() {
        presenter.getCarList(mGarageEventDto, mGarageEventDto.isShop());
    }
}
