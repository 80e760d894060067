/*
 * Lets the user pick a bank and hands it back to the caller. On open it loads the full bank list
 * on a background thread, and the search icon loads a list filtered by the text in store_name. The
 * handler swaps in each new list with a new adapter, or shows the error text. Tapping a row
 * returns result 22 with the bank's code and the bank object, while the back arrow and the back
 * key return 22 with an empty intent.
 */
package com.eltara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.adapter.BankListAdpter;
import com.eltara.common.Common;
import com.eltara.entity.BankEntity;
import com.eltara.thread.GetYbBankListByNameThread;
import com.eltara.thread.GetYbBankListThread;
import com.eltara.utils.NetWorkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 银行列表
 */
public class BankListActivity extends BaseActivity {
	// 标题
	private TextView title_text;
	// 返回
	private LinearLayout back_lin;
	private ImageView select;
	private ListView listview;
	/**
	 * Replaced by each result list, with a new adapter built from it at the same time, so the row
	 * click reads the list shown on screen.
	 */
	private List<BankEntity> bankList = new ArrayList<BankEntity>();
	private BankListAdpter adapter;

	private EditText store_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banklist);
		initView();
		initData();
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		back_lin.setVisibility(View.VISIBLE);
		listview = (ListView) findViewById(R.id.listview);
		store_name = (EditText) findViewById(R.id.store_name);
		select = (ImageView) findViewById(R.id.select);
		title_text.setText("选择银行");
		back_lin.setVisibility(View.VISIBLE);

		back_lin.setOnClickListener(onclick);
		select.setOnClickListener(onclick);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mIntent = new Intent();
				// The caller uses both extras: "bankcode" becomes the submitted code and "bank"
				// supplies the displayed name.
				mIntent.putExtra("bankcode", bankList.get(position).getBankCode());
				mIntent.putExtra("bank", (Serializable)bankList.get(position));
				setResult(22, mIntent);
				finish();

			}
		});
	}

	/**
	 * Without a network the list stays empty and only a toast appears; the search icon can retry.
	 */
	private void initData() {
		if (NetWorkUtils.isNetworkConnected(this)) {
			Thread thread = new GetYbBankListThread(handler);
			Common.showLoadding(this,thread);
			thread.start();
		} else {
			Common.toast(BankListActivity.this, "未检测到可用网络");
		}

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 10113 and 10115 carry the full list and the searched list; 10114 and 10116 carry
			// their error text in msg.obj.
			case 10113:
				Common.dismissLoadding();
				bankList = (List<BankEntity>) msg.obj;
				adapter = new BankListAdpter(BankListActivity.this, bankList);
				listview.setAdapter(adapter);
				break;
			case 10114:
				Common.dismissLoadding();
				Common.toast(BankListActivity.this,msg.obj.toString());
				break;
			case 10115:
				Common.dismissLoadding();
				// Clears the old list object, which the previous adapter still holds, just before
				// the new list and adapter replace it.
				bankList.clear();
				bankList = (List<BankEntity>) msg.obj;
				adapter = new BankListAdpter(BankListActivity.this, bankList);
				listview.setAdapter(adapter);
				break;
			case 10116:
				Common.dismissLoadding();
				Common.toast(BankListActivity.this,msg.obj.toString());
				break;

			}
		}

	};

	private View.OnClickListener onclick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_lin:
				Intent mIntent = new Intent();
				// An empty result intent means no bank; the caller then sees a null "bank" extra
				// and keeps its current choice.
				setResult(22, mIntent);
				finish();
				break;

			case R.id.select:
				if (NetWorkUtils.isNetworkConnected(BankListActivity.this)) {
					Thread thread = new GetYbBankListByNameThread(handler, store_name.getText().toString());
					Common.showLoadding(BankListActivity.this,thread);
					thread.start();

				} else {
					Common.toast(BankListActivity.this, "未检测到可用网络");
				}
				break;

			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The back key gives the same empty result as the back arrow instead of the default back
		// handling.
		case KeyEvent.KEYCODE_BACK:
			Intent mIntent = new Intent();
			setResult(22, mIntent);
			finish();
			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
