package com.eltara.mvp.contract.meContract.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;
import com.mhd.basekit.viewkit.view.webview.model.OrderDto;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.InventActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity;
import com.eltara.mvp.contract.intelligentContract.model.ToalbeEntity;
import com.eltara.mvp.contract.intelligentContract.view.activity.DriveActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.KeepDriverActivity;
import com.eltara.mvp.contract.meContract.model.Account;
import com.eltara.mvp.contract.meContract.model.Auntone;
import com.eltara.mvp.contract.meContract.model.VersionInfo;
import com.eltara.mvp.contract.meContract.view.activity.ActiivtySpecialActivity;
import com.eltara.mvp.contract.meContract.view.activity.AliRechargeActivity;
import com.eltara.mvp.contract.meContract.view.activity.CardsCenterActivity;
import com.eltara.mvp.contract.meContract.view.activity.CloeectActivty;
import com.eltara.mvp.contract.meContract.view.activity.GsJianjieActivity;
import com.eltara.mvp.contract.meContract.view.activity.IntegrationActivity;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.mvp.contract.meContract.view.activity.MessageCenterActivity;
import com.eltara.mvp.contract.meContract.view.activity.PropertyCapitalActivity;
import com.eltara.mvp.contract.meContract.view.activity.SettingActivity;
import com.eltara.mvp.contract.meContract.view.activity.UserInfoActivity;
import com.eltara.mvp.muhedakit.util.AnimateFirstDisplayListener;
import com.eltara.mvp.muhedakit.util.CheckVersion;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.MD5Util;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.mvp.muhedakit.widget.dialog.VersionUpdate_Dialog;
import com.eltara.thread.AccountThread;
import com.eltara.thread.AccountThreadSetting;
import com.eltara.thread.GetUserInfoThread;
import com.eltara.thread.MessageThread;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;
import com.eltara.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("NewApi")
public class Me_Fragment extends Fragment implements
		PullDownScrollView.RefreshListener {

	@ViewInject(R.id.act_vip_headr)
	private RoundImageView mUserImg;

	@ViewInject(R.id.sv_huadong)
	private PullDownScrollView mPullDownScrollView;

	@ViewInject(R.id.gouwuche_lv)
	private LinearLayout gouwuche_lv;

	@ViewInject(R.id.patchenagr)
	private LinearLayout patchenagr;

	@ViewInject(R.id.my_address)
	private LinearLayout my_address;

	@ViewInject(R.id.my_order)
	private LinearLayout my_order;

	@ViewInject(R.id.my_collect)
	private LinearLayout my_collect;

	@ViewInject(R.id.my_propertycap)
	private RelativeLayout my_propertycap;

	@ViewInject(R.id.my_info_rels)
	private RelativeLayout my_info_rels;

	@ViewInject(R.id.ev_duihuan_ka)
	private RelativeLayout ev_duihuan_ka;
	@ViewInject(R.id.update_chezai_rel)
	private RelativeLayout update_chezai_rel;
	@ViewInject(R.id.keep_drivce_rl)
	private RelativeLayout keep_drivce_rl;

	@ViewInject(R.id.update_chezai_rels)
	private RelativeLayout update_chezai_rels;
	@ViewInject(R.id.about_us_rel)
	private RelativeLayout about_us_rel;
	@ViewInject(R.id.about_us_invent)
	private RelativeLayout inventReward;

	@ViewInject(R.id.intellin_jianbu)
	private RelativeLayout intellin_jianbu;

	@ViewInject(R.id.tv_me_totalIntegral)
	private TextView tv_me_totalIntegral;

	@ViewInject(R.id.consumptionscorecount)
	private TextView consumptionscorecount;

	@ViewInject(R.id.update_version_rl)
	private RelativeLayout update_version_rl;

	private View view;
	private VersionUpdate_Dialog vu_dialog;
	private VersionInfo info;

	@ViewInject(R.id.yijian_fankui)
	private RelativeLayout yijian_fankui;

	private CheckVersion checkVersion;

	private Dialog dialog;

	@ViewInject(R.id.iv_header_out)
	private ImageView headerOut;

	@ViewInject(R.id.name)
	private TextView name;

	@ViewInject(R.id.tel)
	private TextView tel;
	@ViewInject(R.id.rl_my_reward)
	private RelativeLayout mMyReWard;
	@ViewInject(R.id.geren_shouye)
	private RelativeLayout geren_shouye;
	@ViewInject(R.id.about_setting)
	private RelativeLayout about_setting;

	@ViewInject(R.id.tv_uid_phone)
	private TextView tv_uid_phone;

	@ViewInject(R.id.tv_uid_name)
	private TextView tv_uid_namel;
	@ViewInject(R.id.tv_price_total)
	private TextView tv_price_total;

	@ViewInject(R.id.tv_out_login)
	private TextView outLogin;
	@ViewInject(R.id.push_messge)
	private RelativeLayout push_messge;
    @ViewInject(R.id.iv_notification)
	private ImageView iv_notification;
	@ViewInject(R.id.message_text)
	private TextView message_text;
	@ViewInject(R.id.rl_message)
	private RelativeLayout rl_message;
    @ViewInject(R.id.rl_notification)
	private LinearLayout rl_notification;
	@ViewInject(R.id.startpushmessage)
	private Button startpushmessage;

	private ToalbeEntity taotqal;
	private ArrayList<Account> accountList;
	private Auntone auntone;

	private ImageLoader imageLoader;
	private WifiManager wifiMgr;
	private WifiInfo infos;

	private int height;

	private boolean isMeasured = false;

	private Animation mAnimation = null;

	private boolean isNotificationShow = true;


	/**
	 * Request code used by both permission requests. onRequestPermissionsResult acts only on
	 * results carrying this value.
	 */
	private static final int DOWN_REQUEST_CODE_PERMISSION = 0x49;

	/**
	 * When both storage permissions are already granted, the dialog opens directly. Otherwise both
	 * are requested together, and the dialog waits for onRequestPermissionsResult.
	 */
	private void initPerssion() {
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			showUpdateDialog();
		} else {
			// 申请权限
			requestPermissions(
					new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
					DOWN_REQUEST_CODE_PERMISSION);
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode,
	                                       @NonNull final String[] permissions, @NonNull final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array means the request was interrupted, so nothing is shown.
		if (grantResults.length == 0) {
			return;
		}

		if (DOWN_REQUEST_CODE_PERMISSION == requestCode) {
			// Only the first entry, READ_EXTERNAL_STORAGE, decides the branch. The write result is
			// not examined.
			switch (grantResults[0]) {
				case PackageManager.PERMISSION_DENIED: {

					boolean isSecondRequest1 = ActivityCompat.shouldShowRequestPermissionRationale(
							getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
					boolean isSecondRequest2 = ActivityCompat.shouldShowRequestPermissionRationale(
							getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

					// Rationale is true when the user denied without choosing not to be asked
					// again, so the request is repeated, once for every such denial. When both are
					// false the system will not show the prompt, so only a toast remains.
					if (isSecondRequest1 || isSecondRequest2) {
						requestPermissions(
								new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
								DOWN_REQUEST_CODE_PERMISSION);
					} else {
						Toast.makeText(
								getActivity(),
								"文件写入权限被禁用，请在权限管理修改",
								Toast.LENGTH_SHORT).show();
					}
					break;
				}
				case PackageManager.PERMISSION_GRANTED: {
					showUpdateDialog();
					break;
				}
			}
		}
	}

	/**
	 * Precondition: info holds the result of a version check, and checkVersion is the instance
	 * created by the update_version_rl click. Both are used without null checks.
	 */
	private void showUpdateDialog() {
		// The download URL joins Common.url and the server's relative path with one slash, e.g.
		// base B and path p/x.apk give B/p/x.apk.
		checkVersion.setUrl(Common.url + "/" + this.info.getDownloadPath());

		// "0" is the only value that gives the optional dialog. Any other value, including null,
		// gives the forced one.
		if ("0".equals(info.getIsForce())) {
			vu_dialog = new VersionUpdate_Dialog(
					getActivity(),
					R.style.MyDialog,
					info.getUpdateContent() == null ? "检测到新版本，确定更新吗？"
							: info.getUpdateContent(), "确定", "取消", "更新提示",
					checkVersion.MayVersionUpdate_Listener);
			vu_dialog.show();

		} else {
			vu_dialog = new VersionUpdate_Dialog(getActivity(),
					R.style.MyDialog,
					info.getUpdateContent() == null ? "此版本不能用，请更新到新版本"
							: info.getUpdateContent(), "确定", "退出", "更新提示",
					checkVersion.MustToVersionUpdate_Listener);
			// The forced dialog cannot be closed by touching outside it, and key events go to
			// checkVersion.keylistener.
			vu_dialog.setCanceledOnTouchOutside(false);
			vu_dialog.setOnKeyListener(checkVersion.keylistener);
			vu_dialog.show();
		}

		// The dialog is handed over after show() so that the listeners in checkVersion can act on
		// this instance.
		checkVersion.setDialog(vu_dialog);
	}

	/**
	 * The Handler is bound to the looper of the thread that constructs the fragment. refresh
	 * passes it to each thread it starts, and update_version_rl passes it to CheckVersion. Replies
	 * are told apart by msg.what, and nearly every branch first dismisses the loading indicator.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		private SharedPreferences shared;

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 10069:
					CommonUtil.dismissLoadding();
					break;
				case 10070:
					CommonUtil.dismissLoadding();
					CommonUtil.toast(UILApplication.getContext(),
							msg.obj.toString());

					break;

				case 10073:
					CommonUtil.dismissLoadding();
					String respone3 = msg.obj.toString();

					try {
						JSONObject json = new JSONObject(respone3);
						String success = Common.getJsonValue(json, "success");
						if ("true".equals(success)) {
							// A fresh list replaces the previous one on every successful reply, so
							// points from an older reply are not kept. A failed reply leaves the
							// old list in place.
							accountList = new ArrayList<Account>();
							JSONObject jsob = new JSONObject(json.getJSONObject(
									"data").toString());

							JSONArray jsar = new JSONArray(jsob.getJSONArray(
									"pointList").toString());
							for (int i = 0; i < jsar.length(); i++) {
								Account entity = Account
										.loadFromServerData(jsar.getJSONObject(i));
								accountList.add(entity);
							}
						} else {
							CommonUtil.toast(UILApplication.getContext(),
									Common.getJsonValue(json, "message"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					break;
				case 10077:
					CommonUtil.dismissLoadding();
					String respone = msg.obj.toString();
					try {
						JSONObject json = new JSONObject(respone);

						String success = Common.getJsonValue(json, "success");
						if ("true".equals(success)) {
							JSONObject jsar = new JSONObject(json.getJSONObject("data").toString());
							Gson gson = new Gson();
							auntone = gson.fromJson(jsar.toString(), Auntone.class);
							// Gson fills Auntone from the data object. Fields the reply omits stay
							// null.
							tv_me_totalIntegral.setText(auntone.getTotalSubsidyNum());
							tv_uid_phone.setText(auntone.getMobile());

							// "0.00" gets the same placeholder text used for the logged-out state.
							// Any other value gets a leading plus, e.g. "12.50" shows "+12.50".
							if (auntone.getConsumptionScoreCount().equals("0.00")) {
								consumptionscorecount.setText("生成中");
							} else {
								consumptionscorecount.setText("+"
										+ auntone.getConsumptionScoreCount());
							}
							mUserImg.setVisibility(View.VISIBLE);
							headerOut.setVisibility(View.GONE);
							outLogin.setVisibility(View.GONE);
							tv_uid_phone.setVisibility(View.VISIBLE);
							// Shown here first so that an agreementOrderNum other than "0" or "1"
							// leaves the row visible. "0" hides it and "1" keeps it.
							keep_drivce_rl.setVisibility(View.VISIBLE);
							if (TextUtils.isEmpty(auntone.getNickName())) {
								tv_uid_namel.setText("睦合达会员");

							} else {
								tv_uid_namel.setText(auntone.getNickName());
							}
							imageLoader = ImageLoader.getInstance();
							imageLoader.displayImage(auntone.getUserPic(), mUserImg,
									CommonUtil.options, new AnimateFirstDisplayListener(
											mUserImg, null));
							// 有工单显示
							if (auntone.getAgreementOrderNum().equals("0")) {
								keep_drivce_rl.setVisibility(View.GONE);
							} else if (auntone.getAgreementOrderNum().equals(
									"1")) {
								keep_drivce_rl.setVisibility(View.VISIBLE);
							}
							tv_price_total.setText(auntone.getPriceTotal());

						} else {
							CommonUtil.toast(UILApplication.getContext(),
									Common.getJsonValue(json, "message"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					break;

				// Both codes end the session. Auto-login is turned off; when still attached,
				// LoginActivity opens with action "welcome" and the host activity finishes.
				// Common.user is cleared last.
				case 10067:
				case 10068:
					CommonUtil.dismissLoadding();
					SPUtil.setBoolean("isAutoLogin", false);
					if (Me_Fragment.this.getActivity() == null) {
						Common.user = null;
						break;
					}
					shared = Me_Fragment.this.getActivity().getSharedPreferences("eltara", Activity.MODE_PRIVATE);
					Intent intent = new Intent(Me_Fragment.this.getActivity(),
							LoginActivity.class);
					intent.setAction("welcome");
					startActivity(intent);
					Me_Fragment.this.getActivity().finish();
					// 清除用户信息
					Common.user = null;
					break;
				case 10005:
					CommonUtil.dismissLoadding();
					info = (VersionInfo) msg.obj;

					// Storage permissions are granted at runtime only from API 23 (M). Below that
					// they are granted at install, so the dialog opens directly.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						initPerssion();
					} else {
						showUpdateDialog();
					}


					break;
				case 10006:
					CommonUtil.dismissLoadding();
					CommonUtil.toast(UILApplication.getContext(),
							msg.obj.toString());

					break;
				case 10673:
					CommonUtil.dismissLoadding();
					String respone4 = msg.obj.toString();
					try {
						JSONObject json = new JSONObject(respone4);
						String sucess = Common.getJsonValue(json, "success");
						if ("true".equals(sucess)) {
							String data = Common.getJsonValue(json, "data");

							// "0" hides the badge. Other counts are shown as given up to 99 and as
							// "99+" above that, e.g. 7 shows "7" and 100 shows "99+".
							if ("0".equals(data)) {
								rl_message.setVisibility(View.GONE);
							} else {
								rl_message.setVisibility(View.VISIBLE);
								int datas = Integer.parseInt(data);
								if (datas > 99) {
									message_text.setText("99+");
								} else {
									message_text.setText(data);
								}

							}
						} else {
							CommonUtil.toast(UILApplication.getContext(),
									Common.getJsonValue(json, "message"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 101095:
					CommonUtil.dismissLoadding();
					try {
						JSONObject jsonobject = new JSONObject(msg.obj.toString());
						String resultCode = Common.getJsonValue(jsonobject,
								"code");
						// Unlike the other replies, this one is checked by a "code" of "200"
						// rather than "success". Any other code leaves taotqal unchanged.
						if ("200".equals(resultCode)) {
							JSONObject json = new JSONObject(msg.obj.toString());
							JSONObject resultData = new JSONObject(
									Common.getJsonValue(json, "data"));
							Gson gson = new Gson();
							taotqal = gson.fromJson(resultData.toString(), ToalbeEntity.class);
						}


					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;

				default:
					break;
			}
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_me, null);
		// Injection must run before initView and refreshUI, which use the injected fields.
		x.view().inject(this, view);

		initView();
		refreshUI();
		// orderDto is read only by the click listener, so creating it after refreshUI still comes
		// before any click.
		orderDto = new OrderDto();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume so that returning from the system settings page updates the
		// banner. Once the user closes the banner with iv_notification, it stays hidden for the
		// life of this fragment instance.
		if (isNotificationShow) {
			NotificationManagerCompat manager = NotificationManagerCompat.from(
					getActivity().getApplicationContext());
			if (manager.areNotificationsEnabled()) {
				rl_notification.setVisibility(View.GONE);
			} else {
				rl_notification.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Called from onCreateView and again by refreshUI for a logged-in user, so binding listeners
	 * and texts here must stay repeatable. Exceptions are printed, not rethrown, so a failure can
	 * leave the header partly filled.
	 */
	private void initView() {

		mPullDownScrollView.setRefreshListener(this);
		mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(
				this.getActivity()));

		iniint();
		wifi();

		try {
			if (Common.user != null) {

				// With no nickname, the name line falls back to the mobile number passed through
				// Common.exChangeMobilePhone.
				if (Common.user.getNickName() == null
						|| "".equals(Common.user.getNickName())) {

					name.setText(Common.exChangeMobilePhone(Common.user
							.getMobile()));
				} else {

					name.setText(Common.user.getNickName());
				}
				tel.setText(Common.exChangeMobilePhone(Common.user.getMobile()));
			} else {
				consumptionscorecount.setText("生成中");
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * All rows share the single onclick listener, which dispatches on view id. A view not
	 * registered here never reaches it.
	 */
	private void iniint() {
		my_info_rels.setOnClickListener(onclick);
		update_chezai_rels.setOnClickListener(onclick);
		keep_drivce_rl.setOnClickListener(onclick);
		about_us_rel.setOnClickListener(onclick);
		update_chezai_rel.setOnClickListener(onclick);
		update_version_rl.setOnClickListener(onclick);
		inventReward.setOnClickListener(onclick);
		intellin_jianbu.setOnClickListener(onclick);
		ev_duihuan_ka.setOnClickListener(onclick);
		mUserImg.setOnClickListener(onclick);
		geren_shouye.setOnClickListener(onclick);
		about_setting.setOnClickListener(onclick);
		gouwuche_lv.setOnClickListener(onclick);

		my_order.setOnClickListener(onclick);
		my_collect.setOnClickListener(onclick);
		my_address.setOnClickListener(onclick);
		yijian_fankui.setOnClickListener(onclick);
		mMyReWard.setOnClickListener(onclick);
		my_propertycap.setOnClickListener(onclick);
		patchenagr.setOnClickListener(onclick);
		outLogin.setOnClickListener(onclick);
		push_messge.setOnClickListener(onclick);
		iv_notification.setOnClickListener(onclick);
		startpushmessage.setOnClickListener(onclick);

	}

	/**
	 * Most rows require login. With Common.user null they open LoginActivity with the extra "code"
	 * "3", except my_address, which sends no extra. gouwuche_lv, my_collect, about_us_invent and
	 * yijian_fankui also need a network connection and show a toast without one.
	 */
	private OnClickListener onclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent_market = new Intent(Me_Fragment.this.getActivity(),
					Market_WebView_Activity.class);

			String password = SPUtil.getString("password", "");
			password = MD5Util.getMD5String(password);

			// Reset on every click so the cart page receives a freshly initialised OrderDto.
			orderDto.init();
			switch (v.getId()) {
				case R.id.push_messge:
					if (Common.user != null) {
						Intent intent_messgae = new Intent(Me_Fragment.this.getActivity(), MessageCenterActivity.class);

						startActivity(intent_messgae);

					} else {
						Intent loginIntent = new Intent(Me_Fragment.this
								.getActivity(),
								LoginActivity.class);
						loginIntent.putExtra("code", "3");
						startActivity(loginIntent);

					}
					break;
				case R.id.tv_out_login:
					if (Common.user == null) {
						Intent loginIntent = new Intent(Me_Fragment.this
								.getActivity(),
								LoginActivity.class);
						loginIntent.putExtra("code", "3");
						startActivity(loginIntent);

					} else {
						Intent intents = new Intent(Me_Fragment.this
								.getActivity(),
								UserInfoActivity.class);
						startActivity(intents);

					}
					break;

				case R.id.geren_shouye:
					if (Common.user == null) {
						Intent loginIntent = new Intent(Me_Fragment.this
								.getActivity(),
								LoginActivity.class);
						loginIntent.putExtra("code", "3");
						startActivity(loginIntent);

					} else {
						Intent intents = new Intent(Me_Fragment.this
								.getActivity(),
								UserInfoActivity.class);
						startActivity(intents);

					}

					break;

				case R.id.patchenagr:
					if (Common.user == null) {
						Intent loginIntent = new Intent(Me_Fragment.this
								.getActivity(),
								LoginActivity.class);
						loginIntent.putExtra("code", "3");
						startActivity(loginIntent);
					} else {
						Intent intente = new Intent(Me_Fragment.this
								.getActivity(),
								PropertyCapitalActivity.class);
						startActivity(intente);
					}

					break;
					case R.id.iv_notification:
						rl_notification.setVisibility(View.GONE);
						// Also stops onResume from showing the banner again.
						isNotificationShow = false;
						break;

					case R.id.startpushmessage:
						Intent mIntent = new Intent();
						// Opens the system details page for this app's package, where
						// notifications can be turned on.
						mIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.fromParts("package", getActivity().getApplication().getPackageName(), null);
						mIntent.setData(uri);
						startActivity(mIntent);

						break;
				case R.id.gouwuche_lv:
					if (NetWorkUtils.isNetworkConnected(getActivity())) {
						if (Common.user == null) {
							Intent loginIntent = new Intent(Me_Fragment.this
									.getActivity(), LoginActivity.class);
							loginIntent.putExtra("code", "3");
							startActivity(loginIntent);
						} else {
							// The context of the fragment's root view is cast to Activity.
							// getView() is non-null while its rows can be clicked.
							IntentToActivity.skipActivity((Activity) (Me_Fragment.this.getView()).getContext(),
									MHDWebViewActivity.class,
									new Object[][]{
											{"isShowTitleBottom", false},
											{"isTitleFromNet", true},
											{"MWEBVIWCONTROL", "com.example.me_module.contract.view.assembly.OrderWebViewControl"},
											{"url", Common.MHD_DEVICES
													+ "mallOrderProject/#/shoppingCart"},
											{"orderDto", orderDto}

									});
						}

					}else{
						CommonUtil.toast(Me_Fragment.this.getActivity(), "请查看您的网络是否连接");

					}
					break;
				case R.id.my_collect:

					if (NetWorkUtils.isNetworkConnected(getActivity())) {
						if (Common.user == null) {
							Intent loginIntent = new Intent(Me_Fragment.this
									.getActivity(), LoginActivity.class);
							loginIntent.putExtra("code", "3");
							startActivity(loginIntent);
						} else {
							Intent intents = new Intent(Me_Fragment.this
									.getActivity(),
									CloeectActivty.class);

							// Started through the fragment, so any result is delivered to this
							// fragment's onActivityResult.
							Me_Fragment.this.startActivityForResult(intents, 0);
						}
					} else {
						CommonUtil.toast(Me_Fragment.this.getActivity(), "请查看您的网络是否连接");
					}

					break;
				case R.id.my_order:
					if (Common.user == null) {
						Intent loginIntent = new Intent(Me_Fragment.this
								.getActivity(), LoginActivity.class);
						loginIntent.putExtra("code", "3");
						startActivity(loginIntent);
					} else {
						RouteUtil.routeSkip("/me/orderActivity");

					}
					break;
				case R.id.my_address:

					if (Common.user == null) {
						startActivity(new Intent(Me_Fragment.this.getActivity(), LoginActivity.class));

					} else {
						RouteUtil.routeSkip("/me/addressActivity");
					}
					break;
				case R.id.my_propertycap:

					if (Common.user == null) {
						Intent loginIntent = new Intent(Me_Fragment.this
								.getActivity(), LoginActivity.class);
						loginIntent.putExtra("code", "3");
						startActivity(loginIntent);
					} else {

						RouteUtil.routeSkip("/data/dataActivity");

					}
					break;
				case R.id.my_info_rels:

					if (Common.user == null) {
						Intent loginIntent = new Intent(Me_Fragment.this
								.getActivity(), LoginActivity.class);
						loginIntent.putExtra("code", "3");
						startActivity(loginIntent);
					} else {
						com.eltara.mvp.muhedakit.util.IntentToActivity.skipActivity(Me_Fragment.this.getActivity(), IntegrationActivity.class);


					}
					break;
				case R.id.rl_my_reward:

					if (Common.user == null) {
						Intent loginIntent = new Intent(Me_Fragment.this
								.getActivity(), LoginActivity.class);
						loginIntent.putExtra("code", "3");
						startActivity(loginIntent);
					} else {
						startActivity(new Intent(Me_Fragment.this.getActivity(), ActiivtySpecialActivity.class));
					}

					break;
				case R.id.ev_duihuan_ka:
					if (Common.user == null) {
						Intent loginIntent = new Intent(Me_Fragment.this
								.getActivity(), LoginActivity.class);
						loginIntent.putExtra("code", "3");
						startActivity(loginIntent);
					} else {
						Intent intent = new Intent(Me_Fragment.this
								.getActivity(),
								CardsCenterActivity.class);
						startActivity(intent);
					}

					break;
				case R.id.update_chezai_rel:
					if (Common.user == null) {
						Intent loginIntent = new Intent(Me_Fragment.this
								.getActivity(), LoginActivity.class);
						loginIntent.putExtra("code", "3");
						startActivity(loginIntent);
					} else {
						Intent intent = new Intent(Me_Fragment.this
								.getActivity(),
								DriveActivity.class);
						startActivity(intent);
					}

					break;
				case R.id.update_chezai_rels:
					if (Common.user == null) {
						Intent loginIntent = new Intent(Me_Fragment.this
								.getActivity(), LoginActivity.class);
						loginIntent.putExtra("code", "3");
						startActivity(loginIntent);

					} else {
						Intent intent = new Intent(Me_Fragment.this
								.getActivity(),
								AliRechargeActivity.class);
						intent.putExtra("deviceid", "1");
						intent.putExtra("code", "1");

						startActivity(intent);
					}

					break;
				case R.id.keep_drivce_rl:

					if (Common.user == null) {
						Intent loginIntent = new Intent(Me_Fragment.this
								.getActivity(), LoginActivity.class);
						loginIntent.putExtra("code", "3");
						startActivity(loginIntent);
					} else {
						Intent loginIntent = new Intent(Me_Fragment.this
								.getActivity(), KeepDriverActivity.class);
						startActivity(loginIntent);
					}

					break;

				case R.id.about_us_invent:
					if (NetWorkUtils.isNetworkConnected(getActivity())) {
						if (Common.user == null) {
							Intent loginIntent = new Intent(Me_Fragment.this
									.getActivity(), LoginActivity.class);
							loginIntent.putExtra("code", "3");
							startActivity(loginIntent);
						} else {
							startActivity(new Intent(Me_Fragment.this.getActivity(), InventActivity.class));
						}
					} else {
						CommonUtil.toast(Me_Fragment.this.getActivity(), "未检测到可用网络");
					}


					break;
				case R.id.about_us_rel:
					startActivity(new Intent(Me_Fragment.this.getActivity(),
							GsJianjieActivity.class));

					break;

				case R.id.yijian_fankui:

					if (NetWorkUtils.isNetworkConnected(getActivity())) {
						if (Common.user == null) {
							Intent loginIntent = new Intent(Me_Fragment.this
									.getActivity(), LoginActivity.class);
							loginIntent.putExtra("code", "3");
							startActivity(loginIntent);
						} else {
							FeedbackAPI.openFeedbackActivity();
						}

					} else {
						Toast.makeText(getActivity(), "未检测到网络", Toast.LENGTH_LONG)
								.show();
					}

					break;
				case R.id.about_setting:
					if (Common.user == null) {
						Intent loginIntent = new Intent(Me_Fragment.this
								.getActivity(), LoginActivity.class);
						loginIntent.putExtra("code", "3");
						startActivity(loginIntent);
					} else {
						Intent intent = new Intent(Me_Fragment.this
								.getActivity(),
								SettingActivity.class);
						startActivityForResult(intent, 0);
					}

					break;

				case R.id.update_version_rl:
					// A new CheckVersion is created on every click and kept in the field.
					// showUpdateDialog later relies on this same instance.
					checkVersion = new CheckVersion(Me_Fragment.this
							.getActivity(), handler);
					checkVersion.checkVersion();
					break;

				default:

					break;
			}

		}
	};

	/**
	 * Does nothing when logged out or detached (getActivity null). Each thread starts only if the
	 * network is connected at that moment. The timeout toast is tied to the last check alone, so
	 * it appears only when GetUserInfoThread is skipped.
	 */
	public void refresh() {
		if (Common.user != null) {

			if (getActivity() == null) {
				return;
			}

			if (NetWorkUtils.isNetworkConnected(getActivity())) {
				AccountThread thread = new AccountThread(handler);
				thread.start();
			}
			if (NetWorkUtils.isNetworkConnected(getActivity())) {
				AccountThreadSetting t = new AccountThreadSetting(handler);
				t.start();
			}
			if (NetWorkUtils.isNetworkConnected(getActivity())) {
				MessageThread tread = new MessageThread(handler);
				tread.start();
			}
			if (NetWorkUtils.isNetworkConnected(getActivity())) {
				GetUserInfoThread gt = new GetUserInfoThread(handler);
				gt.start();
			} else {
				CommonUtil.dismissLoadding();
				CommonUtil.toast(UILApplication.getContext(),
						"链接超时，网络不给力哦");
			}

		}

	}

	/**
	 * Logged out: show the login prompt and reset the counters to "0" with the score placeholder.
	 * Logged in: rebind the views and start a network refresh.
	 */
	public void refreshUI() {
		if (Common.user == null) {
			mUserImg.setVisibility(View.GONE);
			headerOut.setVisibility(View.VISIBLE);
			tv_uid_phone.setVisibility(View.GONE);
			tv_uid_namel.setVisibility(View.GONE);
			tv_me_totalIntegral.setText("0");
			tv_price_total.setText("0");
			consumptionscorecount.setText("生成中");
			outLogin.setVisibility(View.VISIBLE);
			keep_drivce_rl.setVisibility(View.GONE);
		} else {
			outLogin.setVisibility(View.GONE);
			headerOut.setVisibility(View.GONE);
			tv_uid_namel.setVisibility(View.VISIBLE);
			initView();
			refresh();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onRefresh(PullDownScrollView view) {

		// refreshUI runs after a fixed 2000 ms delay, not when the threads finish, so the pull
		// indicator closes regardless of whether the network replies have arrived.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (getActivity() == null) {
					return;
				}
				refreshUI();

				mPullDownScrollView.finishRefresh("");

			}
		}, 2000);
	}

	private OrderDto orderDto;

	/**
	 * Wifi名称
	 */
	private String wifi() {
		// The application context is used for the Wi-Fi service, so the manager keeps no reference
		// to the activity.
		wifiMgr = (WifiManager) getActivity().getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);

		infos = wifiMgr.getConnectionInfo();
		return infos.getSSID();
	}

}
