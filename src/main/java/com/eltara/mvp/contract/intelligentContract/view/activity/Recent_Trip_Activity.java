/*
 * Shows a paged list of recent trips and lets the user delete one after confirming in a dialog.
 * Each resume or pull-down refresh resets to page 1 and calls initData, which starts an
 * AllDate_RewardThread; the list's load-more callback increments pageNo and calls initData again.
 * Worker replies arrive through the handler in recentMessageDispose, keyed by msg.what. 11094
 * carries a page of JSON, 10194 a service error, 11188 an id to delete and 11097 the delete reply,
 * after which page 1 is fetched again. The list field is the adapter's backing list, so it is
 * changed in place and the adapter notified.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.DevicesTEntity;
import com.eltara.mvp.contract.intelligentContract.model.Drive2;
import com.eltara.mvp.muhedakit.adapter.Recent_Trip_Adpter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.ListView_ScrollView_Util;
import com.eltara.mvp.muhedakit.util.LoadMoreListViews;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.AllDate_RewardThread;
import com.eltara.thread.AllDate_Reward_DelectThread;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Recent_Trip_Activity extends BaseActivity implements View.OnClickListener, PullDownScrollView.RefreshListener {
	@ViewInject(R.id.sv_huadong)
	private PullDownScrollView mPullDownScrollView;
	AllDate_RewardThread Thread;
	@ViewInject(R.id.title_text)
	private TextView title_text;
	@ViewInject(R.id.back_lin)
	private LinearLayout back_lin;
	View view1;
	/**
	 * One-based page index sent to the server; resume, refresh and a successful delete set it back
	 * to 1, load-more adds 1.
	 */
	private int pageNo = 1;
	private int pageSize = 5;
	/**
	 * Backing list handed to the adapter; it is cleared and refilled in place rather than
	 * replaced, so the adapter sees every change.
	 */
	private List<DevicesTEntity> list = new ArrayList<DevicesTEntity>();
	private Recent_Trip_Adpter adapter;
	private boolean isLoadFinished = false;
	private int returnDataSize;
	private List<DevicesTEntity> gridTagsl;
	@ViewInject(R.id.friend_xlistview)
	private LoadMoreListViews mlist;
	private MyDialog dialog;
	private AllDate_Reward_DelectThread Thread2;
	private RecentHandler handler = new RecentHandler(this);
	@ViewInject(R.id.tv_znawushuju)
	private TextView tv_znawushuju;
	@ViewInject(R.id.lv_jinquwuche)
	private LinearLayout lv_jinquwuche;
	private Drive2 drive;
	private String hardware;
	private String deviceid;
	private String deviceids;
	/**
	 * Holds the activity only weakly, so a message still queued from a worker thread does not keep
	 * a closed activity alive; messages that arrive after it is collected are dropped.
	 */
	private static class RecentHandler extends Handler {
		WeakReference<Recent_Trip_Activity> recent_trip_activityWeakReference;
		public RecentHandler(Recent_Trip_Activity recent_trip_activity) {
			recent_trip_activityWeakReference = new WeakReference<>(recent_trip_activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Recent_Trip_Activity recent_trip_activity = recent_trip_activityWeakReference.get();
			if (recent_trip_activity!=null){
				recent_trip_activity.recentMessageDispose(msg);
			}
		}
	}

	private void recentMessageDispose(Message msg) {
		switch (msg.what) {
			/* 历史行程 */
			case 10194: {
				CommonUtil.dismissLoadding();
				CommonUtil.toast(Recent_Trip_Activity.this, "服务错误");
				break;
			}
			// Page reply: a JSON object whose "success" field is the string "true" or "false" and
			// whose "resultData" array is parsed into DevicesTEntity items.
			case 11094: {
				CommonUtil.dismissLoadding();
				try {
					String respone2 = msg.obj.toString();

					JSONObject json = new JSONObject(respone2);
					String success = Common.getJsonValue(json, "success");
					if ("true".equals(success)) {

						JSONArray jsar = json.optJSONArray("resultData");
						gridTagsl = JSON.parseArray(jsar.toString(), DevicesTEntity.class);

						returnDataSize = gridTagsl.size();
						// Page 1 replaces the list contents and builds a new adapter; later pages
						// append to the list and reuse the adapter that page 1 created.
						if (1 == pageNo) {
							// An empty first page shows the empty-state view and empties the list
							// on screen, for example after its last trip was deleted.
							if (returnDataSize == 0) {
								lv_jinquwuche.setVisibility(View.VISIBLE);
								list.clear();
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
								break;
							}
							list.clear();
							list.addAll(gridTagsl);
							adapter = new Recent_Trip_Adpter(this, list,handler);
							mlist.setAdapter(adapter);
							mlist.setLoadMoreDataFrist();

						} else {
							list.addAll(gridTagsl);
							adapter.notifyDataSetChanged();
							mlist.setLoadMoreData();
						}

					} else if ("false".equals(success)) {
						// A "false" reply is treated as the end of the data and the list footer
						// shows that there is nothing more.
						mlist.setLoadMoreViewTextNoMoreData();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			}
			/* 删除我的行程 */
			case 11097: {

				// Delete reply: on success the list is refetched from page 1 so the removed trip
				// disappears; on failure the server's resultMessage is shown as a toast.
				try {
					String respone2 = msg.obj.toString();

					JSONObject json = new JSONObject(respone2);
					String success = Common.getJsonValue(json, "success");
					if ("true".equals(success)) {
						Common.getJsonValue(json, "resultMessage");

						pageNo = 1;
						initData();
					} else {
						String succejsarss = Common.getJsonValue(json, "resultMessage");
						CommonUtil.toast(this, "" + succejsarss.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}

				break;

			}
			case 11188: {
				// The id is kept in a field because the dialog's OK button reads it later, when it
				// starts the delete thread.
				id = msg.obj.toString();
				dialog = new MyDialog(this, R.style.MyDialog, "提示", "您确定要删除此条记录", "确定", "取消", versionListener);
				dialog.show();
				break;

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recent_trip);
		x.view().inject(this);
		// Must come after inject, because inint uses the injected views.
		inint();
		// Read here, before onResume runs initData, so the first fetch already has hardware and
		// deviceids.
		hardware = getIntent().getStringExtra("hardware");
		deviceids = getIntent().getStringExtra("deviceids");
	}

	private void inint() {

		mlist.setmOnLoadMoreListener(new LoadMoreListViews.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				pageNo++;

				initData();

			}
		});
		mPullDownScrollView.setRefreshListener(this);
		mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
		mPullDownScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
			public boolean onTouch(View v, MotionEvent event) {
				// Lets the list's parent intercept touches again, so the pull-down view can take
				// its gesture; returning false leaves the event to normal handling.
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

	/**
	 * Needs a network connection. When hardware and deviceid are both null it only shows the
	 * empty-state view; otherwise it starts the fetch, with a loading dialog only for page 1, so
	 * load-more pages load quietly.
	 */
	public void initData() {

		if (NetWorkUtils.isNetworkConnected(this)) {
			if (hardware == null && deviceid == null) {
				lv_jinquwuche.setVisibility(View.VISIBLE);
			} else {
				Thread = new AllDate_RewardThread(handler, hardware, deviceids, deviceid, pageNo + "", pageSize + "");
				if (pageNo == 1) {
					CommonUtil.showLoadding(this, Thread);
				}
				Thread.start();
			}
		} else {
			CommonUtil.toast(Recent_Trip_Activity.this, "未检测到可用网络");
		}

	}

	@Override
	protected void onResume() {
		// Every resume, including the first one after onCreate, clears the list and fetches again
		// from the first page.
		list.clear();
		pageNo = 1;
		super.onResume();
		initData();

	}

	@Override
	public void onRefresh(PullDownScrollView view) {
		// Waits 1000 ms on the main thread, then starts the page-1 fetch. The refresh header is
		// closed as soon as the thread starts, not when the data arrives.
		new Handler().postDelayed(new Runnable() {
			public void run() {

				pageNo = 1;
				initData();

				mPullDownScrollView.finishRefresh("");
			}
		}, 1000);

	}

	/**
	 * OK dismisses the dialog and starts the delete thread for hardware and the id stored by case
	 * 11188; its reply comes back as message 11097.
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
					Thread2 = new AllDate_Reward_DelectThread(handler, hardware, id);
					Thread2.start();
					break;
				default:
					break;
			}

		}
	};
	String id;

}
