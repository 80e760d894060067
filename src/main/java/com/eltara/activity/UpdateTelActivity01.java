/*
 * First step of changing the phone number: the user requests a code for the current number, then
 * submits it. A tap on update_entrust runs getData, and its success response is passed as bsid to
 * SendSms and SendOldTelThread. Message 10031 then starts a 60-second lock on that button. The
 * confirm button sends the entered code to CheckOldMobileThread, and message 10033 opens
 * UpdateTelActivity03. A Timer posts message 1000 each second and the handler updates the button,
 * so view changes stay on the handler's thread.
 */
package com.eltara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateTelActivity01 extends BaseActivity {
	private TextView title_text;
	private Button make_sure_btn;
	private LinearLayout back_lin;
	private TextView update_tel,update_entrust;
	private EditText update_code;
	/**
	 * Only one timer exists at a time, and destoryCountDown cancels and clears it.
	 */
	private Timer timer;
	private int countDown;
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10031:
				Common.toast(UpdateTelActivity01.this, msg.obj.toString());
				Common.dismissLoadding();
				// The countdown starts only after the code request succeeded, so failure 10032
				// leaves the button usable.
				startCountDown();
				break;
			case 10032:
				Common.dismissLoadding();
				Common.toast(UpdateTelActivity01.this, msg.obj.toString());
				break;
			case 10033:
				Common.dismissLoadding();
				Intent intent = new Intent(UpdateTelActivity01.this,UpdateTelActivity03.class);
				startActivity(intent);
				break;
			case 10034:
				Common.dismissLoadding();
				Common.toast(UpdateTelActivity01.this, msg.obj.toString());
				break;
			case 1000:
				// countdown tick for the resend button
				if (countDown > 0) {
					countDown--;
					update_entrust.setBackground(getResources().getDrawable(R.mipmap.hqyzmh));
					update_entrust.setEnabled(false);
					update_entrust.setText(countDown + "秒");
				} else {
					update_entrust.setBackground(getResources().getDrawable(R.mipmap.hqyzm));
					update_entrust.setText("获取验证码");
					update_entrust.setEnabled(true);
					destoryCountDown();
				}
				break;
			}
		}
		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_tel01);
		initView();
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		update_tel = (TextView) findViewById(R.id.update_tel);
		update_code=(EditText) findViewById(R.id.update_code);
		update_entrust=(TextView) findViewById(R.id.update_entrust);
		update_entrust.setOnClickListener(onclick);
		back_lin.setVisibility(View.VISIBLE);
		title_text.setText("更换手机");
		if (!Common.user.getMobile().equals("")) {
			update_tel.setText(Common.user.getMobile());
		}
		back_lin.setOnClickListener(onclick);
		make_sure_btn.setOnClickListener(onclick);
	}

	private View.OnClickListener onclick = new View.OnClickListener() {
		// Keeps the last entered code between clicks.
		private String code;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_lin:
				finish();
				break;
			case R.id.update_entrust:
				getData(new IIdentifyListener() {

					@Override
					public void success(String reponse) {
						LogUtils.e(reponse);
						SendSms(reponse);
					}

					@Override
					public void faild(String reponse) {

					}
				});
				break;
			case R.id.make_sure_btn:
				code=update_code.getText().toString();
				// An empty code stops here with a toast, and break leaves the switch before any
				// network check.
				if(TextUtils.isEmpty(code)){
					Common.toast(UpdateTelActivity01.this, "请输入短信验证码");
					break;
				}
				if (NetWorkUtils.isNetworkConnected(UpdateTelActivity01.this)) {
					Thread t = new CheckOldMobileThread(handler,Common.user.getUuid(),code);
					Common.showLoadding(UpdateTelActivity01.this, t);
					t.start();
				} else {
					Common.toast(UpdateTelActivity01.this, "未检测到可用网络");
				}
				break;
			}
		}
	};
	
	private void SendSms(String bsid) {
		if (NetWorkUtils.isNetworkConnected(UpdateTelActivity01.this)) {
			Thread t = new SendOldTelThread(handler,Common.user.getUuid(), bsid);
			Common.showLoadding(UpdateTelActivity01.this, t);
			t.start();
		} else {
			Common.toast(UpdateTelActivity01.this, "未检测到可用网络");
		}
	}
	
	private void startCountDown() {
		// Cancelling first keeps a repeated start from leaving two timers that would both
		// decrement countDown and run it down twice as fast.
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
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onDestroy() {
		destoryCountDown();
		// Besides stopping the timer, ticks already queued are dropped so none updates views after
		// the activity is destroyed.
		handler.removeMessages(1000);
		super.onDestroy();
	}
}
