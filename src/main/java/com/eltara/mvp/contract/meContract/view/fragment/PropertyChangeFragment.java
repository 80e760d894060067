/*
 * Shows one tab of a points breakdown: weekly totals, a signed change figure, a paged list of
 * detail rows and a web page, all filled from a single presenter response. onCreatInit reads the
 * tab title from the arguments into type_id, then initHt asks the presenter for page currentPage
 * with a page size of 10. The presenter answers through resetView, which updates the summary
 * views, merges the rows into propertyChangeDtos, shows or hides the load-more footer and loads
 * the web view. Pulling down sets currentPage to 1 and pulling up increments it, and both go back
 * through initHt, so currentPage decides how each response is merged.
 */
package com.eltara.mvp.contract.meContract.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.databinding.FragmentMyBinding;
import com.eltara.mvp.base.BaseDBFragment;
import com.eltara.mvp.contract.meContract.iContract.IPropertyChangeContract;
import com.eltara.mvp.contract.meContract.model.PropertyChangeDto;
import com.eltara.mvp.contract.meContract.presenter.PropertyChangePresenterImpl;
import com.eltara.mvp.contract.meContract.view.activity.AdvanceDetailActivity;
import com.eltara.mvp.contract.meContract.view.activity.PropeChangeDetailActivity;
import com.eltara.mvp.muhedakit.adapter.PropertyChangeAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.HttpUtilsFilter;
import com.eltara.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class PropertyChangeFragment extends BaseDBFragment<FragmentMyBinding> implements IPropertyChangeContract.View, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    String mTitle;
    String type;
    /**
     * One-based page number of the latest request; resetupdateView treats 1 as a fresh load and
     * clears the collected rows.
     */
    int currentPage=1;
    /**
     * Endpoint passed to the presenter on every request, built on the Common.url base.
     */
    private static final String INTEGRATION_URL = Common.url+"/user/score/detail.html";
    /**
     * Replaced on each initHt call and released in onDestroy.
     */
    private IPropertyChangeContract.PropertyChange propertyChangePresenter;
    private TextView textView;

    /**
     * The title also goes into the arguments as "type", which initView reads.
     */
    public static PropertyChangeFragment getInstance(String title){
        PropertyChangeFragment sf = new PropertyChangeFragment();
        sf.mTitle=title;
        Bundle args = new Bundle();
        args.putString("type", title);
        sf.setArguments(args);
        return sf;
    }
    /**
     * Rebuilt on every response over the shared propertyChangeDtos list.
     */
    PropertyChangeAdapter propertyCapitalAdapter;
    /**
     * Category id sent with each request and appended to the web page URL; it keeps its initial
     * value when the tab title matches none of the four titles checked in initView.
     */
    String type_id="";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void onCreatInit() {
        initView();
        initHt(""+currentPage);
    }
    /**
     * Rows collected across pages; page 1 clears it before adding, and later pages append.
     */
    List<PropertyChangeDto.ScoreDetailListBean>propertyChangeDtos=new ArrayList<PropertyChangeDto.ScoreDetailListBean>();
    /**
     * Sends the request for the current page. The page value sent comes from currentPage, so
     * callers set that field first, as both refresh callbacks do. Both refresh indicators are
     * ended and the footer removed before the request; resetupdateView adds the footer back when a
     * full page arrives.
     */
    public void initHt(String page) {
        mBinding.mainpullrefreshview.setOnFooterRefreshListener(this);
        mBinding.mainpullrefreshview.setOnHeaderRefreshListener(this);
        mBinding.mainpullrefreshview.onHeaderRefreshComplete();
        mBinding.mainpullrefreshview.onFooterRefreshComplete();
        // A new presenter bound to this view is made for every request and stored in the field.
        propertyChangePresenter=new PropertyChangePresenterImpl(this);
        mBinding.mainpullrefreshview.removeFooter();
       // Page size is fixed at 10, the same threshold resetupdateView uses to decide whether more
       // pages may exist.
       propertyChangePresenter.getIntegrationData(INTEGRATION_URL, Common.user.getUuid(),type_id, "10",""+currentPage);
        // Returning false leaves the touch unconsumed so the view still handles it. The list's
        // parent may intercept the gesture, while the detail view's parent is told not to.
        mBinding.mainpullrefreshview.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                mBinding.properc.getParent().requestDisallowInterceptTouchEvent(false);
                mBinding.tvAplDetil.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Same intercept rule applied to touches on srceo.
        mBinding.srceo.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                mBinding.properc.getParent().requestDisallowInterceptTouchEvent(false);
                mBinding.tvAplDetil.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    private void initView() {
        // Needs the "type" argument that getInstance stores; without it type is null and the
        // equals call below throws. Each of the four titles maps to an id from 1 to 4.
        type=(String)getArguments().get("type");
       if (type.equals("全部")){
           type_id="1";
       }else if (type.equals("公共")){
           type_id="2";

       }else if (type.equals("商业")){
           type_id="3";
       }else if (type.equals("消费")){
           type_id="4";
       }
        mBinding.tvAplDetil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),PropeChangeDetailActivity.class);
                // Opens PropeChangeDetailActivity with no extras.
                startActivity(intent);
            }
        });
    }
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void error() {
        // Ends both refresh animations so the pull view leaves its loading state, then shows a
        // fixed toast.
        mBinding.mainpullrefreshview.onHeaderRefreshComplete();
        mBinding.mainpullrefreshview.onFooterRefreshComplete();
        CommonUtil.toast(getActivity(),"连接超时");
    }

    @Override
    public void toastMessage(String message) {
        CommonUtil.toast(getActivity(),message);
    }

    @Override
    public void resetView(PropertyChangeDto propertyChangeDto) {
        resetupdateView(propertyChangeDto);
    }
    private void resetupdateView(PropertyChangeDto propertychangeDto) {
        mBinding.mainpullrefreshview.onHeaderRefreshComplete();
        mBinding.mainpullrefreshview.onFooterRefreshComplete();
        mBinding.scorethisweek.setText(""+propertychangeDto.getScoreLastWeek());
        mBinding.scorelastweek.setText(""+propertychangeDto.getScoreThisWeek());
       mBinding.serttc.setVisibility(View.VISIBLE);
       // A proportion of zero or more gets the green16 background and the jiantou_sha image. A
       // negative one turns the scorelastweek text the hongw color and shows the downarrow image.
       if (propertychangeDto.getScoreProportion()>=0) {
           mBinding.sety.setBackgroundResource(R.drawable.btn_bg_green16);
           mBinding.scoreproportion.setText("" + propertychangeDto.getScoreProportion());
           mBinding.serttc.setBackgroundResource(R.mipmap.jiantou_sha);
       }else{
           mBinding.scorelastweek.setTextColor(getResources().getColor(R.color.hongw));
           mBinding.scoreproportion.setText("" + propertychangeDto.getScoreProportion());
           mBinding.serttc.setBackgroundResource(R.mipmap.downarrow);
           mBinding.sety.setBackgroundResource(R.drawable.btn_bg_green13);
       }

        // Zero passes through the first branch above and then this block hides the arrow. For
        // example, 0 ends with serttc gone, the green16 background and the text "0".
        if (propertychangeDto.getScoreProportion()==0){
            mBinding.serttc.setVisibility(View.GONE);
            mBinding.sety.setBackgroundResource(R.drawable.btn_bg_green16);
            mBinding.scoreproportion.setText("" + propertychangeDto.getScoreProportion());
        }
        // currentPage is 1 after the first load or a header refresh, so the list restarts; on
        // later pages rows are appended.
        if (currentPage==1){
            propertyChangeDtos.clear();
        }
        propertyChangeDtos.addAll(propertychangeDto.getScoreDetailList());
        // This checks the page just received, not the total collected. For example, 10 rows and
        // then 3 more remove the footer.
        if (propertychangeDto.getScoreDetailList().size()<10){
            mBinding.mainpullrefreshview.removeFooter();
        }else{
            mBinding.mainpullrefreshview.addFooterView();
        }
        // A new adapter is set over the same list on each response, so the view shows every row
        // collected so far.
        propertyCapitalAdapter=new PropertyChangeAdapter(getActivity(),propertyChangeDtos);
        mBinding.properc.setAdapter(propertyCapitalAdapter);
       //点击条目监听
        propertyCapitalAdapter.setMyGoldItemClick(new PropertyChangeAdapter.MyGoldItemClick() {
            @Override
            public void itemClick(PropertyChangeDto.ScoreDetailListBean scoreDetailListBean, String type, String source, String count) {
                // Only count, create time and grant source are passed on; the type and source
                // arguments are not forwarded.
                Intent intent=new Intent(getActivity(), AdvanceDetailActivity.class);
                intent.putExtra("score_count",count);
                intent.putExtra("create_time",scoreDetailListBean.getCreate_time());
                intent.putExtra("grant_source",scoreDetailListBean.getGrant_source());
                startActivity(intent);
            }
        });
        ininWebview(propertychangeDto);
    }

    private void ininWebview(PropertyChangeDto propertychangeDto) {
        // Builds the page address from the response's score URL plus the user's uuid and the
        // current type_id, for example base?uuid=U&type=3 when type_id is 3. The result goes
        // through HttpUtilsFilter.checkWebUrl before loading.
        String  url=propertychangeDto.getScoreUrl()+ "?uuid=" + Common.user.getUuid()+"&type="+type_id;
        mBinding.scoreurl.loadUrl(HttpUtilsFilter.checkWebUrl(url));
        mBinding.scoreurl.getSettings().setDefaultTextEncodingName("utf-8");
        mBinding.scoreurl.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebSettings webSettings = mBinding.scoreurl.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript is enabled, while pages loaded from file URLs are kept from reaching other
        // file or universal origins.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // The chrome client adds nothing beyond the default progress handling.
        mBinding.scoreurl.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
            }

        });

    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy before any request. The field is cleared so the
        // presenter is not released twice.
        if (propertyChangePresenter!=null){
            propertyChangePresenter.destory();
            propertyChangePresenter=null;
        }
        super.onDestroy();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Advance the page before the request so initHt sends the next page.
        currentPage=currentPage+1;
        initHt(""+currentPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Back to page 1 so the response replaces the collected rows.
        currentPage=1;
        initHt(""+currentPage);
    }
}
