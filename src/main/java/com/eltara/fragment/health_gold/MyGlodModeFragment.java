/*
 * Shows a reward list fetched from the server and offers two actions: sharing an invitation and
 * applying for a transfer. The reward list is requested on every resume and after each
 * pull-to-refresh, then bound to a new adapter along with a prompt text. The invite button fetches
 * share data into reds and opens a bottom dialog whose buttons come back through onClick to share
 * to WeChat (chat or timeline) or Weibo; Weibo results return through onNewIntent to onResponse.
 * The apply button posts the user's uuid: code 200 shows a MyDialog whose OK button launches
 * another app or its download page, and code 500 starts a worker thread whose reply reaches
 * handler and opens the approval screen with a veriMode extra.
 */
package com.eltara.fragment.health_gold;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.eltara.activity.Approve_RedGold_Activity;
import com.eltara.adapter.HealthLife_Model_RewardsAdapter;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.entity.GoldMedal;
import com.eltara.entity.ShapeRed;
import com.eltara.fragment.BaseFrament;
import com.eltara.thread.Voice_Codes_Thread;
import com.eltara.utils.ListView_ScrollView_Util;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.UILApplication;
import com.eltara.view.LoadMoreListView;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;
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

// 勋章/奖励 fragemnt
public class MyGlodModeFragment extends BaseFrament implements
		View.OnClickListener, PullDownScrollView.RefreshListener, IWeiboHandler.Response {
	/**
	 * Filled by getWpackages, which sets a fresh adapter on every successful load.
	 */
	@ViewInject(R.id.goldmedal_list)
	private LoadMoreListView mlist;
	@ViewInject(R.id.medal_invitation_friend)
	private Button medal_invitation_friend;
	@ViewInject(R.id.medal_applysubsidy)
	private Button apply;
	@ViewInject(R.id.sv_huadong)
	private PullDownScrollView mPullDownScrollView;
	@ViewInject(R.id.medal_promptinfo)
	private TextView medal_promptinfo;
	
	
	// 页面view对象
	private View view;

	/**
	 * Shared by the reward-list GET and the transfer POST: 5-second timeout, and a cache expiry of
	 * 0 so repeated GETs to the same url hit the server again.
	 */
	private HttpUtils httpUtils = new HttpUtils(5000)
			.configCurrentHttpCacheExpiry(0);
	private MyDialog dialog;

	/**
	 * Holds the last parsed reward response; replaced on each successful load.
	 */
	private GoldMedal goldMedals;

	/**
	 * Built when the fragment is constructed, so Common.user must already hold a uuid by then. No
	 * page index is sent, so every refresh asks for the same page of 10.
	 */
	private String url = Common.url + "/gold/getHealthStepRewardList.html"
			+ "?uuid=" + Common.user.getUuid() + "&pageSize=10";
	
	/**
	 * POST target for the apply button; the uuid goes in the form body, not the query.
	 */
	private String url2 = Common.url+"/gold/userGoldTransfer.html";
	
	
	/**
	 * WeChat API handle, created and registered in initView and used only by ShareToWx.
	 */
	private IWXAPI api;
	private  String APP_ID = "YOUR_WECHAT_APP_ID";
	//分享数据
	private ShapeRed reds = null;
	
	/**
	 * Weibo API handle, created in onCreateView; onNewIntent and ShareToWB need it to be set
	 * first.
	 */
	private IWeiboShareAPI API = null;
	private String APP_KEY = "YOUR_WEIBO_APP_KEY";
	/**
	 * Share panel created by showSharePanel; dismissed by the cancel button or by a successful
	 * Weibo share.
	 */
	private Dialog mDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept, so inflation, injection and listener setup run only on the
		// first call; later calls return the same view.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_jiangxunzhang, null);
			// Injection must come before initView, because the @ViewInject fields stay null until
			// this call.
			ViewUtils.inject(this, view);
			initView();
			
			// 设置刷新监听
			mPullDownScrollView.setRefreshListener(this);
			mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(getActivity()));
			new ListView_ScrollView_Util()
					.setListViewHeightBasedOnChildren(mlist);
			
			//创建微博分享
			API = WeiboShareSDK.createWeiboAPI(getActivity(), APP_KEY);
			API.registerApp();
			// Only when the fragment is being recreated is the activity's launch intent checked
			// for a pending Weibo share response.
			if (savedInstanceState != null) {
				API.handleWeiboResponse(getActivity().getIntent(), this);
			}
			
		} 
		return view;
	}

	@Override
	protected int getLayoutId() {
		// Returns 0 and leaves afterCreate empty; the layout is inflated directly in onCreateView
		// instead.
		return 0;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
	}
	
	
	@Override
	public void onNewIntent(Intent intent) {
		// Passes Weibo callbacks to onResponse; needs API, so it must not run before onCreateView.
		API.handleWeiboResponse(intent, this);
	}
	
	@Override
	public void onResponse(BaseResponse baseResp) {
		if (baseResp != null) {
			// 0 toasts success and closes the share panel, 1 toasts a cancel and keeps the soft
			// keyboard hidden, 2 toasts the failure with the SDK's errMsg; any other code does
			// nothing.
			switch (baseResp.errCode) {
			case 0:
				Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
				if (mDialog != null) {
					mDialog.dismiss();
				}
				break;
			case 1:
				Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_LONG).show();
				getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				break;
			case 2:
				Toast.makeText(
						getActivity(),
						"分享失败"
								+ "Error Message:" + baseResp.errMsg,
								Toast.LENGTH_LONG).show();
				break;
			}
		}
	}
	/**
	 * Registers this fragment as the listener for both buttons, so their clicks go through the
	 * same onClick as the share panel buttons.
	 */
	private void initView() {
		// 注册按钮的监听事件
		apply.setOnClickListener(this);
		medal_invitation_friend.setOnClickListener(this);
		api = WXAPIFactory.createWXAPI(getActivity(), APP_ID);
		api.registerApp(APP_ID);
	}

	public void onClick(View v) {
		// Dispatches by view id for the fragment's buttons and for the share panel's buttons. The
		// share cases read reds, which getShapeInfo sets before the panel exists; 2 is passed for
		// chat and 1 for timeline.
		switch (v.getId()) {
		case R.id.medal_invitation_friend:
			getShapeInfo();
			break;
		case R.id.medal_applysubsidy:
			transforWpackage();
			break;
		case R.id.share_wechat:   //微信好友
			ShareToWx(reds , 2);
			break;
		case R.id.share_friends:  //微信朋友圈
			ShareToWx(reds , 1);
			break;
		case R.id.share_webo:    //微博
			ShareToWB(reds);
			break;
		case R.id.share_popwindowCancel:  //取消分享
			mDialog.dismiss();
			break;
		}

	}

	
	


	
    
	/*
	 * 微信分享
	 * 需要参数：
	 * url、标题、内容、缩略图
	 */
	private void ShareToWx(ShapeRed shape, int type) {
		// Any exception while building or sending is only printed, so the user sees no message.
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shape.getShareUrl();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shape.getShareTitle();
			msg.description = shape.getShareContent();
			
        	// The thumbnail is always the app's own drawable; the share data gives only the link,
        	// title and text.
        	Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
			msg.setThumbImage(thumb);
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction tag is "webpage" followed by the current millisecond count, so it
			// differs on each send.
			req.transaction = "webpage" + System.currentTimeMillis();
			req.message = msg;
			// Only 1 selects the timeline; any other value, 2 included, sends to a single chat.
			if(type == 1 ){   //朋友圈
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}else{       //好友
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}
			
			api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	
//------------------------------------start----------------------------------------------------------
	
	    /**
	     * 文本与图片共享。
	     * 需要参数：
	     * url、标题、内容、图片
	     * @param shape
	     */
	private void ShareToWB(ShapeRed shape) {
				WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

				TextObject textObject = new TextObject();    //标题+连接
				  // %1$s is the content, %2$s the url and %3$s the title; content "A", title "T"
				  // and url "u" give 【A】（T u）.
				  String format = "【%1$s】（%3$s %2$s）";
			      String text = String.format(format,shape.getShareContent(),  shape.getShareUrl(), shape.getShareTitle());
				
				textObject.text = text;
				weiboMessage.textObject = textObject;
				// The attached image is the same drawable that WeChat sharing uses as its
				// thumbnail.
				ImageObject imageObject = new ImageObject();
				//设置分享图片
				Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
				imageObject.setImageObject(bitmap);
				
				weiboMessage.imageObject = imageObject;
				
				SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
				request.transaction = String.valueOf(System.currentTimeMillis());
				request.multiMessage = weiboMessage;
				// The result does not come back here; it arrives later through onNewIntent and
				// then onResponse.
				API.sendRequest(getActivity(), request);
	         }
	
	
	/**
	 * 屏幕触摸事件：按下时隐藏软键盘
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// 隐藏软键盘
		InputMethodManager manager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Only a press (ACTION_DOWN) hides the keyboard, and only if a focused view with a window
		// token exists; every event is then passed to the activity's onTouchEvent, whose result is
		// returned.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getActivity().getCurrentFocus() != null
					&& getActivity().getCurrentFocus().getWindowToken() != null) {
				manager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return getActivity().onTouchEvent(event);
	}
	
	
	/**
	 * 分享图标中    请求--》分享数据
	 */
	private void getShapeInfo() {
		// Uses its own client with the same 5-second, no-cache setup as the shared httpUtils.
		String url = Common.url+"/rp/inviteFriends/shareInviteFriends.html?uuid="+Common.user.getUuid();
		HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(0);
		
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Common.toast(UILApplication.getInstance(), "连接超时");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject object;
				try {
					object = new JSONObject(responseInfo.result);
					String code = Common.getJsonValue(object, "code");
					String messge = Common.getJsonValue(object, "message");
					// On "200", data is parsed into reds before the panel opens, so the share
					// buttons always act on the latest reply; any other code toasts the server
					// message.
					if ("200".equals(code)) {
						reds = new ShapeRed();
						reds = new Gson().fromJson(Common.getJsonValue(object, "data"), ShapeRed.class);
						showSharePanel();
					} else {
						Common.toast(UILApplication.getInstance(), messge);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Common.toast(UILApplication.getInstance(), "数据异常");
				}

			}

		});
	}
	
	@SuppressWarnings({ "unused", "unchecked", "deprecation" })
	private void showSharePanel() {
		// The panel is shown before its content is set. AlertDialog installs its own layout when
		// first shown, so the custom view must replace the window content afterwards.
		mDialog = new AlertDialog.Builder(getActivity()).create();
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		// All four panel buttons send clicks back to this fragment's onClick.
		LinearLayout v =(LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.shape_menu, null);
		
		v.findViewById(R.id.share_friends).setOnClickListener(this);
		v.findViewById(R.id.share_wechat).setOnClickListener(this);
		v.findViewById(R.id.share_webo).setOnClickListener(this);
		v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);
		
		Window window = mDialog.getWindow();
		window.setContentView(v);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Full width with wrapped height, pinned to the bottom of the screen, so the panel looks
		// like a bottom sheet.
		lp.width = WindowManager.LayoutParams.FILL_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
		// The panel ends up closable by tapping outside; the earlier false setting is overridden
		// here.
		mDialog.setCanceledOnTouchOutside(true);
	}
	
//------end--------------分享------------------------------------------------------------------------

	private void transforWpackage() {
		// Posts only the uuid. "200" opens a MyDialog with the server message, "500" moves on to
		// looking up the approval mode, and any other code toasts the message.
		RequestParams   params = new RequestParams();
		params.addBodyParameter("uuid", Common.user.getUuid());
		httpUtils.send(HttpRequest.HttpMethod.POST, url2,params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Common.toast(UILApplication.getInstance(), "连接超时");
				 Common.dismissLoadding();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject object;
				try {
					Common.dismissLoadding();
					object = new JSONObject(responseInfo.result);
					String code = Common.getJsonValue(object, "code");
					String message = Common.getJsonValue(object, "message");
					if ("200".equals(code)) {
						// Button clicks in this dialog go to versionListener, which reads the
						// dialog field set here.
						dialog = new MyDialog(getActivity(), R.style.MyDialog,"提示", message,  "去查看", "取消", versionListener);
						dialog.show();
					}else if("500".equals(code)){   /*跳转到认证页面*/
						getApproveMode();
					}else{
						Common.toast(UILApplication.getInstance(), message);
					}
					Common.dismissLoadding();
				} catch (Exception e) {
					e.printStackTrace();
					Common.toast(UILApplication.getInstance(), "数据异常");
				}

			}

		});
	}
	
	/*
	 * 获取认证方式
	 */
	private void getApproveMode() {
		// The lookup thread starts only when a network connection is reported; it receives handler
		// so it can post its reply to it.
		if (NetWorkUtils.isNetworkConnected(getActivity())) {
			Thread thread = new  Voice_Codes_Thread(handler);
			thread.start();
		} else {
			Common.toast(UILApplication.getInstance(), "未检测到可用网络");
		}
	}
	
	/**
	 * Created with no looper argument, so messages run on the thread that built the fragment,
	 * normally the UI thread, where starting an activity is allowed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10083: // 认证方式查询结果
				try {
					// msg.obj is parsed again for each field. With resultCode "200",
					// resultData.veriMode is passed as the extra; otherwise resultMessage is
					// toasted. JSON errors are only printed.
					String code = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
					String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
					if("200".equals(code)){
						String veriMode  = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
						startActivity(new Intent(getActivity(), Approve_RedGold_Activity.class).putExtra("veriMode", veriMode));
					}else{
						Common.toast(UILApplication.getInstance(), resultMessage);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * 提示对话框按钮监听，点击"去查看"时启动积分应用
	 */
	private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
		// Both buttons close the dialog and finish the host activity. Only OK also tries to open
		// the other app.
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.dialog_button_cancel:
				dialog.dismiss();
				getActivity().finish();
				break;
			case R.id.dialog_button_ok:
				dialog.dismiss();
				getActivity().finish();
				doStartApplicationWithPackageName("com.dianTongBao.score");
				break;
			default:
				break;
			}
		}	
	};
	


	// 请求奖励列表数据
	private void getWpackages() {

		// 发送异步GET请求
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			// 服务请求失败
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Common.toast(UILApplication.getInstance(), "连接超时");
				Common.dismissLoadding();
			}

			// json字符解析--UI
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject object;
				try {
					Common.dismissLoadding();
					// On "200", data is parsed into goldMedals, its prompt text is shown, and a
					// new adapter replaces the list's current one; other codes toast the server
					// message.
					object = new JSONObject(responseInfo.result);
					String code = Common.getJsonValue(object, "code");
					String message = Common.getJsonValue(object, "message");
					if ("200".equals(code)) {
						String data = Common.getJsonValue(object, "data");
						goldMedals = new GoldMedal();
						goldMedals = new Gson().fromJson(data,
								GoldMedal.class);
						
						medal_promptinfo.setText(goldMedals.getGoldPromptInfo());

						HealthLife_Model_RewardsAdapter adapter = new HealthLife_Model_RewardsAdapter(
								getActivity(), goldMedals);
						//更新数据
						mlist.setAdapter(adapter);
					} else {
						Common.toast(UILApplication.getInstance(), message);
					}
					// The loading indicator is dismissed on every path, including failure.
					Common.dismissLoadding();
				} catch (Exception e) {
					e.printStackTrace();
					Common.toast(UILApplication.getInstance(), "数据异常");
				}

			}

		});

	}
	
	
	private void doStartApplicationWithPackageName(String packagename) {  
	        
	       // 通过包名获取此APP信息，未安装时跳转到下载页面
	       PackageInfo packageinfo = null;  
	       try {  
	           // A package that is not installed throws NameNotFoundException, which leaves
	           // packageinfo null and takes the download branch below.
	           packageinfo = getActivity().getPackageManager().getPackageInfo(packagename, 0);  
	       } catch (PackageManager.NameNotFoundException e) {  
	           e.printStackTrace();  
	       }  
	       if (packageinfo == null) {  
	    	   // Opens the download address in whatever app handles ACTION_VIEW for that URL,
	    	   // usually a browser.
	    	   Uri uri = Uri.parse(Common.scoreUrl+"/download/Android");   

	    	   Intent it = new Intent(Intent.ACTION_VIEW, uri);   

	    	   startActivity(it);
	       } else {  
	        
	           // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent  
	           Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);  
	           resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);  
	            
	           // Limits the launcher query to the found package, so only that app's entry
	           // activities can match.
	           resolveIntent.setPackage(packageinfo.packageName);
	  
	           // 通过getPackageManager()的queryIntentActivities方法遍历  
	           List<ResolveInfo> resolveinfoList = getActivity().getPackageManager()  
	                   .queryIntentActivities(resolveIntent, 0);  
	            
	           // The first launcher activity found is the one started; an empty list is handled
	           // like no match.
	           ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();  
	           // If the app is installed but has no launcher activity, nothing is started and no
	           // message is shown.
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
	                
	               // An explicit component starts that exact activity rather than letting the
	               // system choose.
	               intent.setComponent(cn);  
	               startActivity(intent);  
	           }  
	       }  
	}
	

	// 接口回调--实现滑动刷新数据
	public void onRefresh(PullDownScrollView view) {
		// 通过handler延迟1秒调用方法
		new Handler().postDelayed(new Runnable() {
			// Runs one second after the pull. The request is only sent here, and the refresh
			// indicator closes at once without waiting for the reply.
			public void run() {
				// 请求数据--
				getWpackages();
				// 停止刷新
				mPullDownScrollView.finishRefresh("");
			}
		}, 1000);

	}
	
		
	//隐藏键盘
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After any result comes back, the soft keyboard is hidden if a focused view with a window
		// token exists.
		super.onActivityResult(requestCode, resultCode, data);
		// 隐藏软键盘
		InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getActivity().getCurrentFocus() != null &&  getActivity().getCurrentFocus().getWindowToken() != null) {
			manager.hideSoftInputFromWindow(
					getActivity().getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// The reward list is reloaded on every resume, so this is both the first load and the
		// reload after returning from other screens.
		getWpackages();
		//隐藏系统键盘默认弹出
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
}
