package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

/**
 * 设备服务的 H5 页：extra url_server 为页面地址（服务图标、设备消息、冷链消息点进来），
 * 行车安全页还带上 Hardware、DriveRecorder、relatedId、relatedIdd、relateorder（页面地址已含所需参数，这里不再拼接）。
 */
@Route(path = "/main/WebViewDevice")
public class WebViewDevviceActivity extends BaseActivity {

    private WebView wv_device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_devvice);
        setLeftBlack();
        String title = getIntent().getStringExtra("title");
        setCenterTitle(TextUtils.isEmpty(title) ? "服务详情" : title);
        wv_device = (WebView) findViewById(R.id.wv_device);
        wv_device.getSettings().setJavaScriptEnabled(true);
        wv_device.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url_server");
        if (!TextUtils.isEmpty(url)) {
            wv_device.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (wv_device != null && wv_device.canGoBack()) {
            wv_device.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
