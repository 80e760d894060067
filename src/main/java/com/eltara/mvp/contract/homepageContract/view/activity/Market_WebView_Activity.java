package com.eltara.mvp.contract.homepageContract.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.HttpUtilsFilter;
import com.eltara.view.ProgressWebView;

/**
 * 商城H5页面：extra "type" 是要打开的地址，"title" 是标题（只在是文字时显示）。
 * 其余 extra（code、codeId、trendyId、types、onSale、mcode）是入口的标记，本页只用 type 和 title。
 */
public class Market_WebView_Activity extends BaseActivity {

    private LinearLayout back_lin;
    private TextView title_text;
    private TextView right_text;
    private ProgressWebView eltara_market_webview;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        title_text = (TextView) findViewById(R.id.title_text);
        right_text = (TextView) findViewById(R.id.right_text);
        right_text.setVisibility(View.GONE);
        String title = getIntent().getStringExtra("title");
        title_text.setText(title != null && !TextUtils.isDigitsOnly(title) ? title : "");
        back_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eltara_market_webview.canGoBack()) {
                    eltara_market_webview.goBack();
                } else {
                    finish();
                }
            }
        });
        url = getIntent().getStringExtra("type");
        eltara_market_webview = (ProgressWebView) findViewById(R.id.eltara_market_webview);
        eltara_market_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 支付宝、微信、电话协议交给外部应用打开
                if (url.startsWith("alipay://") || url.startsWith("alipays://") || url.startsWith("weixin://") || url.startsWith("tel:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    view.loadUrl(HttpUtilsFilter.checkWebUrl(url));
                }
                return true;
            }
        });
        WebSettings webSettings = eltara_market_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (url != null) {
            eltara_market_webview.loadUrl(HttpUtilsFilter.checkWebUrl(url));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && eltara_market_webview.canGoBack()) {
            eltara_market_webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
