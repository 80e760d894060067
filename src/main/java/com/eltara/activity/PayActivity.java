/*
 * Shows a payment page in a WebView and closes itself depending on the URLs that page navigates
 * to. The start URL comes from the launching intent's action. Every navigation passes through the
 * WebViewClient below. It either loads the URL in the same view, ends the screen on error URLs,
 * or, on the first URL carrying is_success=T, opens AliPaySucessActivity and finishes. Leaving by
 * the back link or the Back key sets result code 34 before finishing.
 */
package com.eltara.activity;

import android.content.Context;
import android.content.Intent;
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
import com.eltara.common.Common;
import com.eltara.view.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

public class PayActivity extends BaseActivity {
	private LinearLayout bacLin;
	private TextView titleTxt, right_text;

	private ProgressWebView eltara_market_webview;

	private String url;
	private String distinct;
	private Context mContext;
	/**
	 * Guard for the success branch: set to 1 the first time a success URL is seen, so a repeated
	 * redirect neither opens the success screen nor logs the event a second time.
	 */
	int tiaoCount = 0;

	private interface PayChannels {
		/*** ios */
		public static final int APPSTORE = 1;
		/*** 支付宝 */
		public static final int ZHI_FU_BAO = 2;
		/*** 网银 */
		public static final int WANG_YIN = 3;
		/** 财付通 */
		public static final int CAI_FU_TONG = 4;
		/** 移动 */
		public static final int YI_DONG = 5;
		/** 联通 */
		public static final int LIAN_TONG = 6;
		/** 电信 */
		public static final int DIAN_XIN = 7;
		/** paypal支付 */
		public static final int PAYPAL = 8;
		/** 豌豆荚 */
		public static final int WANDOUJIA = 21;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		bacLin = (LinearLayout) findViewById(R.id.back_lin);
		titleTxt = (TextView) findViewById(R.id.title_text);
		right_text = (TextView) findViewById(R.id.right_text);

		bacLin.setVisibility(View.VISIBLE);
		titleTxt.setText("支付");
		right_text.setVisibility(View.GONE);
		// The page to load travels in the intent's action string, not in an extra.
		url = getIntent().getAction();
		distinct = getIntent().getStringExtra("distinct");
		bacLin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent mIntent = new Intent();
				setResult(34, mIntent);
				finish();
			}
		});

		eltara_market_webview = (ProgressWebView) findViewById(R.id.eltara_market_webview);
		eltara_market_webview.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
			}
		});
		eltara_market_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// finish() does not end this method; the URL still falls through to the success
				// check below and, lacking is_success=T, is loaded as well.
				if (url.contains("/alipay/wronguser.html")) {
					Common.toast(PayActivity.this, "非法操作");
					finish();
				}
				if (url.contains("/4spay/error.html")) {
					Common.toast(PayActivity.this, "支付失败");
					finish();
				}
				if (url.contains("is_success=T")) {
					if (PayActivity.this.tiaoCount != 1) {
						PayActivity.this.tiaoCount = 1;
						Intent intent = new Intent(PayActivity.this, AliPaySucessActivity.class);
						intent.putExtra("is_success", "is_success=T");
						// The success URL itself is never loaded; the branch only hands over to
						// the success screen, records the analytics event and closes this one.
						startActivityForResult(intent, 34);
						MobclickAgent.onEvent(PayActivity.this, "支付成功订单");
						finish();
					}
				} else {
					view.loadUrl(url);
				}
				// Returning true keeps the WebView from navigating on its own, so every page shown
				// comes from an explicit loadUrl call in this method.
				return true;
			}

			public void onPageFinished(WebView view, String url) {
			}

		});

		WebSettings webSettings = eltara_market_webview.getSettings();
		webSettings.setBuiltInZoomControls(true); // 设置支持缩放
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		eltara_market_webview.loadUrl(url);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mIntent = new Intent();
			setResult(34, mIntent);
			finish();
		}
		// The Back key event still reaches the superclass after finish() has been requested.
		return super.onKeyDown(keyCode, event);
	}

}
