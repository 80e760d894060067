/*
 * Shows the user's medal list loaded from the server and offers two actions: inviting friends
 * through a bottom share panel, and converting medals through a POST to the transfer endpoint.
 * getWpackages stores the parsed list in goldMedals, and mAdapter reads it for its row count and
 * for each row's icon visibility. The invite button fetches share data into reds, and the
 * share-panel buttons pass reds to the WeChat or Weibo share calls. Weibo results come back
 * through onResponse. A transfer answered with code 500 starts a background thread, and its reply,
 * handled in handler, opens the approval screen; a code 200 reply offers to launch another
 * installed app or open its download page.
 */
package com.eltara.activity;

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
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.entity.GoldMedal;
import com.eltara.entity.ShapeRed;
import com.eltara.thread.Voice_Codes_Thread;
import com.eltara.utils.NetWorkUtils;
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthyLife_Medal_Activity extends BaseActivity implements View.OnClickListener, IWeiboHandler.Response {
	@ViewInject(R.id.back_lin)
	private LinearLayout back;
	@ViewInject(R.id.title_text)
	private TextView title;
	@ViewInject(R.id.goldmedal_list)
	private ListView mlist;
	@ViewInject(R.id.medal_invitation_friend)
	private Button medal_invitation_friend;
	@ViewInject(R.id.medal_applysubsidy)
	private Button apply;
	@ViewInject(R.id.medal_promptinfo)
	private TextView medal_promptinfo;
	/**
	 * Client shared by the list load and the transfer POST, with a 5 second timeout and a cache
	 * expiry of 0 ms.
	 */
	private HttpUtils httpUtils = new HttpUtils(5 * 1000)
			.configCurrentHttpCacheExpiry(0L);
	/**
	 * Built during field initialization, so Common.user must already be set when the activity is
	 * constructed; the uuid is appended to the query string as is.
	 */
	private String url = Common.url + "/gold/getGoldList.html?uuid="
			+ Common.user.getUuid();
	private String url2 = Common.url + "/gold/userGoldTransfer.html";
	private GoldMedal goldMedals;
    private String APP_ID = "YOUR_WECHAT_APP_ID";
	private IWeiboShareAPI API = null;
	private String APP_KEY = "YOUR_WEIBO_APP_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medal);

		// The WeChat handle must be created and registered here before ShareToWx can send anything
		// through api.
		api = WXAPIFactory.createWXAPI(this, APP_ID);
		
       api.registerApp(APP_ID);

		//初始化微博Api
		API = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
		API.registerApp();// 将应用注册到微博客户端

		//当Activity第一次启动的时候会有savedInstanceState 为null
		if (savedInstanceState != null) {
			// On recreation the launching intent is handed to the Weibo SDK, so a share result
			// carried by that intent still reaches onResponse.
			API.handleWeiboResponse(getIntent(), this);
		}

		// Injection fills the @ViewInject fields. The listener setup below needs it to run first;
		// otherwise those fields are still null.
		ViewUtils.inject(this);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		title.setText("我的勋章");
		apply.setOnClickListener(this);
		medal_invitation_friend.setOnClickListener(this);
		// The list has no adapter until this request succeeds.
		getWpackages();
	}

	@Override
	public void onClick(View v) {
		// This one handler serves both the activity's own buttons and the share-panel buttons
		// wired in showSharePanel; the share cases use reds as filled by getShapeInfo.
		switch (v.getId()) {
		case R.id.back_lin:
			finish();
			break;
		case R.id.medal_invitation_friend:
			getShapeInfo();//获取邀请好友分享信息
			break;
		case R.id.medal_applysubsidy:
			transforWpackage();
			break;

		case R.id.share_wechat:// 分享到微信好友
			ShareToWx(reds, 2);
			break;
		case R.id.share_friends:// 分享到朋友圈
			ShareToWx(reds, 1);
			break;
		case R.id.share_webo:// 分享到微博
			ShareToWB(reds);
			break;
		case R.id.share_popwindowCancel:
			mDialog.dismiss();
			break;
		}
	}
   
	private IWXAPI api;
	/**
	 * 分享到微信
	 * @param shape
	 * @param type 1 朋友圈  2 朋友
	 */
	private void ShareToWx(ShapeRed shape, int type) {
		// Any exception thrown while building or sending the request is printed and otherwise
		// ignored, so no share is sent.
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shape.getShareUrl();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shape.getShareTitle();
			msg.description = shape.getShareContent();
			Bitmap thumb = BitmapFactory.decodeResource(getResources(),
					R.mipmap.icon);
			msg.setThumbImage(thumb);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Appending the current time in milliseconds makes each transaction id distinct, e.g.
			// webpage12345.
			req.transaction = "webpage" + System.currentTimeMillis();
			req.message = msg;
			// type 1 selects the timeline scene; every other value, including 2, selects a
			// one-to-one chat session.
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
	 * 分享微博
	 * @param shape
	 */
	private void ShareToWB(ShapeRed shape){
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
		TextObject textObject = new TextObject();
		// The positional indexes reorder the arguments: with content C, URL U and title T the text
		// becomes 【C】（T U）.
		String format = "【%1$s】（%3$s %2$s）";
		String text = String.format(format, shape.getShareContent(), shape.getShareUrl(), shape.getShareTitle());
		textObject.text = text;
		weiboMessage.textObject = textObject;

		//含有网页链接时的分享信息
		ImageObject imageObject = new ImageObject();
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.iconf);
		imageObject.setImageObject(bitmap);
		weiboMessage.imageObject = imageObject;

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// Here the timestamp alone serves as the transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		API.sendRequest(this, request);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		//接收微客户端博请求的数据。
		//当微博客户端唤醒当前应用时，通过该方法接收微博客户端请求的数据
		//收到微博的请求后，第三方应用应当调用handleWeiboResponse方法进行处理。
		API.handleWeiboResponse(intent, this);
	}

	//请求响应
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Only error codes 0, 1 and 2 show a toast, and any other code is ignored; success also
		// closes the share panel.
		if (baseResp != null) {
			//收到微博的响应后，第三方应用可以通过响应对象BaseResponse.errCode来获取响应的结果
			switch (baseResp.errCode) {
			case 0://分享成功
				Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
				mDialog.dismiss();
				break;
			case 1://取消分享
				Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
				break;
			case 2://分享失败
				Toast.makeText(this,
						"分享失败" + "Error Message:" + baseResp.errMsg,
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	}
	/**
	 * Share data from the last successful invite request; it is null until then and replaced on
	 * each new request.
	 */
	private ShapeRed reds = null;
	
	/**
	 * 获取邀请好友分享信息
	 */
	private void getShapeInfo() {
		// A local client with the same timeout and cache settings is used, and no loading
		// indicator is shown for this request.
		String url3 = Common.url+"/rp/inviteFriends/shareInviteFriends.html?uuid="+Common.user.getUuid();
		HttpUtils httpUtils = new HttpUtils(5 * 1000)
				.configCurrentHttpCacheExpiry(0L);
		httpUtils.send(HttpRequest.HttpMethod.GET, url3, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Common.toast(HealthyLife_Medal_Activity.this, "连接超时");
            }
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject object = new JSONObject(responseInfo.result);
					String code = Common.getJsonValue(object, "code");
                    String messge = Common.getJsonValue(object, "message");
					// Only code "200" opens the share panel; a parse error shows 数据异常.
					if("200".equals(code)){
						// The ShapeRed made here is overwritten at once by the Gson result, so
						// reds keeps only the parsed object.
						reds = new ShapeRed();
						reds = new Gson().fromJson(Common.getJsonValue(object, "data"), ShapeRed.class);
						showSharePanel();
					}else{
						Common.toast(HealthyLife_Medal_Activity.this, messge);
					}
				} catch (Exception e) {
					Common.toast(HealthyLife_Medal_Activity.this, "数据异常");
				}

			}
		});
	}
	private Dialog mDialog;                    //分享弹框实例
	/**
	 * 分享好友
	 */
	private void showSharePanel() {
		// A new dialog is built on each invite and replaces the reference in mDialog. It is shown
		// before its window content is replaced, because showing an AlertDialog installs its own
		// layout, which would override a view set earlier.
		mDialog = new AlertDialog.Builder(this).create();
		// Taps outside the panel do not close it; the cancel button, handled in onClick, does.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.shape_menu, null);
		v.findViewById(R.id.share_friends).setOnClickListener(this);
		v.findViewById(R.id.share_wechat).setOnClickListener(this);
		v.findViewById(R.id.share_webo).setOnClickListener(this);
		v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);
		Window window = mDialog.getWindow();
		window.setContentView(v);
		// Full width, content height and bottom gravity make the panel sit as a sheet along the
		// bottom edge.
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
	}
	
	/**
	 * 转化健康钱包
	 */
	private void transforWpackage() {
		// The callback dismisses the loading indicator on every path: on failure, on each response
		// code and on a parse error.
		Common.ShowLoadding(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("uuid", Common.user.getUuid());
		httpUtils.send(HttpRequest.HttpMethod.POST, url2, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Common.toast(HealthyLife_Medal_Activity.this, "连接超时");
						Common.dismissLoadding();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject object = new JSONObject(responseInfo.result);
							String code = Common.getJsonValue(object, "code");
							String message = Common.getJsonValue(object, "message");
							// Code 200 offers to view the result in another app, 500 starts the
							// approval-mode lookup, and any other code shows the server message.
							if ("200".equals(code)) {
								dialog = new MyDialog(HealthyLife_Medal_Activity.this, R.style.MyDialog,
										"提示", message, "去查看", "取消", versionListener);
								dialog.show();
							} else if("500".equals(code)){
								getApproveMode();
							} else {
								Common.toast(HealthyLife_Medal_Activity.this, message);
							}
							Common.dismissLoadding();
						} catch (Exception e) {
							Common.dismissLoadding();
							Common.toast(HealthyLife_Medal_Activity.this, "数据异常");
						}

					}
				});
	}

	private MyDialog dialog;
	/**
	 * Both buttons close the dialog and finish this activity; OK then passes a fixed package name
	 * to doStartApplicationWithPackageName.
	 */
	private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_button_cancel:
				dialog.dismiss();
				finish();
				break;
			case R.id.dialog_button_ok:
				dialog.dismiss();
				finish();
				doStartApplicationWithPackageName("com.dianTongBao.score");
				break;
			}
		}
	};
	/**
	 * 获取审核方式
	 */
	private void getApproveMode() {
		// With no connection nothing is started. Otherwise a Voice_Codes_Thread is started with
		// handler, and handleMessage processes the reply.
		if (NetWorkUtils.isNetworkConnected(HealthyLife_Medal_Activity.this)) {
			Thread thread = new Voice_Codes_Thread(handler);
			thread.start();
		} else {
			Common.toast(HealthyLife_Medal_Activity.this, "未检测到可用网络");
		}
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and can start
	 * activities and show toasts.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Only this what value is handled; any other message goes straight to the superclass.
			// msg.obj is parsed as a JSON string.
			case 10083:
				String resultCode;
				try {
					resultCode = Common.getJsonValue(
							new JSONObject(msg.obj.toString()), "resultCode");
					String resultMessage = Common.getJsonValue(new JSONObject(
							msg.obj.toString()), "resultMessage");
					// On resultCode 200, veriMode from resultData is passed to
					// Approve_RedGold_Activity as the veriMode extra. If resultData or veriMode is
					// absent, a JSONException is thrown and only printed.
					if ("200".equals(resultCode)) {
						String veriMode = new JSONObject(msg.obj.toString())
								.getJSONObject("resultData").getString(
										"veriMode");
						startActivity(new Intent(HealthyLife_Medal_Activity.this,
								Approve_RedGold_Activity.class).putExtra(
										"veriMode", veriMode));
					} else {
						Common.toast(HealthyLife_Medal_Activity.this, resultMessage);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * 根据获取用户勋章图标
	 */
	private void getWpackages() {
		// The callback dismisses the indicator on failure, on any response code and on a parse
		// error.
		Common.ShowLoadding(this);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Common.toast(HealthyLife_Medal_Activity.this, "连接超时");
				Common.dismissLoadding();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject object = new JSONObject(responseInfo.result);
					String code = Common.getJsonValue(object, "code");
					String message = Common.getJsonValue(object, "message");
					if ("200".equals(code)) {
						String data = Common.getJsonValue(object, "data");
						goldMedals = new GoldMedal();
						// goldMedals is assigned before the adapter is attached, because mAdapter
						// reads it for its count and for every row.
						goldMedals = new Gson().fromJson(data, GoldMedal.class);
						medal_promptinfo.setText(goldMedals.getPromptInfo());
						mlist.setAdapter(new mAdapter());
					} else {
						Common.toast(HealthyLife_Medal_Activity.this, message);
					}
					Common.dismissLoadding();
				} catch (Exception e) {
					Common.dismissLoadding();
					Common.toast(HealthyLife_Medal_Activity.this, "数据异常");
				}

			}
		});
	}

	/**
	 * Rows come straight from goldMedals.getGoldList(). getItem and getItemId return null and 0,
	 * so only the status logic in getView sets what each row shows.
	 */
	private class mAdapter extends BaseAdapter {
		/**
		 * Holds the holder of the row currently being bound; it is reassigned on each getView call
		 * and not kept per row.
		 */
		private Hodler hodler;

		@Override
		public int getCount() {
			return goldMedals.getGoldList().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row carries its holder in its tag, so the image view is looked up only
			// when a row is first inflated.
			if (convertView == null) {
				hodler = new Hodler();

				convertView = LayoutInflater.from(HealthyLife_Medal_Activity.this)
						.inflate(R.layout.item_gold_medal_list, null);
				hodler.goldmedal_img = (ImageView) convertView.findViewById(R.id.goldmedal_img);
				convertView.setTag(hodler);
			} else {
				hodler = (Hodler) convertView.getTag();
			}

			// Status "0" hides the medal image and "1" shows it. Any other value leaves whatever
			// visibility a recycled row already had.
			if (goldMedals.getGoldList().get(position).getStatus()
					.equals("0")) {// 未获得
				hodler.goldmedal_img.setVisibility(View.GONE);
			} else if (goldMedals.getGoldList().get(position).getStatus()
					.equals("1")) {// 获得
				hodler.goldmedal_img.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		private class Hodler {
			ImageView goldmedal_img;
		}
	}

	/**
	 * Launches the given package's launcher activity, or opens the download page under
	 * Common.scoreUrl when the package is not installed.
	 */
	private void doStartApplicationWithPackageName(String packagename) {

		// 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等  
		PackageInfo packageinfo = null;
		try {
			packageinfo = getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A NameNotFoundException is caught above and leaves packageinfo null, which sends the
		// user to the download page.
		if (packageinfo == null) {
			Uri uri = Uri.parse(Common.scoreUrl + "/download/Android"); 
			Intent it = new Intent(Intent.ACTION_VIEW, uri); 
			startActivity(it); 
			return;
		}

		// 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent    
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		resolveIntent.setPackage(packageinfo.packageName);

		// 通过getPackageManager()的queryIntentActivities方法遍历    
		List<ResolveInfo> resolveinfoList = getPackageManager()
				.queryIntentActivities(resolveIntent, 0);

		// Takes the first launcher match. A package without one leaves resolveinfo null.
		ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
		// If the package has no launcher activity, nothing is started.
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

			// The explicit component makes the start target exactly that activity rather than
			// resolving among candidates.
			intent.setComponent(cn);
			startActivity(intent);
		}
	}
}
