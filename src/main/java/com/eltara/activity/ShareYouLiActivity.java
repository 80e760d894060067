/*
 * Shows a share screen that lets the user post a promotional link to WeChat (a chat or the
 * timeline) or to Weibo, and shows the user's current step count. onCreate registers both SDK
 * clients and wires the three share rows. It then starts two independent GET requests: one fills
 * the step counter, the other loads the WeChat share payload into reds and, only if that succeeds,
 * chains a second request for the Weibo payload into reds2. The click handlers read those fields,
 * so a share can only carry data once its request has returned. Weibo results come back through
 * onNewIntent, or through the launch intent after recreation, and end in onResponse, which toasts
 * the outcome.
 */
package com.eltara.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.entity.ShapeRed;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareYouLiActivity extends BaseActivity implements
		View.OnClickListener, IWeiboHandler.Response {
	@ViewInject(R.id.share_friends)
	private LinearLayout share_friends;
	@ViewInject(R.id.share_webo)
	private LinearLayout share_webo;
	@ViewInject(R.id.share_wechat)
	private LinearLayout share_wechat;
	@ViewInject(R.id.share_popwindowCancel)
	private Button share_popwindowCancel;
	@ViewInject(R.id.healthylife_stepnumber)
	private TextView stepnumber;//实时步数

	private String APP_ID = "YOUR_WX_APP_ID";
	private IWXAPI api;

	private IWeiboShareAPI API = null;
	private String APP_KEY = "YOUR_WEIBO_APP_KEY";
	/**
	 * WeChat share payload, filled by the first request in getShapeInfo and read by both WeChat
	 * click cases.
	 */
	private ShapeRed reds = null;
	/**
	 * Weibo share payload, set only after both chained requests return code "200"; it stays null
	 * if either of them fails.
	 */
	private ShapeRed reds2 = null;
	/**
	 * Last step count parsed from the server; this screen only displays it.
	 */
	private int mStepValue;//实时步数
		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_you_li);
		ViewUtils.inject(this);
		setLeftBlack();
		setCenterTitle("分享有礼");
		// Both SDK clients are registered here, before onClick can send any share request through
		// them.
		api = WXAPIFactory.createWXAPI(this, APP_ID);
		api.registerApp(APP_ID);
		API = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
		API.registerApp();
		// On recreation the launching intent may still carry a Weibo result, so it is handed to
		// the SDK, which calls back onResponse.
		if (savedInstanceState != null) {
			API.handleWeiboResponse(this.getIntent(), this);
		}
		share_friends.setOnClickListener(this);
		share_wechat.setOnClickListener(this);
		share_webo.setOnClickListener(this);
		// The cancel button that the layout provides is not used on this screen.
		share_popwindowCancel.setVisibility(View.GONE);
		// The two loads run concurrently; their callbacks write separate fields and views.
		getdateStepNumber();
		getShapeInfo();
	}

	private void getShapeInfo() {
		String url = Common.url + "/rp/healthStep/shareRedPacket.html?uuid="
				+ Common.user.getUuid();
		// 5000 ms timeout, and a cache expiry of 0 so each visit fetches fresh data instead of
		// reusing a cached GET result.
		HttpUtils httpUtils = new HttpUtils(5000)
				.configCurrentHttpCacheExpiry(0);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			public void onFailure(HttpException exception, String msg) {
				Common.toast(ShareYouLiActivity.this, "连接超时");
			}

			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					final JSONObject object = new JSONObject(
							responseInfo.result);
					String code = Common.getJsonValue(object, "code");
					String messge = Common.getJsonValue(object, "message");
					// Only a "200" code parses the payload and starts the Weibo request; any other
					// code toasts the server message and leaves reds2 unset.
					if ("200".equals(code)) {
						reds = new ShapeRed();
						reds = new Gson().fromJson(
								Common.getJsonValue(object, "data"),
								ShapeRed.class);
						String url2 = Common.url
								+ "/rp/microBlogShare/microBlogShareRedPacket.html?uuid="
								+ Common.user.getUuid();
						HttpUtils httpUtils = new HttpUtils(5000)
								.configCurrentHttpCacheExpiry(0);
						httpUtils
								.send(HttpRequest.HttpMethod.GET,
										url2,
										new RequestCallBack<String>() {

											public void onFailure(
													HttpException exception,
													String msg) {
												Common.toast(
														ShareYouLiActivity.this,
														"连接超时");
											}

											public void onSuccess(
													ResponseInfo<String> responseInfo) {
												try {
													final JSONObject object = new JSONObject(
															responseInfo.result);
													String code = Common
															.getJsonValue(
																	object,
																	"code");
													String messge = Common
															.getJsonValue(
																	object,
																	"message");
													// Same contract as the outer request: "200" fills
													// reds2, anything else only shows the server
													// message.
													if ("200".equals(code)) {
														reds2 = new ShapeRed();
														reds2 = new Gson()
																.fromJson(
																		Common.getJsonValue(
																				object,
																				"data"),
																		ShapeRed.class);
													} else {

														Common.toast(
																ShareYouLiActivity.this,
																messge);

													}

												} catch (Exception e) {
													e.printStackTrace();
													Common.toast(
															ShareYouLiActivity.this,
															"数据解析失败");
												}
											}
										});
					} else {

						Common.toast(ShareYouLiActivity.this, messge);

					}

				} catch (Exception e) {
					// Any parse failure, including a missing or malformed data field, ends the
					// chain here with a toast, so reds2 is never requested.
					e.printStackTrace();
					Common.toast(ShareYouLiActivity.this, "数据解析失败");
				}
			}
		});
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 从微博分享返回到当前应用时，在此接收微博客户端返回的数据
		API.handleWeiboResponse(intent, this);

	}
	/**
	 *获取日常实时步数
	 */
	private void getdateStepNumber() {
		String url = Common.url
				+ "/rp/healthStep/healthStepInfo.html?uuid="
				+ Common.user.getUuid();

		HttpUtils httpUtils = new HttpUtils(5000)
				.configCurrentHttpCacheExpiry(0);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {

				Common.toast(ShareYouLiActivity.this, "连接超时");

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					final JSONObject object = new JSONObject(
							responseInfo.result);
					String jsonSuccess = Common.getJsonValue(object, "success");
					String jsonMessage = Common.getJsonValue(object, "message");
					// This endpoint signals success with a "success" field of "true" rather than a
					// "code". Its data value is itself a JSON string, so it is parsed a second
					// time to read HealthStepNum.
					if ("true".equals(jsonSuccess)) {
						final JSONObject object2 = new JSONObject(
								Common.getJsonValue(object, "data"));

					
				                String	healthStepNum = Common.getJsonValue(
										object2, "HealthStepNum");
								// Example: HealthStepNum "8500" is stored as 8500 and shown as the
								// text 8500.
								mStepValue=Integer.parseInt(healthStepNum);
								stepnumber.setText(mStepValue+"");

					} else {
						Common.toast(ShareYouLiActivity.this, jsonMessage);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Flag 2 sends to a one-to-one chat and flag 1 to the timeline; ShareToWx maps the flag to
		// a scene.
		case R.id.share_wechat://微信好友
			ShareToWx(reds, 2);
			break;
		case R.id.share_friends://微信朋友圈
			ShareToWx(reds, 1);
			break;
		case R.id.share_webo://微博
			// The Weibo row does nothing until the chained request has stored reds2.
			if (reds2 != null) {
				ShareToWB(reds2);
			}
			break;
		}
	}

	/**
	 * 分享到微信
	 */
	private void ShareToWx(ShapeRed shape, int flag) {
		// Builds a web-page message from the payload's URL, title and content, with the app icon
		// as thumbnail. Any exception is only printed, so the share then silently does nothing.
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shape.getShareUrl();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shape.getShareTitle();
			msg.description = shape.getShareContent();
			Bitmap thumb = BitmapFactory.decodeResource(getResources(),
					R.drawable.iconf);
			msg.setThumbImage(thumb);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction only needs to tell requests apart; a prefix plus the current time in
			// milliseconds serves that.
			req.transaction = "webpage" + System.currentTimeMillis();
			req.message = msg;
			// Flag 1 posts to the timeline; every other value, including 2, goes to a chat
			// session.
			if (flag == 1) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}
			api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/** 微博 文本微博+图片微博 **/
	private void ShareToWB(ShapeRed shape) {
		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

		TextObject textObject = new TextObject();
		// %1$s takes the share content, %2$s the URL and %3$s the title, so the title is passed
		// as an argument and not parsed as part of the pattern. Example:
		// content "A", title "T", URL "u" gives "【A】（T u）".
		String format = "【%1$s】（%3$s %2$s）";
		String text = String.format(format, shape.getShareContent()
				, shape.getShareUrl(), shape.getShareTitle());
		textObject.text = text;
		weiboMessage.textObject = textObject;

		// 2. 添加图片并初始化从第三方到微博的消息请求
		ImageObject imageObject = new ImageObject();
		// The same app icon used as the WeChat thumbnail is attached as the post image.
		Bitmap bitmap = BitmapFactory.decodeResource(ShareYouLiActivity.this
				.getResources(), R.drawable.iconf);
		imageObject.setImageObject(bitmap);
		weiboMessage.imageObject = imageObject;
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// Millisecond time stamp used as the request's transaction id, as on the WeChat path.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		API.sendRequest(ShareYouLiActivity.this, request);
	}

	/**
	 * Called by the Weibo SDK from handleWeiboResponse. A null response, or any error code other
	 * than the three handled here, shows nothing.
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		if (baseResp != null) {
			switch (baseResp.errCode) {
			case WBConstants.ErrorCode.ERR_OK:
				Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
				break;
			case WBConstants.ErrorCode.ERR_CANCEL:
				Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
				// After a cancel, the soft keyboard is kept hidden whenever this window regains
				// focus.
				this.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				break;
			case WBConstants.ErrorCode.ERR_FAIL:
				Toast.makeText(this,
						"分享失败" + "Error Message:" + baseResp.errMsg,
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	}

}
