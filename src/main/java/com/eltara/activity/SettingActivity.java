/*
 * Runs the settings screen. It shows the cache size, opens the password, email and phone screens
 * (or login when no user is set), clears the cache after a confirmation dialog, and logs out.
 * Logout passes from the dialog's OK button to LogoutThread, then to the handler. On 10067 or
 * 10068 the handler wipes the "eltara" preferences, opens LoginActivity and sets Common.user to
 * null. onResume reads Common.user again on each return to decide whether the logout row shows and
 * what email to display. The @ViewInject fields are only set after ViewUtils.inject in onCreate,
 * which must come before initView.
 */
package com.eltara.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.thread.LogoutThread;
import com.eltara.utils.DataCleanManager;

public class SettingActivity extends Activity {

	private TextView title_text;

	private LinearLayout back_lin;
	
	private TextView email_no , tel_no;

	private RelativeLayout update_pwd_rel , binding_email_rel , update_tel;

	private SharedPreferences shared;
	@ViewInject(R.id.my_ctuichu)
	private RelativeLayout my_ctuichu;

	/**
	 * Shared by the cache and logout dialogs. Each listener reads this field, so it must hold the
	 * dialog that is showing when a button is tapped.
	 */
	private Dialog dialog;

	@ViewInject(R.id.my_clearcache)
	private RelativeLayout my_clearcache;

	@ViewInject(R.id.tel_huancun)
	private TextView tel_huancun;

	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Both result codes take the same path, so local logout state is cleared whichever
				// code LogoutThread sends.
				case 10067:
				case 10068:
					Common.dismissLoadding();
					shared=getSharedPreferences("eltara", MODE_PRIVATE);
					SharedPreferences.Editor edi = shared.edit();
					// SharedPreferences.Editor applies clear() before any puts on commit, whatever
					// the call order. So after this commit, isAutoLogin=false is the only key left
					// in "eltara".
					edi.putBoolean("isAutoLogin",false);
					edi.clear().commit();
					Intent intent = new Intent(SettingActivity.this,LoginActivity.class);
					intent.setAction("welcome");
					intent.putExtra("fanhui", "1");
					intent.putExtra("code", "3");
					startActivity(intent);
					// Setting user to null makes onResume hide the logout row, and makes the click
					// checks below send the user to LoginActivity.
					Common.user = null;
					break;

				default:
					break;
			}
		};
	};


	/**
	 * 页面初始化
	 *
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		update_pwd_rel = (RelativeLayout) findViewById(R.id.update_pwd_rel);
		binding_email_rel = (RelativeLayout) findViewById(R.id.binding_email_rel);
		update_tel = (RelativeLayout) findViewById(R.id.update_tel);

		email_no = (TextView) findViewById(R.id.email_no);
		tel_no = (TextView) findViewById(R.id.tel_no);

		back_lin.setVisibility(View.VISIBLE);
		title_text.setText("设置");
		back_lin.setOnClickListener(onclick);
		update_pwd_rel.setOnClickListener(onclick);
		binding_email_rel.setOnClickListener(onclick);
		update_tel.setOnClickListener(onclick);
		my_ctuichu.setOnClickListener(onclick);
		my_clearcache.setOnClickListener(onclick);

		Cache();
	}

	public void Cache(){
		try {
			// If getTotalCacheSize throws, the exception is only logged and the label keeps its
			// previous text.
			tel_huancun.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.back_lin:
					finish();
					break;
				case R.id.update_pwd_rel:
					// With no logged-in user, each account row opens LoginActivity instead of its
					// own screen.
					if(Common.user==null){
						Intent intent = new Intent(SettingActivity.this,LoginActivity.class);
						startActivity(intent);
						return;
					}
					Intent intent = new Intent(SettingActivity.this,UpdatePwdActivity.class);
					startActivity(intent);
					break;
				case R.id.binding_email_rel:
					if(Common.user == null){
						Intent intent1 = new Intent(SettingActivity.this,LoginActivity.class);
						startActivity(intent1);
					}else if(!Common.isEmpty(Common.user.getEmail())){
						Intent intent1 = new Intent(SettingActivity.this,BindingEmailActivity00.class);
						startActivity(intent1);
						 }else{
						 Intent intent1 = new Intent(SettingActivity.this,BindingEmailActivity02.class);
						 startActivity(intent1);
					 }
					break;
				case R.id.update_tel:
					if(Common.user == null){
						Intent intent2 = new Intent(SettingActivity.this,LoginActivity.class);
						startActivity(intent2);
					} else {
						Intent intent2 = new Intent(SettingActivity.this,UpdateTelActivity01.class);
						startActivity(intent2);
					}
					break;
				case R.id.my_clearcache:
							try {
								dialog = new MyDialog(SettingActivity.this, R.style.MyDialog, "提示",
										"您确定要清除缓存吗?", "清除缓存", "取消", new MyDialog.LeaveMyDialogListener() {
									@Override
									public void onClick(View view) {
										switch (view.getId()) {
											case R.id.dialog_button_ok:
												dialog.dismiss();
												// The toast appears before clearing runs. Cache()
												// runs last so the label shows the size after both
												// clean calls.
												Common.toast(SettingActivity.this,"清除成功");
												DataCleanManager.clearAllCache(SettingActivity.this);
												DataCleanManager.cleanDatabases(SettingActivity.this);
												Cache();
												break;
											case R.id.dialog_button_cancel:
												dialog.dismiss();
												break;
										}

									}
								});
								dialog.show();
							} catch (Exception e) {
								e.printStackTrace();
							}

					break;
				case R.id.my_ctuichu:
					dialog = new MyDialog(SettingActivity.this, R.style.MyDialog, "退出",
							"确定退出登录吗?", "确定", "取消", new MyDialog.LeaveMyDialogListener() {
						@Override
						public void onClick(View view) {
							switch (view.getId()) {
								case R.id.dialog_button_ok:
									dialog.dismiss();
									// LogoutThread gets the handler, whose 10067/10068 case does
									// the local logout and dismisses the indicator shown next.
									Thread thread = new LogoutThread(handler);
									Common.showLoadding(SettingActivity.this,thread);
									thread.start();
									break;
								case R.id.dialog_button_cancel:
									dialog.dismiss();
									break;
							}

						}
					});
					dialog.show();


					break;

				default:
					break;
			}
		}
	};


	/**
	 * 登录信息填充
	 *
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the screen, so a login or logout done elsewhere updates the
		// logout row and the email field.
		if(Common.user==null){
			my_ctuichu.setVisibility(View.GONE);
			email_no.setText("");
		}else{
			my_ctuichu.setVisibility(View.VISIBLE);
			// The email is read again on every resume, so a newly bound one shows up. When logged
			// out, the field is cleared.
			email_no.setText(Common.isEmpty(Common.user.getEmail())?"":Common.user.getEmail());
		}

	}

	/**
	 * 重写返回键
	 *
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Defers entirely to the default, so the back key finishes the activity as usual.
		return super.onKeyDown(keyCode,event);
	};


}
