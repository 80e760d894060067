/*
 * First step of binding an account: the confirm button stores the typed account name in
 * lookedUpAccount and starts GetSUserInfoByUserNThread with the user id, that name and handler. On
 * message 10011 the handler parses msg.obj as JSON for scoreTrueName and idCard, then opens
 * BindingAccountActivity02 with them and the stored name. On 10012 it shows msg.obj as a toast.
 * Both branches call Common.dismissLoadding to close what the click opened with
 * Common.showLoadding.
 */
package com.eltara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.thread.GetSUserInfoByUserNThread;
import com.eltara.utils.NetWorkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：支付宝绑定01
 * 
 * 
 */
public class BindingAccountActivity01 extends BaseActivity {
	private TextView title_text;
	private LinearLayout back_lin;
	private Button make_sure_btn;
	private EditText account;
	/**
	 * Empty until the first confirm click; written in onClick just before the thread starts and
	 * read back by the handler.
	 */
	private String lookedUpAccount = "";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_account01);
		initView();
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		account = (EditText) findViewById(R.id.account);
		
		title_text.setText("绑定账户");
		back_lin.setVisibility(View.VISIBLE);
		
		back_lin.setOnClickListener(onclick);
		make_sure_btn.setOnClickListener(onclick);
	}

	/**
	 * Created in a field initializer, so it is bound to the thread that builds the activity, the
	 * main thread; messages sent to it are handled here, where views and activities may be
	 * touched.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10011:
				Common.dismissLoadding();
				//跳转到绑定账户activity
				String scoreTrueName="";
				String idCard="";
				try {
					JSONObject json=new JSONObject(msg.obj.toString());
					scoreTrueName=Common.getJsonValue(json, "scoreTrueName");
					idCard=Common.getJsonValue(json, "idCard");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Intent intent =new Intent(BindingAccountActivity01.this,BindingAccountActivity02.class);
				intent.putExtra("scoreTrueName", scoreTrueName);
				// The account captured at click time is sent, so step two gets the name that was
				// looked up.
				intent.putExtra("scoreUserName", lookedUpAccount);
				intent.putExtra("idCard", idCard);
				startActivity(intent);
				break;
			case 10012:
				Common.dismissLoadding();
				Common.toast(BindingAccountActivity01.this, msg.obj.toString());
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
				if (NetWorkUtils.isNetworkConnected(BindingAccountActivity01.this)) {
					lookedUpAccount = account.getText().toString();
					Thread t=new GetSUserInfoByUserNThread(handler, Common.user.getId(), lookedUpAccount);
					Common.showLoadding(BindingAccountActivity01.this, t);
					t.start();
				} else {
					Common.toast(BindingAccountActivity01.this, "未检测到可用网络");
				}
				break;
			default:
				break;
			}
		}
	};
}
