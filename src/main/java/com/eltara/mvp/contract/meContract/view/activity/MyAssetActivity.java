package com.eltara.mvp.contract.meContract.view.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.databinding.ActivityMyassetBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.meContract.iContract.IMyAssetContract;
import com.eltara.mvp.contract.meContract.model.MyAssetDto;
import com.eltara.mvp.contract.meContract.presenter.MyAssetPresenterImpl;
import com.eltara.mvp.muhedakit.adapter.MyAssetAdapter;
import com.eltara.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of messages of type "1", fetched from the shared getAllMessage endpoint.
 */
public class MyAssetActivity extends BaseDBActivity<ActivityMyassetBinding> implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, IMyAssetContract.View {
    private static final String ASSECT_URL = Common.url + "/message/getAllMessage.html";
    private MyAssetAdapter myAssetAdapter;
    private List<MyAssetDto> myAssetDtoList;
    private IMyAssetContract.Presenter myAssetPresenter;
    /**
     * Type "1" selects asset messages from the endpoint that system notices also use with type
     * "3".
     */
    private String messageType="1";
    /**
     * Pages start at 1. A header pull resets to 1, and a footer pull moves to the next page.
     */
    private int pageNo = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_myasset;
    }

    @Override
    protected void onCreatInit() {
        initView();
        init();
        setReplaceInterface(new ReplaceInterface() {
            @Override
            public void replace() {
                replaceShow();
                // Retry requests the current pageNo again, not page 1.
                myAssetPresenter.getMyAssetData(ASSECT_URL, Common.user.getUuid(),messageType,String.valueOf(pageNo));
            }
        });
    }

    public void initView() {
        setCenterTitle("我的资产");
        setLeftBlack();
    }

    public void init() {
        myAssetDtoList = new ArrayList<>();
        myAssetPresenter =new MyAssetPresenterImpl(this);
        myAssetPresenter.getMyAssetData(ASSECT_URL, Common.user.getUuid(),messageType,String.valueOf(pageNo));
        myAssetAdapter = new MyAssetAdapter(myAssetDtoList, R.layout.activity_asset_item, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.rvAsset.setLayoutManager(linearLayoutManager);
        mBinding.rvAsset.setNestedScrollingEnabled(false);
        mBinding.rvAsset.setAdapter(myAssetAdapter);
        mBinding.ptrDataRefreshView.setOnFooterRefreshListener(this);
        mBinding.ptrDataRefreshView.setOnHeaderRefreshListener(this);
        // The load-more footer stays hidden until a full page arrives.
        mBinding.ptrDataRefreshView.removeFooter();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        setIsShow(false);
        pageNo++;
        myAssetPresenter.getMyAssetData(ASSECT_URL, Common.user.getUuid(),messageType,String.valueOf(pageNo));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        setIsShow(true);
        pageNo = 1;
        myAssetPresenter.getMyAssetData(ASSECT_URL, Common.user.getUuid(),messageType,String.valueOf(pageNo));
    }

    @Override
    public void showProgressDialog() {
        show();
    }

    @Override
    public void hideProgressDialog(int type) {
        dismiss(type);
    }

    @Override
    public void error() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void resetView(List<MyAssetDto> myAssetDtos) {
        // A page of exactly 10 items means more may follow, so the footer is shown. Fewer means
        // this was the last page. Removing first keeps a single footer. If the total is a multiple
        // of 10, one extra request returns an empty page.
        if (myAssetDtos.size() == 10) {
            mBinding.ptrDataRefreshView.removeFooter();
            mBinding.ptrDataRefreshView.addFooterView();
        } else {
            mBinding.ptrDataRefreshView.removeFooter();
        }
        mBinding.ptrDataRefreshView.onFooterRefreshComplete();
        mBinding.ptrDataRefreshView.onHeaderRefreshComplete();
        // Page 1 replaces the list, and later pages append to it.
        if (pageNo == 1) {
            myAssetDtoList.clear();
        }
        myAssetDtoList.addAll(myAssetDtos);
        myAssetAdapter.addList(myAssetDtoList);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity is torn down. Nulling it makes a repeat call
        // skip this.
        if (myAssetPresenter != null) {
            myAssetPresenter.destory();
            myAssetPresenter = null;
        }
        super.onDestroy();
    }
}
