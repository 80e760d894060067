package com.example.muheda.mhdsystemkit.systemUI.commonView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面里嵌的 WebView：打开 JavaScript 和 DOM 存储，链接在本 WebView 里打开。
 */
public class MHDWebview extends WebView {

    public MHDWebview(Context context) {
        super(context);
        init();
    }

    public MHDWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MHDWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
