/*
 * First step of removing an email binding: shows the current email from Common.user and, on
 * confirm, starts SendOldEmailThread with the user's uuid. On message 10019 the handler toasts
 * that a code was sent, opens BindingEmailActivity01 and finishes itself. On 10020 it shows
 * msg.obj as a toast and keeps this screen open for another try.
 */
package com.eltara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.thread.SendOldEmailThread;
import com.eltara.utils.NetWorkUtils;

/**
 * 功能描述：解除邮箱绑定
 * 
 * 
 */
public class BindingEmailActivity00 extends BaseActivity {
	private TextView title_text;
	private LinearLayout back_lin;
	private Button make_sure_btn;
	private TextView email;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_email00);
		initView();
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		email = (TextView) findViewById(R.id.email);
		
		email.setText(Common.user.getEmail());
		
		back_lin.setVisibility(View.VISIBLE);
		title_text.setText("解除绑定");
		
		back_lin.setOnClickListener(onclick);
		make_sure_btn.setOnClickListener(onclick);
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10019:
				Common.dismissLoadding();
				Common.toast(BindingEmailActivity00.this, "验证码已发送到您的邮箱");
				//跳转到输入验证码的activity
				Intent intent =new Intent(BindingEmailActivity00.this,BindingEmailActivity01.class);
				startActivity(intent);
				// Finishing after startActivity takes this screen off the back stack, so pressing
				// back on the code screen does not return here.
				finish();
				break;
			case 10020:
				Common.dismissLoadding();
				Common.toast(BindingEmailActivity00.this, msg.obj.toString());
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
				// Offline, only a toast appears; no thread is created and no loading is shown.
				if (NetWorkUtils.isNetworkConnected(BindingEmailActivity00.this)) {
					// This flow keys its requests on getUuid, while the account-binding screens
					// send getId.
					Thread t=new SendOldEmailThread(handler, Common.user.getUuid());
					Common.showLoadding(BindingEmailActivity00.this, t);
					t.start();
				} else {
					Common.toast(BindingEmailActivity00.this, "未检测到可用网络");
				}
				break;
			default:
				break;
			}
		}
	};
}
