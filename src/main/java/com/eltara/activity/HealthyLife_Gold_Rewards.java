/*
 * Shows the user's paged list of gold reward packages and offers two ways to spend the gold:
 * exchange it for a medal, or transfer it to another app as vouchers. onCreate loads page 1, and
 * the list's load-more callback loads later pages through getGoldInfo; revertLoadMore rolls pageNo
 * back when a page fails. Exchange runs as an eligibility GET, then a confirm dialog, then a POST,
 * and on success reloads page 1. Transfer runs as a confirm dialog, then a POST; a 500 code starts
 * Voice_Codes_Thread with handler, whose messages can open a verification screen.
 */
package com.eltara.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.eltara.dialog.MyOneDialog;
import com.eltara.entity.Wpackages;
import com.eltara.thread.Voice_Codes_Thread;
import com.eltara.utils.NetWorkUtils;
import com.eltara.view.LoadMoreListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthyLife_Gold_Rewards extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.title_text)
	private TextView title;
	@ViewInject(R.id.back_lin)
	private LinearLayout back;
	@ViewInject(R.id.right_text)
	private TextView right;
	@ViewInject(R.id.healthy_gold_exchange_bt)
	private Button gold_exchange_bt;
	@ViewInject(R.id.healthy_gold_getreward_bt)
	private Button gold_getreward_bt;
	@ViewInject(R.id.gold_list)
	private LoadMoreListView mlist;
	private MyDialog dialog;

	@ViewInject(R.id.healthylife_gold_promptinfo)
	private TextView healthylife_gold_promptInfo;//提示文字信息

	private mAdapter adapter;
	/**
	 * Every request in this activity goes through this one client, built with a 5000 ms timeout
	 * and a 1000 ms current cache expiry.
	 */
	private HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(1000);
	/**
	 * These URLs are built when the activity is constructed, so Common.user must already be set by
	 * then. getGoldInfo appends pageNo and pageSize to url1.
	 */
	private String url1 = Common.url + "/wpackage/getUserWpackageList.html?uuid="+ Common.user.getUuid();//金牌列表
	private String url = Common.url + "/wpackage/getGoldExchangeMedalInfo.html?uuid="+ Common.user.getUuid();
	private String url3 = Common.url + "/wpackage/goldExchangeMedal.html";
	private String url4 = Common.url + "/wpackage/transforWpackage.html";
	/**
	 * One-based page counter. Load-more raises it before the request and revertLoadMore lowers it
	 * on failure, so after each response it names the last page that loaded.
	 */
	private int pageNo = 1;
	/**
	 * Backing list for mAdapter. Page 1 replaces its contents and later pages append to it.
	 */
	private List<Wpackages.UserWelfarePackageListEntity> ListDatas = new ArrayList<Wpackages.UserWelfarePackageListEntity>();
	private Dialog mLogOk;
	private Dialog mLogNo;
	private Dialog mLog;
	private static final int GET_CODE1 = 10;
	/**
	 * Handled in handler, where it finishes the activity.
	 */
	private static final int GETIELOG_FAILEDS = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_healthy_gold_rewards);
		ViewUtils.inject(this);
		title.setText("我的奖励");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		right.setText("勋章");
		right.setOnClickListener(this);

		gold_exchange_bt.setOnClickListener(this);
		gold_getreward_bt.setOnClickListener(this);

		// pageNo is incremented first, so getGoldInfo builds the request URL for the next page.
		mlist.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				pageNo++;
				getGoldInfo();
			}
		});
		getGoldInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_lin:
			finish();
			break;
		case R.id.healthy_gold_exchange_bt:
			getGoldExchangeMedalInfo();
			break;
		case R.id.healthy_gold_getreward_bt:
			showGoldTrans();
			break;
		case R.id.right_text:
			startActivity(new Intent(this, HealthyLife_Medal_Activity.class));
			break;
		default:
			break;
		}
	}


	/**
	 * 金牌转换点通宝
	 */
	private void showGoldTrans() {
		// Transfer needs explicit confirmation. Only the OK button calls GoldTransfer, and the
		// dialog is kept in mLog so the anonymous listener can dismiss it.
		mLog = new MyDialog(this, R.style.MyDialog,"领取提示", "领取奖励后，金牌将转到点通宝成为“买十赠一”抵扣券，不可再用于兑换勋章。",
				"确认", "再想想",
				new MyDialog.LeaveMyDialogListener() {
					@Override
					public void onClick(View view) {
						switch (view.getId()) {
						case R.id.dialog_button_cancel:
							HealthyLife_Gold_Rewards.this.mLog.dismiss();
							break;
						case R.id.dialog_button_ok:
							GoldTransfer();
							HealthyLife_Gold_Rewards.this.mLog.dismiss();
							break;
						}
					}
				});
		mLog.setCanceledOnTouchOutside(true);
		mLog.show();
	}

	/**
	 * Posts the uuid to url4 and branches on the JSON "code": 200 shows a result dialog wired to
	 * versionListener, 500 switches to getApproveMode for verification, and any other code toasts
	 * the server message. The loading indicator is dismissed on every path, including a body that
	 * isn't valid JSON.
	 */
	private void GoldTransfer() {
		Common.ShowLoadding(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("uuid", Common.user.getUuid());
		httpUtils.send(HttpRequest.HttpMethod.POST, url4, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Common.toast(HealthyLife_Gold_Rewards.this, "连接超时");
				Common.dismissLoadding();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					String code = Common.getJsonValue(object, "code");
					String message = Common.getJsonValue(object, "message");
					if ("200".equals(code)) {
						dialog = new MyDialog(HealthyLife_Gold_Rewards.this, R.style.MyDialog,"提示", message,
								"去查看",
								"取消", versionListener);
						dialog.show();

					}else if ("500".equals(code)) {
						getApproveMode();
					}
					else {
						Common.toast(HealthyLife_Gold_Rewards.this, message);
					}
					Common.dismissLoadding();
				} catch (Exception e) {
					Common.dismissLoadding();
					Common.toast(HealthyLife_Gold_Rewards.this, "数据异常");
				}
			}
		});
	}
	/**
	 * 选择验证方式
	 */
	private void getApproveMode() {
		// Verification only starts when a network is present. The thread gets handler, so its
		// results come back through handleMessage.
		if(NetWorkUtils.isNetworkConnected(this)){
			Thread thread=new Voice_Codes_Thread(handler);
			thread.start();
		}else{
			Common.toast(this, "未检测到可用网络");
		}
	}
	/**
	 * 兑换勋章
	 */
	private void getGoldExchangeMedal() {
		// Performs the exchange only after showLogOk has confirmed it, and uses the same
		// code/message handling as GoldTransfer.
		Common.ShowLoadding(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("uuid", Common.user.getUuid());
		httpUtils.send(HttpRequest.HttpMethod.POST, url3, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Common.toast(HealthyLife_Gold_Rewards.this, "连接超时");
				Common.dismissLoadding();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					String code = Common.getJsonValue(object, "code");
					String message = Common.getJsonValue(object, "message");
					if ("200".equals(code)) {
						Common.toast(HealthyLife_Gold_Rewards.this, message);
						// Resetting to page 1 makes getGoldInfo clear and rebuild the list, so the
						// gold just spent disappears from view.
						pageNo = 1;
						getGoldInfo();
					} else {
						Common.toast(HealthyLife_Gold_Rewards.this, message);
					}
					Common.dismissLoadding();
				} catch (Exception e) {
					Common.dismissLoadding();
					Common.toast(HealthyLife_Gold_Rewards.this, "数据异常");
				}
			}
		});
	}

	/**
	 * 判断用户是否能用金牌兑换勋章
	 */
	private void getGoldExchangeMedalInfo() {
		// Eligibility check, sent without a loading indicator. Code 200 leads to a two-button
		// confirm dialog; any other code shows the server's message in a single-button dialog, and
		// no exchange happens.
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Common.toast(HealthyLife_Gold_Rewards.this, "连接超时");
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					String code = Common.getJsonValue(object, "code");
					String message = Common.getJsonValue(object, "message");
					if ("200".equals(code)) {
						showLogOk(message);
					} else {
						showLogNo(message);
					}
				} catch (Exception e) {
					Common.toast(HealthyLife_Gold_Rewards.this, "数据异常");
				}
			}
		});
	}

	/**
	 * Only OK triggers getGoldExchangeMedal, and the dialog is dismissed after that request has
	 * been sent.
	 */
	private void showLogOk(String message) {
		mLogOk = new MyDialog(this, R.style.MyDialog,"兑换提示", message, "确认", "再想想",
				new MyDialog.LeaveMyDialogListener() {
					@Override
					public void onClick(View view) {
						switch (view.getId()) {
						case R.id.dialog_button_cancel:
							HealthyLife_Gold_Rewards.this.mLogOk.dismiss();
							break;
						case R.id.dialog_button_ok:
							getGoldExchangeMedal();
							HealthyLife_Gold_Rewards.this.mLogOk.dismiss();
							break;
						}
					}
				});
		mLogOk.setCanceledOnTouchOutside(true);
		mLogOk.show();
	}
	/**
	 * A single-button dialog whose only action is to close it.
	 */
	private void showLogNo(String message) {
		mLogNo = new MyOneDialog(this, R.style.MyDialog,"兑换提示", message, "继续努力",
				new MyOneDialog.LeaveMyDialogListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.dialog_button_ok:
							HealthyLife_Gold_Rewards.this.mLogNo.dismiss();
							break;
						default:
							break;
						}
					}
				});
		mLogNo.setCanceledOnTouchOutside(true);
		mLogNo.show();
	}


	/**
	 * Requests one page of ten items. For example, with pageNo 3 it appends
	 * "&pageNo=3&pageSize=10" to url1. A failure, a non-200 code, or a parse error all go through
	 * revertLoadMore.
	 */
	private void getGoldInfo() {
		Common.ShowLoadding(HealthyLife_Gold_Rewards.this);
		httpUtils.send(HttpRequest.HttpMethod.GET, url1+"&pageNo="+pageNo+"&pageSize=10", null, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Common.toast(HealthyLife_Gold_Rewards.this, "连接超时");
				Common.dismissLoadding();
				revertLoadMore();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					String code = Common.getJsonValue(object, "code");
					String message = Common.getJsonValue(object, "message");
					if ("200".equals(code)) {
						String data = Common.getJsonValue(object,  "data");
					    Gson gson = new Gson();
					    Wpackages wpackages = gson.fromJson(data, Wpackages.class);
					    // The first page also re-adds the footer, sets the prompt text and
					    // attaches a new adapter. Later pages only append and notify the existing
					    // adapter, which page 1 must therefore have created.
					    if (pageNo == 1) {
							mlist.setFootViewAdd();//添加脚布局
							ListDatas.clear();
							ListDatas.addAll(wpackages.getUserWelfarePackageList());
							healthylife_gold_promptInfo.setText(wpackages.getPromptInfo());
							adapter = new mAdapter();
							mlist.setAdapter(adapter);
						} else {
							ListDatas.addAll(wpackages.getUserWelfarePackageList());
							adapter.notifyDataSetChanged();
						}
						// Resets the list's load-more state so the next scroll to the bottom can
						// request another page.
						mlist.onLoadMoreComplete();
					} else {
						Common.toast(HealthyLife_Gold_Rewards.this, message);
						revertLoadMore();
					}
					Common.dismissLoadding();
				} catch (Exception e) {
					Common.dismissLoadding();
					revertLoadMore();
					Common.toast(HealthyLife_Gold_Rewards.this, "数据异常");
				}
			}
		});
	}

	/**
	 * Only load-more requests are undone. If page 3 fails, pageNo returns to 2 and the next
	 * load-more asks for page 3 again; a failed page 1 leaves the counter and the list unchanged.
	 */
	private void revertLoadMore() {
		if (pageNo > 1) {
			pageNo--;
			mlist.onLoadMoreComplete();
		}
	}
	/**
	 * Renders each entry in ListDatas. getItem and getItemId return fixed values, so callers
	 * should read entries from ListDatas, not from the adapter.
	 */
	private class mAdapter extends BaseAdapter {
		private class Hodler {
			TextView tv;
			ImageView img;
		}
		/**
		 * One holder field is shared by every getView call and reassigned on each call, either
		 * newly built or taken from the recycled view's tag.
		 */
		private Hodler hodler;
		@Override
		public int getCount() {
			return ListDatas.size();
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
			if (convertView == null) {
				hodler = new Hodler();
				convertView = LayoutInflater.from(HealthyLife_Gold_Rewards.this).inflate(R.layout.item_redcard_list,null);
				hodler.tv = (TextView) convertView.findViewById(R.id.redcard_validday);
				hodler.img = (ImageView)convertView. findViewById(R.id.redcard_img);
				convertView.setTag(hodler);
			} else {
				hodler = (Hodler) convertView.getTag();
			}
			// The insert time and end time are joined with "-" into a validity-range label.
			hodler.tv.setText("有效期至"+ ListDatas.get(position).getInsertTime()+"-"+ListDatas.get(position).getEndTime());
			// 状态为1时显示图标，0和2时隐藏
			if (ListDatas.get(position).getStatus().equals("0")) {
				hodler.img.setVisibility(View.GONE);
			}else if (ListDatas.get(position).getStatus().equals("1")||"1".equals(ListDatas.get(position).getStatus())) {
				hodler.img.setVisibility(View.VISIBLE);
			}else if (ListDatas.get(position).getStatus().equals("2")||"2".equals(ListDatas.get(position).getStatus()) ) {
				hodler.img.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
	// 获取一个时间字符串的时间戳
	public static long getTimeStamp(String str, String format) {
		// Parses str with the given pattern and returns epoch milliseconds. If either
		// ParseException type is thrown, it prints the trace and returns 0.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			return sdf.parse(str).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * 领取结果对话框的按钮处理
	 */
	private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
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
	 * 启动点通宝
	 * @param packagename
	 */
	private void doStartApplicationWithPackageName(String packagename) {

		// 通过包名获取此APP的信息
		PackageInfo packageinfo = null;
		// A missing package throws NameNotFoundException, which leaves packageinfo null and leads
		// to the download branch below.
		try {
			packageinfo = getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageinfo == null) {
			// The package isn't installed, so the download page under Common.scoreUrl is opened in
			// a viewer instead.
			Uri uri = Uri.parse(Common.scoreUrl + "/download/Android");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);

			return;
		}
		// 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		// Asks the package manager for the package's launcher activities. Only the first match is
		// started, through an explicit ComponentName. If the package has no launcher activity,
		// nothing is started.
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		resolveIntent.setPackage(packageinfo.packageName);
		// 通过getPackageManager()的queryIntentActivities方法遍历
		List<ResolveInfo> resolveinfoList = getPackageManager()
				.queryIntentActivities(resolveIntent, 0);
		// If the package has no launcher activity the list is empty and resolveinfo stays null.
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

			intent.setComponent(cn);
			startActivity(intent);
		}
	}
	/**
	 * 验证返回
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case GETIELOG_FAILEDS:
					finish();
					break;
				// msg.obj is parsed as JSON. A resultCode of 200 passes resultData.veriMode to
				// Approve_RedGold_Activity; any other code toasts resultMessage. A missing
				// resultData or veriMode throws JSONException, which is caught below and only
				// printed.
				case 10083:
					// 成功获取验证方式，进入验证界面
					String code1 = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
					String message1 = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
					if ("200".equals(code1)) {
						String veriMode=new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
						Intent intent = new Intent(HealthyLife_Gold_Rewards.this, Approve_RedGold_Activity.class).putExtra("veriMode", veriMode);
						startActivity(intent);
					} else {
						Common.toast(HealthyLife_Gold_Rewards.this, message1);
					}
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}
	};

}
