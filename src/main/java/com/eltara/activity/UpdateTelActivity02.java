/*
 * Verifies the current phone number with an SMS code and shows the number split into groups. The
 * countdown starts as soon as the screen opens, hiding re_vercode and showing the remaining
 * seconds in second; at zero the resend link returns. Resending goes through getData, then SendSms
 * and SendOldTelThread, and 10031 restarts the countdown. The confirm button sends vercode_edit to
 * CheckOldMobileThread, and 10033 opens UpdateTelActivity03. Both threads report through the one
 * handler, and 10032 and 10034 share one branch that shows msg.obj.
 */
package com.eltara.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.thread.CheckOldMobileThread;
import com.eltara.thread.SendOldTelThread;
import com.eltara.utils.NetWorkUtils;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateTelActivity02 extends BaseActivity {
	private TextView title_text;
	private Button make_sure_btn;
	private LinearLayout back_lin;
	private TextView tel_no, re_vercode, second;
	private EditText vercode_edit;
	/**
	 * startCountDown resets this to 60 on each call, so the initial value matters only until the
	 * first start.
	 */
	private int countDown = 60;
	private Timer timer = null;
	private String mobile;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1000:
				// countdown tick before a resend is allowed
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
			case 10032:
			case 10034:
				Common.dismissLoadding();
				Common.toast(UpdateTelActivity02.this, msg.obj.toString());
				break;
			case 10031:
				Common.dismissLoadding();
				Common.toast(UpdateTelActivity02.this, "验证码已发送到您的手机");
				startCountDown();
				break;
			case 10033:
				Common.dismissLoadding();
				Intent intent = new Intent(UpdateTelActivity02.this,UpdateTelActivity03.class);
				startActivity(intent);
				break;
			}
		}
	};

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
		tel_no = (TextView) findViewById(R.id.tel_no);
		vercode_edit = (EditText) findViewById(R.id.vercode_edit);
		second = (TextView) findViewById(R.id.second);
		re_vercode = (TextView) findViewById(R.id.re_vercode);
		back_lin.setVisibility(View.VISIBLE);
		title_text.setText("更换手机号");
		back_lin.setOnClickListener(onclick);
		make_sure_btn.setOnClickListener(onclick);
		re_vercode.setOnClickListener(onclick);
		mobile = Common.user.getMobile();
		if (!Common.isEmpty(mobile)) {
			// The number is split into groups of 3, 4 and 4 digits, so "12345678901" shows as "123
			// 4567 8901". The indices expect at least 11 characters.
			tel_no.setText(mobile.substring(0, 3) + " " + mobile.subSequence(3, 7) + " " + mobile.subSequence(7, 11));
		} else {
			tel_no.setText("");
		}
		// The countdown starts on entry without any request from this screen, so the resend link
		// stays hidden for the first minute.
		startCountDown();
	}

	private View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_lin:
				finish();
				break;
			case R.id.make_sure_btn:
				if (NetWorkUtils.isNetworkConnected(UpdateTelActivity02.this)) {
					// The code is read from vercode_edit at click time and checked together with
					// the user's uuid by the thread.
					Thread t = new CheckOldMobileThread(handler, Common.user.getUuid(), vercode_edit.getText().toString());
					Common.showLoadding(UpdateTelActivity02.this, t);
					t.start();
				} else {
					Common.toast(UpdateTelActivity02.this, "未检测到可用网络");
				}
				break;
			case R.id.re_vercode:
				getData(new IIdentifyListener() {

					@Override
					public void success(String reponse) {
						LogUtils.e(reponse);
						// The success response from getData becomes the bsid for the SMS request,
						// and a failure leaves the screen unchanged.
						SendSms(reponse);
					}

					@Override
					public void faild(String reponse) {

					}
				});
				break;
			}
		}
	};

	private void SendSms(String bsid) {
		if (NetWorkUtils.isNetworkConnected(UpdateTelActivity02.this)) {
			Thread t = new SendOldTelThread(handler, Common.user.getUuid(), bsid);
			Common.showLoadding(UpdateTelActivity02.this, t);
			t.start();
		} else {
			Common.toast(UpdateTelActivity02.this, "未检测到可用网络");
		}
	}

	private void startCountDown() {
		// Cancelling any running timer first keeps a resend from leaving two timers ticking the
		// same counter.
		destoryCountDown();
		timer = new Timer();
		countDown = 60;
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
		destoryCountDown();
		// Drops ticks already queued so none reaches the views after destruction.
		handler.removeMessages(1000);
		super.onDestroy();
	}

	// hide the soft keyboard when touching outside an input
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// This acts only on ACTION_DOWN and only when a view holds focus with a window token. The
		// event still goes on to the superclass.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
}
