/*
 * Shows today's step count and lets the user share a red-packet promotion to WeChat (chat or
 * timeline) or to Weibo. onCreate registers both share SDKs and wires the three share buttons. It
 * then fires two independent GET requests: step info, and WeChat share data. The WeChat share data
 * request, on success, chains a third request for the Weibo share data. Clicks read whatever share
 * data has arrived so far (reds for WeChat, reds2 for Weibo). Weibo results come back through the
 * activity's intent and are reported by onResponse as toasts.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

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
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.model.ShapeRed;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Implementing IWeiboHandler.Response lets handleWeiboResponse deliver Weibo share results
 * straight to onResponse on this activity.
 */
public class ShareYouLiActivity extends BaseActivity implements View.OnClickListener, IWeiboHandler.Response {
	@ViewInject(R.id.share_friends)
	private LinearLayout share_friends;
	@ViewInject(R.id.share_wechat)
	private LinearLayout share_wechat;
	@ViewInject(R.id.share_webo)
	private LinearLayout share_webo;
	@ViewInject(R.id.share_popwindowCancel)
	private Button share_popwindowCancel;
	/**
	 * Filled from the HealthStepNum field of the step-info response and only used to set the step
	 * TextView.
	 */
	private int mStepValue;
	@ViewInject(R.id.healthylife_stepnumber)
	private TextView stepnumber;   //今日步数
	private String APP_ID = "YOUR_WECHAT_APP_ID"; // 微信APP ID
	private IWXAPI api;
	private IWeiboShareAPI API = null;
	private String APP_KEY = "YOUR_WEIBO_APP_KEY";
	/**
	 * Share data for both WeChat targets; stays null until the shareRedPacket request returns code
	 * "200".
	 */
	private ShapeRed reds = null;
	/**
	 * Weibo share data; requested only from the success path of the reds request, so it is null
	 * whenever reds failed to load.
	 */
	private ShapeRed reds2 = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_you_li);
		x.view().inject(this);
		setLeftBlack();
		setCenterTitle("分享有礼");
		// 将该app注册到微信
		api = WXAPIFactory.createWXAPI(this, APP_ID);
		// The app must be registered with the WeChat API before any sendReq call in ShareToWx.
		api.registerApp(APP_ID);
		API = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
		API.registerApp();
		// On recreation the intent that started this activity may carry a pending Weibo result, so
		// it is handled here; results for a running activity arrive through onNewIntent instead.
		if (savedInstanceState != null) {
			API.handleWeiboResponse(this.getIntent(), this);
		}
		share_friends.setOnClickListener(this);
		share_wechat.setOnClickListener(this);
		share_webo.setOnClickListener(this);
		share_popwindowCancel.setVisibility(View.GONE);
		// The two requests run concurrently and may finish in either order; they write separate
		// fields, so neither depends on the other.
		getdateStepNumber();
		getShapeInfo();
	}
	
	//对接分亨到手红包 获取数据
	private void getShapeInfo() {
		// The uuid comes from Common.user, so a user must already be set in Common when this
		// screen opens.
		String url=Common.url + "/rp/healthStep/shareRedPacket.html?uuid="+Common.user.getUuid();
		RequestParams mRequestParams = new RequestParams(url);
		HttpUtil.sendGet(this, mRequestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					String code = Common.getJsonValue(object, "code");
					String messge = Common.getJsonValue(object, "message");
					// The code is compared as a string; any value other than "200" shows the
					// server's message instead of storing data.
					if("200".equals(code)){
						reds = new Gson().fromJson(Common.getJsonValue(object, "data"),ShapeRed.class);
						// Chaining here means the Weibo request is sent only after the WeChat
						// share data has parsed successfully.
						getShareInfo();
					}else{
						CommonUtil.toast(ShareYouLiActivity.this, messge);
					}
				} catch (Exception e) {
					e.printStackTrace();
					CommonUtil.toast(ShareYouLiActivity.this, "数据解析失败");
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Every transport error is reported with the same timeout text, whatever the
				// actual cause.
				CommonUtil.toast(ShareYouLiActivity.this, "连接超时");
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
	
	//对接分亨到手红包 获取数据
	private void getShareInfo() {
		String url2=Common.url + "/rp/microBlogShare/microBlogShareRedPacket.html?uuid="+Common.user.getUuid();
		RequestParams mRequestParams = new RequestParams(url2);
		HttpUtil.sendGet(this, mRequestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					String code = Common.getJsonValue(object, "code");
					String messge = Common.getJsonValue(object, "message");
					if("200".equals(code)){
						// Nothing else happens on success; onClick checks reds2 for null before
						// sharing to Weibo.
						reds2 = new Gson().fromJson(Common.getJsonValue(object, "data"),ShapeRed.class);
					}else{
						CommonUtil.toast(ShareYouLiActivity.this, messge);
					}
				} catch (Exception e) {
					e.printStackTrace();
					CommonUtil.toast(ShareYouLiActivity.this, "数据解析失败");
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				CommonUtil.toast(ShareYouLiActivity.this, "连接超时");
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	@Override
	public void onNewIntent(Intent intent) {
		// Weibo returns to this activity with a new intent after sharing; passing it on triggers
		// onResponse.
		super.onNewIntent(intent);
		// 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
		API.handleWeiboResponse(intent, this);
	}

	private void getdateStepNumber() {
		String url = Common.url + "/rp/healthStep/healthStepInfo.html" + "?uuid="
				+ Common.user.getUuid();
		RequestParams mRequestParams = new RequestParams(url);
		HttpUtil.sendGet(this, mRequestParams, new Callback.CommonCallback<String>() {
					@Override
					public void onSuccess(String result) {
						try {
							JSONObject object = new JSONObject(result);
							String success = Common.getJsonValue(object,
									"success");
							String message = Common.getJsonValue(object,
									"message");
							// Unlike the share requests, this endpoint signals success with a
							// "success" field equal to "true" rather than a code.
							if ("true".equals(success)) {
								JSONObject data = new JSONObject(Common
										.getJsonValue(object, "data"));
								mStepValue = Integer.parseInt(Common
										.getJsonValue(data,
												"HealthStepNum"));
								stepnumber.setText(mStepValue + "");
							} else {
								CommonUtil.toast(ShareYouLiActivity.this,
										message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						CommonUtil.toast(ShareYouLiActivity.this, "连接超时");
					}

					@Override
					public void onCancelled(CancelledException cex) {
					}

					@Override
					public void onFinished() {
					}
				});
	}

	@Override
	public void onClick(View v) {
		// share_wechat maps to type 2 (chat session) and share_friends to type 1 (timeline); see
		// the scene choice in ShareToWx.
		switch (v.getId()) {
		case R.id.share_wechat:// 朋友
			ShareToWx(reds,2);
			break;
		case R.id.share_friends:// 朋友圈
			ShareToWx(reds,1);
			break;
		case R.id.share_webo:// 微博
			// Until reds2 has loaded, a Weibo click does nothing.
			if (reds2!=null) {
				ShareToWB(reds2);
			}
			break;
		}
	}

	// 分享到微信
	private void ShareToWx(ShapeRed shape,int type) {
		// The whole build sits in the try, so if shape is still null the first getter throws, the
		// stack trace is printed and no request is sent.
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shape.getShareUrl();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shape.getShareTitle();
			msg.description =shape.getShareContent();
			// Thumbnail is the app's own iconf drawable, not an image from the share data.
			Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
			msg.setThumbImage(thumb);
			final SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction is "webpage" followed by the current millisecond time, so each click
			// gets a distinct id.
			req.transaction = "webpage" + System.currentTimeMillis();
			req.message = msg;
			// Only type 1 selects the timeline; every other value falls to the chat-session scene.
			if (type==1) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈
			}else{
				req.scene=SendMessageToWX.Req.WXSceneSession;// 朋友
			}
			api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 分享到新浪微博
	private void ShareToWB(final ShapeRed shape) {
		// The Weibo message combines a text object, built from the share data, and an image
		// object.
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		TextObject textObject = new TextObject();
		// The title is passed as a format argument. Content "C", title "T" and url "U" give "【C】（T U）".
		String str="【%1$s】（%2$s %3$s）";
		String text=String.format(str,shape.getShareContent() ,shape.getShareTitle() ,shape.getShareUrl());
		textObject.text = text;
		weiboMessage.textObject = textObject;
		ImageObject imageObject = new ImageObject();
		// Same iconf drawable as the WeChat thumbnail.
		Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
		imageObject.setImageObject(bitmap);
		weiboMessage.imageObject = imageObject;
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// Here the transaction is just the millisecond time, with no prefix.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		// Hands the request to the Weibo SDK; the outcome returns later through onNewIntent and
		// onResponse.
		API.sendRequest(ShareYouLiActivity.this, request);
	}

	//微博回调
	@Override
	public void onResponse(BaseResponse baseResp) {
		// A null response is ignored, and codes other than 0, 1 and 2 show nothing.
		if (baseResp != null) {
			switch (baseResp.errCode) {
			case 0:
				Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
				break;
			case 1:
				Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
				// On cancel the soft keyboard is also forced to stay hidden for this window.
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				break;
			case 2:
				Toast.makeText(this,
						"分享失败" + "Error Message:" + baseResp.errMsg,
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	}

}
