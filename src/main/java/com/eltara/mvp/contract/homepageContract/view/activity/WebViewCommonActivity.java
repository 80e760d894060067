/*
 * Generic in-app web page screen, opened by route path and configured through the intent extras
 * isNeedTitle, Web_URL and unfreezeId. It loads the URL through HttpUtilsFilter.checkWebUrl in a
 * WebViewEx with JavaScript enabled. A WebViewClient intercepts every navigation: it closes the
 * screen on special markers, blocks navigation while offline, and otherwise reloads the filtered
 * URL. A WebChromeClient drives the progress bar from the load progress. When unfreezeId is given,
 * the presenter is asked for data and later calls resetView, which sets result code 101. The
 * presenter is created in onCreate and released in onDestroy.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.iContract.IWebCommonContract;
import com.eltara.mvp.contract.homepageContract.presenter.WebCommonPresenterImpl;
import com.eltara.mvp.muhedakit.util.HttpUtilsFilter;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.view.WebViewEx;

/**
 * 普通的 WebView画面
 */
@Route(path = "/main/commonWebActivity")
public class WebViewCommonActivity extends BaseActivity implements IWebCommonContract.View {

    private String Title_Name;
    private String Web_URL;
    private WebViewEx webView;
    private ProgressBar bar;
    /**
     * Built with this activity as its view; set to null in onDestroy after destory is called.
     */
    private IWebCommonContract.Presenter mWebCommonPresenter;
    private String unfreezeId;
    private TextView title_text;
    private RelativeLayout ll_title;
    private LinearLayout back_lin;
    private boolean isNeedTitle = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        mWebCommonPresenter = new WebCommonPresenterImpl(this);

        Title_Name = getIntent().getStringExtra("Title_Name");
        // Defaults to true, so the title bar stays visible unless the caller passes false.
        isNeedTitle = getIntent().getBooleanExtra("isNeedTitle", true);
        Web_URL = getIntent().getStringExtra("Web_URL");
        // Optional; a null or empty value skips the presenter request at the end of onCreate.
        unfreezeId = getIntent().getStringExtra("unfreezeId");

        bar = (ProgressBar) findViewById(R.id.webcommon_progress);
        ll_title = (RelativeLayout) findViewById(R.id.title_name);

        bar.setProgressDrawable(getResources().getDrawable(
                R.drawable.progress_bar));

        webView = (WebViewEx) findViewById(R.id.webcommon_webview);
        WebSettings webSettings = webView.getSettings();

        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 让JavaScript可以自动打开windows的

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                // Only http and https download links are passed to an external ACTION_VIEW intent;
                // any other scheme is silently ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url)));
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Either marker appearing anywhere in the URL closes the screen instead of
                // navigating.
                if (url.contains("eltara:viewReturn") || url.contains("mhd:goBackApp")) {
                    finish();
                    return true;
                }
                // While offline the navigation is cancelled with a toast, so the current page
                // stays shown.
                if (!NetWorkUtils
                        .isNetworkConnected(WebViewCommonActivity.this)) {
                    Toast.makeText(WebViewCommonActivity.this, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    // The filtered URL is loaded explicitly. The true below stops the
                    // WebView from also loading the original url.
                    view.loadUrl(HttpUtilsFilter.checkWebUrl(url));
                }
                // Every branch returns true, so the WebView never performs a navigation by itself;
                // all loads go through the filter.
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again if it was hidden, so each
                // new navigation brings the bar back.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == bar.getVisibility())
                        bar.setVisibility(View.VISIBLE);
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // The first load is filtered the same way as later navigations.
        webView.loadUrl(HttpUtilsFilter.checkWebUrl(Web_URL));
        if (!isNeedTitle) {
            ll_title.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats both null and "" as absent.
        if (!TextUtils.isEmpty(unfreezeId)) {
            mWebCommonPresenter.getData(unfreezeId);
        }

    }


    /**
     * The presenter's progress, error and message callbacks are no-ops here, so those presenter
     * calls have no visible effect on this screen.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void error() {

    }

    @Override
    public void toastMessage(String message) {

    }


    @Override
    public void resetView(Integer data) {
        // The data argument is ignored; the caller only receives result code 101 with an empty
        // intent, and the screen is not finished here.
        Intent intent = new Intent();
        setResult(101, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep destory from running twice if onDestroy runs again.
        if (mWebCommonPresenter != null) {
            mWebCommonPresenter.destory();
            mWebCommonPresenter = null;
        }
    }
}
