/*
 * Confirms removal of a bound score account. The screen reads the account name and binding id from
 * the launching intent and shows the name. On confirm, it runs UnBindingScoreUserThread with that
 * id. On code 10013 it opens BindingAccountActivity01 and closes itself; on 10014 it shows the
 * server text and stays.
 */
package com.eltara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.thread.UnBindingScoreUserThread;
import com.eltara.utils.NetWorkUtils;

//  解绑
public class UnBindingAccountActivity extends BaseActivity {

	private TextView title_text;
	private LinearLayout back_lin;
	private TextView account;
	private Button make_sure_btn;
	/**
	 * Both come from intent extras "scoreUserName" and "bindingScoreUserId", and either may be
	 * null if the caller omitted it.
	 */
	private String name, bindingScoreUserId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unbinding_account);
		initView();
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		account = (TextView) findViewById(R.id.account);
		title_text.setText("绑定账户");
		name = getIntent().getStringExtra("scoreUserName");
		bindingScoreUserId = getIntent().getStringExtra("bindingScoreUserId");
		account.setText(name);
		back_lin.setVisibility(View.VISIBLE);
		back_lin.setOnClickListener(onclick);
		make_sure_btn.setOnClickListener(onclick);
	}
	
	/**
	 * One listener serves both the back area and the confirm button, branching on view id.
	 */
	private View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_lin:
				finish();
				break;
			case R.id.make_sure_btn:
				// Sends no request offline, and the loading dialog is tied to the thread it
				// starts.
				if (NetWorkUtils.isNetworkConnected(UnBindingAccountActivity.this)) {
					Thread thread = new UnBindingScoreUserThread(handler, bindingScoreUserId);
					Common.showLoadding(UnBindingAccountActivity.this, thread);
					thread.start();
				}else {
					Common.toast(UnBindingAccountActivity.this, "未检测到可用网络");
				}
				break;
			default:
				break;
			}
		}
	};
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Success: the next screen is started before finish(), so the user lands on the
			// binding screen rather than the previous one.
			case 10013:
				Common.dismissLoadding();
				Common.toast(UnBindingAccountActivity.this, "解除成功");
				Intent intent = new Intent(UnBindingAccountActivity.this, BindingAccountActivity01.class);
				startActivity(intent);
				finish();
				break;
			// Failure: msg.obj is expected to hold the error text shown in the toast.
			case 10014:
				Common.dismissLoadding();
				Common.toast(UnBindingAccountActivity.this, msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};
}
