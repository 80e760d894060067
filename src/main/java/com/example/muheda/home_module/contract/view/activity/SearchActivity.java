/*
 * Runs a keyword product search and shows the results in a two-column grid that grows page by
 * page. Pressing the keyboard's search action resets the paging state, reads the trimmed keyword
 * and asks the presenter for page 1, passing the location from `LocationInfo`. Each page the
 * presenter returns through `resetDataView` is appended to the shared list. A page shorter than
 * `pageSize` marks the results as complete and turns off load-more. Pull-to-refresh is disabled,
 * so only a new search returns to page 1.
 */
package com.example.muheda.home_module.contract.view.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.example.muheda.citylocation.utils.LocationInfo;
import com.example.muheda.home_module.R;
import com.example.muheda.home_module.adapter.SearchGoodAdapter;
import com.example.muheda.home_module.contract.icontract.ISearchGoodContract;
import com.example.muheda.home_module.contract.model.search_good.SearchConfig;
import com.example.muheda.home_module.contract.model.search_good.SearchGoodDto;
import com.example.muheda.home_module.contract.presenter.SearchGoodImpl;
import com.example.muheda.home_module.contract.view.assembly.SearchActivityTitle;
import com.example.muheda.home_module.databinding.ActivitySearchBinding;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMvpActivity<SearchGoodImpl,SearchConfig,ActivitySearchBinding> implements TextView.OnEditorActionListener,ISearchGoodContract.View, OnRefreshLoadMoreListener {
    private SearchGoodAdapter mSearchGoodAdapter;
    /**
     * Holds every page loaded so far for the current keyword; it is cleared only when a new search
     * starts.
     */
    private List<SearchGoodDto.SearchGoodDetailBean> mSearchGoodList = new ArrayList<>();

    /**
     * Starts at 0 and is set to 1 by each new search before the first request; load-more
     * increments it before requesting.
     */
    private int pageNo;
    private int pageSize = 20;
    private String mEtString;
    /**
     * Set once a page comes back shorter than `pageSize`; it controls whether load-more stays
     * enabled.
     */
    private boolean isFinish;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchGoodImpl creatPresenter() {
        return new SearchGoodImpl();
    }

    @Override
    protected SearchConfig creatConfig() {
        return new SearchConfig();
    }

    @Override
    protected void initView() {
        setCustomTitle(new SearchActivityTitle(this,this));
        mBinding.refreshSearch.setOnRefreshLoadMoreListener(this);
        // Refresh is turned off, which is why `onRefresh` is empty; a fresh search only comes from
        // the keyboard action.
        mBinding.refreshSearch.setEnableRefresh(false);
    }

    @Override
    protected void init() {
        mSearchGoodAdapter = new SearchGoodAdapter(mSearchGoodList,R.layout.recommend_item);
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        mBinding.rvSearchGoods.setLayoutManager(layoutManager);
        mBinding.rvSearchGoods.setAdapter(mSearchGoodAdapter);
    }

    @Override
    protected void replaceLoad() {

    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions return false so the text field keeps its default handling for them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The reset must come before the request so that `toSearch` sends page 1 and the new
            // keyword rather than the previous search's values.
            firstSearch(v);
            toSearch();
            return true;
        }
        return false;
    }

    /**
     * Puts the screen in its initial state for a new keyword: page 1, more pages possible, no old
     * results.
     */
    private void firstSearch(TextView v) {
        setIsShow(true);
        pageNo = 1;
        isFinish = false;
        mSearchGoodList.clear();
        mEtString = v.getText().toString().trim();
    }

    /**
     * Sends the current page, page size, stored location and keyword; the result arrives later
     * through `resetDataView` or `hideProgressDialog`.
     */
    private void toSearch() {
        presenter.search(pageNo,pageSize, LocationInfo.lat,LocationInfo.lng,LocationInfo.areaName, mEtString);
    }

    @Override
    public void resetDataView(List<SearchGoodDto.SearchGoodDetailBean> list) {
        setIsShow(false);
        // Example with 45 matches and a page size of 20: pages 1 and 2 return 20 items each, so
        // load-more stays on. Page 3 returns 5, so `isFinish` becomes true and load-more is
        // switched off.
        isLoadAll(list);
        mBinding.refreshSearch.setEnableLoadMore(!isFinish);
        mSearchGoodList.addAll(list);
        // Passes the whole accumulated list, not just the new page, and stops the load-more
        // animation.
        reset(mSearchGoodList);
    }

    /**
     * An empty page also counts as the last one, because 0 is less than `pageSize`.
     */
    private void isLoadAll(List<SearchGoodDto.SearchGoodDetailBean> list) {
        if (list.size() < pageSize) {
            isFinish = true;
        }
    }

    @Override
    public void resetView(SearchGoodDto.SearchGoodDetailBean searchGoodDetilBeann) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request, so the response handlers see the page that
        // was asked for.
        pageNo++;
        toSearch();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }
    public void reset(List<SearchGoodDto.SearchGoodDetailBean> mList) {
        mBinding.refreshSearch.finishLoadMore();
        mSearchGoodAdapter.addList(mList);
    }

    @Override
    public void hideProgressDialog(int type) {
        // For type 2 on a later page, load-more is shut off and the loading animations are
        // stopped. The method then returns without calling the base handler.
        if (2 == type) {
            // On page 1 the user instead gets a no-matching-goods toast and the base handler still
            // runs.
            if (1 != pageNo) {
                mBinding.refreshSearch.setEnableLoadMore(false);
                mBinding.refreshSearch.finishLoadMore();
                mBinding.refreshSearch.finishRefresh();
                return;
            } else
                ToastUtils.showShort("抱歉，没有相关商品");
        }
        super.hideProgressDialog(type);
    }

}
