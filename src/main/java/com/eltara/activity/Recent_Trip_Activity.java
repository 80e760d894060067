/*
 * Shows a paged list of recent trips for a device and lets the user delete an entry. Each page is
 * fetched on an AllDate_RewardThread whose reply arrives at the shared handler. pageNo and list
 * are shared state: onResume, pull-to-refresh and a successful delete reset them to page 1, while
 * load-more advances them. Deleting goes from the adapter's 11188 message through a confirmation
 * dialog to AllDate_Reward_DelectThread, whose 11097 reply triggers a reload of page 1.
 */
package com.eltara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.Recent_Trip_Adpter;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.entity.DevicesTEntity;
import com.eltara.entity.Drive2;
import com.eltara.thread.AllDate_RewardThread;
import com.eltara.thread.AllDate_Reward_DelectThread;
import com.eltara.utils.ListView_ScrollView_Util;
import com.eltara.utils.LoadMoreListViews;
import com.eltara.utils.NetWorkUtils;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Recent_Trip_Activity extends BaseActivity implements View.OnClickListener,
		PullDownScrollView.RefreshListener {

	@ViewInject(R.id.lv_jinquwuche)
	private LinearLayout lv_jinquwuche;
	@ViewInject(R.id.back_lin)
	private LinearLayout back_lin;
	@ViewInject(R.id.title_text)
	private TextView title_text;
	@ViewInject(R.id.sv_huadong)
	private PullDownScrollView mPullDownScrollView;
	@ViewInject(R.id.friend_xlistview)
	private LoadMoreListViews mlist;
	@ViewInject(R.id.tv_znawushuju)
	private TextView tv_znawushuju;

	private String deviceid, deviceids;
	private String hardware;
	private Recent_Trip_Adpter adapter;
	private Drive2 drive;
	View view1;

	/**
	 * pageNo starts at 1 and each load-more adds one; both values are sent as strings, e.g. "2"
	 * and "5" for the first load-more request.
	 */
	private int returnDataSize, pageNo = 1, pageSize = 5;

	/**
	 * list backs the adapter and accumulates rows across pages; gridTagsl holds only the most
	 * recently received page.
	 */
	private List<DevicesTEntity> gridTagsl, list = new ArrayList<DevicesTEntity>();

	String id;
	private boolean isLoadFinished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recent_trip);
		ViewUtils.inject(this);
		inint();
		// These extras are read after inint() but before onResume, which makes the first request.
		hardware = getIntent().getStringExtra("hardware");
		deviceids = getIntent().getStringExtra("deviceids");
	}

	private void inint() {
		mlist.setmOnLoadMoreListener(new LoadMoreListViews.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Advanced before fetching so the reply is appended to the rows already shown
				// rather than replacing them.
				pageNo = pageNo + 1;
				initData();
			}
		});

		mPullDownScrollView.setRefreshListener(this);
		mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));

		mPullDownScrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Lets the list's parent intercept touches again so the pull-down gesture works;
				// returning false leaves the normal touch handling to the scroll view.
				mlist.getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
		new ListView_ScrollView_Util().setListViewHeightBasedOnChildren(mlist);
		back_lin.setVisibility(View.VISIBLE);
		back_lin.setOnClickListener(this);
		title_text.setText("近期行程");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_lin:
			finish();
			break;

		default:
			break;
		}
	}

	AllDate_RewardThread Thread;

	/**
	 * 加载当前页的行程数据
	 */
	public void initData() {
		if (NetWorkUtils.isNetworkConnected(this)) {
			// With both ids null there is nothing to query, so the empty view is shown instead of
			// starting a request.
			if (hardware != null || deviceid != null) {
				Thread = new AllDate_RewardThread(handler, hardware, deviceids, deviceid, pageNo + "", pageSize + "");
				// Only the first page shows the blocking loading dialog; load-more pages load
				// without it.
				if (pageNo == 1) {
					Common.showLoadding(this, Thread);
				}
				Thread.start();
			} else {
				lv_jinquwuche.setVisibility(View.VISIBLE);
			}
		} else {
			Common.toast(this, "未检测到可用网络");
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String succejsarss = null;
			switch (msg.what) {
			case 11094:
				Common.dismissLoadding();
				try {
					String respone2 = msg.obj.toString();
					JSONObject json = new JSONObject(respone2);
					String success = Common.getJsonValue(json, "success");
					if ("true".equals(success)) {
						JSONArray jsar = json.optJSONArray("resultData");
						gridTagsl = JSON.parseArray(jsar.toString(), DevicesTEntity.class);
						returnDataSize = gridTagsl.size();

						// Page 1 replaces the rows and builds a new adapter; later pages append
						// and only notify, relying on the adapter created for page 1.
						if (1 == pageNo) {
							if (returnDataSize == 0) {
								lv_jinquwuche.setVisibility(View.VISIBLE);
								list.clear();
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
							} else {
								list.clear();
								list.addAll(gridTagsl);
								adapter = new Recent_Trip_Adpter(Recent_Trip_Activity.this, list, handler);
								mlist.setAdapter(adapter);
								mlist.setLoadMoreDataFrist();
							}
						} else {
							list.addAll(gridTagsl);
							adapter.notifyDataSetChanged();
							mlist.setLoadMoreData();

						}
					} else if ("false".equals(success)) {
						// A false success is taken as the end of the data and switches the list
						// footer to its no-more-data text.
						mlist.setLoadMoreViewTextNoMoreData();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Error reply for the list request: closes the loading dialog opened for page 1 and
			// shows a toast.
			case 10194:
				Common.dismissLoadding();
				Common.toast(Recent_Trip_Activity.this, "服务错误");
				break;
			case 11097: // 删除记录的结果
				try {
					String respone2 = msg.obj.toString();
					JSONObject json = new JSONObject(respone2);
					String success = Common.getJsonValue(json, "success");
					// After a successful delete the whole list is refetched from page 1 rather
					// than removing the row locally.
					if ("true".equals(success)) {
						Common.getJsonValue(json, "resultMessage");
						pageNo = 1;
						initData();
					} else {
						succejsarss = Common.getJsonValue(json, "resultMessage");
						Common.toast(Recent_Trip_Activity.this, "" + succejsarss.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 11188:
				// The adapter posts this message with the row's id; it is kept in the field so the
				// dialog's OK button can use it.
				id = msg.obj.toString();
				dialog = new MyDialog(Recent_Trip_Activity.this, R.style.MyDialog, "提示", "您确定要删除此条记录", "确定", "取消",
						versionListener);
				dialog.show();
				break;
			}
		};
	};
	private AllDate_Reward_DelectThread Thread2;

	private MyDialog dialog;
	MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.dialog_button_cancel:
				dialog.dismiss();
				break;
			case R.id.dialog_button_ok:
				dialog.dismiss();
				// Uses the id saved by the 11188 message; the outcome comes back to the handler as
				// 11097.
				Thread2 = new AllDate_Reward_DelectThread(handler, hardware, id);
				Thread2.start();
				break;
			}
		}

	};

	@Override
	protected void onResume() {
		// Every return to the screen, including the first start, clears the rows and reloads page
		// 1.
		list.clear();
		pageNo = 1;
		super.onResume();
		initData();

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh(PullDownScrollView view) {
		// The reload is delayed one second; finishRefresh runs right after initData starts the
		// thread, so the refresh indicator closes before the reply arrives.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pageNo = 1;
				initData();
				mPullDownScrollView.finishRefresh("");
			}
		}, 1000);
	}
}
