/*
 * Shows the user's cars as a paged list loaded by GET requests with uuid, pageNo and pageSize 10,
 * with pull-to-refresh and load-more. When the user taps a car, its details go back to the caller
 * with result code 3 and the activity finishes. A successful page 1 replaces listData and rebuilds
 * the adapter and listeners through inint. Later pages are appended and shown through
 * notifyDataSetChanged. The pageNo field moves forward before each load-more and moves back when
 * that request fails.
 */
package com.eltara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.HomepageChooseCarAdapter;
import com.eltara.common.Common;
import com.eltara.entity.UserCarInfo;
import com.eltara.view.LoadMoreListView;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.util.ArrayList;
import java.util.List;

public class UploadDriverImgBaseActivity extends BaseActivity implements PullDownScrollView.RefreshListener{
	HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(0);
	String Url2 = Common.carUrl5+  "upLoadDriveLicence.html";
	/**
	 * One-based page counter; load-more raises it before a request, a failed later page lowers it
	 * again, and refresh sets it back to 1.
	 */
	private int pageNo = 1;
	private UserCarInfo User = new UserCarInfo();
	private HomepageChooseCarAdapter adapter;
    /**
     * Starts as an empty entity, is replaced by the "carInfo" extra (null if absent), then by the
     * first car of page 1, and then by the tapped car.
     */
    private UserCarInfo.UserCarInfoEntity data = new UserCarInfo.UserCarInfoEntity();
	/** 当前选项已绑定车辆的位置 */
	private int index = 0;
	private int  type=0;
	String id,postion,carno,carnosFrame;
	@ViewInject(R.id.sv_huadong)
	private PullDownScrollView mPullDownScrollView;
	private LoadMoreListView lv;
	/**
	 * The same list object is handed to the adapter, so rows appended here appear after
	 * notifyDataSetChanged.
	 */
	private List<UserCarInfo.UserCarInfoEntity> listData = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uploaddriver);
		ViewUtils.inject(this);
		setCenterTitle("选择车辆");
		// If any read throws, the fields after it keep their defaults.
		try {
			data = getIntent().getParcelableExtra("carInfo");
			type = getIntent().getIntExtra("type", 0);
			id = getIntent().getStringExtra("id");
			postion = getIntent().getStringExtra("postion");
			carno = getIntent().getStringExtra("carno");
			carnosFrame = getIntent().getStringExtra("carnosFrame");
		} catch (Exception e) {
			e.printStackTrace();
		}
		setLeftBlack();
		// listData is new at this point, so page 1 is always requested here.
		if (listData.size() == 0) {
			getUserCarInfo(pageNo);
		}
		// lv is assigned in here, during onCreate, and both the response callbacks and inint use
		// it.
		inintdata();
	}

	private void inintdata() {
		mPullDownScrollView.setRefreshListener(this);
		mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
		mPullDownScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Lets the list's parent intercept touches again, and returns false so the scroll
				// view still handles the event.
				lv.getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
		lv = (LoadMoreListView) findViewById(R.id.cars_listview);
	}

	/**
	 * Runs only after a successful page 1, so each refresh builds a new adapter and sets the
	 * listeners again.
	 */
	private void inint() {
		adapter = new HomepageChooseCarAdapter(UploadDriverImgBaseActivity.this, listData,postion,carno,carnosFrame);
		lv.setAdapter(adapter);
		lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				pageNo++;
				getUserCarInfo(pageNo);
			}
		});
		//条目被点击
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				index = position;
				Intent mIntent = new Intent();
				mIntent.putExtra("id", listData.get(position).getId());
				mIntent.putExtra("audit", listData.get(position).getLicenceAudit());
				mIntent.putExtra("framee", listData.get(position).getFrame_no());
				mIntent.putExtra("car_no",listData.get(position).getCar_card_no());
				mIntent.putExtra("car_type",listData.get(position).getCar_type());
				mIntent.putExtra("pinpa_name",listData.get(position).getCar_name());
				mIntent.putExtra("order_id",listData.get(position).getOrder_id());
				// Sets data to the tapped car and also sends that entity as the "postion" extra.
				mIntent.putExtra("postion",data = listData.get(index));
				setResult(3,mIntent);
				finish();
			}
		});
		// The footer is added only when page 1 is full (10 rows); a shorter first page means there
		// is nothing more to load.
		if (listData.size() >= 10){
			lv.setFootViewAdd();
			lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					pageNo++;
					getUserCarInfo(pageNo);
				}
			});
		}


	}
	/**
	 * The parameter hides the field; the field is updated by the callers, and the callback moves
	 * it back only when a request fails.
	 */
	private void getUserCarInfo(final int pageNo){
		Common.ShowLoadding(this);
		String Url1 = new String(Common.carUrl5 + "app/getCarOrderInfo.html?uuid="+Common.user.getUuid());
		httpUtils.configDefaultHttpCacheExpiry(1000);
		// For pageNo 2 the request ends with "&pageNo=2&pageSize=10" after the uuid query.
		httpUtils.send(HttpRequest.HttpMethod.GET, Url1+"&pageNo="+pageNo+"&pageSize=10",new RequestCallBack<String>(){
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Common.dismissLoadding();
				Common.toast(UploadDriverImgBaseActivity.this,"连接超时-行车数据");
				// Rollback for load-more: after a failed request for page 3 the field goes back to
				// 2, so the next load-more asks for page 3 again. A failed page 1 changes nothing.
				if(pageNo>1){
					UploadDriverImgBaseActivity.this.pageNo = pageNo - 1;
					lv.onLoadMoreComplete();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Gson gson = new Gson() ;
				User = new UserCarInfo();
				User = gson.fromJson(arg0.result.toString(),UserCarInfo.class);
				// Both checks compare strings: the code must be "200" and success must be "true".
				if("200".equals(User.getCode())){
					Common.dismissLoadding();
					if("true".equals(User.getSuccess())){
						if(User.data.size()>0){
							// Page 1 clears old rows, so a refresh replaces the list instead of
							// adding to it.
							if(pageNo==1){
								listData.clear();
								data = User.data.get(0);
								listData.addAll(User.data);
								inint();
							}else{
								listData.addAll(User.data);
								adapter.notifyDataSetChanged();
								lv.onLoadMoreComplete();
								// A page with fewer than 10 rows is taken as the last one, so the
								// load-more footer is removed.
								if(User.data.size()<10){
									lv.removeFooter();
								}
								lv.onLoadMoreComplete();
							}
						}else{
                            // An empty later page only stops the load-more spinner; an empty page
                            // 1 leaves the screen unchanged.
                            if(listData.size()>0){
								lv.onLoadMoreComplete();
                            }
						}
					}else{
						Common.toast(UploadDriverImgBaseActivity.this, User.getMessage());
					}
					if(Common.isShow()){
						Common.dismissLoadding();
					}
				}else{
					Common.dismissLoadding();
					if(Common.isShow()){
						Common.dismissLoadding();
					}
				}
			}
		});
	}


	@Override
	public void onRefresh(PullDownScrollView view) {
		// After a one-second delay, page 1 is requested again. finishRefresh is called right after
		// the request is sent and does not wait for the response.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pageNo = 1;
				getUserCarInfo(pageNo);
				mPullDownScrollView.finishRefresh("");
			}
		}, 1000);
	}
}
