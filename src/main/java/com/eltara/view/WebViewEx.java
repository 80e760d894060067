package com.eltara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 应用里通用的 WebView：打开 JavaScript、DOM 存储，页面按屏幕宽度显示。
 * 它是一个 BridgeWebView：布局 activity_web_view 由旧版 WebViewActivity（找 WebViewEx）和
 * MHDWebViewActivity 的绑定类（找 BridgeWebView）共用，同一个 webcommon_webview 两边都认。
 */
public class WebViewEx extends BridgeWebView {

    public WebViewEx(Context context) {
        super(context);
        init();
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
