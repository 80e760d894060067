/*
 * Second step of removing an email binding: takes the code mailed to the current address and
 * checks it with CheckOldEmailThread, using the user's uuid. A java.util.Timer posts message 1000
 * every second, and handler counts countDown down from 60 on the main thread before offering
 * re_vercode. Resending calls SendOldEmailThread, and message 10019 restarts the countdown.
 * Message 10021 opens BindingEmailActivity02 and finishes this screen; 10020 and 10022 show
 * msg.obj as a toast.
 */
package com.eltara.activity;

import android.content.Intent;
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
import com.eltara.thread.CheckOldEmailThread;
import com.eltara.thread.SendOldEmailThread;
import com.eltara.utils.NetWorkUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：解绑邮箱
 * 
 * 
 */
public class BindingEmailActivity01 extends BaseActivity {
	private TextView title_text;
	private LinearLayout back_lin;
	private Button make_sure_btn;
	private TextView email_no;
	private TextView second;
	private TextView re_vercode;
	private EditText vercode_edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_email02);
		initView();
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		email_no = (TextView) findViewById(R.id.email_no);
		second = (TextView) findViewById(R.id.second);
		re_vercode = (TextView) findViewById(R.id.re_vercode);
		vercode_edit = (EditText) findViewById(R.id.vercode_edit);

		email_no.setText(Common.user.getEmail());

		back_lin.setVisibility(View.VISIBLE);
		title_text.setText("解除绑定");

		back_lin.setOnClickListener(onclick);
		make_sure_btn.setOnClickListener(onclick);
		re_vercode.setOnClickListener(onclick);

		// The previous screen opens this one only after its send reports success, so the first
		// countdown starts on entry.
		startCountDown();
	}

	/**
	 * Seconds left before resend is offered; set to 60 by startCountDown and changed only by
	 * handler on the main thread.
	 */
	private int countDown = 60;
	private Timer timer = null;
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1000:
				// From a start, the immediate first tick shows 59 and the sixtieth shows 0. The
				// sixty-first, about sixty seconds in, hides the text, shows re_vercode and
				// cancels the timer. Ticks already queued then fall into this branch again and
				// only re-show the same views.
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
			case 10019:
				Common.dismissLoadding();
				Common.toast(BindingEmailActivity01.this, "验证码已发送到您的邮箱");
				startCountDown();
				break;
			case 10020:
				Common.dismissLoadding();
				Common.toast(BindingEmailActivity01.this, msg.obj.toString());
				break;
			case 10021:
				Common.dismissLoadding();
				// 跳转到绑定邮箱的activity
				Intent intent =new Intent(BindingEmailActivity01.this,BindingEmailActivity02.class);
				startActivity(intent);
				// Finishing removes this screen from the back stack before the binding screen
				// opens.
				finish();
				break;
			case 10022:
				Common.dismissLoadding();
				Common.toast(BindingEmailActivity01.this, msg.obj.toString());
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
				// An empty code is rejected here with a toast, before any network check or thread.
				if (!Common.isEmpty(vercode_edit.getText().toString())) {
					if (NetWorkUtils.isNetworkConnected(BindingEmailActivity01.this)) {
						Thread t = new CheckOldEmailThread(handler,
								Common.user.getUuid(), vercode_edit.getText()
										.toString());
						Common.showLoadding(BindingEmailActivity01.this, t);
						t.start();
					} else {
						Common.toast(BindingEmailActivity01.this, "未检测到可用网络");
					}
				} else {
					Common.toast(BindingEmailActivity01.this, "请先输入验证码");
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
	 * 功能描述：重新获取验证码
	 * 
	 * 
	 */
	private void SendSms() {
		// Requests a new email code for the user's uuid; the reply arrives in handler as 10019 or
		// 10020.
		if (NetWorkUtils.isNetworkConnected(BindingEmailActivity01.this)) {
			Thread t = new SendOldEmailThread(handler, Common.user.getUuid());
			Common.showLoadding(BindingEmailActivity01.this, t);
			t.start();
		} else {
			Common.toast(BindingEmailActivity01.this, "未检测到可用网络");
		}
	}

	/**
	 * 
	 * 功能描述：开启定时监听
	 * 
	 * 
	 */
	private void startCountDown() {
		// Cancelling first means a resend that succeeds while a countdown runs restarts it rather
		// than adding a second timer.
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
		// Stopping the timer keeps new ticks from being posted after the activity is gone.
		destoryCountDown();
		super.onDestroy();
	}

	// 点击其他地方隐藏键盘
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				// HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

}
