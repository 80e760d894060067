/*
 * Screen for moving a score total from a chosen account: it loads the account list, requests an
 * SMS code and submits the transfer. AccountThread, CodeThread and ApproveThread run off the main
 * thread and post their results to the shared handler, which switches on the message code, parses
 * the JSON and updates the views. After a code is sent, a Timer posts message 1000 every second,
 * which drives a 60-second lockout of the code button. The selected account is kept in str. It is
 * set from the first list entry or from AccountActivity's result, and it is what ApproveThread
 * submits. A failed approval with code 405 offers a dialog leading to ApproveActivity.
 */
package com.eltara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.view.activity.ApproveActivity;
import com.eltara.mvp.contract.meContract.view.activity.AccountActivity;
import com.eltara.mvp.base.BaseActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.mvp.contract.meContract.model.Account;
import com.eltara.thread.AccountThread;
import com.eltara.thread.ApproveThread;
import com.eltara.thread.CodeThread;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntrustActivity extends BaseActivity implements View.OnClickListener{

	private TextView title_text;
	private TextView entrust_code;
	private TextView entrust_approve;
	private TextView entrust_name;
	private TextView entrust_phone;
	private TextView entrust_integral;
	private TextView roll_out;
	private LinearLayout back_lin;
	private LinearLayout linear;
	private EditText edit_code;
	/**
	 * Seconds left on the code button's lockout; startCountDown resets it to 60 and each 1000 tick
	 * lowers it by one.
	 */
	private int countDown = 60;
	// 倒计时计时器
	private Timer timer = null;
	/**
	 * Account string of the selected account, used for both the masked phone text and the approve
	 * request; it stays empty until the list loads or AccountActivity returns a choice.
	 */
	private String str = "";
	private Account account = null;
	/**
	 * Built only from a successful account response and handed to AccountActivity as the "bank"
	 * extra; it is null until that response arrives.
	 */
	private ArrayList<Account> list;
	private MyDialog dialog;
	
	/**
	 * Created in a field initializer, so it is bound to the thread that constructs the activity;
	 * every view update here therefore runs on that thread, whichever worker posted the message.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Countdown tick. The first tick arrives at once, so the button shows "59秒" right
			// away. After 60 ticks it shows "0秒", and the 61st tick restores the button and
			// cancels the timer.
			case 1000:
				if(countDown > 0){
					countDown--;
					entrust_code.setBackground(getResources().getDrawable(R.drawable.hqyzmh));
					entrust_code.setEnabled(false);
					entrust_code.setText(countDown+"秒");
				}else{
					entrust_code.setBackground(getResources().getDrawable(R.drawable.hqyzm));
					entrust_code.setText("重新获取");
					entrust_code.setEnabled(true);
					destoryCountDown();
				}
				break;
			// Account-list response: data.totalScore plus a data.pointList array, each entry
			// turned into an Account.
			case 10073:
				CommonUtil.dismissLoadding();
				String respone = msg.obj.toString();
				try {
					JSONObject json = new JSONObject(respone);
					String success = Common.getJsonValue(json, "success");
					if ("true".equals(success)) {
						list = new ArrayList<Account>();
						JSONObject jsob = new JSONObject(json.getJSONObject("data").toString());
						String totalScore = Common.getJsonValue(jsob, "totalScore");
						JSONArray jsar = new JSONArray(jsob.getJSONArray("pointList").toString());
						for (int i = 0; i < jsar.length(); i++) {
							JSONObject js = jsar.getJSONObject(i);
							account = Account.loadFromServerData(js);
							// A blank display name falls back to the account string, so the name
							// field is never left empty for a listed account.
							if(Common.isEmpty(account.getName())){
								account.setName(account.getAccount());
							}
							list.add(account);
						}
						// With an empty pointList the views and str keep their previous values,
						// and list is left as an empty list.
						if(list.size() != 0){
							account = list.get(0);
							entrust_name.setText(account.getName());
							str = account.getAccount();
							// Masks the middle digits by keeping characters 0–2 and 8–10, e.g.
							// "13812345678" becomes "138*****678"; this expects at least 11
							// characters, as substring throws on anything shorter.
							entrust_phone.setText(str.substring(0, 3)+"*****"+str.substring(8,11));
							entrust_integral.setText(totalScore);
							// roll_out holds the total that the approve click tests against "0".
							roll_out.setText(totalScore);
						}
					}else{
						CommonUtil.toast(EntrustActivity.this, Common.getJsonValue(json, "message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					CommonUtil.toast(EntrustActivity.this, "JSON解析异常");
				}
				break;
			// Failure text from a worker; the loading dialog is dismissed first so it does not
			// stay over the toast.
			case 10074:
				CommonUtil.dismissLoadding();
				CommonUtil.toast(EntrustActivity.this, msg.obj.toString());
				break;
			// SMS-code response; it does not dismiss a loading dialog because the code request
			// never shows one.
			case 10075:
				// This local shadows the field str, so the selected account is untouched here.
				String str = msg.obj.toString();
				try {
					JSONObject json = new JSONObject(str);
					String success = Common.getJsonValue(json, "success");
					if ("true".equals(success)) {
						// 开始定时器
						startCountDown();
						CommonUtil.toast(EntrustActivity.this, "短信已发送到您的手机");
					}else{
						CommonUtil.toast(EntrustActivity.this, Common.getJsonValue(json, "message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					CommonUtil.toast(EntrustActivity.this, "JSON解析异常");
				}
				break;
			case 10084:
				CommonUtil.dismissLoadding();
				CommonUtil.toast(EntrustActivity.this, msg.obj.toString());
				break;
			// Approve response: the server message is always toasted, and a non-success result
			// with code 405 additionally opens the go-to-verification dialog.
			case 10083:
				CommonUtil.dismissLoadding();
				String respone1 = msg.obj.toString();
				try {
					JSONObject json = new JSONObject(respone1);
					String code = Common.getJsonValue(json, "code");
					String success = Common.getJsonValue(json, "success");
					String message = Common.getJsonValue(json, "message");
					if(!"true".equals(success) && "405".equals(code)){
						reff();
					}
					CommonUtil.toast(EntrustActivity.this, message);
				} catch (JSONException e) {
					e.printStackTrace();
					CommonUtil.toast(EntrustActivity.this, "JSON解析异常");
				}
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entrust);
		
		title_text = (TextView) findViewById(R.id.title_text);
		entrust_code = (TextView) findViewById(R.id.entrust_code);
		entrust_approve = (TextView) findViewById(R.id.entrust_approve);
		entrust_name = (TextView) findViewById(R.id.entrust_name);
		entrust_phone = (TextView) findViewById(R.id.entrust_phone);
		entrust_integral = (TextView) findViewById(R.id.entrust_integral);
		edit_code = (EditText) findViewById(R.id.edit_code);
		roll_out = (TextView) findViewById(R.id.roll_out);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		linear = (LinearLayout) findViewById(R.id.entrust_linear);
		
		entrust_approve.setOnClickListener(this);
		entrust_code.setOnClickListener(this);
		linear.setOnClickListener(this);
		
		back_lin.setVisibility(View.VISIBLE);
		title_text.setText("转入点通宝");
		back_lin.setOnClickListener(this);
		
		// 获取委托账户
		if(NetWorkUtils.isNetworkConnected(this)){
			// The loading dialog is given the thread before it starts; without a network
			// connection nothing is loaded.
			Thread thread = new AccountThread(handler);
			CommonUtil.showLoadding(EntrustActivity.this, thread);
			thread.start();
		}
	}
	/**
	 * 询问是否前往身份认证
	 */
	public void reff(){
		dialog = new MyDialog(EntrustActivity.this, R.style.MyDialog, "提示", "确定要立即认证吗？", "去认证", "取消", versionListener);
		dialog.show();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_lin:
			finish();
			break;
		case R.id.entrust_code:
			// 获取验证码
			if(NetWorkUtils.isNetworkConnected(EntrustActivity.this)){
				// No loading dialog here, matching the 10075 branch that never dismisses one.
				Thread thread = new CodeThread(handler, "");
				thread.start();
			}
			break;
		case R.id.entrust_linear:
			Intent intent01 = new Intent(EntrustActivity.this, AccountActivity.class);
			intent01.putExtra("bank", list);
			// Request code 1 is the one onActivityResult checks for the picked account.
			startActivityForResult(intent01, 1);
			break;
		case R.id.entrust_approve:
			// 委托
			String code = edit_code.getText().toString();
			String out = roll_out.getText().toString();
			// The score check comes before the code check, so a zero total is reported even when
			// the code is blank.
			if("0".equals(out)){
				CommonUtil.toast(EntrustActivity.this, "积分数量为0，不能委托");
			}else{
				if(TextUtils.isEmpty(code)){
					// 验证码为空
					CommonUtil.toast(EntrustActivity.this, "请先填写验证码");
				}else{
					if(NetWorkUtils.isNetworkConnected(EntrustActivity.this)){
						// Submits the selected account with the typed code; the result comes back
						// through the handler.
						Thread thread = new ApproveThread(handler, str, code);
						CommonUtil.showLoadding(EntrustActivity.this, thread);
						thread.start();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 开启定时器
	 */
	private void startCountDown() {
		// Cancelling first ensures only one timer ever posts ticks, even when a code is requested
		// again mid-countdown.
		destoryCountDown();
		timer = new Timer();
		countDown = 60;
		// Zero delay and a 1000 ms period give an immediate first tick, then one tick per second.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(1000);
			}
		}, 0, 1000);
	}
	
	/**
	 * Safe to call repeatedly; nulling the field makes later calls no-ops.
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
		// Ticks already queued before the timer was cancelled are dropped, so none reach the views
		// after destroy.
		handler.removeMessages(1000);
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 1:
			if(resultCode == RESULT_OK){
				// The picked Account comes back as the "bank_result" serializable extra; the same
				// 11-character masking applies.
				account = (Account) data.getSerializableExtra("bank_result");
				entrust_name.setText(account.getName());
				str = account.getAccount();
				entrust_phone.setText(str.substring(0, 3)+"*****"+str.substring(8,11));
			}
			break;
		}
	}
	
	/**
	 * Dialog from reff(): cancel only closes it, while confirm opens ApproveActivity and finishes
	 * this screen.
	 */
	MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
		
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.dialog_button_cancel:
				dialog.dismiss();
				break;
			case R.id.dialog_button_ok:
				dialog.dismiss();
				Intent intent = new Intent(EntrustActivity.this, ApproveActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}
		}
	};
	
}
