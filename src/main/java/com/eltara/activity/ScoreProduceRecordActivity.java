/*
 * Shows a user's score production records as a paged list that loads more rows on scroll. initView
 * wires the views and the load-more listener, and initData starts a GetIElogThread for the current
 * pageNo. The thread reports back through handler, which parses the JSON reply, fills the shared
 * list and adapter, and updates the two summary counters. pageNo is the shared cursor: the scroll
 * listener advances it before each request, and every failure path steps it back when it is above
 * 1, so the same page is asked for again.
 */
package com.eltara.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltara.R;
import com.eltara.adapter.ScoreProduceAdapter;
import com.eltara.common.Common;
import com.eltara.entity.ScoreProduceEntity;
import com.eltara.thread.GetIElogThread;
import com.eltara.utils.NetWorkUtils;
import com.eltara.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreProduceRecordActivity extends Activity {
	private TextView title_text;
	private int pageNo = 1;  //页码
	private int pageSize = 12;  //行数
	private int returnDataSize;  //返回数据大小
	private TextView right_text;
	private TextView produce_count;
	private TextView transfer_count;
	/**
	 * Backing list handed to the adapter; a first page replaces its contents and later pages
	 * append to it.
	 */
	private List<ScoreProduceEntity> list = new ArrayList<ScoreProduceEntity>();
	private LinearLayout back_lin;
	private LoadMoreListView listView;
	private ScoreProduceAdapter adapter;
	private LinearLayout no_data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_produce_record);
		initView();
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		back_lin.setVisibility(View.VISIBLE);
		title_text.setText("积分记录");
		right_text = (TextView) findViewById(R.id.right_text);
		right_text.setVisibility(View.VISIBLE);
		no_data = (LinearLayout) findViewById(R.id.no_data);
		//点击事件
		back_lin.setOnClickListener(onclick);
		right_text.setOnClickListener(onclick);
		// 积分记录列表
		listView = (LoadMoreListView) findViewById(R.id.list);
		produce_count = (TextView)findViewById(R.id.produce_count);
		transfer_count= (TextView)findViewById(R.id.transfer_count);
		//列表滚动加载事件
		listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Advanced before requesting, so initData asks for the next page; each failure
				// path undoes this step.
				pageNo++;
				initData();
			}
		});
		
		initData();
	}
	
	

	/*
	 * 获取积分记录数据
	 */
	public void initData(){
		if (NetWorkUtils.isNetworkConnected(this)) {
			Thread thread = new GetIElogThread(handler, pageSize +"", pageNo + "");
			// Only the first page shows the loading dialog; later pages load without it.
			if(pageNo==1){
				Common.showLoadding(ScoreProduceRecordActivity.this,thread);
			}
			thread.start();
		} else {
			// Undo the increment from onLoadMore and end the pending load, so the next scroll
			// retries the same page; page 1 is left at 1.
			if (pageNo > 1) {
				pageNo--;
				listView.onLoadMoreComplete();
			}
			Common.toast(ScoreProduceRecordActivity.this, "未检测到可用网络");
		}
	}

	// 消息处理
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10111:// 获取列表数据
				Common.dismissLoadding();
				no_data.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				try {
					// The success reply arrives as JSON text, with the record array under logMap
					// and the two totals under sumMap.
					JSONObject data = new JSONObject(msg.obj.toString());
					List<ScoreProduceEntity> newList = new ArrayList<>();
					JSONArray scoreImportLogs = new JSONArray(Common.getJsonValue(data, "logMap"));
					ScoreProduceEntity scoreProduceEntity;
					for (int i = 0; i < scoreImportLogs.length(); i++) {
						Gson gson = new Gson();
						scoreProduceEntity = new ScoreProduceEntity();
						// Each array element is turned back into a string and mapped by Gson onto
						// a ScoreProduceEntity, replacing the empty entity built on the line
						// above.
						scoreProduceEntity = gson.fromJson(scoreImportLogs.getString(i).toString(), ScoreProduceEntity.class);
						newList.add(scoreProduceEntity);
					}
					produce_count.setText("积分产生记录:"+Common.getJsonValue(new JSONObject(Common.getJsonValue(data, "sumMap")), "I_SUM"));
					transfer_count.setText("积分转移记录:"+Common.getJsonValue(new JSONObject(Common.getJsonValue(data, "sumMap")), "E_SUM"));

					// The size of this page sets the list state; a page shorter than pageSize,
					// e.g. 5 rows with pageSize 12, means there are no further pages.
					returnDataSize = newList.size();
					if (1 == pageNo) {
						// An empty first page swaps the list for the no_data view.
						if (returnDataSize == 0) {
							no_data.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						} else {
							listView.setFootViewAdd();
							list.clear();
							list.addAll(newList);
							// A new adapter is built over the same list for each first page, which
							// also covers a reload from onActivityResult.
							adapter = new ScoreProduceAdapter(ScoreProduceRecordActivity.this, list);
							listView.setAdapter(adapter);
							listView.onLoadMoreComplete();
							if (returnDataSize < pageSize) {
								listView.onLoadMoreCompletes();
							}
						}
					} else {
						// Later pages append to the list the existing adapter already holds, so
						// that adapter is reused.
						list.addAll(newList);
						adapter.notifyDataSetChanged();
						listView.onLoadMoreComplete();
						if (returnDataSize < pageSize) {
							listView.onLoadMoreCompletes();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Step back so the failed page is retried; e.g. a parse failure on page 3
					// leaves pageNo at 2, and the next scroll asks for 3 again.
					if (pageNo > 1) {
						pageNo--;
					}
					listView.setFootViewRemove();
					Common.toast(ScoreProduceRecordActivity.this, "数据解析失败");
				}
				break;
			case 10112:// error获取列表数据
				Common.dismissLoadding();
				if (pageNo > 1) {
					pageNo--;
				}
				listView.setFootViewRemove();
				Common.toast(ScoreProduceRecordActivity.this, msg.obj.toString());
				break;
				
			}
		}
	};

	
	/*
	 * 头部点击事件
	 */

	private View.OnClickListener onclick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_lin:
				finish();
				break;
			}
		}
		
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}
		if(Common.isEmpty(data.getStringExtra("isback"))){
			switch(requestCode){
			case 0:
				pageNo = 1;
				if(listView.getFooterViewsCount()!=0){
					listView.setFootViewRemove();
				}
				initData();
				break;
			}
		}
		
	}

}
