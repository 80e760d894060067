/*
 * Shows a web page whose title and address come from the Title_Name and Web_URL extras, with a
 * progress bar that follows the page load. When there is no network at start, it shows a toast and
 * returns before configuring or loading the WebView. Every link the page follows is handled in
 * shouldOverrideUrlLoading, and both those links and the first address pass through
 * HttpUtilsFilter.checkWebUrl before loading. Downloads are handed to another app.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.HttpUtilsFilter;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.view.WebViewEx;

public class WebViewFaqActivity extends BaseActivity {

	private TextView title_text;
	private RelativeLayout back_color;
	private WebViewEx webView;
	private String Title_Name;
	private String Web_URL;
	private ProgressBar bar;
	private LinearLayout back_lin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		Title_Name=getIntent().getStringExtra("Title_Name");
		Web_URL=getIntent().getStringExtra("Web_URL");
		setLeftBlack();
		setCenterTitle(Title_Name);
		bar=(ProgressBar) findViewById(R.id.webcommon_progress);
		bar.setProgressDrawable(this.getResources().getDrawable(
				R.drawable.progress_bar));
		webView=(WebViewEx) findViewById(R.id.webcommon_webview);
		// Being offline ends onCreate here, leaving an unconfigured, blank WebView.
		if (NetWorkUtils.isNetworkConnected(this)) {
			bar.setVisibility(View.VISIBLE);
		}else{
			bar.setVisibility(View.GONE);
			CommonUtil.toast(UILApplication.getInstance().getContext(), "请查看您的网络是否连接");
			return;
		}
		
		
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Only http and https download links are passed to an ACTION_VIEW intent; any other scheme
		// is ignored.
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					Intent intent = new Intent(Intent.ACTION_VIEW,	Uri.parse(url));
					startActivity(intent);

				}
			}
		});
		webView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				// A URL containing "eltara:viewReturn" closes the screen instead of navigating.
				if (url.contains("eltara:viewReturn")) {
					finish();
					return true;
				}else{
					// Returning true while offline stops the WebView from trying the URL itself.
					if (!NetWorkUtils.isNetworkConnected(WebViewFaqActivity.this)) {
						Toast.makeText(WebViewFaqActivity.this, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();
						return true;
					}
				}

				// The filtered URL is loaded in this same view, and returning true keeps the
				// WebView from also loading the original URL.
				view.loadUrl(HttpUtilsFilter.checkWebUrl(url));
				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		webView.setWebChromeClient(new WebChromeClient(){

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar hides; any lower value shows it again if hidden, so the bar
				// reappears on each new navigation.
				if (newProgress == 100) {
					bar.setVisibility(View.GONE);//加载完网页进度条消失
				} else {
					if (View.GONE == bar.getVisibility()) {
						bar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
					}
					bar.setProgress(newProgress);//设置进度值
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		webView.loadUrl(HttpUtilsFilter.checkWebUrl(Web_URL));
		
	}
}
