/*
 * Shows score-exchangeable goods in a two-column grid, paged ten at a time through
 * ValuePresenterImpl. The presenter reports back through resetView, error, toastMessage and
 * isNetWorkConnext. The first load, pull-down refresh and footer load-more all share the page
 * counter mCount.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.databinding.ActivityValueReflectBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.homepageContract.model.DataDto;
import com.eltara.mvp.contract.meContract.iContract.IValueReflectContract;
import com.eltara.mvp.contract.meContract.presenter.ValuePresenterImpl;
import com.eltara.mvp.muhedakit.adapter.DataRecyclerAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ValueReflectActivity extends BaseDBActivity<ActivityValueReflectBinding> implements
        PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener ,
        IValueReflectContract.View {

    /**
     * Current page, starting at 1; error() undoes a failed increment.
     */
    private int mCount = 1;//页码
    private int mPageSize = 10;//页容量
    private static final String VALUE_REFLECT_URL = Common.mallurl + "/dataGoods/serachByScoreGoods.htm";//列表接口
    private List<DataDto> mList;
    private DataRecyclerAdapter dataRecyclerAdapter;
    private IValueReflectContract.Presenter mValuePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_value_reflect;
    }

    @Override
    protected void onCreatInit() {
        initView();
        init();
    }

    /**
     * 控件初始化界面
     */
    public void initView() {
        mBinding.titleInclude.backLin.setVisibility(View.VISIBLE);
        mBinding.titleInclude.titleText.setText("价值分享");
        mBinding.titleInclude.backLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBinding.ptrValueRefreshView.setOnHeaderRefreshListener(this);
        mBinding.ptrValueRefreshView.setOnFooterRefreshListener(this);

        mList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        mBinding.rvValueReflect.setLayoutManager(gridLayoutManager);
        // The grid does not take part in nested scrolling, which leaves vertical drags to the
        // enclosing PullToRefreshView.
        mBinding.rvValueReflect.setNestedScrollingEnabled(false);
        dataRecyclerAdapter = new DataRecyclerAdapter(mList,R.layout.activity_data_fragment_item);
        mBinding.rvValueReflect.setAdapter(dataRecyclerAdapter);
        // The footer stays hidden until resetView receives a full page.
        mBinding.ptrValueRefreshView.removeFooter();
        //滑动事件
        mBinding.ptrValueRefreshView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mBinding.rvValueReflect.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
    }

    /**
     * 获取数据
     */
    public void init(){
        // The presenter is created here, before any refresh callback can use mValuePresenter.
        mValuePresenter = new ValuePresenterImpl(this);
        mValuePresenter.getValueData(VALUE_REFLECT_URL, Common.user.getUuid(), mCount, mPageSize);
    }
    /**
     * 上拉加载更多操作
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Incremented before the request so that error() can step back if it fails.
        mCount ++;
        mValuePresenter.getValueData(VALUE_REFLECT_URL, Common.user.getUuid(), mCount, mPageSize);
    }

    /**
     * 下拉刷新操作
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        mCount = 1;
        mValuePresenter.getValueData(VALUE_REFLECT_URL, Common.user.getUuid(), mCount, mPageSize);
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog(int type) {
    }

    /**
     * 网络异常
     */
    @Override
    public void error() {
        mBinding.ptrValueRefreshView.onHeaderRefreshComplete();
        mBinding.ptrValueRefreshView.onFooterRefreshComplete();
        // A failed page 3 sets mCount back to 2, so the next footer pull retries page 3; the
        // counter never drops below 1.
        if (mCount > 1) {
            mCount--;
        }
        CommonUtil.toast(this, "连接超时");
    }

    @Override
    public void toastMessage(String message) {
        CommonUtil.toast(this,message);
    }

    /**
     * 下载成功更新界面
     * @param dataDtos 返回数据
     */
    @Override
    public void resetView(List<DataDto> dataDtos) {
        // A page of 10 or more rows re-adds the footer. A shorter page removes it.
        if (dataDtos.size()>=10) {
            mBinding.ptrValueRefreshView.addFooterView();
        } else {
            mBinding.ptrValueRefreshView.removeFooter();
        }
        mBinding.ptrValueRefreshView.onHeaderRefreshComplete();
        mBinding.ptrValueRefreshView.onFooterRefreshComplete();
        // Page 1 adopts the returned list object itself and later pages append into it, and the
        // adapter always receives the whole accumulated list: a page of 10 followed by a page of 4
        // gives 14 items and removes the footer.
        if (mCount == 1){
            mList = dataDtos;
        }else {
            mList.addAll(dataDtos);
        }
        dataRecyclerAdapter.addList(mList);

    }

    /**
     * 未检测到可用网络
     */
    @Override
    public void isNetWorkConnext() {
        // Uses the application context for the toast rather than this activity.
        CommonUtil.toast(UILApplication.getInstance().getContext(),"未检测到可用网络");
    }

}
