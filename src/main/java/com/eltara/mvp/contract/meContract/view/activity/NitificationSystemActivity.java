package com.eltara.mvp.contract.meContract.view.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.databinding.ActivitySystemBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.meContract.iContract.INotificationContract;
import com.eltara.mvp.contract.meContract.model.NotificationSystemDto;
import com.eltara.mvp.contract.meContract.presenter.NotificationPresenterImpl;
import com.eltara.mvp.muhedakit.adapter.NotificationAdapter;
import com.eltara.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of messages of type "3", fetched from the same getAllMessage endpoint as the asset
 * list.
 */
public class NitificationSystemActivity extends BaseDBActivity<ActivitySystemBinding> implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, INotificationContract.View {
    private List<NotificationSystemDto> mNotifitycationSystemList=new ArrayList<>();
    private NotificationAdapter mNotificationAdapter;
    private INotificationContract.Presenter notificationPresenter;
    private static final String NOTIFICATION_URL = Common.url + "/message/getAllMessage.html";
    /**
     * Pages start at 1. A header pull resets to 1, and a footer pull moves to the next page.
     */
    private int pageNo = 1;
    private String messageType="3";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system;
    }

    @Override
    protected void onCreatInit() {
        initView();
        init();
    }

    public void initView() {
        setCenterTitle("系统通知");
        setLeftBlack();
    }

    public void init() {
        notificationPresenter =new NotificationPresenterImpl(this);
        // The first page is requested as soon as the presenter exists.
        notificationPresenter.getNotificationData(NOTIFICATION_URL, Common.user.getUuid(),messageType,String.valueOf(pageNo));
        mNotificationAdapter = new NotificationAdapter(mNotifitycationSystemList, R.layout.activity_nitification_system_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.rvSystem.setLayoutManager(linearLayoutManager);
        mBinding.rvSystem.setNestedScrollingEnabled(false);
        mBinding.rvSystem.setAdapter(mNotificationAdapter);
        mBinding.ptrDataRefreshView.setOnFooterRefreshListener(this);
        mBinding.ptrDataRefreshView.setOnHeaderRefreshListener(this);
        // The load-more footer stays hidden until a full page arrives.
        mBinding.ptrDataRefreshView.removeFooter();

        // Retry requests the current pageNo again, not page 1.
        setReplaceInterface(new ReplaceInterface() {
            @Override
            public void replace() {
                replaceShow();
                notificationPresenter.getNotificationData(NOTIFICATION_URL, Common.user.getUuid(),messageType,String.valueOf(pageNo));
            }
        });
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        setIsShow(false);
        pageNo++;
        notificationPresenter.getNotificationData(NOTIFICATION_URL, Common.user.getUuid(),messageType,String.valueOf(pageNo));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        setIsShow(true);
        pageNo = 1;
        notificationPresenter.getNotificationData(NOTIFICATION_URL, Common.user.getUuid(),messageType,String.valueOf(pageNo));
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
    public void resetView(List<NotificationSystemDto> notificationSystemDtos) {
        // A page of exactly 10 items means more may follow, so the footer is shown. Fewer means
        // this was the last page. Removing first keeps a single footer. If the total is a multiple
        // of 10, one extra request returns an empty page.
        if (notificationSystemDtos.size() == 10) {
            mBinding.ptrDataRefreshView.removeFooter();
            mBinding.ptrDataRefreshView.addFooterView();
        } else {
            mBinding.ptrDataRefreshView.removeFooter();
        }
        mBinding.ptrDataRefreshView.onFooterRefreshComplete();
        mBinding.ptrDataRefreshView.onHeaderRefreshComplete();
        // Page 1 replaces the list, and later pages append to it.
        if (pageNo == 1) {
            mNotifitycationSystemList.clear();
        }
        mNotifitycationSystemList.addAll(notificationSystemDtos);
        mNotificationAdapter.addList(mNotifitycationSystemList);

    }
    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity is torn down. Nulling it makes a repeat call
        // skip this.
        if (notificationPresenter != null) {
            notificationPresenter.destory();
            notificationPresenter = null;
        }
        super.onDestroy();
    }
}
