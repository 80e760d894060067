/*
 * Shows one category of goods, chosen by the launching intent, in a paged two-column grid. The
 * intent's `title` (defaulting to a string resource) and `paramFlag` (defaulting to 1) are read
 * when the view is set up, and the first page is requested at init. Load-more advances `pageNo`.
 * Pull-to-refresh and `replaceLoad` both go through `reset`, which returns to page 1 and clears
 * the list. Each response is appended to the shared list, and a page shorter than `pageSize`
 * disables further loading.
 */
package com.example.muheda.home_module.contract.view.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;

import com.example.muheda.citylocation.utils.LocationInfo;
import com.example.muheda.home_module.R;
import com.example.muheda.home_module.adapter.SeeMoreAdapter;
import com.example.muheda.home_module.contract.icontract.ISeeMoreContract;
import com.example.muheda.home_module.contract.model.see_more.SeeMoreConfig;
import com.example.muheda.home_module.contract.model.see_more.SeeMoreDto;
import com.example.muheda.home_module.contract.presenter.SeeMoreImpl;
import com.example.muheda.home_module.databinding.ActivitySeeMoreBinding;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SeeMoreActivity extends BaseMvpActivity<SeeMoreImpl, SeeMoreConfig, ActivitySeeMoreBinding> implements OnRefreshLoadMoreListener, ISeeMoreContract.View {

    /**
     * Category selector sent with every request; it comes from the intent and stays fixed for the
     * life of the screen.
     */
    private int paramFlag;
    private int pageNo = 1;
    private int pageSize = 20;
    private boolean isFinish;
    private SeeMoreAdapter seeMoreAdapter;
    /**
     * Accumulates all pages for the current load; `reset` is its only clearing point.
     */
    private List<SeeMoreDto.SeeMoreDetailBean> mSeeMoreList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_more;
    }

    @Override
    protected SeeMoreImpl creatPresenter() {
        return new SeeMoreImpl();
    }

    @Override
    protected SeeMoreConfig creatConfig() {
        return new SeeMoreConfig();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        paramFlag = intent.getIntExtra("paramFlag", 1);
        if (title == null) {
            title = getString(R.string.subsidised_goods);
        }
        setTitle(title);
        // The loading state shown here is hidden again only when page 1 returns at least one item.
        setIsShow(true);
        mBinding.refreshSeeMore.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void init() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mBinding.rvSeeMore.setLayoutManager(gridLayoutManager);
        seeMoreAdapter = new SeeMoreAdapter(mSeeMoreList, R.layout.recommend_item);
        mBinding.rvSeeMore.setAdapter(seeMoreAdapter);
        getData();
    }

    @Override
    protected void replaceLoad() {
        reset();
    }


    public void getData() {
        // Uses the current `pageNo`, so callers set the page before calling; the response arrives
        // through `resetDataView` or `hideProgressDialog`.
        presenter.search(pageNo,pageSize, LocationInfo.lat,LocationInfo.lng,LocationInfo.areaName, paramFlag);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNo++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reset();
    }

    @Override
    public void hideProgressDialog(int type) {
        if (2 == type) {
            // For type 2 beyond page 1, further loading is disabled and the animations are stopped
            // without calling the base handler. On page 1 a toast saying the service is
            // unavailable in the current city is shown, then the base handler runs.
            if (1 != pageNo) {
                mBinding.refreshSeeMore.setEnableLoadMore(false);
                mBinding.refreshSeeMore.finishLoadMore();
                mBinding.refreshSeeMore.finishRefresh();
                return;
            } else
                ToastUtils.showShort("很抱歉，当前城市未开通服务套餐");
        }
        super.hideProgressDialog(type);
    }

    @Override
    public void resetDataView(List<SeeMoreDto.SeeMoreDetailBean> list) {
        // An empty first page leaves the loading state shown, so `hideProgressDialog` and the base
        // class decide what appears.
        if (1 == pageNo && list.size() > 0){
            setIsShow(false);
        }
        // Example with a page size of 20: a page of 7 items sets `isFinish`, so load-more is
        // disabled. `isFinish` stays set until `reset` clears it.
        if (list.size() < pageSize)
            isFinish = true;
        mSeeMoreList.addAll(list);
        mBinding.refreshSeeMore.setEnableLoadMore(!isFinish);
        mBinding.refreshSeeMore.finishLoadMore();
        // Both animations are finished because this response may answer either a refresh or a
        // load-more.
        mBinding.refreshSeeMore.finishRefresh();
        seeMoreAdapter.addList(mSeeMoreList);
    }

    @Override
    public void resetView(SeeMoreDto.SeeMoreDetailBean seeMoredto) {
    }

    /**
     * Clearing the list and `isFinish` before fetching means a refresh never mixes old pages with
     * new ones and re-enables loading.
     */
    private void reset() {
        pageNo = 1;
        isFinish = false;
        mSeeMoreList.clear();
        getData();
    }

}
