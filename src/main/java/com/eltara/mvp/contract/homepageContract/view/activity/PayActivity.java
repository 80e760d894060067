/*
 * Hosts a payment web page in a ProgressWebView and turns certain navigations into app actions.
 * onCreate takes the start URL from the launching intent's action string. It passes the URL
 * through HttpUtilsFilter.checkWebUrl and loads it. Every later link the page follows goes through
 * shouldOverrideUrlLoading, which closes the screen with a toast, opens the success screen, hands
 * an app scheme to an external app, or loads the filtered URL in the same view. Leaving by the
 * title-bar back area or the back key sets result code 34 before finishing.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.HttpUtilsFilter;
import com.eltara.view.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

public class PayActivity extends BaseActivity {
    private Context mContext;
    //左部布局
    private LinearLayout bacLin;
    //标题
    private TextView titleTxt;
    //右部布局
    private TextView right_text;

    /**
     * 商城购物WEBView
     */
    private ProgressWebView eltara_market_webview;

    /**
     * 购物连接
     */
    private String url;

    /**
     * 用来区别来自于什么的入口
     */
    private String distinct;
    /**
     * 支付界面各支付渠道。
     */
    private interface PayChannels {
        /**
         * Members of the nested interface are implicitly public static final ints, and no code in
         * this class reads any of them.
         */
        int APPSTORE = 1;// APPSTORE
        int ZHI_FU_BAO = 2;// 支付宝
        int WANG_YIN = 3;// 网银
        int CAI_FU_TONG = 4;// 财富通
        int YI_DONG = 5;// 移动
        int LIAN_TONG = 6;// 联通
        int DIAN_XIN = 7;// 电信
        int PAYPAL = 8;// PAYPAL
        int WANDOUJIA = 21;// 豌豆荚
    }
    /**
     * Set to 1 on the first URL containing is_success=T, so a page that triggers that URL more
     * than once opens the success screen only once. It is never reset, but the activity finishes
     * right after setting it.
     */
    int tiaoCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_pay);
        bacLin = (LinearLayout) findViewById(R.id.back_lin);
        titleTxt = (TextView) findViewById(R.id.title_text);
        right_text = (TextView) findViewById(R.id.right_text);
        bacLin.setVisibility(View.VISIBLE);
        titleTxt.setText("支付");
        right_text.setVisibility(View.GONE);
        // The page URL comes from the launching intent's action string, not from an extra.
        url=getIntent().getAction();
        distinct=getIntent().getStringExtra("distinct");
        bacLin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
               Intent mIntent=new Intent();
                // Result code 34 with an empty data intent is returned when the user leaves
                // through the title bar. onKeyDown returns the same code for the back key.
                PayActivity.this.setResult(34,mIntent);
                finish();
            }
        });


        eltara_market_webview = (ProgressWebView) findViewById(R.id.eltara_market_webview);
        eltara_market_webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {

            }
        });
        eltara_market_webview.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // These two checks stand alone. A URL that matches them still reaches the
                    // if/else chain below after finish() is called, because finish only schedules
                    // the close.
                    if(url.contains("/alipay/wronguser.html")) {
                        CommonUtil.toast(PayActivity.this,"非法操作");
                        finish();
                    }
                    if(url.contains("/4spay/error.html")){
                        CommonUtil.toast(PayActivity.this,"支付失败");
                        finish();
                    }
                    // This is a plain substring match. The first hit starts AliPaySucessActivity
                    // with the flag as an extra, logs an analytics event and finishes this screen.
                    if(url.contains("is_success=T")){
                        if(tiaoCount!=1){
                            tiaoCount=1;
                            Intent intent = new Intent(PayActivity.this, AliPaySucessActivity.class);
                            intent.putExtra("is_success","is_success=T");
                            startActivityForResult(intent,34);
                            MobclickAgent.onEvent(mContext, "支付成功订单");
                            finish();
                        }

                    }
                    // 支付宝、微信协议交给外部应用打开
                    else if(url != null && (url.startsWith("alipay://") || url.startsWith("alipays://") || url.startsWith("weixin://"))) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            CommonUtil.toast(PayActivity.this,"未安装相应应用");
                        }
                    }else{
                        // Any other link is loaded in this same view after the same checkWebUrl
                        // filter used for the first URL. Returning true below tells the WebView
                        // that this method handled the URL itself.
                        view.loadUrl(HttpUtilsFilter.checkWebUrl(url));
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }

            });

            // These settings are applied before the first loadUrl below, so the initial page
            // already runs with JavaScript enabled. Wide viewport plus overview mode fit a wide
            // page to the screen width.
            WebSettings webSettings = eltara_market_webview.getSettings();
            //设置WebView属性，能够执行Javascript脚本
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            eltara_market_webview.loadUrl(HttpUtilsFilter.checkWebUrl(url));

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always closes the screen with result 34 rather than stepping back through
        // the WebView history. The key event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent=new Intent();
            PayActivity.this.setResult(34,mIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
