/*
 * Paged goods list for one floor, chosen by the "id" extra and shown in a two-column grid with
 * pull-to-refresh and load-more. pageNo, isFinish and mFloorDetailList hold the paging state.
 * reset restarts at page 1 with an empty list, onLoadMore advances one page, and each
 * resetDataView appends the page and passes the whole accumulated list to the adapter. The share
 * icon in the title bar shares a floor link, and the outcome comes back through succeed, cancel or
 * error.
 */
package com.example.muheda.home_module.contract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.adapter.FloorDetailAdapter;
import com.example.muheda.home_module.contract.icontract.IFloorDetailContract;
import com.example.muheda.home_module.contract.model.floor_detail.FloorDetailConfig;
import com.example.muheda.home_module.contract.model.floor_detail.FloorDetailDto;
import com.example.muheda.home_module.contract.presenter.FloorDetailImpl;
import com.example.muheda.home_module.contract.view.assembly.TitleImageRight;
import com.example.muheda.home_module.databinding.ActivityFloorDetailBinding;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.route.service.IWBShareResult;
import com.mhd.basekit.viewkit.util.route.service.ShareRouterService;
import com.eltara.imageloader.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FloorDetailActivity extends BaseMvpActivity<FloorDetailImpl, FloorDetailConfig, ActivityFloorDetailBinding>
        implements OnRefreshLoadMoreListener, IFloorDetailContract.View, View.OnClickListener, IWBShareResult {

    /**
     * One-based page index sent with each search; only reset sets it back to 1.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int id;
    List<FloorDetailDto.DataBean.GoodsListBean> mFloorDetailList = new ArrayList<FloorDetailDto.DataBean.GoodsListBean>();
    /**
     * Set when a page returns fewer than pageSize goods; load-more then stays off until reset
     * clears it.
     */
    private boolean isFinish;
    private FloorDetailAdapter floorDetailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_floor_detail;
    }

    @Override
    protected FloorDetailImpl creatPresenter() {
        return new FloorDetailImpl();
    }

    @Override
    protected FloorDetailConfig creatConfig() {
        return new FloorDetailConfig();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the share-result listener again only when the activity is recreated from saved
        // state; onNewIntent handles intents delivered to a running instance.
        if (null != savedInstanceState) {
            ShareRouterService.setWBListener(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareRouterService.setWBListener(intent, this);
    }

    @Override
    protected void initView() {
        setTitle("详情");
        setTitleRightLayout(new TitleImageRight(this, R.mipmap.share_to_others,this));
        mBinding.refreshFloorDetail.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void init() {
        // Defaults to 0 when no id extra is given; the same id serves every page request and the
        // share link.
        id = getIntent().getIntExtra("id", 0);
        // The adapter starts with no list; goods arrive through addList in resetDataView.
        floorDetailAdapter = new FloorDetailAdapter(null, R.layout.recommend_item);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mBinding.rvFloorDetail.setLayoutManager(gridLayoutManager);
        mBinding.rvFloorDetail.setAdapter(floorDetailAdapter);
        mBinding.rvFloorDetail.setNestedScrollingEnabled(false);
        getData();
    }

    @Override
    protected void replaceLoad() {
        reset();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number advances before the request; a failure does not roll it back, it only
        // disables load-more in hideProgressDialog.
        pageNo++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reset();

    }

    private void reset() {
        // Shows the loading state again, since resetDataView clears it.
        setIsShow(true);
        pageNo = 1;
        isFinish = false;
        // Emptying the list first lets the next response treat itself as the first page when
        // deciding the description text.
        mFloorDetailList.clear();
        getData();
    }

    private void getData() {
        presenter.search(pageNo, pageSize, id);
    }

    @Override
    public void resetDataView(FloorDetailDto.DataBean dataBean) {
        List<FloorDetailDto.DataBean.GoodsListBean> mGoodList = dataBean.getGoodsList();
        setIsShow(false);
        // The description is decided only while the list is still empty, that is for the first
        // page: shown when non-empty, hidden otherwise, and later pages leave it as it is.
        if (mFloorDetailList.size() == 0 && !TextUtils.isEmpty(dataBean.getDescript())) {
            mBinding.tvFloorDetail.setVisibility(View.VISIBLE);
            mBinding.tvFloorDetail.setText(dataBean.getDescript());
        } else if (mFloorDetailList.size() == 0) {
            mBinding.tvFloorDetail.setVisibility(View.GONE);
        }
        // With pageSize 20, a page of 20 keeps load-more on and a page of 7 marks the end; a last
        // page of exactly 20 allows one more request, which then returns fewer goods.
        if (mGoodList.size() < pageSize) { //最后一页
            isFinish = true;
        }

        mBinding.refreshFloorDetail.setEnableLoadMore(!isFinish);
        mFloorDetailList.addAll(mGoodList);

        if (!TextUtils.isEmpty(dataBean.getImg()))
            ImageLoader.loadImageView(this, dataBean.getImg(), mBinding.ivFloorDetail);
        mBinding.refreshFloorDetail.finishLoadMore();
        mBinding.refreshFloorDetail.finishRefresh();
        // The whole accumulated list is passed, not just the new page.
        floorDetailAdapter.addList(mFloorDetailList);

    }

    @Override
    public void resetView(FloorDetailDto floorDetailDto) {

    }

    @Override
    public void onClick(View v) {
        // The link carries the floor id with a fixed page 1 and size 20, regardless of how many
        // pages are loaded.
        String url = Common.mallurl + "/app/restful_getShareFloorUrl.htm?pageNum=1&pageSize=20&floorId=" + id;
        ShareRouterService.toShare(this, url);
    }
    /*********************************
     * 请求结束时调用
     *    1 成功
     *    2 失败
     **********************************/
    @Override
    public void hideProgressDialog(int state) {

        // Example: a failure (state 2) on page 3 only stops the refresh layout and switches
        // load-more off; failures on page 1 and every success go to the base handling.
        if (2 == state && 1 != pageNo) {//代表不是第一页就不做加载状态操作
            mBinding.refreshFloorDetail.setEnableLoadMore(false);
            mBinding.refreshFloorDetail.finishLoadMore();
            mBinding.refreshFloorDetail.finishRefresh();
        } else {
            super.hideProgressDialog(state);

        }
    }

    @Override
    public void succeed() {
        ToastUtils.showLong("分享成功");
    }

    @Override
    public void cancel() {
        ToastUtils.showLong("分享取消");
    }

    @Override
    public void error() {
        ToastUtils.showLong("分享失败");
    }

}
