/*
 * Manages the accounts bound to the user. It starts from the list passed in the "bank" extra and
 * reloads it from the server. It can search an account by phone number and bind it, unbind an
 * account after a confirm dialog, and return a tapped account to the caller. Each network step
 * runs on its own thread and reports back through the one handler below, keyed by msg.what.
 * Because of this, list, uuid, position and scoreUuid are shared between click callbacks and later
 * replies. Unbinding takes two calls in order: a query that must succeed before the unwrap call is
 * sent.
 */
package com.eltara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.AccountAdapter;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.entity.Account;
import com.eltara.thread.AccountThread;
import com.eltara.thread.AddThread;
import com.eltara.thread.FindThread;
import com.eltara.thread.QueryThread;
import com.eltara.thread.UnwrapThread;
import com.eltara.utils.AnimateFirstDisplayListener;
import com.eltara.utils.NetWorkUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	@ViewInject(R.id.right_text)
	private TextView right_text;
	@ViewInject(R.id.title_text)
	private TextView title_text;
	@ViewInject(R.id.back_lin)
	private LinearLayout back_lin;
	/** 点通宝账户列表 */
	@ViewInject(R.id.account_listview)
	private ListView listview;
	/** 搜索布局 */
	@ViewInject(R.id.linear)
	private LinearLayout linear;
	/** 输入框 */
	@ViewInject(R.id.account_edit)
	private EditText account_edit;
	/** 搜索图标 */
	@ViewInject(R.id.image_account)
	private ImageView image_account;
	/** 点通宝手机号 */
	@ViewInject(R.id.account_mobile)
	private TextView account_mobile;
	/** 名称 */
	@ViewInject(R.id.user_name)
	private TextView user_name;
	/** 头像 */
	private ImageView tx;
	/** 点通宝卡片布局 */
	@ViewInject(R.id.account_linear)
	private LinearLayout account_linear;
	/** 添加点通宝按钮 */
	@ViewInject(R.id.account_add)
	private TextView account_add;
	/** 待解绑账户的scoreUuid */
	private String scoreUuid;
	/** 列表数据 */
	private List<Account> list;
	/** 列表中的删除按钮 */
	LinearLayout right_lin = null;
	/**
	 * Confirm dialog, built anew by reff on each delete request; the listener dismisses it through
	 * this field.
	 */
	private MyDialog dialog;
	private String mobile;// 删除列表中的手机号
	/**
	 * Filled from the last search reply (10085) and sent by the add button, so adding binds
	 * whichever account the card currently shows.
	 */
	private String uuid;// 出现卡片后得uuid
	/**
	 * 0 means delete areas hidden and the button reads 编辑; 1 means shown and it reads 取消. A reload
	 * from the server resets it to 0 together with the button text.
	 */
	private int click = 0;// 判断是编辑状态还是完成状态
	/**
	 * Read only when the dialog is confirmed, to pick the scoreUuid of the row to unbind from
	 * list.
	 */
	private int position;// listveiw位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		// Fields marked @ViewInject are filled here, so this must come after setContentView and
		// before initView uses them; tx alone is looked up by hand in initView.
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		image_account.setOnClickListener(this);
		tx = (ImageView) findViewById(R.id.tx);
		account_add.setOnClickListener(this);
		right_text.setText("编辑");
		// The caller must pass an ArrayList under "bank"; it is shown at once while the server
		// copy loads.
		list = (ArrayList<Account>) getIntent().getSerializableExtra("bank");
		// With three accounts the search area is hidden; with zero to two it is shown. The same
		// rule is applied again when the server list arrives.
		if (list.size() == 3) {
			linear.setVisibility(View.GONE);
		} else {
			linear.setVisibility(View.VISIBLE);
		}

		// An empty list gets no adapter here; the list view stays empty until the 10073 reply sets
		// one.
		if (list.size() != 0) {
			AccountAdapter adapter = new AccountAdapter(AccountActivity.this, list, handler);
			listview.setAdapter(adapter);
		}
		back_lin.setVisibility(View.VISIBLE);
		back_lin.setOnClickListener(this);
		title_text.setText("点通宝账户");
		right_text.setOnClickListener(this);
		listview.setOnItemClickListener(this);
		if (NetWorkUtils.isNetworkConnected(AccountActivity.this)) {
			Thread Thread = new AccountThread(handler);
			// The loading indicator stays up until a handler case dismisses it.
			Common.showLoadding(AccountActivity.this, Thread);
			Thread.start();
		}
	}

	/**
	 * Takes the phone number and list position of the row to delete and asks for confirmation;
	 * nothing goes to the server until OK is pressed in versionListener.
	 */
	public void reff(String mobile,int position) {
		this.mobile = mobile;
		this.position =position;
		dialog = new MyDialog(this, R.style.MyDialog, "提示", "确定要删除此账户吗？", "确定", "取消", versionListener);
		dialog.show();
	}

	// 确认键的监听事件
	MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.dialog_button_cancel:// 取消
				dialog.dismiss();
				break;
			case R.id.dialog_button_ok: // 确定
				dialog.dismiss();
				if (NetWorkUtils.isNetworkConnected(AccountActivity.this)) {
					// 解绑
					scoreUuid=list.get(position).getScoreUuid();
					Thread Thread = new QueryThread(handler, scoreUuid);
					Common.showLoadding(AccountActivity.this, Thread);
					Thread.start();
				}
				break;
			
			}

		}
	};

	/**
	 * Created on the main thread, so each worker thread's reply is handled here, where views may
	 * be changed.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10073:// 点通宝账户信息
				Common.dismissLoadding();
				String respone = msg.obj.toString();
				JSONObject json;
				try {
					json = new JSONObject(respone);
					String success = Common.getJsonValue(json, "success");
					if ("true".equals(success)) {
						// Replaces the list object, so onItemClick and reff read the reloaded rows
						// from now on.
						list = new ArrayList<Account>();
						JSONObject jsob = new JSONObject(json.getJSONObject("data").toString());
						Common.getJsonValue(jsob, "totalScore");
						// Each element of data.pointList becomes one Account in server order; an
						// empty array gives an empty list and shows the search area.
						JSONArray jsar = new JSONArray(jsob.getJSONArray("pointList").toString());
						for (int i = 0; i < jsar.length(); i++) {
							Account account = Account.loadFromServerData(jsar.getJSONObject(i));
							list.add(account);
						}
						AccountAdapter adapter = new AccountAdapter(AccountActivity.this, list, handler);
						listview.setAdapter(adapter);
						// The new adapter starts outside edit mode, so the button text and click
						// are reset to match.
						right_text.setText("编辑");
						click = 0;
						if (list.size() == 3) {
							linear.setVisibility(View.GONE);
						} else {
							linear.setVisibility(View.VISIBLE);
						}
						// Hides the search result card after any reload, including the one that
						// follows a successful add.
						account_linear.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			
			case 10085: // 搜索
				try {
					Common.dismissLoadding();
					account_linear.setVisibility(View.VISIBLE);
					Account account1 = (Account) msg.obj;
					user_name.setText(account1.getName());
					// Kept for the add button, which binds the account shown on this card.
					uuid = account1.getUuid();
					account_mobile.setText(account1.getAccount());
					// The avatar is loaded only when a picture URL exists; otherwise tx keeps the
					// image it already had.
					if (!Common.isEmpty(account1.getPic_url())) {
						ImageLoader imageLoader = ImageLoader.getInstance();
						imageLoader.displayImage(account1.getPic_url(), tx, Common.options,
								new AnimateFirstDisplayListener(tx, null));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 10086: // 搜索失败
				Common.dismissLoadding();
				Common.toast(AccountActivity.this, msg.obj.toString());
				break;
			case 10091: // 添加账户
				String str = msg.obj.toString();
				JSONObject json1;
				try {
					json1 = new JSONObject(str);
					String success = Common.getJsonValue(json1, "success");
					if ("true".equals(success)) {
						Common.toast(AccountActivity.this, "添加成功");
						if (NetWorkUtils.isNetworkConnected(AccountActivity.this)) {
							// The list is reloaded without a new loading call, so the indicator
							// shown by the add click stays up until the 10073 reply dismisses it.
							Thread Thread = new AccountThread(handler);
							Thread.start();
						}
					} else {
						Common.dismissLoadding();
						String message = Common.getJsonValue(json1, "message");
						Common.toast(AccountActivity.this, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			// Only shows the server's message; the list is not reloaded here.
			case 10090: // 解绑
				try {
					JSONObject json2 = new JSONObject(msg.obj.toString());
					String message = Common.getJsonValue(json2, "message");
					Common.toast(AccountActivity.this, message);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				break;
			case 10089:// 删除成功
				Common.toast(AccountActivity.this, "删除成功");
				if (NetWorkUtils.isNetworkConnected(AccountActivity.this)) {
					Thread Thread = new AccountThread(handler);
					Thread.start();
				}
				break;
				
			case 10087:	//查询账户能否解绑
				try{
					// First step of unbinding. On success the unwrap call is chained with the same
					// scoreUuid and the loading indicator stays up. On failure the indicator is
					// closed and the server's message is shown.
					String success=Common.getJsonValue(new JSONObject(msg.obj.toString()),"success");
					if("true".equals(success)){
						if(NetWorkUtils.isNetworkConnected(AccountActivity.this)){
							Thread thread=new UnwrapThread(handler,scoreUuid);
							thread.start();
						}
					}else{
						Common.dismissLoadding();
						Common.toast(AccountActivity.this, Common.getJsonValue(new JSONObject(msg.obj.toString()), "message"));
					}
					}catch(JSONException e){
						e.printStackTrace();
					}
				break;
			case 10088:	//解绑结果
				// Last step of the unbind chain; it closes the loading indicator opened when OK
				// was pressed.
				Common.dismissLoadding();
				try{
					Common.toast(AccountActivity.this, Common.getJsonValue(new JSONObject(msg.obj.toString()), "message"));
				}catch(JSONException e){
					e.printStackTrace();
				}
				break;
				
			case 10092://添加失败
				Common.dismissLoadding();
				Common.toast(AccountActivity.this, "");
				break;
			default:
				break;
			}

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_lin:
			finish();
			break;
		case R.id.right_text: // 编辑按钮
			
			// Toggles edit mode; only rows whose is_self is "0" have their delete area shown or
			// hidden, and other rows are left as they are.
			if (click == 0) {
				click = 1;
				right_text.setText("取消");
				for (int i = 0; i < list.size(); i++) {
					if ("0".equals(list.get(i).getIs_self())) {
						// List index i maps to child i minus the first visible position: with row
						// 2 first on screen, item 3 is child 1. Rows off screen give null and are
						// skipped.
						View row = listview.getChildAt(i - listview.getFirstVisiblePosition());
						if (row != null) {
							right_lin = (LinearLayout) row.findViewById(R.id.right_lin);
							right_lin.setVisibility(View.VISIBLE);
						}
					}
				}

			} else {
				click = 0;
				right_text.setText("编辑");
				for (int i = 0; i < list.size(); i++) {
					if ("0".equals(list.get(i).getIs_self())) {
						View row = listview.getChildAt(i - listview.getFirstVisiblePosition());
						if (row != null) {
							right_lin = (LinearLayout) row.findViewById(R.id.right_lin);
							right_lin.setVisibility(View.INVISIBLE);
						}
					}
				}

			}
			break;
		case R.id.image_account: // 搜索点通宝
			String code = account_edit.getText().toString();
			// An empty phone number only shows a hint; nothing is sent.
			if (TextUtils.isEmpty(code)) {
				Common.toast(AccountActivity.this, "请输入点通宝手机号");
			} else {

				if (NetWorkUtils.isNetworkConnected(AccountActivity.this)) {
					Thread Thread = new FindThread(handler, code);
					Common.showLoadding(AccountActivity.this, Thread);
					Thread.start();
				}
			}
			break;
		case R.id.account_add:// 添加点通宝
			if (NetWorkUtils.isNetworkConnected(AccountActivity.this)) {
				// Sends the uuid from the last search result; the server's reply comes back as
				// 10091.
				Thread Thread = new AddThread(handler, uuid);
				Common.showLoadding(AccountActivity.this, Thread);
				Thread.start();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Hands the tapped account back under "bank_result" with result code -1 (RESULT_OK)
			// and closes the screen.
			Account account = list.get(position);
			Intent intent = new Intent();
			intent.putExtra("bank_result", account);
			setResult(-1, intent);
			finish();
	}

}
