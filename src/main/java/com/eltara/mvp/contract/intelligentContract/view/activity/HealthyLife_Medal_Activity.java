/*
 * Shows the user's medal list and offers two further actions: sharing an invite link and
 * requesting a gold transfer. onCreate registers the WeChat and Weibo share APIs, injects the
 * views and calls getWpackages, whose parsed GoldMedal fills the prompt text and the list adapter.
 * The invite button fetches share data into reds and then opens a bottom dialog; that dialog's
 * buttons come back through onClick to ShareToWx or ShareToWB, which read reds. The transfer
 * button requests url2: code "200" opens a MyDialog handled by versionListener, and code "500"
 * starts Voice_Codes_Thread, whose reply arrives on handler and opens ApproveRedGoldActivity.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.model.ShapeRed;
import com.eltara.mvp.contract.intelligentContract.model.GoldMedal;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.Voice_Codes_Thread;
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 本类：健康生活  我的勋章
 */

public class HealthyLife_Medal_Activity extends BaseActivity implements View.OnClickListener,IWeiboHandler.Response {

	/**
	 * WeChat API handle, created and registered with APP_ID in onCreate; ShareToWx sends its
	 * requests through it.
	 */
	private IWXAPI api;

	@ViewInject(R.id.medal_applysubsidy)
	private Button apply;

	@ViewInject(R.id.back_lin)
	private LinearLayout back;

	@ViewInject(R.id.medal_invitation_friend)
	private Button medal_invitation_friend;

	@ViewInject(R.id.medal_promptinfo)
	private TextView medal_promptinfo;

	@ViewInject(R.id.goldmedal_list)
	private ListView mlist;

	/**
	 * Set by getWpackages on a "200" reply; mAdapter reads goldList from it, which is why the
	 * adapter is attached only after this is assigned.
	 */
	private GoldMedal goldMedals;


	@ViewInject(R.id.title_text)
	private TextView title;

	/**
	 * Share panel built by showSharePanel; it is closed by its cancel button and by a successful
	 * Weibo share in onResponse.
	 */
	private Dialog mDialog;
	/**
	 * Built when the activity object is constructed, so Common.user must already be set at that
	 * point for getUuid to be read.
	 */
	private String url = Common.url+"/gold/getGoldList.html?uuid=" + Common.user.getUuid();
	/**
	 * Requested by transforWpackage with no query parameters added in this class.
	 */
	private String url2 = Common.url + "/gold/userGoldTransfer.html";
	private String APP_ID = "YOUR_WECHAT_APP_ID";
	/** 新浪微博 */
	private IWeiboShareAPI API = null; 
	/**
	 * Weibo share API, created in onCreate and used both to send requests and to handle the
	 * responses delivered in onCreate and onNewIntent.
	 */
	private String APP_KEY = "YOUR_WEIBO_APP_KEY";// 微博key

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medal);
		api = WXAPIFactory.createWXAPI(this, APP_ID);
		api.registerApp(APP_ID);
		API = WeiboShareSDK.createWeiboAPI(HealthyLife_Medal_Activity.this, APP_KEY);
		API.registerApp();
		// The launching intent is checked for a Weibo response only when the activity is being
		// recreated from saved state; otherwise responses arrive through onNewIntent.
		if (savedInstanceState != null) {
			API.handleWeiboResponse(getIntent(), this);
		}
		// The @ViewInject fields stay null until this call, so every use of back, title, apply and
		// the other injected views must come after it.
		x.view().inject(this);

		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		title.setText("我的勋章");

		apply.setOnClickListener(this);
		medal_invitation_friend.setOnClickListener(this);

		getWpackages();
	}

	@Override
	public void onClick(View v) {
		// One listener serves both the activity's buttons and the share panel's buttons, because
		// showSharePanel registers this activity on the panel's views.
		switch (v.getId()) {
		case R.id.back_lin:
			this.finish();
			break;

		case R.id.medal_invitation_friend:

			getShapeInfo();

			break;
		case R.id.medal_applysubsidy:
			transforWpackage();
			break;
		// The share cases read reds, which getShapeInfo assigns before it opens the panel that
		// holds these buttons.
		case R.id.share_wechat:
			ShareToWx(reds, 2);
			break;
		case R.id.share_friends:
			ShareToWx(reds, 1);
			break;
		case R.id.share_webo:
			ShareToWB(reds);
			break;
		case R.id.share_popwindowCancel:
			mDialog.dismiss();
			break;
		}

	}

	/**
	 * 微信分享
	 * @param shape
	 * @param type 1 分享到朋友圈，其他 分享给好友
	 */
	private void ShareToWx(ShapeRed shape, int type) {

		// Any exception while building or sending the request is printed and swallowed, so the
		// user sees no message for a failed WeChat share.
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shape.getShareUrl();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shape.getShareTitle();

				msg.description=shape.getShareContent();
			Bitmap thumb=null;
				// The thumbnail is always the bundled iconf drawable, not an image from the share
				// data.
				thumb = BitmapFactory
						.decodeResource(getResources(), R.drawable.iconf);
			msg.setThumbImage(thumb);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction tag is "webpage" followed by the current millisecond clock value.
			req.transaction = "webpage" + System.currentTimeMillis();
			req.message = msg;
			// onClick passes 1 for share_friends, which picks the timeline scene, and 2 for
			// share_wechat, which falls to the session scene.
			if (type == 1) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}
			api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分享到微博
	 */
	private void ShareToWB(ShapeRed shape) {
		// The Weibo message carries both a text part, built from the share data, and an image
		// part.
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

			// Here %1$s takes the share content, %2$s the title and %3$s the url. For example,
			// content "Gift", title "T" and url "u" give "【Gift】（T u）".
			String text = "【%1$s】（%2$s %3$s）";
			String text2=String.format(text,shape.getShareContent(),shape.getShareTitle(),shape.getShareUrl());
		    TextObject textObject = new TextObject();
		    textObject.text = text2;
		    weiboMessage.textObject = textObject;

	    ImageObject imageObject = new ImageObject();
		Bitmap bitmap=null;
			bitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.iconf);

		// As in ShareToWx, the image is the bundled iconf drawable.
		imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;

    	
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The transaction is the current millisecond clock value written as text.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		// The result comes back to this activity as an intent, which onNewIntent passes to the
		// SDK; the SDK then calls onResponse.
		API.sendRequest(HealthyLife_Medal_Activity.this, request);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Lets the Weibo SDK read a share result from the new intent and report it to onResponse.
		API.handleWeiboResponse(intent, this);
	}
	/**
	 * 新浪微博
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// A null response is ignored, and error codes other than the three listed show no message.
		if(baseResp!= null){
	        switch (baseResp.errCode) {
	        case WBConstants.ErrorCode.ERR_OK:
	            Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
	            // On success the share panel opened by showSharePanel is closed as well.
	            mDialog.dismiss();
	            break;
	        case WBConstants.ErrorCode.ERR_CANCEL:
	            Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
	            break;
	        case WBConstants.ErrorCode.ERR_FAIL:
	            Toast.makeText(this, 
	                    "分享失败" + "Error Message:" + baseResp.errMsg, 
	                    Toast.LENGTH_LONG).show();
	            break;
	    }
		}
	}
	/**
	 * Share data for the invite link, filled by getShapeInfo and read by the share buttons in
	 * onClick.
	 */
	private ShapeRed reds=null;
	private void getShapeInfo() {

		// The invite share data is requested for the current user's uuid.
		String webUrl = Common.url + "/rp/inviteFriends/shareInviteFriends.html?uuid=" + Common.user.getUuid();
		RequestParams params = new RequestParams(webUrl);
		HttpUtil.sendGet(this, params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					String code = Common.getJsonValue(object, "code");
					String messge = Common.getJsonValue(object, "message");
					// The code is compared as text. Any other code shows the server message, and a
					// body that fails to parse shows 数据异常.
					if ("200".equals(code)) {
						String data = Common.getJsonValue(object, "data");
						reds = new ShapeRed();
						// The Gson result replaces the object created on the line above, so only
						// the parsed value is kept.
						reds = new Gson().fromJson(data, ShapeRed.class);
						// The panel opens only after reds is set, so its buttons have share data
						// to send.
						showSharePanel();
					}else{
						CommonUtil.toast(HealthyLife_Medal_Activity.this, messge);
					}
				} catch (Exception e) {
					CommonUtil.toast(HealthyLife_Medal_Activity.this, "数据异常");
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				CommonUtil.toast(HealthyLife_Medal_Activity.this,"网络异常");
			}
			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}
			@Override
			public void onFinished() {

			}
		});
	}

	private void showSharePanel() {
		// Each call builds a new dialog and replaces the previous mDialog reference.
		mDialog = new AlertDialog.Builder(this).create();
		// Touches outside do not close the panel; only the cancel button or a successful Weibo
		// share do.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();

		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout v = (LinearLayout) inflater.inflate(R.layout.shape_menu, null);

		v.findViewById(R.id.share_friends).setOnClickListener(this);
		v.findViewById(R.id.share_wechat).setOnClickListener(this);
		v.findViewById(R.id.share_webo).setOnClickListener(this);
		v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);

		// The content view and layout are applied to the window after show(): full width, wrapped
		// height, placed at the bottom of the screen.
		Window window = mDialog.getWindow();
		window.setContentView(v);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);

	}

	/**
	 * Result dialog for a transfer, created in transforWpackage and closed by versionListener.
	 */
	private MyDialog dialog;

	private void transforWpackage() {
		// The loading indicator is dismissed in onSuccess, on both the normal and the exception
		// path, and in onError.
		CommonUtil.showLoaddingWithoutThread(this);
		RequestParams params = new RequestParams(url2);
		HttpUtil.sendGet(this, params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					String code = Common.getJsonValue(object, "code");
					String message = Common.getJsonValue(object, "message");
					// "200" shows the server message in a dialog, "500" goes to getApproveMode,
					// and any other code shows the message as a toast.
					if ("200".equals(code)) {
						dialog = new MyDialog(HealthyLife_Medal_Activity.this, R.style.MyDialog, "提示", message,"去查看","取消", versionListener);
						dialog.show();
					}else if("500".equals(code)){
						//跳转到校验方式页面
						getApproveMode();
					} else{
						CommonUtil.toast(HealthyLife_Medal_Activity.this, message);
					}
					CommonUtil.dismissLoadding();
				} catch (Exception e) {
					CommonUtil.dismissLoadding();
					CommonUtil.toast(HealthyLife_Medal_Activity.this, "数据异常");
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				CommonUtil.toast(HealthyLife_Medal_Activity.this, "网络异常");
				CommonUtil.dismissLoadding();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * 提示框按钮：取消则关闭页面，去查看则打开积分应用
	 */
	private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
				case R.id.dialog_button_cancel:
					dialog.dismiss();
					HealthyLife_Medal_Activity.this.finish();
					break;
				case R.id.dialog_button_ok:
					dialog.dismiss();
					HealthyLife_Medal_Activity.this.finish();
					// The other app is launched after finish() has been requested for this page.
					doStartApplicationWithPackageName("com.dianTongBao.score");
					break;
				default:
					break;
			}
		}

	};

	/**
	 * A Handler built with no arguments binds to the looper of the thread that creates the
	 * activity, so handleMessage runs there and can start activities and show toasts.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				// Only this message code is handled; all other messages go straight to the
				// superclass.
				case 10083:
					try {
						// The reply text is parsed again for each field; a JSONException from any
						// parse, or from a missing resultData or veriMode, is printed and nothing
						// is shown to the user.
						String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
						String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
						if ("200".equals(resultCode)) {
							String veriMode = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
							// The veriMode string from resultData is passed to
							// ApproveRedGoldActivity as the extra "veriMode".
							startActivity(new Intent(HealthyLife_Medal_Activity.this, ApproveRedGoldActivity.class).putExtra("veriMode",veriMode));
						} else{
							CommonUtil.toast(HealthyLife_Medal_Activity.this, resultMessage);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
			}
			super.handleMessage(msg);
		}
	};

	private void getApproveMode() {
		// The worker thread starts only when a network is connected; its result is posted to
		// handler.
		if(NetWorkUtils.isNetworkConnected(HealthyLife_Medal_Activity.this)){
			Thread thread = new Voice_Codes_Thread(handler);
			thread.start();
		}else {
			CommonUtil.toast(this, "未检测到可用网络");
		}
	}

	private void getWpackages() {
		CommonUtil.showLoaddingWithoutThread(this);
		RequestParams params = new RequestParams(url);
		HttpUtil.sendGet(this, params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					String code = Common.getJsonValue(object, "code");
					String message = Common.getJsonValue(object, "message");
					if ("200".equals(code)) {
						String data = Common.getJsonValue(object, "data");
						goldMedals = new GoldMedal();
						goldMedals = new Gson().fromJson(data, GoldMedal.class);
						// The prompt text and the adapter are set only on a "200" reply; otherwise
						// the list keeps no adapter.
						medal_promptinfo.setText(goldMedals.getPromptInfo());
						mlist.setAdapter(new mAdapter());
					} else{
						CommonUtil.toast(HealthyLife_Medal_Activity.this, message);
					}
					CommonUtil.dismissLoadding();
				} catch (Exception e) {
					CommonUtil.dismissLoadding();
					CommonUtil.toast(HealthyLife_Medal_Activity.this, "数据异常");
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Request errors here show 连接超时, while the other requests in this class show 网络异常.
				CommonUtil.toast(HealthyLife_Medal_Activity.this, "连接超时");
				CommonUtil.dismissLoadding();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * List adapter whose row count is the size of goldMedals' goldList; each row only toggles one
	 * image according to that entry's status.
	 */
	private class mAdapter extends BaseAdapter {

		private Hodler hodler;

		@Override
		public int getCount() {
			return goldMedals.getGoldList().size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are not bound to item objects: getItem returns null and every id is 0.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated and its holder is stored in the view's tag; a recycled row
			// takes its holder back from the tag.
			if (null == convertView) {
				hodler = new Hodler();
				convertView = LayoutInflater.from(HealthyLife_Medal_Activity.this).inflate(R.layout.item_gold_medal_list, null);
				hodler.goldmedal_img = (ImageView) convertView.findViewById(R.id.goldmedal_img);
				convertView.setTag(hodler);
			} else {
				hodler = (Hodler) convertView.getTag();
			}
			// Status "0" hides the image and "1" shows it; any other value leaves the image's
			// current visibility untouched.
			if(goldMedals.getGoldList().get(position).getStatus().equals("0")){
				hodler.goldmedal_img.setVisibility(View.GONE);
			}else if(goldMedals.getGoldList().get(position).getStatus().equals("1")){
				hodler.goldmedal_img.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		private class Hodler {

			ImageView goldmedal_img;

		}

	}
	/**
	 * Opens the download page at Common.scoreUrl plus "/download/Android" when the package is not
	 * installed; otherwise it starts that package's launcher activity.
	 */
	private void doStartApplicationWithPackageName(String packagename) {

		// 通过包名获取此APP的信息
		PackageInfo packageinfo = null;
		try {
			// NameNotFoundException is printed and leaves packageinfo null, which selects the
			// download branch below.
			packageinfo = getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageinfo == null) {
			Uri uri = Uri.parse(Common.scoreUrl+"/download/Android");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		} else {

			// 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveIntent.setPackage(packageinfo.packageName);

			// 通过getPackageManager()的queryIntentActivities方法遍历
			List<ResolveInfo> resolveinfoList = getPackageManager()
					.queryIntentActivities(resolveIntent, 0);

			// The first launcher activity found is used; if the query finds none, nothing is
			// started.
			ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
			if (resolveinfo != null) {
				// packagename = 参数packname
				String packageName = resolveinfo.activityInfo.packageName;
				// 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
				String className = resolveinfo.activityInfo.name;
				// LAUNCHER Intent
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);

				// 设置ComponentName参数1:packagename参数2:MainActivity路径
				ComponentName cn = new ComponentName(packageName, className);

				// The explicit component makes the intent open exactly the launcher activity that
				// was resolved.
				intent.setComponent(cn);
				startActivity(intent);
			}
		}
	}
}
