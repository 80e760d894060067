/*
 * Shows a login screen, runs the chosen login request on a background thread and handles the
 * messages that thread posts back on one Handler on the main thread. The click listener picks
 * which request to send from the distinct field. The handler sets distinct to "1" or "2" when the
 * server asks for an SMS code or an image code. On success the handler stores the user in Common,
 * saves the typed credentials and then opens phone binding or closes, sometimes with result 10. A
 * Timer drives the 60-second resend countdown by posting message 1000 every second.
 */
package com.eltara.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.entity.UserInfoEntity;
import com.eltara.thread.LoginThread;
import com.eltara.thread.RemoteLoginThread;
import com.eltara.thread.SendLoginThread;
import com.eltara.utils.AnimateFirstDisplayListener;
import com.eltara.utils.ManagerActivity;
import com.eltara.utils.NetWorkUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:登录界面
 * 
 */
public class LoginActivity extends BaseActivity {
	/* 再按一次推出系统 */
	private boolean isExit = false;

	/* 用户名，密码，验证码 */
	private EditText username, password, vercode;

	/* 验证码的按钮，图片 */
	private Button vercode_btn;
	private ImageView vercode_img;
	private RelativeLayout vercode_rel;

	/* 跳过按钮 */
	private Button tiaoguo;

	/* 确认按钮，注册，忘记密码 */
	private Button make_sure_btn;
	private TextView register, find_pwd;

	/* 区分验证码状态 */
	private String distinct = "0";
	/**
	 * Filled by ViewUtils.inject in onCreate, so it stays null until that call has run.
	 */
	@ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    /**
     * Seconds left before the SMS code can be requested again; startCountDown resets it to 60 and
     * each message 1000 takes one off.
     */
    private int countDown = 60;

	/**
	 * Non-null only while a countdown runs; destoryCountDown cancels it and clears it, so at most
	 * one timer posts ticks at a time.
	 */
	private Timer timer = null;

	/* 验证码的图片地址 */
	private String ImageUrl = "";

	/**
	 * Every worker thread reports here, so all view and Common updates happen on the main thread
	 * in the order the messages arrive.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SharedPreferences shared;
			switch (msg.what) {
			// 连续两次返回退出
			case 0:
				// The first press arms isExit and posts message 1 after 1500 ms to disarm it, so a
				// second press within that time takes the else branch.
				if (!isExit) {
					isExit = true;
					handler.sendEmptyMessageDelayed(1, 1500);
					Toast.makeText(LoginActivity.this, "再按一次返回键退出睦合达", 0).show();
				} else {
					Common.user=null;
		            Intent intent = new Intent(Intent.ACTION_MAIN); 
		            intent.addCategory(Intent.CATEGORY_HOME); 
		            startActivity(intent); 
					ManagerActivity.getInstence().exit();
					if (Common.activity != null) {
						Common.activity.finish();
					}
					finish();
				}
				break;
			case 1:
				isExit = false;
				break;
			case 10001:
			case 10063:
				Common.dismissLoadding();
				// Messages 10001 and 10063 both carry the server's JSON object and take the same
				// success path.
				JSONObject json = (JSONObject) msg.obj;
				UserInfoEntity entity = new UserInfoEntity();
				try {
					// If "data" can't be parsed, entity stays the empty UserInfoEntity made above,
					// and Common.user is still set to it.
					JSONObject data = new JSONObject(Common.getJsonValue(json, "data"));

					entity = new Gson().fromJson(data.toString(),UserInfoEntity.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Common.getJsonValue(json, "code");
				Common.user = entity;
				Common.uuid = Common.user.getUuid();

				// 登陆成功后需要判断一下 Common.user.getMobile() 是否为空
				// 如果为空,说明用户未绑定过手机号需要跳绑定手机的界面
				
				//保存用户名密码
				shared = getSharedPreferences("eltara", Context.MODE_PRIVATE);
				// Credentials are saved before the branch below, so they are kept even when the
				// user is sent on to bind a phone.
				SharedPreferences.Editor edi = shared.edit();
				edi.putString("userName", username.getText().toString());
				edi.putString("password", password.getText().toString());
				edi.putBoolean("isAutoLogin", true);
				edi.commit();
				
				// An empty or missing mobile opens BindPhoneActivity without finishing, so this
				// screen stays behind it on the back stack.
				if (Common.user.getMobile() == null || Common.user.getMobile().equals("")) {
					startActivity(new Intent(LoginActivity.this,BindPhoneActivity.class));
				} else if("3".equals(codeFaet)){
				 	finish();
				}else{
					// A "carid" extra of "10" gives the caller result code 10; other values finish
					// with no result set.
					if("10".equals(carid)){
						Intent mIntent = new Intent();
					    setResult(10, mIntent);
					}
					finish();
				}
				break;
			case 10002:
			case 10064:
				Common.dismissLoadding();
				// The payload "no_nomal_area" switches to SMS-code login: distinct becomes "1",
				// the send button replaces the image, and the countdown starts.
				if ("no_nomal_area".equals(msg.obj.toString())) {
					vercode_rel.setVisibility(View.VISIBLE);
					distinct = "1";
					vercode_btn.setVisibility(View.VISIBLE);
					vercode_img.setVisibility(View.GONE);
					Common.toast(LoginActivity.this, "验证码已发送到您的手机，请输入验证码");

					startCountDown();
				} else {
					Common.toast(LoginActivity.this, msg.obj.toString());
				}
				break;

			// 获取验证码链接
			case 10065:
				startCountDown();
				Common.dismissLoadding();
				Common.toast(LoginActivity.this, msg.obj.toString());
				break;
			case 10044:
				Common.dismissLoadding();
				Common.toast(LoginActivity.this, msg.obj.toString());
				break;

			// 请求图片验证码
			case 100015:
				Common.dismissLoadding();
				vercode_rel.setVisibility(View.VISIBLE);
				vercode_btn.setVisibility(View.GONE);
				vercode_img.setVisibility(View.VISIBLE);
				// distinct "2" makes the next login send the password together with the typed
				// image code.
				distinct = "2";
				Common.toast(LoginActivity.this, "请根据图形验证码输入验证码");
				ImageUrl = msg.obj.toString();
				// The timestamp query value changes the URL on every load, so ImageLoader fetches
				// a new image instead of a cached one.
				ImageLoader.getInstance().displayImage(ImageUrl + "?id="+new Date().getTime(),
						vercode_img,Common.options, new AnimateFirstDisplayListener(vercode_img, null));
				break;

			// 倒计时重新获取验证码码
			case 1000:
				// The first tick comes at once, so the button shows 59 straight away; after 60
				// ticks countDown is 0, and the next tick enables the button and stops the timer.
				if (countDown > 0) {
					countDown--;
					vercode_btn.setEnabled(false);
					vercode_btn.setText(countDown + "秒");
				} else {
					vercode_btn.setEnabled(true);
					destoryCountDown();
				}
				break;
			case 2:
				Common.dismissLoadding();
				if (Common.activity != null) {
					Common.activity.finish();
				}
				// The uuid here comes from the message payload rather than from a parsed user.
				Common.uuid = msg.obj.toString();
				startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class));
				finish();
				break;
			}
		}

	};
	/**
	 * Read from the starting intent's "code" extra; "3" makes a successful login with a bound
	 * phone simply finish.
	 */
	String codeFaet;
	private View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Thread thread;
			switch (view.getId()) {
			// 登录时判断值为0，则登录返回判断code
			case R.id.make_sure_btn:
				if (!NetWorkUtils.isNetworkConnected(LoginActivity.this)) {
					Common.toast(LoginActivity.this, "未检测到可用网络");
					return;
				}

				// 设备的Build信息
				String AndroidID = Build.DEVICE;

				// distinct "0" sends username and password with an empty code; "1" sends only the
				// SMS code and username; any other value sends username, password and the typed
				// code.
				if ("0".equals(distinct)) {
					thread = new LoginThread(handler, username.getText().toString(), password.getText().toString(), "",
							AndroidID);
				} else if ("1".equals(distinct)) {
					thread = new  RemoteLoginThread(handler, vercode.getText().toString(), username.getText().toString());
				} else {
					thread = new LoginThread(handler, username.getText().toString(), password.getText().toString(),
							vercode.getText().toString(), AndroidID);
				}

				// The thread is handed to showLoadding before it starts, so the loading state is
				// in place before any reply can reach the handler.
				Common.showLoadding(LoginActivity.this, thread);
				thread.start();
				break;

			// 图形验证码
			case R.id.vercode_img:
				// Tapping the image loads it again from the same ImageUrl with a new timestamp.
				ImageLoader.getInstance().displayImage(ImageUrl + "?id="+new Date().getTime(),
						vercode_img, Common.options ,new AnimateFirstDisplayListener(vercode_img,
						null));
				break;

			// 动态验证码
			case R.id.vercode_btn:
				if (!NetWorkUtils.isNetworkConnected(LoginActivity.this)) {
					Common.toast(LoginActivity.this, "未检测到可用网络");
					return;
				}

				// The reply arrives as message 10065 or 10044; only 10065 starts the countdown.
				thread = new SendLoginThread(handler);
				Common.showLoadding(LoginActivity.this, thread);
				thread.start();
				break;

			case R.id.find_pwd:
				startActivity(new Intent(LoginActivity.this, FindPwdActivity01.class));
				break;

			case R.id.register:
				startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
				break;
			}
		}
	};
	
	@ViewInject(R.id.xianshiba)
	private RelativeLayout xianshiba;
	/**
	 * Read from the starting intent's "carid" extra in onCreate.
	 */
	String carid;
	String fanhui;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
		// The extras are read before initView, so they are set before any click can start a login.
		codeFaet = getIntent().getStringExtra("code");
		carid = getIntent().getStringExtra("carid");
		initView();
	}

	private void initView() {
		tiaoguo = (Button) findViewById(R.id.tiaoguo);

		make_sure_btn = (Button) findViewById(R.id.make_sure_btn);

		register = (TextView) findViewById(R.id.register);
		find_pwd = (TextView) findViewById(R.id.find_pwd);

		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		vercode_rel = (RelativeLayout) findViewById(R.id.vercode_rel);
		vercode = (EditText) findViewById(R.id.vercode);
		vercode_img = (ImageView) findViewById(R.id.vercode_img);
		vercode_btn = (Button) findViewById(R.id.vercode_btn);
		
		make_sure_btn.setOnClickListener(onclick);
		
		register.setOnClickListener(onclick);
		find_pwd.setOnClickListener(onclick);
		vercode_img.setOnClickListener(onclick);
		vercode_btn.setOnClickListener(onclick);
		// back_lin and xianshiba are injected fields, so initView must run after ViewUtils.inject.
		back_lin.setVisibility(View.VISIBLE);
		xianshiba.setVisibility(View.VISIBLE);
		tiaoguo.setVisibility(View.GONE);
		back_lin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void startCountDown() {
		// Any running timer is cancelled first, so a repeated request restarts from 60 instead of
		// adding a second stream of ticks.
		destoryCountDown();
		timer = new Timer();

		countDown = 60;
		// TimerTask runs on the timer's own thread, so it only posts a message and leaves all view
		// changes to the handler.
		timer.schedule(new TimerTask() {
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
		// Cancelling here stops ticks from reaching the handler after the activity is gone.
		destoryCountDown();
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	};

	public boolean onTouchEvent(MotionEvent event) {

		InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
		// Activity.onTouchEvent only gets touches no view handled, so pressing empty space hides
		// the soft keyboard of the focused field.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

		return super.onTouchEvent(event);

	};

}
