/*
 * Second step of account binding: shows the scoreTrueName and idCard received from the first step
 * and keeps scoreUserName to pass on. The next button starts SendSmsCodeForBindThread with only
 * the user id. Message 10007 opens BindingAccountActivity03 with scoreUserName and the mobile
 * extra; 10008 shows msg.obj as a toast. initView runs after setContentView because its
 * findViewById lookups need the inflated layout.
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
import com.eltara.thread.SendSmsCodeForBindThread;
import com.eltara.utils.NetWorkUtils;

/**
 * 功能描述：支付宝绑定02
 * 
 * 
 */
public class BindingAccountActivity02 extends BaseActivity {
	private TextView title_text;
	private LinearLayout back_lin;
	private Button next_btn;
	private TextView name;
	private TextView id_card;
	
	private String scoreTrueName;//支付宝真实姓名
	private String idCard;
	private String scoreUserName;//支付宝用户名
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_account02);
		initView();
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		next_btn = (Button) findViewById(R.id.next_btn);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		name = (TextView) findViewById(R.id.name);
		id_card = (TextView) findViewById(R.id.id_card);
		
		back_lin.setVisibility(View.VISIBLE);
		title_text.setText("绑定账户");
		
		back_lin.setOnClickListener(onclick);
		next_btn.setOnClickListener(onclick);
		
		//取支付宝信息
		scoreTrueName=getIntent().getStringExtra("scoreTrueName");
		idCard=getIntent().getStringExtra("idCard");
		scoreUserName=getIntent().getStringExtra("scoreUserName");
		//显示支付宝信息
		name.setText(scoreTrueName);
		id_card.setText(idCard);
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10007:
				// Closes the loading shown on click before leaving for step three; this screen
				// stays on the back stack.
				Common.dismissLoadding();
				//跳转到绑定账户activity
				Intent intent =new Intent(BindingAccountActivity02.this,BindingAccountActivity03.class);
				intent.putExtra("scoreUserName", scoreUserName);
				// Forwards the mobile extra of the intent that started this screen unchanged, or
				// null when that intent carried none.
				intent.putExtra("mobile", getIntent().getSerializableExtra("mobile"));
				startActivity(intent);
				break;
			case 10008:
				Common.dismissLoadding();
				Common.toast(BindingAccountActivity02.this, msg.obj.toString());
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
			case R.id.next_btn:
				// The code request depends only on the signed-in user id; the shown name and id
				// card are not sent.
				if (NetWorkUtils.isNetworkConnected(BindingAccountActivity02.this)) {
					Thread t=new SendSmsCodeForBindThread(handler, Common.user.getId());
					Common.showLoadding(BindingAccountActivity02.this, t);
					t.start();
				} else {
					Common.toast(BindingAccountActivity02.this, "未检测到可用网络");
				}
				break;
			default:
				break;
			}
		}
	};
}
