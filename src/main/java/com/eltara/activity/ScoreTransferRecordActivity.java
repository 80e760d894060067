/*
 * Lists score transfer records page by page, optionally filtered by a time range and a state
 * chosen in FilterActivity. initData starts a SelScoreExportLogThread with the filter fields and
 * the pageNo cursor, and handler receives its results. Code 10029 carries an already parsed list
 * of ScoreExportEntity, which replaces the list on page 1 and is appended on later pages. The
 * filter button opens FilterActivity for a result, and onActivityResult copies the chosen filter
 * into the fields and reloads from page 1.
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

import com.eltara.R;
import com.eltara.adapter.ScoreTransferAdapter;
import com.eltara.common.Common;
import com.eltara.entity.ScoreExportEntity;
import com.eltara.thread.SelScoreExportLogThread;
import com.eltara.utils.NetWorkUtils;
import com.eltara.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreTransferRecordActivity extends Activity {
	private TextView title_text;
	private LinearLayout no_data;
	/**
	 * The filter fields start empty and are sent as they are until a filter result replaces them.
	 */
	private String benginTime = "" ;  //开始时间
	private String endTime = "";  //结束时间
	private String state = "";    //状态
	private int pageNo = 1;  //页码
	private int pageSize = 12;  //行数
	private int returnDataSize;  //返回数据大小
	private LinearLayout back_lin;
	private LoadMoreListView listView;
	private ScoreTransferAdapter adapter;
	/**
	 * Shared with the adapter built on the first page; later pages append here and then notify
	 * that adapter.
	 */
	private List<ScoreExportEntity> list = new ArrayList<ScoreExportEntity>();
	private TextView right_text;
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
		//  filter
		right_text = (TextView)findViewById(R.id.right_text);
		right_text.setVisibility(View.VISIBLE);  //显示筛选按钮
		title_text.setText("积分转移记录");
		//点击事件
		back_lin.setOnClickListener(onclick);
		right_text.setOnClickListener(onclick);
		listView = (LoadMoreListView) findViewById(R.id.records_list);  //滚动加载列表
		//滚动加载事件
		listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Advanced before the request; the 10030 failure path steps it back so the same
				// page is requested again.
				pageNo++;
				initData();
			}
		});
		
		initData();
	}
	
	

	public void initData(){
		if (NetWorkUtils.isNetworkConnected(this)) {
			// This thread takes pageNo before pageSize, both as strings.
			Thread thread = new SelScoreExportLogThread(handler, benginTime, endTime, state, pageNo + "", pageSize +"");
			if(pageNo==1){
				Common.showLoadding(ScoreTransferRecordActivity.this,thread);
			}
			thread.start();
		} else {
			Common.toast(ScoreTransferRecordActivity.this, "未检测到可用网络");
		}
	}

	// 消息处理
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10009://查询绑定用户
				Common.dismissLoadding();
				String returnStr = msg.obj.toString();
				try {
					JSONObject data = new JSONObject(returnStr);
					int countTotal  = Integer.parseInt(Common.getJsonValue(data, "bindingScoreUserTotal"));
					// A nonzero bindingScoreUserTotal leads to a fresh initData with the current
					// page and filter; zero does nothing more.
					if(countTotal!=0){
						JSONArray bindingScoreUsers = new JSONArray(Common.getJsonValue(data, "bindingScoreUsers"));
						new JSONObject(bindingScoreUsers.get(0).toString());
						initData();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Common.dismissLoadding();
					Common.toast(ScoreTransferRecordActivity.this, "解析失败");
				}
				break;
			case 10010://查询绑定用户失败
				Common.dismissLoadding();
				listView.setFootViewRemove();
				Common.toast(ScoreTransferRecordActivity.this, msg.obj.toString());
				break;
			case 10029: // 获取列表数据
				Common.dismissLoadding();
				no_data.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// The thread delivers parsed entities here rather than JSON text, so this path
				// does no parsing.
				List<ScoreExportEntity> results = (List<ScoreExportEntity>) msg.obj;
				returnDataSize = results.size();
				if (1 == pageNo) {
					// An empty first page shows no_data in place of the list.
					if(returnDataSize == 0){
						no_data.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					}else{
						listView.setFootViewAdd();
						list.clear();
						list.addAll(results);
						adapter = new ScoreTransferAdapter(ScoreTransferRecordActivity.this, list);
						listView.setAdapter(adapter);
						listView.onLoadMoreComplete();
					}
				} else {
					list.addAll(results);
					adapter.notifyDataSetChanged();
					listView.onLoadMoreComplete();
					// A later page shorter than pageSize, e.g. 7 of 12 rows, marks the end of the
					// data.
					if (returnDataSize < pageSize) {
						listView.onLoadMoreCompletes();
					}
				}
				break;
			case 10030: //获取列表失败
				Common.dismissLoadding();
				// Page 1 stays at 1; e.g. a failure while loading page 4 returns pageNo to 3.
				if (pageNo > 1) {
					pageNo--;
				}
				listView.setFootViewRemove();
				Common.toast(ScoreTransferRecordActivity.this, msg.obj.toString());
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
			case R.id.right_text:  //点击筛选
				Intent intent = new Intent(ScoreTransferRecordActivity.this,FilterActivity.class);
				// Request code 0 is the code onActivityResult matches for the filter result.
				startActivityForResult(intent, 0);
				break;
			}
		}
		
	};


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}
		// The filter is applied only when Common.isEmpty reports the "isback" extra empty; a null
		// data Intent is already ignored above.
		if(Common.isEmpty(data.getStringExtra("isback"))){
			switch(requestCode){
			case 0:  //筛选
				benginTime = data.getStringExtra("benginTime");
				endTime = data.getStringExtra("endTime");
				state = data.getStringExtra("state");
				// Filtering restarts paging so the new results replace the old list on page 1; any
				// leftover footer is removed first.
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
