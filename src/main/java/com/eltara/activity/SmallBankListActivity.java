/*
 * Lists the branches of a head bank and returns the one the user picks to the calling activity.
 * The head bank code arrives as the launching intent's action. initData checks connectivity, shows
 * a loading dialog and starts SelectSubBankByHeadBankThread, which reports back through the
 * handler. On the success message the handler swaps in the received list and binds it to the list
 * view. Tapping a row sends that entity back under the "bank" extra with result code 23, while the
 * back row returns the same code with no extra.
 */
package com.eltara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.adapter.SmallBankListAdpter;
import com.eltara.common.Common;
import com.eltara.entity.SmallBankEntity;
import com.eltara.thread.SelectSubBankByHeadBankThread;
import com.eltara.utils.NetWorkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SmallBankListActivity extends BaseActivity {
	
	private LinearLayout back_lin;// 返回
	private TextView title_text;
	private LinearLayout top_lin;
	private ListView listview;
	/**
	 * Replaced by the list from the success message; row positions index into it, so it must stay
	 * the same list that was given to the adapter.
	 */
	private List<SmallBankEntity> bankList = new ArrayList<SmallBankEntity>();
	private SmallBankListAdpter adapter;
	private String bankCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banklist);
		initView();
		initData();

	}
	
	/**
	 * 初始化主界面可见控件
	 */
	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		back_lin.setVisibility(View.VISIBLE);
		listview = (ListView) findViewById(R.id.listview);
		top_lin = (LinearLayout) findViewById(R.id.top_lin);
		top_lin.setVisibility(View.GONE);
		title_text.setText("选择支行");
		back_lin.setVisibility(View.VISIBLE);
		back_lin.setOnClickListener(onclick);
		// Head bank code taken from the intent's action and passed to the query thread.
		bankCode = this.getIntent().getAction();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				Intent mIntent = new Intent();
				mIntent.putExtra("bank",
						(Serializable) bankList.get(position));
				SmallBankListActivity.this.setResult(23, mIntent);
				SmallBankListActivity.this.finish();
			}
		});
	}
	
	private void initData() {

		// Without a network nothing is loaded, and the list stays empty until the screen is
		// reopened.
		if (!NetWorkUtils.isNetworkConnected(SmallBankListActivity.this)) {
			Common.toast(SmallBankListActivity.this, "未检测到可用网络");
			return;
		}
		Thread thread = new SelectSubBankByHeadBankThread(handler,
				bankCode);
		// The worker thread is passed to the loading dialog along with this activity; both message
		// cases dismiss the dialog.
		Common.showLoadding(SmallBankListActivity.this,
				thread);
		thread.start();

	}
	
	/**
	 * Created as a field during construction on the UI thread, so messages posted by the worker
	 * thread are handled on the UI thread, where views may be changed.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10117:// 支行列表查询成功
				Common.dismissLoadding();
				bankList = (List<SmallBankEntity>) msg.obj;
				adapter = new SmallBankListAdpter(SmallBankListActivity.this,
						bankList);

				listview.setAdapter(adapter);
				break;
			case 10118:// 支行列表查询失败
				Common.dismissLoadding();
				Common.toast(SmallBankListActivity.this, msg.obj.toString());
				break;
			default:
				break;
			}

		}
	};

	private View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_lin:
				Intent mIntent = new Intent();
				// Same result code as a selection but without a "bank" extra, which is how the
				// caller can tell that nothing was chosen.
				SmallBankListActivity.this.setResult(23, mIntent);
				SmallBankListActivity.this.finish();
				break;
			default:
				break;
			}
		};
	};
}
