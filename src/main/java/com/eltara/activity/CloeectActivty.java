/*
 * Lists the user's favourite goods with paging and an edit mode for removing them in bulk.
 * onResume rebuilds every listener and the adapter in inint, then reloads page 1 through
 * inintdata, whose Collect_ShoucangThread answers the handler with 10108. Selection is kept in
 * each entity's isCheck flag and read back through adapter.list. Removal paths collect goods ids
 * into listss and pass them to deleteGoods, whose ShoppingDetailDeletThread answers with 10101; a
 * success reloads from page 1. The select-all checkbox and the per-row checkbox callback keep each
 * other in step.
 */
package com.eltara.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.MyFavoriteGoodAdapter;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.entity.CollectEntiy;
import com.eltara.thread.Collect_ShoucangThread;
import com.eltara.thread.ShoppingDetailDeletThread;
import com.eltara.utils.MD5Util;
import com.eltara.utils.NetWorkUtils;
import com.eltara.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CloeectActivty extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.meiy_shouc)
	private TextView meiy_shouc;
	@ViewInject(R.id.list)
	private LoadMoreListView listview;
	@ViewInject(R.id.delelct_shouchang)
	private Button delelct_shouchang;
	@ViewInject(R.id.right_text)
	private TextView right_text;
	@ViewInject(R.id.cb_good)
	private CheckBox cb_good;
	@ViewInject(R.id.rv_delectall)
	private RelativeLayout rv_delectall;
	private List<CollectEntiy> list = new ArrayList<CollectEntiy>();
	private MyFavoriteGoodAdapter adapter;
	private boolean isShowDelete = false;
	/**
	 * A 1-based page number, reset to 1 on every resume and after each successful removal.
	 */
	private int pageNo = 1;
	private int pageSize = 20;
	/**
	 * The size of the page most recently received; it is compared with pageSize to tell whether
	 * further pages may exist.
	 */
	private int returnDataSize;
	/**
	 * True while edit mode is on. It is read from the button label at tap time and reused after a
	 * removal to restore the same mode.
	 */
	boolean isEdit;
	private int checkNum;
	/**
	 * Goods ids for the pending removal. It is cleared before each fill and again after a
	 * successful removal.
	 */
	List<String> listss = new ArrayList<String>();
	private CollectEntiy mCollectEntiy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clecct);
		// Listeners and data are set up in onResume instead, which also runs right after creation.
		ViewUtils.inject(this);

	}

	/**
	 * The stored password is MD5-hashed and sent with the stored user name to request page pageNo.
	 * Without a network only a toast is shown and no request starts.
	 */
	private void inintdata() {
		SharedPreferences share = getSharedPreferences("eltara",
				Context.MODE_PRIVATE);
		String password = share.getString("password", "");
		String md5 = MD5Util.getMD5String(password);
		String name = share.getString("userName", "");
		if (NetWorkUtils.isNetworkConnected(this)) {
			Collect_ShoucangThread collect_shoucangThread = new Collect_ShoucangThread(
					handles, md5, name, pageNo, pageSize);
			Common.showLoadding(this, collect_shoucangThread);
			collect_shoucangThread.start();

		} else
			Common.toast(CloeectActivty.this, "未检测到可用网络");
	}


	private void inint() {
		right_text.setText("编辑");
		right_text.setOnClickListener(this);
		delelct_shouchang.setOnClickListener(this);
		cb_good.setOnClickListener(this);
		// This listener fires on any change to the select-all box, including the setChecked calls
		// from the row callback below. It turns on the adapter's show mode and refreshes; checking
		// the rows themselves happens in onClick.
		cb_good.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				for (int i = 0; i < list.size(); i++) {
					adapter.setIsShow(true);
				}
				dataChanged();
			}
		});
		// The page only advances while connected; offline, inintdata is still called and only
		// shows its no-network toast.
		listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {

				if (NetWorkUtils.isNetworkConnected(CloeectActivty.this)) {
					pageNo++;
				}
				inintdata();
			}

		});
		// A long press removes every currently checked item at once, with no confirmation. With
		// nothing checked, deleteGoods still runs with an empty id string.
		listview.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView,
										   View view, int postion, long l) {
				if (adapter.list != null && adapter.list.size() != 0) {
					listss.clear();
					for (int i = 0; i < adapter.list.size(); i++) {
						if (adapter.list.get(i).getIsCheck()) {
							listss.add(adapter.list.get(i).getGoodsId()
									+ "");
						}
					}
					deleteGoods(listss);
				}


				// Returning false leaves the long press unconsumed.
				return false;
			}
		});

		// A new adapter is built on every inint call, which means on every resume, around the same
		// list instance.
		adapter = new MyFavoriteGoodAdapter(list, this);
		adapter.setsubClickListener(new MyFavoriteGoodAdapter.SubClickListener() {


			// The select-all box is checked only when every row is checked. For example, 3 of 3
			// checked sets it and 2 of 3 clears it, and each call fires its change listener.
			@Override
			public void OntopicClickListener(View v, CollectEntiy detail,
											 int position) {
				if (adapter.list != null && adapter.list.size() > 0) {
					int count = 0;
					for (int i = 0; i < adapter.list.size(); i++) {
						if (adapter.list.get(i).getIsCheck()) {
							count++;
						}
					}
					if (count == adapter.list.size()) {
						cb_good.setChecked(true);
					} else {
						cb_good.setChecked(false);
					}
				}
			}
		});

		// The per-row long click asks for confirmation and then removes only that row's goods id.
		adapter.setsubLongClickListener(new MyFavoriteGoodAdapter.SubLongClickListener() {

			@Override
			public void OntopiclongClickListener(View v,
												 final CollectEntiy mdetail, int position) {

				myDialog = new MyDialog(CloeectActivty.this,
						R.style.MyDialog, "提示", "您确定要取消此收藏商品吗？", "确定", "取消",
						new MyDialog.LeaveMyDialogListener() {

							@Override
							public void onClick(View view) {
								switch (view.getId()) {
									case R.id.dialog_button_ok:
										if (adapter.list != null
												&& adapter.list.size() != 0) {
											listss.clear();


											listss.add(mdetail.getGoodsId() + "");
											deleteGoods(listss);
										}
										myDialog.dismiss();
										break;
									case R.id.dialog_button_cancel:
										myDialog.dismiss();
										break;
									default:
										break;
								}
							}
						});
				myDialog.show();
			}
		});
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int i, long l) {


				// The inventory check comes first, so an item with inventory "0" shows the
				// configuring toast even if it is also off the shelf. Otherwise the goods id is
				// passed as both type and id to the detail screen.
				if ("0".equals(list.get(i).getGoodsInventory())) {
					Common.toast(CloeectActivty.this, "该商品正在配置中");
				} else if ("2".equals(list.get(i).getGoodsStatus())) {
					Common.toast(CloeectActivty.this, "该产品已下架");
				} else {
					Intent intent = new Intent(CloeectActivty.this,
							ShoppingDetailActivity.class);
					intent.putExtra("code", 0);
					String type = list.get(i).getGoodsId() + "";
					intent.putExtra("type", type);
					intent.putExtra("password", "");
					intent.putExtra("id", type);

					startActivity(intent);
				}

			}
		});

	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// The box's new checked state is copied onto every row, then the list is redrawn.
			case R.id.cb_good:

				if (adapter.list != null && adapter.list.size() != 0) {
					for (int i = 0; i < adapter.list.size(); i++) {
						if (cb_good.isChecked()) {
							adapter.list.get(i).setIsCheck(true);
						} else {
							adapter.list.get(i).setIsCheck(false);
						}
					}
				}
				adapter.notifyDataSetChanged();
				break;
			// Only checked rows are sent for removal. The toasts distinguish an empty list from a
			// list with nothing selected.
			case R.id.delelct_shouchang:
				/* 执行删除的操作 */
				if (adapter.list != null && adapter.list.size() != 0) {
					listss.clear();
					for (int i = 0; i < adapter.list.size(); i++) {
						if (adapter.list.get(i).getIsCheck()) {
							listss.add(adapter.list.get(i).getGoodsId() + "");
						}
					}
					if (listss.size() != 0) {
						deleteGoods(listss);
					} else {
						Toast.makeText(CloeectActivty.this, "至少选择一种商品", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(CloeectActivty.this, "没有数据", Toast.LENGTH_LONG).show();
				}

				break;
			case R.id.right_text:
				// The mode is chosen by comparing the label with "编辑": in that state edit mode
				// turns on and the label becomes "完成"; any other label turns edit mode off.
				isEdit = right_text.getText().equals("编辑");
				if (isEdit) {
					right_text.setText("完成");
					isShowDelete = true;
					rv_delectall.setVisibility(View.VISIBLE);
					adapter.setIsShow(true);
				} else {
					right_text.setText("编辑");
					isShowDelete = false;
					adapter.setIsShow(false);
					rv_delectall.setVisibility(View.GONE);
				}
		}
	}

	/**
	 * Runs each time the screen becomes visible, so coming back from the detail screen rewires the
	 * views and reloads the first page.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setCenterTitle("收藏");
		setLeftBlack();
		inint();
		pageNo = 1;
		inintdata();

	}

	private boolean isSelectAlldelect = false;

	private void dataChanged() {
		adapter.notifyDataSetChanged();
	}

	public String flag;

	@SuppressWarnings("unused")
	public void deleteGoods(List<String> goodsId) {
		int goodsIdSize = goodsId.size();
		String goodIds = "";
		for (int i = 0; i < goodsIdSize; i++) {
			flag = goodsId.get(i);
			goodIds = goodIds + flag + ",";
		}
		if (!"".equals(goodIds)) {
			goodIds = goodIds.substring(0, goodIds.length() - 1);
		}
		ShoppingDetailDeletThread shoppingDetailDeletThread = new ShoppingDetailDeletThread(
				handles, goodIds + "");
		shoppingDetailDeletThread.start();
	}

	private Dialog myDialog;

	/**
	 * Runs on the main thread, where it was created, and reacts to the message codes of the list
	 * and removal threads.
	 */
	private Handler handles = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Refreshes the list and switches between the empty notice and the edit button
				// according to the list size.
				case 101054:
					Common.dismissLoadding();

					try {

						adapter.notifyDataSetChanged();
						if (list.size() == 0) {
							meiy_shouc.setVisibility(View.VISIBLE);
							rv_delectall.setVisibility(View.GONE);
							right_text.setVisibility(View.GONE);
						} else {
							right_text.setText("编辑");
							right_text.setVisibility(View.VISIBLE);
							meiy_shouc.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				// msg.obj is a JSON string; only a resultCode of "200" counts as success. Any
				// other code only dismisses the loading dialog.
				case 10101:
					Common.dismissLoadding();
					JSONObject object;
					try {
						object = new JSONObject(msg.obj.toString());
						if (Common.getJsonValue(object, "resultCode").equals(
								"200")) {
							Common.toast(CloeectActivty.this, "删除成功");


							listss.clear();
							adapter.notifyDataSetChanged();
							if (list.size() == 0) {
								meiy_shouc.setVisibility(View.VISIBLE);
								rv_delectall.setVisibility(View.GONE);
								right_text.setVisibility(View.GONE);
							} else {
								// Edit mode is restored from isEdit, so the user stays in the mode
								// they were in before the removal.
								if (isEdit) {
									right_text.setText("完成");
									isShowDelete = true;
									rv_delectall.setVisibility(View.VISIBLE);
									adapter.setIsShow(true);
								} else {
									right_text.setText("编辑");
									isShowDelete = false;
									adapter.setIsShow(false);
									rv_delectall.setVisibility(View.GONE);
								}

								meiy_shouc.setVisibility(View.GONE);
							}
							// After a removal the list is reloaded from page 1 to reflect what the
							// server still holds.
							pageNo = 1;

							inintdata();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// msg.obj is the page of favourites. Page 1 replaces the list contents, and later
				// pages are appended to it.
				case 10108:
					Common.dismissLoadding();
					try {
						meiy_shouc.setVisibility(View.GONE);
						@SuppressWarnings("unchecked")
						List<CollectEntiy> mList = (List<CollectEntiy>) msg.obj;
						returnDataSize = mList.size();
						if (1 == pageNo) {
							list.clear();
							// An empty first page shows the empty notice, hides the edit controls
							// and returns early. Otherwise the footer is added whatever the page
							// size.
							if (returnDataSize == 0) {
								meiy_shouc.setVisibility(View.VISIBLE);
								rv_delectall.setVisibility(View.GONE);
								right_text.setVisibility(View.GONE);
								adapter.updateAdapter(list);
								adapter.notifyDataSetChanged();
								listview.onLoadMoreCompletet();
								return;
							} else {
								right_text.setVisibility(View.VISIBLE);
								listview.addFooter();
								list.addAll(mList);
								adapter.updateAdapter(list);
								adapter.notifyDataSetChanged();
								listview.onLoadMoreCompletet();
							}

						} else {

							list.addAll(mList);
							adapter.updateAdapter(list);
							adapter.notifyDataSetChanged();
							// A short later page, for example 7 items against 20, removes the
							// footer so no further loads are offered. A full page only ends the
							// current load.
							if (returnDataSize < pageSize) {

								listview.removeFooter();
							} else {
								listview.onLoadMoreComplete();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				default:
					break;
			}
		}

		;
	};
}
