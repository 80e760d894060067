/*
 * Shows a paged list of score-export log records that match an optional time range and state
 * filter. initData starts a SelScoreExportLogThread with the current filter and page, and the
 * result comes back through ScoreTransferHandler to scoreTransferMessageDispose on the UI thread.
 * Page 1 replaces the list and builds a new adapter, while later pages append to the same list.
 * Load-more raises pageNo before fetching, and a failure lowers it again. A result from
 * FilterActivity replaces the filter, resets to page 1 and fetches again.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.meContract.model.ScoreExportEntity;
import com.eltara.mvp.muhedakit.adapter.ScoreTransferAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.SelScoreExportLogThread;
import com.eltara.view.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreTransferRecordActivity extends BaseActivity {
	/**
	 * Filter values sent to the thread as they are; they stay empty until FilterActivity returns a
	 * choice.
	 */
	private String benginTime = "";
	private String endTime = "";
	private String state = "";
	private int pageNo = 1;
	/**
	 * pageSize is sent to the server and also compared with each returned page's size to detect
	 * the last page.
	 */
	private int pageSize = 12;
	private int returnDataSize;
	/**
	 * Shared with the adapter built on page 1, so later pages append here and only need
	 * notifyDataSetChanged.
	 */
	private List<ScoreExportEntity> list = new ArrayList<>();
	private LinearLayout no_data;
	private LoadMoreListView listView;
	private LinearLayout back_lin;// 返回按钮
	private TextView title_text;
	private TextView right_text;
	private ScoreTransferAdapter adapter;
	/**
	 * Created during field initialisation, so the no-argument Handler binds to the Looper of the
	 * thread that builds the activity.
	 */
	private ScoreTransferHandler handler = new ScoreTransferHandler(this);

	/**
	 * Static and holding the activity only weakly, so messages still queued from a worker thread
	 * do not keep a finished activity alive; messages that arrive after it is collected are
	 * dropped.
	 */
	private static class ScoreTransferHandler extends Handler {
		WeakReference<ScoreTransferRecordActivity> scoreTransferRecordActivityWeakReference;

		public ScoreTransferHandler(ScoreTransferRecordActivity scoreTransferRecordActivity) {
			super();
			scoreTransferRecordActivityWeakReference = new WeakReference<ScoreTransferRecordActivity>(
					scoreTransferRecordActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ScoreTransferRecordActivity scoreTransferRecordActivity = scoreTransferRecordActivityWeakReference
					.get();
			if(scoreTransferRecordActivity!=null){
				scoreTransferRecordActivity.scoreTransferMessageDispose(msg);
			}
		}
	}

	private void scoreTransferMessageDispose(Message msg) {
		switch (msg.what) {
			case 10029:
				CommonUtil.dismissLoadding();
				no_data.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// Example with pageSize 12: page 3 returning 5 items appends them and marks
				// loading as finished, while 12 items leave load-more open.
				returnDataSize = ((List<ScoreExportEntity>) msg.obj).size();
				if (1 == pageNo) {
					if (0 == returnDataSize) {
						no_data.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					} else {
						// Page 1 with data adds the footer and builds a fresh adapter over the
						// refilled list.
						listView.setFootViewAdd();
						list.clear();
						list.addAll((List<ScoreExportEntity>) msg.obj);
						adapter = new ScoreTransferAdapter(ScoreTransferRecordActivity.this, list);
						listView.setAdapter(adapter);
						listView.onLoadMoreComplete();
					}
				} else {
					// Later pages reuse the adapter created when page 1 arrived.
					list.addAll((List<ScoreExportEntity>) msg.obj);
					adapter.notifyDataSetChanged();
					listView.onLoadMoreComplete();
					if (returnDataSize < pageSize) {
						listView.onLoadMoreCompletes();
					}
				}
				break;
			// Both codes undo the increment made by load-more so the same page is asked for again,
			// e.g. a failed page 3 sets pageNo back to 2; page 1 never goes below 1.
			case 10010:
			case 10030:
				CommonUtil.dismissLoadding();
				if (pageNo > 1) {
					pageNo--;
				}
				listView.setFootViewRemove();
				CommonUtil.toast(ScoreTransferRecordActivity.this, msg.obj.toString());
				break;
			case 10009:
				CommonUtil.dismissLoadding();
				String data = msg.obj.toString();
				// A malformed payload, or an empty user array at get(0), throws JSONException and
				// is reported with a toast; a non-zero total reloads through initData.
				try {
					JSONObject json = new JSONObject(data);
					String bindingScoreUserTotal = Common.getJsonValue(json, "bindingScoreUserTotal");
					int total = Integer.parseInt(bindingScoreUserTotal);
					if (total != 0) {
						String bindingScoreUsers = Common.getJsonValue(json, "bindingScoreUsers");
						JSONArray ja = new JSONArray(bindingScoreUsers);
						ja.get(0).toString();
						initData();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					CommonUtil.dismissLoadding();
					CommonUtil.toast(ScoreTransferRecordActivity.this, "解析失败");
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_transfer_records);
		initView();
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		back_lin.setVisibility(View.VISIBLE);
		no_data = (LinearLayout) findViewById(R.id.no_data);

		right_text = (TextView) findViewById(R.id.right_text);
		right_text.setVisibility(View.VISIBLE);
		title_text.setText("积分转移记录");
		back_lin.setOnClickListener(onclick);
		right_text.setOnClickListener(onclick);
		listView = (LoadMoreListView) findViewById(R.id.records_list);

		// Load-more fetches the next page with the same filter.
		listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				pageNo += 1;
				initData();
			}
		});

		initData();
	}

	private View.OnClickListener onclick = new View.OnClickListener() {
		public void onClick(View v) {

			switch (v.getId()) {
				case R.id.back_lin:
					finish();
					break;
				case R.id.right_text:
					Intent intent = new Intent(ScoreTransferRecordActivity.this, FilterActivity.class);
					startActivityForResult(intent, 0);
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Page numbers go to the thread as strings; the loading dialog is shown only for page 1, so
	 * paging does not block the screen. Without a network only a toast is shown and no thread
	 * starts.
	 */
	public void initData() {

		if(NetWorkUtils.isNetworkConnected(this)){
			Thread scoreExportLogThread = new SelScoreExportLogThread(
					handler, benginTime,
					endTime, state, "" + pageNo,
					"" + pageSize);
			if(pageNo == 1){
				CommonUtil.showLoadding(this,
						scoreExportLogThread);
			}
			scoreExportLogThread.start();
	} else {
		CommonUtil.toast(
				this,"未检测到可用网络");
	}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A non-empty "isback" extra means the filter screen was left without a choice, so the
		// current filter and list are kept.
		if (!Common.isEmpty(data.getStringExtra("isback"))) {
			return;
		}

		switch (requestCode) {
			case 0:
				benginTime = data.getStringExtra("benginTime");
				endTime = data.getStringExtra("endTime");
				state = data.getStringExtra("state");
				// Resetting to page 1 and removing the footer makes the next result take the page
				// 1 branch, which rebuilds the adapter.
				pageNo = 1;
				if (listView.getFooterViewsCount() != 0) {
					listView.setFootViewRemove();
				}
				initData();
				break;

			default:
				break;
		}
	}

}
