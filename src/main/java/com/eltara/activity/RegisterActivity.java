/*
 * Registers a new account from a phone number, an SMS code and a password. Requesting the code
 * starts SendRegisterSMSThread, whose reply reaches the handler; on success the handler starts a
 * one-second timer that drives the button's 60-second countdown through the same handler.
 * Submitting checks the three fields. registWithAllInfo then obtains a device id from stored
 * preferences or the telephony service, or asks for the phone-state permission once and is
 * re-entered through onRequestPermissionsResult, before posting the form. A 200 or 201 reply
 * stores the user, saves the login details for auto-login and opens Main_Activity.
 */
package com.eltara.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;
import com.eltara.mvp.contract.meContract.view.activity.AgreementActivity;
import com.eltara.mvp.base.BaseActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;
import com.eltara.thread.SendRegisterSMSThread;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.back_lin)
	private LinearLayout back_lin;
	@ViewInject(R.id.title_text)
	private TextView title_text;
	@ViewInject(R.id.register_xieyi1)
	private LinearLayout register_xieyi1;
	@ViewInject(R.id.register_tel)
	private EditText register_tel;
	@ViewInject(R.id.register_pwd)
	private EditText register_pwd;
	@ViewInject(R.id.register_getmsg)
	private TextView register_getmsg;
	@ViewInject(R.id.register_xieyi1img)
	private ImageView register_xieyi1img;
	@ViewInject(R.id.register_yzm)
	private EditText register_yzm;
	@ViewInject(R.id.register_next_btn)
	private Button register_next_btn;

	/**
	 * Five-second timeout and a zero cache expiry, so responses are not reused from the cache.
	 */
	private HttpUtils httpUtils = new HttpUtils(5 * 1000).configCurrentHttpCacheExpiry(0);

	private int code = 1;
	/**
	 * 1 while the agreement is accepted; the next button is enabled only in that state.
	 */
	private int xieyi = 1;
	private Timer timer = null;
	/**
	 * Seconds left before the code can be requested again; reset to 60 by startCountDown.
	 */
	private int countDown = 60;
	private static final int REQUEST_READ_PHONE_STATE = 85;
	private TelephonyManager mTelephonyMgr;
	private String mAndroidID;
	/**
	 * Limits registWithAllInfo to a single permission request, so a refusal does not trigger a new
	 * prompt on every submit.
	 */
	private boolean permissionAsked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
	}

	private void initView() {
		ViewUtils.inject(this);
		title_text.setText("注册");
		back_lin.setVisibility(View.VISIBLE);
		back_lin.setOnClickListener(this);
		register_getmsg.setOnClickListener(this);
		register_next_btn.setOnClickListener(this);
		register_xieyi1.setOnClickListener(this);
		register_xieyi1img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_lin:
			finish();
			break;
		case R.id.register_getmsg:
			// The string getData delivers on success becomes the code parameter of the SMS
			// request; the failure callback does nothing.
			getData(new IIdentifyListener() {

				@Override
				public void success(String message) {
					LogUtils.e(message);
					getIdentifyCode(message);
				}

				@Override
				public void faild(String message) {

				}
			});
			break;
		case R.id.register_xieyi1:
			startActivity(new Intent(RegisterActivity.this, AgreementActivity.class));
			break;
		case R.id.register_xieyi1img:
			// Toggles acceptance; unchecking disables the next button, so registration cannot be
			// submitted until it is checked again.
			if (xieyi == 1) {
				xieyi = 0;
				register_xieyi1img.setBackground(getResources().getDrawable(R.mipmap.wwcorder));
				register_next_btn.setEnabled(false);
			} else {
				xieyi = 1;
				register_xieyi1img.setBackground(getResources().getDrawable(R.mipmap.ywcorder));
				register_next_btn.setEnabled(true);
			}
			break;
		case R.id.register_next_btn:
			// Only emptiness is checked here; nothing in this method validates the number's format
			// or the code.
			if (register_tel.getText().length() < 1) {
				CommonUtil.toast(this, "请输入您的手机号码");
				return;
			}
			if (register_yzm.getText().length() < 1) {
				CommonUtil.toast(this, "请输入验证码");
				return;
			}
			if (register_pwd.getText().length() < 1) {
				CommonUtil.toast(this, "请输入密码");
				return;
			}
			registWithAllInfo();
			break;

		default:
			break;
		}
	}

	/**
	 * The parameter shadows the code field; what is sent is the string from getData together with
	 * the typed phone number.
	 */
	private void getIdentifyCode(String code) {
		if (NetWorkUtils.isNetworkConnected(this)) {
			Thread thread = new SendRegisterSMSThread(handler, register_tel.getText().toString(), code);
			// The loading dialog is tied to the thread and is closed by the handler on 10045 or
			// 10046.
			CommonUtil.showLoadding(this, thread);
			thread.start();
		} else {
			CommonUtil.toast(this, "未检测到可用网络");
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10045:
				CommonUtil.dismissLoadding();
				// The countdown starts only after the send is confirmed, so a failed send leaves
				// the button usable.
				startCountDown();
				CommonUtil.toast(RegisterActivity.this, "验证码已发送到您的手机");
				break;
			case 10046:
				CommonUtil.dismissLoadding();
				CommonUtil.toast(RegisterActivity.this, msg.obj.toString());
				break;
			case 1000:
				// Example: the timer's first tick fires at once, taking 60 to 59 and showing 59秒;
				// after sixty ticks countDown is 0, and the next tick restores the button and
				// stops the timer.
				if (countDown > 0) {
					countDown--;
					register_getmsg.setEnabled(false);
					register_getmsg.setText(countDown + "秒");
				} else {
					register_getmsg.setBackground(getResources().getDrawable(R.mipmap.hqyzm));
					register_getmsg.setText("重新获取");
					register_getmsg.setEnabled(true);
					destoryCountDown();
				}
				break;
			}
		}
	};

	private void initPhonePerssion() {
		int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
		// Requests only when the permission is not held; if it is granted, the id is read right
		// away.
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			// 没有获取到权限，那么该应用程序会申请用户授权
			ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_PHONE_STATE},
					REQUEST_READ_PHONE_STATE);
		} else {
			// 有获取到权限，那么该应用程序执行相应的操作
			getDeviceId_2();
		}

	}

	// 原生获取
	@SuppressWarnings("deprecation")
	private void getDeviceId_2() {
		// The id is stored under devicesId so later registrations find it in preferences without
		// needing the permission.
		mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE); // 取得相关系统服务
		mAndroidID = mTelephonyMgr.getDeviceId(); // 获取设备号
		SPUtil.setString("devicesId", mAndroidID); // 持久化存储deviceId
	}

	/**
	 * 请求权限或者权限禁止后的回调，我们可以在这里进行继续操作
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case REQUEST_READ_PHONE_STATE:
			// Granted: read the id and resume the registration that the permission request
			// interrupted.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// 如果请求被允许，那么我们就进行相关操作
				getDeviceId_2();
				registWithAllInfo();
			} else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
				// 如果拒绝了且没有勾选不再询问，那么再次申请权限
				boolean isDeny = ActivityCompat.shouldShowRequestPermissionRationale(this,
						Manifest.permission.READ_PHONE_STATE);
				// shouldShowRequestPermissionRationale is true when the user refused without
				// choosing never ask again, so the request is repeated; otherwise registration
				// continues without reading a device id.
				if (isDeny) {
					ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_PHONE_STATE},
							REQUEST_READ_PHONE_STATE);
				} else {
					registWithAllInfo();
				}
			}
			break;
		default:
			break;
		}
	}

	private void registWithAllInfo() {
		// Order of sources: stored id, then a live read if the permission is held, then a one-time
		// permission request; once that request has been made, the POST proceeds with whatever
		// mAndroidID holds.
		if (SPUtil.getString("devicesId") != "" && SPUtil.getString("devicesId") != null) {
			mAndroidID = SPUtil.getString("devicesId");
		} else if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			getDeviceId_2();
		} else if (!permissionAsked) {
			permissionAsked = true;
			initPhonePerssion();
			// Returns without posting; onRequestPermissionsResult calls this method again after
			// the user answers.
			return;
		}

		String url = Common.url + "/regist/registWithAllInfo.html";
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", register_tel.getText().toString());
		params.addBodyParameter("smsCode", register_yzm.getText().toString());
		// The same password field fills both password and confirmPwd.
		params.addBodyParameter("confirmPwd", register_pwd.getText().toString());
		params.addBodyParameter("password", register_pwd.getText().toString());
		params.addBodyParameter("deviceNumber", mAndroidID);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				CommonUtil.toast(RegisterActivity.this, "连接超时");
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject jsons;
				try {
					jsons = new JSONObject(arg0.result);
					String resultCode = Common.getJsonValue(jsons, "code");
					String resultMessage = Common.getJsonValue(jsons, "message");
					// Both 200 and 201 count as success; 201 additionally passes isDialog=1 to
					// Main_Activity.
					if ("200".equals(resultCode) || "201".equals(resultCode)) {
						String user = Common.getJsonValue(jsons, "data");
						UserInfoEntity entity = new Gson().fromJson(user, UserInfoEntity.class);
						Common.user = entity;
						// Saves the phone number and password with isAutoLogin set, for later
						// automatic login.
						SharedPreferences shared = getSharedPreferences("eltara", MODE_PRIVATE);
						SharedPreferences.Editor edi = shared.edit();
						edi.putString("userName", register_tel.getText().toString());
						edi.putString("password", register_pwd.getText().toString());
						edi.putBoolean("isAutoLogin", true);
						edi.commit();
						Intent intent = new Intent(RegisterActivity.this, Main_Activity.class);
						if ("201".equals(resultCode))
							intent.putExtra("isDialog", "1");
						startActivity(intent);
						finish();
						CommonUtil.toast(RegisterActivity.this, resultMessage);
					} else {
						CommonUtil.toast(RegisterActivity.this, resultMessage);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	private void startCountDown() {
		// Cancels any running timer first so repeated sends never run two timers against
		// countDown.
		destoryCountDown();
		timer = new Timer();
		countDown = 60;
		// Period 1000 ms with no initial delay; run() executes on the timer thread, so it only
		// posts message 1000 and the view changes happen in the handler.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(1000);
			}
		}, 0, 1000);
	}

	private void destoryCountDown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the timer and drops queued messages so no tick touches the views after destroy.
		destoryCountDown();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager manager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));

		// Touches that reach the activity itself, outside views that consume them, hide the soft
		// keyboard on ACTION_DOWN.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null)
				if (getCurrentFocus().getWindowToken() != null) {
					manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
		}
		return super.onTouchEvent(event);
	}
}
