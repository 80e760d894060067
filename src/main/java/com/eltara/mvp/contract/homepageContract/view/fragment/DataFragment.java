/*
 * Shows one goods type as a two-column grid that loads in pages of 10. The title array passed to
 * getInstance holds [title, type]. Pulling the header reloads page 1, and pulling the footer asks
 * for the next page; both go through the presenter, whose results come back in resetView or
 * error/toastMessage. mCount is the shared page cursor: it is advanced before each footer request
 * and wound back when that request fails. The root view and list are built once and reused across
 * onCreateView calls.
 */
package com.eltara.mvp.contract.homepageContract.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BasePageFragment;
import com.eltara.mvp.contract.homepageContract.iContract.IDataContract;
import com.eltara.mvp.contract.homepageContract.model.DataDto;
import com.eltara.mvp.contract.homepageContract.presenter.DataPresenterImpl;
import com.eltara.mvp.muhedakit.adapter.DataRecyclerAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("ValidFragment")
public class DataFragment extends BasePageFragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, IDataContract.View {
    private View mRoot;
    private String mTitle;
    private String mType;
    /**
     * 1-based number of the page last requested.
     */
    private int mCount = 1;
    /**
     * Sent with each request. resetView compares against the literal 10, so changing this alone
     * leaves the footer rule unchanged.
     */
    private int mPageSize = 10;
    @ViewInject(R.id.ptr_data_refresh_view)
    private PullToRefreshView ptr_data_refresh_view;
    @ViewInject(R.id.rv_data)
    private RecyclerView rv_data;

    private List<DataDto> mList;
    private DataRecyclerAdapter dataRecyclerAdapter;
    private IDataContract.Presenter mDataPresenter;

    private final static String DATA_URL = Common.mallurl + "/app/dataGoods/type/list.htm";

    /**
     * title must hold at least two entries, title and type. They are kept in the arguments so
     * onCreate can restore them after the system recreates the fragment.
     */
    public static DataFragment getInstance(String[] title) {
        DataFragment sf = new DataFragment();
        Bundle args = new Bundle();
        args.putStringArray("title", title);
        sf.setArguments(args);
        sf.mTitle = title[0];
        sf.mType = title[1];
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getStringArray("title") != null) {
            mTitle = getArguments().getStringArray("title")[0];
            mType = getArguments().getStringArray("title")[1];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated, injected and set up only once. On later calls the cached view keeps its list
        // and presenter, so returning to this page does not rebuild them.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_data_old, null);
            //控件注入
            x.view().inject(this, mRoot);
            mList = new ArrayList<DataDto>();
            initView();
            // Must follow initView and the injection: it creates the presenter and hides the
            // footer until a full page arrives.
            init();
        }
        //缓存的rootView需要判断是否已经被加过parent，
        //如果有parent需要从parent删除，
        //要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mRoot.getParent();
        if (parent != null) {
            parent.removeView(mRoot);
        }
        return mRoot;
    }


    /**
     * 初始化数据
     */
    @Override
    public void fetchData() {
        // Requests whatever page mCount points at, which is 1 unless refreshes have already moved
        // it.
        mDataPresenter.getDataGoodsData(DATA_URL, mType, mCount, mPageSize);
    }

    public void init() {
        mDataPresenter = new DataPresenterImpl(this);
        ptr_data_refresh_view.removeFooter();
    }

    /**
     * 初始化view
     */
    private void initView() {
        Log.d("----DataFragment--View", mTitle);
        mList = new ArrayList<DataDto>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2); //设置 2 列
        rv_data.setLayoutManager(gridLayoutManager);
        rv_data.setNestedScrollingEnabled(false);
        dataRecyclerAdapter = new DataRecyclerAdapter(mList, R.layout.activity_data_fragment_item);
        rv_data.setAdapter(dataRecyclerAdapter);
        // Allows parents to intercept touches again and returns false, so the refresh view still
        // handles the event itself.
        ptr_data_refresh_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rv_data.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        ptr_data_refresh_view.setOnFooterRefreshListener(this);
        ptr_data_refresh_view.setOnHeaderRefreshListener(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page number moves forward before the request; error() moves it back if the request
        // fails.
        mCount++;
        mDataPresenter.getDataGoodsData(DATA_URL, mType, mCount, mPageSize);

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        mCount = 1;
        mDataPresenter.getDataGoodsData(DATA_URL, mType, mCount, mPageSize);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int code) {

    }

    @Override
    public void error() {
        // Rolls back the page a failed footer pull asked for. For example, if page 3 fails, mCount
        // returns to 2 and the next pull asks for 3 again; it never drops below 1.
        if (mCount > 1) {
            mCount--;
        }
        // Both indicators are completed because either kind of pull may be the one in progress.
        ptr_data_refresh_view.onHeaderRefreshComplete();
        ptr_data_refresh_view.onFooterRefreshComplete();
        CommonUtil.toast(getActivity(), "连接超时");
    }

    @Override
    public void toastMessage(String message) {
        ptr_data_refresh_view.onHeaderRefreshComplete();
        ptr_data_refresh_view.onFooterRefreshComplete();
        CommonUtil.toast(getActivity(), message);
    }

    @Override
    public void resetView(List<DataDto> dataDtos) {
        // A full page (10 or more items) suggests more data, so the footer is removed and added
        // again, leaving exactly one. A short page is the last one, so the footer stays off.
        if (dataDtos.size() >= 10) {
            ptr_data_refresh_view.removeFooter();//去除脚布局
            ptr_data_refresh_view.addFooterView();//增加脚布局
        } else {
            ptr_data_refresh_view.removeFooter();
        }
        ptr_data_refresh_view.onHeaderRefreshComplete();
        ptr_data_refresh_view.onFooterRefreshComplete();
        // Page 1 replaces the list reference, and later pages append to it. For example, 10 items
        // followed by 4 gives 14 items and no footer.
        if (mCount == 1) {
            mList = dataDtos;

            if (dataDtos.size() == 0) {
                CommonUtil.toast(getActivity(), "暂无数据");
            }
        } else {
            mList.addAll(dataDtos);
        }
        // The adapter receives the whole list built so far, not just the new page.
        dataRecyclerAdapter.addList(mList);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because init only runs once a view has been created.
        if (mDataPresenter != null) {
            mDataPresenter.destory();
            mDataPresenter = null;
        }
    }

    @Override
    public void isNetWorkConnext() {
        CommonUtil.toast(UILApplication.getContext(), "未检测到可用网络");
    }
}
