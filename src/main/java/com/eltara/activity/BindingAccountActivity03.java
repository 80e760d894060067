/*
 * Last step of account binding: shows the user's mobile number, starts a 60-second resend
 * countdown on entry and, on confirm, sends the user id, the scoreUserName from step two and the
 * typed code to BindingScoreUserEndThread. A java.util.Timer fires every second off the main
 * thread and only posts message 1000. The handler updates countDown and the views on the main
 * thread, and cancels the timer when the count is spent. Resending starts
 * SendSmsCodeForBindThread, and message 10007 restarts the countdown. Message 10003 toasts success
 * and calls exit on ManagerActivity; 10004 and 10008 show msg.obj as a toast.
 */
package com.eltara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.thread.BindingScoreUserEndThread;
import com.eltara.thread.SendSmsCodeForBindThread;
import com.eltara.utils.ManagerActivity;
import com.eltara.utils.NetWorkUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：支付宝绑定03
 * 
 * 
 */
public class BindingAccountActivity03 extends BaseActivity {
	private TextView title_text;
	private LinearLayout back_lin;
	private Button make_sure_btn;
	private TextView tel_no;
	private EditText vercode_edit;
	private TextView second;
	private TextView re_vercode;
	
	private String scoreUserName;// 支付宝用户名
	private String mobile; // 手机号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_account03);
		initView();
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		scoreUserName = getIntent().getStringExtra("scoreUserName");
		tel_no = (TextView) findViewById(R.id.tel_no);
		vercode_edit = (EditText) findViewById(R.id.vercode_edit);
		second = (TextView) findViewById(R.id.second);
		re_vercode = (TextView) findViewById(R.id.re_vercode);
		
		back_lin.setVisibility(View.VISIBLE);

		title_text.setText("绑定账户");

		back_lin.setOnClickListener(onclick);
		make_sure_btn.setOnClickListener(onclick);
		re_vercode.setOnClickListener(onclick);
		
		// 显示手机号
		mobile = Common.user.getMobile();
		// Expects at least 11 characters, grouped 3-4-4 with spaces; for example 12345678901 is
		// shown as 123 4567 8901, and characters past the eleventh are not shown.
		if (!Common.isEmpty(mobile)) {
			tel_no.setText(mobile.substring(0, 3) + " "
					+ mobile.subSequence(3, 7) + " "
					+ mobile.subSequence(7, 11));
		} else {
			tel_no.setText("");
		}

		// Counting starts on entry because step two opens this screen only after its own code
		// request has reported back.
		startCountDown();

	}

	/**
	 * Seconds left before resend is offered; reset to 60 by startCountDown and changed only on the
	 * main thread in handler.
	 */
	private int countDown = 60;
	private Timer timer = null;
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1000:
				// Trace: after a start, the first tick comes at once and turns 60 into 59; the
				// sixtieth tick shows 0. The sixty-first, about a minute in, swaps in re_vercode
				// and cancels the timer. Ticks queued before the cancel arrive with countDown at 0
				// and only repeat this branch.
				if (countDown > 0) {
					countDown--;
					re_vercode.setVisibility(View.GONE);
					second.setVisibility(View.VISIBLE);
					second.setText("如果没有收到，请在" + countDown + "秒后要求系统重新发送");
				} else {
					second.setVisibility(View.GONE);
					re_vercode.setVisibility(View.VISIBLE);
					re_vercode.setEnabled(true);
					destoryCountDown();
				}
				break;
			case 10007:
				Common.dismissLoadding();
				Common.toast(BindingAccountActivity03.this, "验证码已发送到您的手机");
				startCountDown();
				break;
			case 10008:
				Common.dismissLoadding();
				Common.toast(BindingAccountActivity03.this, msg.obj.toString());
				break;
			case 10003:
				Common.dismissLoadding();
				Common.toast(BindingAccountActivity03.this, "绑定支付宝账户成功");
				//退出所有 activity 
				ManagerActivity.getInstence().exit();
				break;
			case 10004:
				Common.dismissLoadding();
				Common.toast(BindingAccountActivity03.this, msg.obj.toString());
				break;
			default:
				break;
			}
		};
	};

	private OnClickListener onclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_lin:
				finish();
				break;
			case R.id.make_sure_btn:
				if (NetWorkUtils.isNetworkConnected(BindingAccountActivity03.this)) {
					// scoreUserName arrives unchanged from step two's intent, so it is the name
					// looked up in step one.
					Thread t = new BindingScoreUserEndThread(handler, Common.user.getId(), scoreUserName, vercode_edit.getText().toString());
					Common.showLoadding(BindingAccountActivity03.this, t);
					t.start();
				} else {
					Common.toast(BindingAccountActivity03.this, "未检测到可用网络");
				}
				break;
			case R.id.re_vercode:
				SendSms();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 
	 * 功能描述：重新发送验证码
	 * 
	 * 
	 */
	private void SendSms() {
		if (NetWorkUtils.isNetworkConnected(BindingAccountActivity03.this)) {
			Thread t = new SendSmsCodeForBindThread(handler, Common.user.getId());
			Common.showLoadding(BindingAccountActivity03.this, t);
			t.start();
		} else {
			Common.toast(BindingAccountActivity03.this, "未检测到可用网络");
		}
	}

	/**
	 * 
	 * 功能描述：开启定时监听
	 * 
	 * 
	 */
	private void startCountDown() {
		// Cancelling any running timer first keeps two timers from ticking at once, which would
		// count down twice per second.
		destoryCountDown();
		timer = new Timer();
		countDown = 60;
		timer.schedule(new TimerTask() {
			public void run() {
				handler.sendEmptyMessage(1000);
			}
		}, 0, 1000);
	}

	/**
	 * 
	 * 功能描述：销毁定时器监听
	 * 
	 * 
	 */
	private void destoryCountDown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onDestroy() {
		destoryCountDown();
		// Removing queued ticks after the cancel keeps handler from touching the views of a
		// destroyed activity.
		handler.removeMessages(1000);
		super.onDestroy();
	}

	// 点击其他地方隐藏键盘
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				// HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

}
