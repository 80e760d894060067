/*
 * Shows an authentication web page in a ProgressWebView. Both the back arrow and the right-hand
 * button close the screen. The page URL is built from Common.scoreUrl and the current user's uuid,
 * passed through HttpUtilsFilter.checkWebUrl, and loaded with JavaScript enabled. Every navigation
 * is caught: URLs containing approveSuccess or gotoLogin finish the activity, and all URLs are
 * loaded in the same view.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.muhedakit.util.HttpUtilsFilter;
import com.eltara.view.ProgressWebView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 认证网页
 */
public class ApproveRedGoldActivity extends Activity implements View.OnClickListener
{
    @ViewInject(R.id.wb_authentication)
    private ProgressWebView mProgressWebView;
    @ViewInject(R.id.back_lin)
    private LinearLayout bacLin;
    @ViewInject(R.id.right_img)
    private ImageView right_img;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.right_lin)
    private LinearLayout right_lin;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthylefeapprove);
        x.view().inject(this);
        setLeftBlack();
        right_lin.setOnClickListener(this);
        webview();
    }

    /**
      *  显示黑色左箭头
      */
    private void setLeftBlack()
    {
        bacLin.setVisibility(View.VISIBLE);
        bacLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * This field initializer runs when the activity object is constructed, before onCreate, so
     * Common.user must already be non-null by then.
     */
    private String auth_code = Common.scoreUrl + "/api/formhd/toApproveHtml.do?uuid=" + Common.user.getUuid();

    //加载浏览器
    private void webview() {
        WebSettings webSettings = mProgressWebView.getSettings();
        // 是否启用浏览器内置缩放工具,默认false
        webSettings.setBuiltInZoomControls(true);
        // 是否支持视图缩放,默认true
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        mProgressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // finish only schedules the close. The URL is still loaded below for every branch,
                // and returning true tells the WebView that the navigation has been handled here.
                if (url.contains("approveSuccess")) {
                    finish();
                } else if (url.contains("gotoLogin")) {
                    finish();
                }
                mProgressWebView.loadUrl(url);
                return true;
            }
        });
        mProgressWebView.loadUrl(HttpUtilsFilter.checkWebUrl(auth_code));
    }

    @Override
    public void onClick(View v)
    {
        // Only right_lin is registered with this listener; the back arrow has its own listener in
        // setLeftBlack.
        switch (v.getId())
        {
            case R.id.right_lin:
                finish();
                break;
        }
    }
}
