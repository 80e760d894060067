/*
 * Hosts a WebView that loads one of two server pages, chosen by the "distinct" extra, and shows a
 * progress bar while it loads. When either page finishes loading, values from the user and the
 * intent are passed into it through a JavaScript call to setDeviceInfo. Each value is escaped by
 * jsEscape first. Navigations whose URL contains "mhd:" markers either close the activity or share
 * a webpage message to WeChat, built from the URL's '*'-separated fields.
 */
package com.eltara.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.view.WebViewEx;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class WebViewActivity extends BaseActivity {
    @ViewInject(R.id.webcommon_webview)
    private WebViewEx webView;
    private ProgressBar bar;
    private IWXAPI api;
    /**
     * Used both to create and to register the WeChat API client for each share.
     */
    private String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Whether this extra is null decides if real values or six empty strings are passed to the
     * page.
     */
    private String DriveRecorder ;
    private String Hardware ;
    private String distinct;
    String relatedId,relateorder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ViewUtils.inject(this);
        try {
            Hardware = getIntent().getStringExtra("Hardware");
            DriveRecorder = getIntent().getStringExtra("DriveRecorder");
            relatedId = getIntent().getStringExtra("relatedId");
            relateorder = getIntent().getStringExtra("relateorder");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "0" loads driveAdvice; any other value, null included, loads travelList.
        distinct = getIntent().getStringExtra("distinct");
        bar = (ProgressBar) this.findViewById(R.id.webcommon_progress);
        bar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar));
        if("0".equals(distinct)){
            webView.loadUrl(Common.carUrl4+"api/mhd/driveAdvice.html");
        }else{
            webView.loadUrl(Common.carUrl4+"api/mhd/travelList.html");
        }
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);// 自应大小
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must stay enabled for the javascript: setDeviceInfo calls in onPageFinished
        // to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webView.setWebViewClient(mClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At 100 the bar is hidden; any lower value shows it again, so a new navigation
                // brings the bar back.
                if (progress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }

        });
    }

    private WebViewClient mClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url.contains("mhd:carInternetReturn")){
                finish();
            }else if(url.contains("mhd:webchat")||url.contains("mhd:circleFriend")){
                // split takes a regular expression, so '*' has to be escaped. Exactly five parts
                // are needed: part 1 is the score, part 2 the reward and part 3 the shared page
                // URL. For "mhd:webchat*85*3*<url>*x" the text reads "本周我的驾驶得分为85分，获得3元奖励…".
                String[] split = url.split("\\*");
                if(split.length==5){
                    String title = "为驾驶行为打分并获得奖励";
                    String description = "本周我的驾驶得分为" + split[1] +"分，获得" + split[2] + "元奖励，来查看你的评分";
                    api = WXAPIFactory.createWXAPI(WebViewActivity.this, APP_ID);
                    api.registerApp(APP_ID);
                    try {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = split[3];
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = description;
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
                        msg.setThumbImage(thumb);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds makes the transaction id differ from
                        // one share to the next.
                        req.transaction = "webpage"+ String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // "mhd:webchat" sends to a chat session; "mhd:circleFriend" sends to the
                        // timeline.
                        if(url.contains("mhd:webchat")){
                            req.scene = SendMessageToWX.Req.WXSceneSession;//0
                        }else{
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;//1
                        }
                        api.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            // Returning false on every path lets the WebView load each URL itself, including the
            // mhd: ones after they are handled.
            return false;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            // A prefix match, so the two pages still match when a query string is added.
            if(url.startsWith(Common.carUrl4+"api/mhd/driveAdvice.html")||url.startsWith(Common.carUrl4+"api/mhd/travelList.html")){
                if(Common.user!=null){
                    // With a user and a DriveRecorder value present, six escaped values are
                    // passed: uuid, DriveRecorder, Hardware, mobile, relatedId and relateorder; in
                    // every other case six empty strings are passed.
                    if(DriveRecorder!=null){

                        view.loadUrl("javascript:setDeviceInfo('"+jsEscape(Common.user.getUuid())+"','"+jsEscape(DriveRecorder)+"','"
                                +jsEscape(Hardware)+"','"+jsEscape(Common.user.getMobile())+
                                "','"+jsEscape(relatedId)+"','"+jsEscape(relateorder)+"')");
                    }else{
						view.loadUrl("javascript:setDeviceInfo('"+""+"','"+""+"','"
								+""+"','"+""+
								"','"+""+"','"+""+"')");
                    }
                }else{
                    view.loadUrl("javascript:setDeviceInfo('"+""+"','"+""+"','"
                            +""+"','"+""+
                            "','"+""+"','"+""+"')");
                }

            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    };

    /**
     * Makes a value safe to place inside a single-quoted JavaScript string. String.valueOf turns
     * null into the text "null", so a missing Hardware extra arrives as 'null'. Example: O'Neil
     * becomes O\'Neil.
     */
    private static String jsEscape(Object value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '%' || c == '&'
                            || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04X", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }
}
