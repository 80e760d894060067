/*
 * Settings screen with entries for password, email and phone changes, a cache size display with
 * clearing, and logout. All clicks go through one listener that switches on view id. Account
 * entries open LoginActivity instead when Common.user is null. Logout runs LogoutThread after
 * confirmation. SettingHandler, which holds the activity weakly, then clears stored credentials
 * through SPUtil, opens LoginActivity, nulls Common.user and calls delectPushMessage. The xUtils
 * fields are injected in onCreate before initView uses them.
 */
package com.eltara.mvp.contract.meContract.view.activity;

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

import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.DataCleanManager;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.LogoutThread;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能描述： 设置
 */
public class SettingActivity extends BaseActivity {
	private LinearLayout back_lin;// 返回
	private TextView title_text;// 标题
	private RelativeLayout update_pwd_rel;// 修改密码界面
	private RelativeLayout binding_email_rel;// 绑定邮箱跟修改邮箱界面
	private RelativeLayout update_tel;// 手机号码跟修改手机号码界面
	private TextView email_no;// 邮箱值
	private TextView tel_no;
	private SharedPreferences shared;// 持久化
	/**
	 * Shared by both confirm dialogs; each listener dismisses through this field, so it refers to
	 * the dialog most recently built.
	 */
	private Dialog dialog;// 对话框

	/**
	 * Filled by x.view().inject in onCreate, not by findViewById.
	 */
	@ViewInject(R.id.tel_huancun)
	private TextView tel_huancun;

	@ViewInject(R.id.my_clearcache)
	private RelativeLayout my_clearcache; // 清除缓存
	/**
	 * Created at field initialisation, so it binds to the Looper of the thread that constructs the
	 * activity.
	 */
	private SettingHandler handler = new SettingHandler(this);

	private static class SettingHandler extends Handler{
		WeakReference<SettingActivity> settingActivityWeakReference;

        public SettingHandler(SettingActivity settingActivity) {
			super();
			settingActivityWeakReference = new WeakReference<SettingActivity>(settingActivity);
		}

		@Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
			SettingActivity settingActivity = settingActivityWeakReference.get();
			if(settingActivity!=null){
				settingActivity.settingMessageDispose(msg);
			}
        }
    }

	/**
	 * Both codes take the same path, so the local login state is cleared the same way for either
	 * result.
	 */
	private void settingMessageDispose(Message msg) {
		switch (msg.what){
			case 10067:
			case 10068:
				CommonUtil.dismissLoadding();
				shared = getSharedPreferences("eltara", MODE_PRIVATE);
				// Clearing the stored name, password, openid and the auto-login flag stops a later
				// automatic sign-in with the old account.
				SPUtil.setString("userName", null);
				SPUtil.setString("password", null);
				SPUtil.setString("openid", null);
				SPUtil.setBoolean("isAutoLogin",false);
				Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
				intent.setAction("welcome");
				intent.putExtra("fanhui", "1");
				intent.putExtra("code","3");
				startActivity(intent);
				// This activity is not finished here, so returning to it runs onResume with no
				// user, which hides the logout row and clears the email text.
				Common.user = null;
				UILApplication.getInstance().delectPushMessage();
				break;
		}
	}

	@ViewInject(R.id.my_ctuichu)
	private RelativeLayout my_ctuichu; // 退出

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Injection must run before initView, which sets listeners on my_ctuichu and
		// my_clearcache; without it those fields are null.
		x.view().inject(this);
		initView();
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		update_pwd_rel = (RelativeLayout) findViewById(R.id.update_pwd_rel);
		binding_email_rel = (RelativeLayout) findViewById(R.id.binding_email_rel);
		// Kept local because it only needs the shared click listener.
		RelativeLayout rl_cancel_account = findViewById(R.id.rl_cancel_account);
		update_tel = (RelativeLayout) findViewById(R.id.update_tel);
		email_no = (TextView) findViewById(R.id.email_no);
		tel_no = (TextView) findViewById(R.id.tel_no);
		back_lin.setVisibility(View.VISIBLE);
		title_text.setText("设置");
		back_lin.setOnClickListener(onclick);
		update_pwd_rel.setOnClickListener(onclick);
		binding_email_rel.setOnClickListener(onclick);
		rl_cancel_account.setOnClickListener(onclick);
		update_tel.setOnClickListener(onclick);
		my_ctuichu.setOnClickListener(onclick);
		my_clearcache.setOnClickListener(onclick);
		Cache();
	}

	// 显示缓存大小
	public void Cache() {
		try {
			tel_huancun.setText(DataCleanManager.getTotalCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Common.user is read again on each resume, so coming back from login or the email pages
	 * updates the logout row and the email text.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (Common.user == null) {
			my_ctuichu.setVisibility(View.GONE);
			email_no.setText("");

		} else {
			my_ctuichu.setVisibility(View.VISIBLE);
			
			String email = Common.user.getEmail();
			email_no.setText(Common.isEmpty(email) ? ""
					: Common.user.getEmail());
		}

	}

	private View.OnClickListener onclick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.back_lin: // 返回上一个页面
					finish();
					break;
				case R.id.update_pwd_rel: // 修改密码
					// Each account entry checks Common.user first and sends a signed-out user to
					// LoginActivity.
					if (Common.user == null) {
						Intent intenta = new Intent(SettingActivity.this, LoginActivity.class);
						startActivity(intenta);
					} else {
						Intent intent = new Intent(SettingActivity.this, UpdatePwdActivity.class);
						startActivity(intent);
					}
					break;
				case R.id.binding_email_rel: // 绑定邮箱、修改邮箱
					if (Common.user == null) {
						Intent intenta = new Intent(SettingActivity.this, LoginActivity.class);
						startActivity(intenta);
					} else if (!Common.isEmpty(Common.user.getEmail())) {
						// 说明有邮箱 去修改邮箱
						Intent intentb = new Intent(SettingActivity.this, BindingEmailActivity00.class);
						startActivity(intentb);
					} else { // 没有邮箱 去绑定邮箱
						Intent intent = new Intent(SettingActivity.this, BindingEmailActivity02.class);
						startActivity(intent);
					}
					break;
				case R.id.update_tel: // 修改电话号码
					if (Common.user == null) {
						Intent intentb = new Intent(SettingActivity.this, LoginActivity.class);
						startActivity(intentb);
					} else {
						// 修改电话号码第一个页面
						Intent intent = new Intent(SettingActivity.this, UpdateTelActivity01.class);
						startActivity(intent);
					}
					break;
				case R.id.rl_cancel_account://注销账号
					// Only shows a message; no account action is taken.
					ToastUtils.showShort("功能正在完善中，敬请期待~");
					break;
				case R.id.my_clearcache: // 清除缓存
					try {
						// Any exception while building or showing the dialog is logged, and
						// nothing is cleared.
						dialog = new MyDialog(SettingActivity.this,
								R.style.MyDialog, "提示", "您确定要清除缓存吗?", "清除缓存",
								"取消", new MyDialog.LeaveMyDialogListener() {
							@Override
							public void onClick(View view) {
								switch (view.getId()) {
									case R.id.dialog_button_cancel:
										dialog.dismiss();
										break;
									case R.id.dialog_button_ok:
										dialog.dismiss();
										CommonUtil.toast(SettingActivity.this, "清除成功");
										DataCleanManager.clearAllCache(SettingActivity.this);
										DataCleanManager.cleanDatabases(SettingActivity.this);
										// Cache runs after clearing the cache and databases, so
										// the label shows the reduced size.
										Cache();
										break;
								}
							}
						});
						dialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case R.id.my_ctuichu: // 确认后退出登录
					dialog = new MyDialog(SettingActivity.this,R.style.MyDialog, "退出", "确定退出登录吗?","确定","取消",new MyDialog.LeaveMyDialogListener() {
									@Override
									public void onClick(View view) {
										switch (view.getId()) {
										case R.id.dialog_button_cancel:
											dialog.dismiss();
											break;
										case R.id.dialog_button_ok:
											dialog.dismiss();
											// The thread reports back through the handler, which
											// performs the local logout, and the loading dialog is
											// tied to this thread.
											Thread logoutThread = new LogoutThread(handler);
											CommonUtil.showLoadding(SettingActivity.this,
													logoutThread);
											logoutThread.start();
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
	 * Only delegates to the default key handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

}
