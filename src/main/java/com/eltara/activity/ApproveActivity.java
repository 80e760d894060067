/*
 * Collects a real-name verification (name, ID number, bank card, bank and optional branch) and
 * submits it on a background AutonymThread, whose replies come back through the Handler. onCreate
 * prefills the name and ID number from the launching Intent and keeps its action string, which is
 * passed on to the thread. Bank and branch are picked in separate list screens, and their results
 * arrive in onActivityResult. A branch can only be picked once a bank is chosen. On a success
 * reply, a dialog offers either the transfer-record screen or launching another installed app,
 * with a download page if that app is missing.
 */
package com.eltara.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.entity.BankEntity;
import com.eltara.entity.SmallBankEntity;
import com.eltara.thread.AutonymThread;
import com.eltara.utils.ManagerActivity;
import com.eltara.utils.NetWorkUtils;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */
public class ApproveActivity extends BaseActivity {

	private TextView title_text;
	private EditText realname;
	private EditText card_no;
	private TextView submit;
	private LinearLayout back_lin;
	private LinearLayout picture;
	private TextView agreement;
	private ImageView consent;
	private EditText bank_card_no;
	private TextView bank_name;
	private RelativeLayout small_bank_card_rel;
	private RelativeLayout bank_card_rel;
	private TextView small_bank_name;
	private String params;

	private BankEntity entity = null;
	private SmallBankEntity smallBankEntity = null;
	private String veriMode = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approve);
		// The action string, not an extra, carries this value, and it is passed unchanged as the
		// last AutonymThread argument on submit.
		params = getIntent().getAction();
		String userType = getIntent().getStringExtra("userType");
		String name = getIntent().getStringExtra("name");
		String certNum = getIntent().getStringExtra("certNum");
		init();
		listener();
		realname.setText(name);
		card_no.setText(certNum);
		// For userType "3" the prefilled name and ID number are locked, so they are submitted
		// exactly as received.
		if("3".equals(userType)){
			realname.setEnabled(false);
			card_no.setEnabled(false);
		}
	}

	private void listener() {
		back_lin.setOnClickListener(onclick);
		submit.setOnClickListener(onclick);
		agreement.setOnClickListener(onclick);
		picture.setOnClickListener(onclick);
		bank_card_rel.setOnClickListener(onclick);
		small_bank_card_rel.setOnClickListener(onclick);
	}

	private void init() {
		title_text = (TextView) findViewById(R.id.title_text);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		back_lin.setVisibility(View.VISIBLE);
		title_text.setText("实名认证");
		realname = (EditText) findViewById(R.id.realname);
		card_no = (EditText) findViewById(R.id.card_no);
		submit = (TextView) findViewById(R.id.submit);
		picture = (LinearLayout) findViewById(R.id.picture);
		agreement = (TextView) findViewById(R.id.agreement);
		consent = (ImageView) findViewById(R.id.consent);
		bank_card_no = (EditText) findViewById(R.id.bank_card_no);
		bank_card_rel = (RelativeLayout) findViewById(R.id.bank_card_rel);
		bank_name = (TextView) findViewById(R.id.bank_name);
		small_bank_card_rel = (RelativeLayout) findViewById(R.id.small_bank_card_rel);
		small_bank_name = (TextView) findViewById(R.id.small_bank_name);
	}

	/**
	 * One listener serves all six clickable views and dispatches on view id. The agreement flag
	 * below lives in this listener instance and starts at 0, so the agreement counts as accepted
	 * until the picture row is tapped.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {
		// 0 = agreement accepted, 1 = not accepted
		private int code = 0;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.back_lin:
					finish();
				
					break;
				case R.id.bank_card_rel:
					Intent intent = new Intent(ApproveActivity.this, BankListActivity.class);
					// Request code 22 is matched in onActivityResult to store the chosen bank.
					startActivityForResult(intent, 22);
				
					break;
				case R.id.small_bank_card_rel:
					if (entity == null) {
						Common.toast(ApproveActivity.this, "请先选择银行");
					} else {
						Intent intent1 = new Intent(ApproveActivity.this, SmallBankListActivity.class);
						// The branch list receives the selected bank's code as its Intent action,
						// and its result returns under request code 23.
						intent1.setAction(entity.getBankCode());
						startActivityForResult(intent1, 23);
					}
					break;
				case R.id.picture:
					
					// Each tap flips the flag and swaps the check image, so an odd number of taps
					// leaves the agreement unaccepted and blocks submit.
					if (code==0) {
						code = 1;
						consent.setBackground(getResources().getDrawable(R.mipmap.weixuanzhongren));
					} else {
						code = 0;
						consent.setBackground(getResources().getDrawable(R.mipmap.xuanzhongren));
					}
					break;
				case R.id.agreement:
					startActivity(new Intent(ApproveActivity.this,
							ServeActivity.class));
	
					break;
				// Checks run in the order name, ID number, bank card number, bank, agreement. The
				// first failure shows a toast and returns without starting any request.
				case R.id.submit:
					String name=realname.getText().toString();
					String card=card_no.getText().toString();
					if (TextUtils.isEmpty(name)) {
						Common.toast(ApproveActivity.this, "请先填写真实姓名");
						return;
					}
					if (TextUtils.isEmpty(card)) {
						Common.toast(ApproveActivity.this, "请先填写证件号码");
						return;
					}
					if (TextUtils.isEmpty(bank_card_no.getText().toString())) {
						Common.toast(ApproveActivity.this, "请先填写证件号码");
						return;
					}
					if (entity == null) {
						Common.toast(ApproveActivity.this, "请先选择银行");
						return;
					}
					if (code!=0) {
						Common.toast(ApproveActivity.this, "请先同意《点通宝服务协议》");
						return;
					}
					// When no network is connected, the click ends here with no message.
					if (NetWorkUtils.isNetworkConnected(ApproveActivity.this)) {
						// The branch is optional: with none chosen, an empty string is sent in its
						// place.
						Thread thread=new AutonymThread(handler, name, card, bank_card_no.getText().toString(),entity.getBankCode(),smallBankEntity==null?"":smallBankEntity.getBankName(),params);
						// The loading indicator is shown before the thread starts, and both reply
						// cases in the handler dismiss it.
						Common.showLoadding(ApproveActivity.this, thread);
						thread.start();
					}
					
					break;

				default:
					break;
			}
		}
	};
	/**
	 * Created as a field on the UI thread, this Handler runs its messages there, so the
	 * AutonymThread results can update views and show dialogs.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10093:
				Common.dismissLoadding();
				try {
					// msg.obj is parsed as JSON once per field. On a JSONException the dialog
					// does not appear and a general failure toast is shown instead.
					String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
					String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
					// Only result code "200" opens the dialog. The server message is toasted
					// afterwards whether or not the request succeeded.
					if ("200".equals(resultCode)) {
						
						dialog = new MyDialog(
								ApproveActivity.this,
								R.style.MyDialog,
								"提示",
								"积分已转移到您的点通宝账号，是否去查看？", "去查看", "取消",
								versionListener);
				
						dialog.show();
						
					} 
					Common.toast(ApproveActivity.this, resultMessage);
					
				} catch (JSONException e) {
					e.printStackTrace();
					Common.toast(ApproveActivity.this, "请求失败，请稍后重试");
				}
				
				break;
			case 10094:
				Common.dismissLoadding();
				// A payload of "900" opens the login screen without finishing this activity. Any
				// other payload is shown as toast text.
				if("900".equals(msg.obj.toString())){
					Common.toast(ApproveActivity.this, "长时间无操作，请重新登录");
					Intent it=new Intent(ApproveActivity.this,LoginActivity.class);
					startActivity(it);
				}else{
					Common.toast(ApproveActivity.this, msg.obj.toString());
				}
			
				break;
			}
			
		}

	};
	
	/**
	 * Assigned only when a "200" reply arrives, just before it is shown, so the listener's dismiss
	 * calls find it set.
	 */
	private MyDialog dialog;
	MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.dialog_button_cancel:
			{
				// The cancel-id button opens the transfer record screen and then calls exit on the
				// ManagerActivity instance.
				dialog.dismiss();
				Intent intent=new Intent(ApproveActivity.this,ScoreTransferRecordActivity.class);
				startActivity(intent);
				ManagerActivity.getInstence().exit();
			
				break;
			
			}
			case R.id.dialog_button_ok:
				dialog.dismiss();
				// The ok-id button tries to launch a fixed external package by name.
				doStartApplicationWithPackageName("com.dianTongBao.score");
				break;
			}
		}

		
	};
	
	/**
	* 跳转到点通宝积分页面
	*/

	private void doStartApplicationWithPackageName(String packagename) {
		PackageInfo packageinfo = null;
		try {
			// getPackageInfo throws NameNotFoundException when the package is not installed, which
			// leaves packageinfo null and selects the download branch.
			packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
	
		if (packageinfo == null) {
			//下载个人版
			Uri uri = Uri.parse(Common.scoreUrl+"/download/Android");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		}else{
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveIntent.setPackage(packageinfo.packageName);

			List<ResolveInfo> resolveinfoList = getPackageManager().queryIntentActivities(resolveIntent, 0);

			// Only the first launcher activity of the package is used. If it has none, nothing is
			// started.
			ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
			if (resolveinfo != null) {
				String packageName = resolveinfo.activityInfo.packageName;
				String className = resolveinfo.activityInfo.name;

				Intent intent2 = new Intent(Intent.ACTION_MAIN);
				intent2.addCategory(Intent.CATEGORY_LAUNCHER);
				ComponentName cn = new ComponentName(packageName, className);
				intent2.setComponent(cn);
				startActivity(intent2);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without an Intent or without a "bank" extra are ignored, so backing out of a
		// list keeps the previous selection. Both lists return under the same key with different
		// types, which the request code tells apart.
		if (data != null && null != data.getSerializableExtra("bank"))
			switch (requestCode) {
			case 22:
				entity = (BankEntity) data.getSerializableExtra("bank");
				bank_name.setText(entity.getBankName());
				// Choosing a bank clears any branch, because the branch was picked from the list
				// for the previous bank's code.
				smallBankEntity = null;
				small_bank_name.setText("");
				// A subNeed of "0" hides the branch row, and any other value shows it.
				if ("0".equals(entity.getSubNeed())) {// 是否需要填写支行
					small_bank_card_rel.setVisibility(View.GONE);
				} else {
					small_bank_card_rel.setVisibility(View.VISIBLE);

				}
				break;

			case 23:
				smallBankEntity = (SmallBankEntity) data.getSerializableExtra("bank");
				small_bank_name.setText(smallBankEntity.getBankName());
				break;
			default:
				break;
			}
	}
}
