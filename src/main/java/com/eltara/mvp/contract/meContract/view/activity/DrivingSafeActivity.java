/*
 * Lists driving-safety messages with paging and offers a path to device binding. init creates
 * DrivingSafePresenterImpl, which fetches a page for the current user with messageType "4" and
 * reports back through resetView or error. Pull-down resets pageNo to 1 and pull-up increments it
 * before each request, and resetView decides from the page size whether the load-more footer
 * stays. The settingPag button either opens the smart-home screen directly or, when the
 * shared-preferences binding flag is not set, starts BangdingShebeiThread, whose result arrives on
 * the handler and picks the next screen. onDestroy releases the presenter.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.databinding.ActivityDrivingSafeBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity2;
import com.eltara.mvp.contract.intelligentContract.view.activity.ZhinengJIajuActivity;
import com.eltara.mvp.contract.meContract.iContract.IDrivingSafeContract;
import com.eltara.mvp.contract.meContract.model.DrivingSafeDto;
import com.eltara.mvp.contract.meContract.presenter.DrivingSafePresenterImpl;
import com.eltara.mvp.muhedakit.adapter.DrivingSafeAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.BangdingShebeiThread;
import com.eltara.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class DrivingSafeActivity extends BaseDBActivity<ActivityDrivingSafeBinding> implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, IDrivingSafeContract.View {

    /**
     * Request endpoint built by appending a fixed path to the base URL held in Common.
     */
    private static final String DRVING_URL = Common.url + "/message/getAllMessage.html";
    private List<DrivingSafeDto> mDrivingSafeList = new ArrayList<>();
    private String messageType = "4";
    private BangdingShebeiThread bangdingshebei;
    private IDrivingSafeContract.Presenter mDrivingSafePresenter;
    /**
     * 1-based page index shared by the refresh callbacks and resetView, which uses it to tell a
     * first page from an appended one.
     */
    private int pageNo = 1;
    private DrivingSafeAdapter mDrivingSafeAdapter;
    /**
     * Receives BangdingShebeiThread's results, and both codes first dismiss the loading indicator.
     * 10108 opens ZhinengJIajuActivity. 101080 records isBindingTan as true so later taps skip the
     * thread, then opens the web view screen with extra "shebei" set to "8".
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10108:
                    CommonUtil.dismissLoadding();
                    Intent intent = new Intent(DrivingSafeActivity.this, ZhinengJIajuActivity.class);
                    startActivity(intent);
                    break;
                case 101080:
                    CommonUtil.dismissLoadding();
                    SharedPreferences share = getSharedPreferences("eltara", MODE_PRIVATE);
                    SharedPreferences.Editor edi = share.edit();
                    edi.putBoolean("isBindingTan", true);
                    // commit writes synchronously, so the flag is stored before the next screen
                    // starts.
                    edi.commit();
                    Intent intent2 = new Intent(DrivingSafeActivity.this, Market_WebView_Activity2.class);
                    intent2.putExtra("shebei", "8");
                    startActivity(intent2);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driving_safe;
    }

    @Override
    protected void onCreatInit() {
        initView();
        init();
    }

    public void initView() {
        setCenterTitle("行车安全");
        setLeftBlack();
    }

    public void init() {
        mDrivingSafePresenter = new DrivingSafePresenterImpl(this);
        // The first page is requested before the list and refresh listeners are set up; its
        // results are handled in resetView.
        mDrivingSafePresenter.getDrivingSafeData(DRVING_URL, Common.user.getUuid(), messageType, String.valueOf(pageNo));
        mDrivingSafeAdapter = new DrivingSafeAdapter(mDrivingSafeList, R.layout.activity_driving_safe_item, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.rvDriving.setLayoutManager(linearLayoutManager);
        mBinding.rvDriving.setNestedScrollingEnabled(false);
        mBinding.rvDriving.setAdapter(mDrivingSafeAdapter);
        mBinding.ptrDataRefreshView.setOnHeaderRefreshListener(this);
        mBinding.ptrDataRefreshView.setOnFooterRefreshListener(this);
        // The footer starts removed, so load-more becomes available only once resetView sees a
        // full page.
        mBinding.ptrDataRefreshView.removeFooter();
        mBinding.settingPag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no logged-in user the binding check is skipped and the smart-home screen
                // opens with empty lat and lng.
                if (Common.user == null) {
                    Intent intent = new Intent(DrivingSafeActivity.this, ZhinengJIajuActivity.class);
                    intent.putExtra("lat", "");
                    intent.putExtra("lng", "");
                    startActivity(intent);
                } else {
                    // 判断是否已绑定设备
                    SharedPreferences share = getSharedPreferences("eltara", MODE_PRIVATE);
                    if (share.getBoolean("isBindingTan", false)) {
                        Intent in1 = new Intent(DrivingSafeActivity.this, ZhinengJIajuActivity.class);
                        in1.putExtra("lat", "");
                        in1.putExtra("lng", "");
                        startActivity(in1);
                    } else {
                        // When the flag is not set locally, the thread asks for the binding status
                        // and the handler decides which screen follows.
                        if (NetWorkUtils.isNetworkConnected(DrivingSafeActivity.this)) {
                            bangdingshebei = new BangdingShebeiThread(handler);
                            bangdingshebei.start();
                        } else {
                            UILApplication.getInstance();
                            CommonUtil.toast(UILApplication.getContext(), "未检测到可用网络");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // pageNo is advanced before the request, so resetView appends rather than replaces because
        // pageNo is no longer 1.
        pageNo++;
        mDrivingSafePresenter.getDrivingSafeData(DRVING_URL, Common.user.getUuid(), messageType, String.valueOf(pageNo));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageNo = 1;
        mDrivingSafePresenter.getDrivingSafeData(DRVING_URL,Common.user.getUuid(),messageType,String.valueOf(pageNo));
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void error() {
        // Both completions are called because either pull may be in progress; the list keeps what
        // it already had.
        mBinding.ptrDataRefreshView.onFooterRefreshComplete();
        mBinding.ptrDataRefreshView.onHeaderRefreshComplete();
        CommonUtil.toast(this, "连接超时");
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void resetView(List<DrivingSafeDto> drivingSafeDtos) {
        // A page of exactly 10 is taken to mean more may exist, so the footer is re-added; any
        // other size removes it. Example: page 1 returns 10 rows and the footer appears; pull-up
        // loads page 2 with 3 rows, the footer is removed and the list holds 13.
        if (drivingSafeDtos.size() == 10) {
            mBinding.ptrDataRefreshView.removeFooter();
            mBinding.ptrDataRefreshView.addFooterView();
        } else {
            mBinding.ptrDataRefreshView.removeFooter();
        }
        mBinding.ptrDataRefreshView.onFooterRefreshComplete();
        mBinding.ptrDataRefreshView.onHeaderRefreshComplete();
        // A first page replaces the list, and an empty first page hides the settingPag button;
        // later pages only append.
        if (pageNo == 1) {
            if (drivingSafeDtos.size() == 0) {
                mBinding.settingPag.setVisibility(View.INVISIBLE);
            } else {
                mBinding.settingPag.setVisibility(View.VISIBLE);
            }
            mDrivingSafeList.clear();
        }
        mDrivingSafeList.addAll(drivingSafeDtos);
        // The adapter is handed the whole accumulated list each time, not just the new page.
        mDrivingSafeAdapter.addList(mDrivingSafeList);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told to release its work and the field is cleared before the superclass
        // teardown; the null check covers a destroy that happens before init has run.
        if(mDrivingSafePresenter != null){
            mDrivingSafePresenter.destory();
            mDrivingSafePresenter = null;
        }
        super.onDestroy();
    }
}
