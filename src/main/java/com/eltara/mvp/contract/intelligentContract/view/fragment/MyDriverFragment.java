/*
 * Loads a list of ShoppingZN records on a background thread and shows them in a list sized to fit
 * all its rows. onCreateView inflates and injects the layout once, then ininData starts
 * ShopingZNThead with the fragment's handler while a loading indicator is shown. The handler
 * treats message 10120 as the reply, with a JSON string in obj. It parses that string's "data"
 * array into the shared list, binds the list through IntellinAdapter and then recomputes the list
 * height so every row shows.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.ShoppingZN;
import com.eltara.mvp.muhedakit.adapter.IntellinAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.ShopingZNThead;
import com.eltara.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyDriverFragment extends Fragment {

	@ViewInject(R.id.gold_list)
	private LoadMoreListView gold_list;

	private IntellinAdapter mIntellinAdapter;
	private List<ShoppingZN> list = new ArrayList<>();
	private ShopingZNThead thead;
	private View view;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in a field, so a later onCreateView returns the same hierarchy
		// without injecting or loading again.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_mydriver, null);
			x.view().inject(this, view);
			try {
				// Any exception from starting the load is printed, and the inflated view is still
				// returned.
				ininData();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return view;
	}

	/**
	 * 动态设置listView的高度
	 *
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(LoadMoreListView listView) {
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		// With no adapter there is nothing to measure, so the layout params stay as they are.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {// listAdapter.getCount()返回数据项的数目
			// Each row is built fresh with no recycled view and measured with spec 0
			// (UNSPECIFIED), so its natural height is used.
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows. For example, three rows of 100px with a 2px
		// divider give 300 + 2 × 2 = 304px.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	/**
	 * 获取网络数据
	 */
	private void ininData() {
		// Without a connection only a toast is shown and no thread starts, so the list stays as
		// inflated.
		if (NetWorkUtils.isNetworkConnected(getActivity())) {
			thead = new ShopingZNThead(handler);
			// The loading indicator is given the thread, and the handler dismisses it when message
			// 10120 arrives.
			CommonUtil.showLoadding(getActivity(), thead);
			thead.start();
		} else {
			CommonUtil.toast(UILApplication.getInstance().getContext(), "未检测到可用网络");
		}
	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 10120:
					CommonUtil.dismissLoadding();
					try {
						String respone1 = msg.obj.toString();
						JSONObject jos1 = new JSONObject(respone1);
						JSONArray scoreSendLogs = jos1.optJSONArray("data");
						// optJSONArray gives null when "data" is missing or not an array; then
						// nothing is added.
						for (int i = 0; scoreSendLogs != null && i < scoreSendLogs.length(); i++) {
							ShoppingZN account = ShoppingZN.loadFromServerData(scoreSendLogs.getJSONObject(i));
							list.add(account);
						}
						// Rows are appended to the list field, so its size counts every message
						// handled so far. When nothing has been added, the list is hidden instead
						// of bound.
						if (list.size() == 0) {
							gold_list.setVisibility(View.GONE);
						} else {
							mIntellinAdapter = new IntellinAdapter(getActivity(), list);
							gold_list.setAdapter(mIntellinAdapter);
						}
						// Runs after the adapter is set so the new rows are measured. If no
						// adapter was ever set, it returns at once.
						setListViewHeightBasedOnChildren(gold_list);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					break;
			}
		}
	};
}
