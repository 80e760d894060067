/*
 * Lists score detail records page by page, with pull to refresh, load more and month headings.
 * init builds the adapter and requests page 1. onLoadMore asks for the next page, while onRefresh
 * and replaceLoad go back to page 1 and clear the collected list. Each reply goes to resetView,
 * which appends the page to mDataList, passes the whole list to the adapter and turns off load
 * more after a page of fewer than 10 items. It then calls updata to mark month changes. timeFlag
 * carries the last year and month across pages, so a heading appears only where the month changes.
 */
package com.eltara.data.contract.view.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.eltara.data.R;
import com.eltara.data.adapter.DataListsAdapter;
import com.eltara.data.contract.icontract.IDataDetailContract;
import com.eltara.data.contract.model.CommonConfig;
import com.eltara.data.contract.model.DataDetail.DataDetailDto;
import com.eltara.data.contract.presenter.DataDetailPresenterImpl;
import com.eltara.data.contract.view.assembly.DetailsNoData;
import com.eltara.data.contract.view.assembly.Loading;
import com.eltara.data.databinding.ActivityDataListsBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/data/DataListActivity")
public class DataListActivity extends BaseMvpActivity<DataDetailPresenterImpl, CommonConfig, ActivityDataListsBinding>
        implements View.OnClickListener, OnRefreshLoadMoreListener, IDataDetailContract.View {
    private DataListsAdapter mDataListsAdapter;
    /**
     * 1-based number of the most recently requested page.
     */
    private int pageNo = 1;
    /**
     * True when the last reply had fewer than 10 items, meaning there are no further pages.
     */
    private boolean isFinish;
    /**
     * Set by a pull to refresh so isShow can tell that load apart from the first one.
     */
    private boolean isRefresh;
    private List<DataDetailDto.DataDetailBean.DetailBean> mDataList = new ArrayList<>();
    /**
     * The createTime parts of the record that opened the current month heading; only indexes 0 and
     * 1 are compared.
     */
    private String[] timeFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_lists;
    }

    @Override
    protected DataDetailPresenterImpl creatPresenter() {
        return new DataDetailPresenterImpl();
    }

    @Override
    protected CommonConfig creatConfig() {
        return new CommonConfig();
    }

    @Override
    protected void initView() {
        initTitle();
        mBinding.refresh.setOnRefreshLoadMoreListener(this);
        mBinding.rvDataDetails.setNestedScrollingEnabled(false);
        mBinding.rvDataDetails.setFocusable(false);
    }

    @Override
    protected void init() {
        initAdapter();
        presenter.getDataDetail(pageNo);
    }

    @Override
    protected void initStateMapConfig() {
        super.initStateMapConfig();
        // These puts come after the base mappings, so these two state keys map to Loading and
        // DetailsNoData.
        stateMapConfig.put("NET_LOADING", Loading.class);
        stateMapConfig.put("NET_NO_DATA", DetailsNoData.class);
    }

    @Override
    protected void replaceLoad() {
        // Resets paging and clears old records so the reply is handled as page 1. timeFlag is
        // kept, so updata seeds it again only if it is still null.
        pageNo = 1;
        mDataList.clear();
        presenter.getDataDetail(pageNo);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is advanced before the request, so updata and isShow see the new page number when
        // the reply arrives.
        pageNo = pageNo + 1;
        presenter.getDataDetail(pageNo);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears timeFlag so the first record of the new page 1 gets a heading again.
        isRefresh = true;
        timeFlag = null;
        pageNo = 1;
        mDataList.clear();
        presenter.getDataDetail(pageNo);
    }

    private void initTitle() {
        setTitle("数据详情");
        base_title.enableBottomLineShow(false);
    }

    private void initAdapter() {
        mDataListsAdapter = new DataListsAdapter(R.layout.item_data_details);
        mBinding.rvDataDetails.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvDataDetails.setAdapter(mDataListsAdapter);
    }

    @Override
    public void resetView(DataDetailDto.DataDetailBean dataDetailBean) {
        isFinish = false;
        mBinding.refresh.finishRefresh();
        mBinding.refresh.finishLoadMore();
        // A null reply only stops the animations and leaves the list as it was.
        if (dataDetailBean != null) {
            // A page with fewer than 10 items is treated as the last. For example, 7 items shows
            // the bottom tip and disables load more, while exactly 10 items keeps load more on and
            // the next page decides.
            if (Integer.parseInt("10") > dataDetailBean.getList().size()) {
                isFinish = true;
            }
            mBinding.tvBottomTip.setVisibility(isFinish ? View.VISIBLE : View.GONE);
            mDataList.addAll(dataDetailBean.getList());
            mBinding.refresh.setEnableLoadMore(!isFinish);
            // The adapter receives the whole collected list, not only the new page.
            mDataListsAdapter.addList(mDataList);
            // An empty page skips updata, which on page 1 would otherwise call get(0) on an empty
            // list.
            if (dataDetailBean.getList().size() != 0) {
                updata(dataDetailBean.getList());
            }
        }
    }

    @Override
    protected boolean isShow() {
        // Only the first page of a load that is not a refresh returns true. A refresh or a later
        // page returns false and clears isRefresh, so the flag lasts for one check.
        if (pageNo == 1 && !isRefresh) {
            return true;
        }
        isRefresh = false;
        return false;
    }

    private void updata(List<DataDetailDto.DataDetailBean.DetailBean> historyTravelDetails) {
        // On a first page with no timeFlag, the first record always gets a heading, and timeFlag
        // is seeded from its createTime split on "-" into year, month and the rest.
        if (pageNo == 1 && (timeFlag == null)) {
            timeFlag = mDataList.get(0).getCreateTime().split("-");
            mDataList.get(0).setTitleMonth(timeFlag[0] + "年" + timeFlag[1] + "月");
        }
        // A record opens a new heading when its year or month differs from timeFlag, and timeFlag
        // then moves to that record. Records in the same month get none, and earlier headings stay
        // on the beans already held in mDataList.
        for (DataDetailDto.DataDetailBean.DetailBean item : historyTravelDetails) {
            String[] timeNow = item.getCreateTime().split("-");
            if (!(timeFlag[0].equals(timeNow[0]) && timeFlag[1].equals(timeNow[1]))) {
                item.setTitleMonth(timeNow[0] + "年" + timeNow[1] + "月");
                timeFlag = timeNow;
            }
        }
    }
}
