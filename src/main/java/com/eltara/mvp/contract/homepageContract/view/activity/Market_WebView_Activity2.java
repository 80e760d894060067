package com.eltara.mvp.contract.homepageContract.view.activity;

import android.net.Uri;
import android.os.Bundle;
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
import com.mhd.basekit.viewkit.util.Common;

/**
 * 智能设备H5页面。extra "shebei" 选页面（7 设备详情、8 设备列表、9 添加设备、10 扫码绑定、11 扫码结果），
 * 其余 extra（deviceId、deviceType、uuid、lat、lng、islogon）原样作为参数带给页面。
 */
public class Market_WebView_Activity2 extends BaseActivity {

    private LinearLayout back_lin;
    private TextView title_text;
    private TextView right_text;
    private ProgressWebView eltara_market_webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        title_text = (TextView) findViewById(R.id.title_text);
        right_text = (TextView) findViewById(R.id.right_text);
        right_text.setVisibility(View.GONE);
        title_text.setText("智能设备");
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
        Uri.Builder builder = Uri.parse(Common.MHD_DEVICES + "smart_device/index.html").buildUpon();
        builder.appendQueryParameter("shebei", getIntent().getStringExtra("shebei"));
        String[] keys = {"deviceId", "deviceType", "uuid", "islogon"};
        for (String key : keys) {
            Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
            if (value != null) {
                builder.appendQueryParameter(key, String.valueOf(value));
            }
        }
        if (getIntent().hasExtra("lat")) {
            builder.appendQueryParameter("lat", String.valueOf(getIntent().getExtras().get("lat")));
            builder.appendQueryParameter("lng", String.valueOf(getIntent().getExtras().get("lng")));
        }
        if (Common.user != null) {
            builder.appendQueryParameter("userUuid", Common.user.getUuid());
        }
        eltara_market_webview = (ProgressWebView) findViewById(R.id.eltara_market_webview);
        eltara_market_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(HttpUtilsFilter.checkWebUrl(url));
                return true;
            }
        });
        WebSettings webSettings = eltara_market_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        eltara_market_webview.loadUrl(HttpUtilsFilter.checkWebUrl(builder.build().toString()));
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
