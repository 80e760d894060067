/*
 * Shows a user's gold reward screen: a pull-to-refresh scroll view wraps a paged list of reward
 * records, and two buttons open bottom dialogs, one to claim gold and one to exchange it for a
 * medal. onCreateView builds the view once, and initView fires two GETs that cache the point value
 * (veriMode) and the claimable count (availableWpackageCount) in fields that the dialogs read
 * later. onResume, pull-to-refresh and a successful transfer or exchange set pageNo to 1 and
 * reload through getGoldInfos, while the list's load-more callback pages through getGoldInfo. A
 * transfer that answers code 500 starts a background thread whose reply comes back through the
 * handler field.
 */
package com.eltara.fragment.health_gold;

import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.activity.Approve_RedGold_Activity;
import com.eltara.activity.HealthyLife_Medal_Activity;
import com.eltara.adapter.HealthLife_Gold_RewardsAdapter;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.entity.Wpackages;
import com.eltara.entity.Wpackages.UserWelfarePackageListEntity;
import com.eltara.thread.Voice_Codes_Thread;
import com.eltara.utils.ListView_ScrollView_Util;
import com.eltara.utils.LoadMoreListViews;
import com.eltara.utils.LoadMoreListViews.OnLoadMoreListener;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.UILApplication;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;
import com.eltara.view.PullDownScrollView.RefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DecorationFragment extends Fragment implements OnClickListener,RefreshListener {
    /**
     * Message code that makes the handler finish the host activity.
     */
    private static final int GETIELOG_FAILEDS = 11;
    @ViewInject(R.id.sv_huadong)
	private PullDownScrollView mPullDownScrollView;
	@ViewInject(R.id.healthy_gold_getreward_bt)
	private Button gold_getreward_bt;// 领取奖励
	@ViewInject(R.id.healthy_gold_exchange_bt)
	private Button gold_exchange_bt;// 兑换奖励礼包
	 @ViewInject(R.id.healthylife_gold_promptinfo) private TextView healthylife_gold_promptInfo;
	@ViewInject(R.id.gold_list)
	private LoadMoreListViews mlist;
	/**
	 * One HttpUtils instance is shared by every request here, with a 5000 ms timeout and a 1000 ms
	 * cache expiry for responses.
	 */
	private HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(1000);
	/**
	 * The URLs are built when the fields initialise, so Common.user must already be set when the
	 * fragment is constructed, and each URL keeps the uuid it had at that moment. url2 gets pageNo
	 * and pageSize appended per request.
	 */
	private String url2 =Common.url+"/wpackage/getUserWpackageList.html?uuid=" + Common.user.getUuid();// 获取福利礼包领取记录

	private String url1 = Common.url + "/gold/getHealthStepRewardList.html?uuid=" + Common.user.getUuid();// 健步金牌领取记录界面接口

	private String url = Common.url + "/wpackage/getGoldExchangeMedalInfo.html?uuid=" + Common.user.getUuid();// 兑换勋章数

	private String url3 = Common.url + "/wpackage/goldExchangeMedal.html";// 兑换勋章(POST)
	private String url4 = Common.url + "/wpackage/transforWpackage.html";// 健步金牌转点通宝
	private String urlljinpai = Common.url+ "/wpackage/getAvailableWpackageCount.html?uuid=" + Common.user.getUuid();//点击弹窗的接口
	private String urlldianzhi= Common.url+ "/app/api/score/getLastAvgPrice.html?uuid=" + Common.user.getUuid();//点击弹窗文本的接口

	/**
	 * Last page number requested. Load-more increments it, and refresh, onResume, transfer and
	 * exchange reset it to 1. The value 1 tells the list callbacks to replace rows rather than
	 * append them.
	 */
	private int pageNo = 1;
	/**
	 * Backing list handed to every adapter built here. It is cleared and refilled in place, so the
	 * adapter must be notified after each change.
	 */
	private List<UserWelfarePackageListEntity> ListDatas = new ArrayList<UserWelfarePackageListEntity>();
	private HealthLife_Gold_RewardsAdapter adapter;
	private View view;
	private TextView tv_zhangshu;
	/**
	 * Claimable count from getJianbu. It stays null until that reply arrives, and showDialog uses
	 * it both as the displayed text and as the code that enables or disables the claim button.
	 */
	private String availableWpackageCount;//点击弹窗
	/**
	 * Holds whichever bottom dialog was built most recently. Close buttons and success callbacks
	 * dismiss this field, not a particular dialog.
	 */
	private Dialog dialogs;// 弹窗
	WindowManager.LayoutParams wl;
	private Button bt_quanbuduihuan, tb_duihuan;
	private TextView tv_dianliangjia,tv_diantongbao,tv_daintongb,jimeixunpai;
    private Dialog mLog,mLogNo,mLogOk;
    private MyDialog dialog;
    /**
     * Holds todayPointValue from getXunzhang and is printed in the exchange dialog. It is not the
     * veriMode read inside the handler.
     */
    private String veriMode;
    /**
     * Code of the most recent getJianbu reply.
     */
    String codee;//点击弹窗的CODE

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The inflated view is kept in a field, so injection, listeners and the initial requests
		// in initView run once per fragment instance, even if onCreateView is called again.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_healthy_gold_rewards1, null);
            ViewUtils.inject(this, view);
			initView();//实例化界面
			mPullDownScrollView.setRefreshListener(this);
			mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(getActivity()));
			// pageNo is incremented before the request is sent. getGoldInfo rolls it back on
			// failure.
			mlist.setmOnLoadMoreListener(new OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					pageNo++;
					getGoldInfo(pageNo);
				}
			});
            // Sizes the list from its children so the outer scroll view does the scrolling.
            ListView_ScrollView_Util utils=new ListView_ScrollView_Util();
			utils.setListViewHeightBasedOnChildren(mlist);
		}
		return view;
	}


	// 实例化界面
	private void initView() {
		gold_exchange_bt.setOnClickListener(this);
		gold_getreward_bt.setOnClickListener(this);

		// Any touch on the outer scroll view lets the list's parent intercept events again.
		// Returning false leaves normal touch handling in place.
		mPullDownScrollView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mlist.getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
        // Both requests are fire-and-forget. A dialog opened before their replies arrive shows the
        // field values as they stand, null at first.
        getXunzhang();
		getJianbu();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.healthy_gold_exchange_bt:// 点击兑奖勋章
			getGoldExchangeMedalInfo();
			break;
		case R.id.right_text:// 兑换勋章记录
			startActivity(new Intent(getActivity(), HealthyLife_Medal_Activity.class));
			break;
		case R.id.healthy_gold_getreward_bt:// 点击领取健步金牌
			// The count string is passed as the code, and only "0" disables the claim button.
			showDialog(availableWpackageCount);
			break;
		}

	}

	
	@Override
	public void onResume() {
	    // Rows are cleared here and refilled when getGoldInfos answers. pageNo goes back to 1.
	    ListDatas.clear();
	    if (adapter != null) {
	        adapter.notifyDataSetChanged();
	    }
	    pageNo = 1;
        if (mlist.getFooterViewsCount() != 0) {
        }
		// The field was just set to 1, so this reply replaces the rows and builds a new adapter.
		getGoldInfos();
		super.onResume();
	}

	// 点击全部兑换
	private void GoldTransfer() {
		// POSTs the uuid to the transfer URL. Code 200 closes the claim dialog, shows a
		// confirmation dialog wired to versionListener and reloads the first page. Code 500 starts
		// the verification-mode lookup. Any other code shows the server message. Parse errors are
		// swallowed.
		RequestParams params = new RequestParams();
		params.addBodyParameter("uuid", Common.user.getUuid());
		httpUtils.send(HttpMethod.POST, url4, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Common.toast(UILApplication.getInstance(), "连接超时");
				Common.dismissLoadding();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					Common.dismissLoadding();
					JSONObject json = new JSONObject(responseInfo.result);
					String code = Common.getJsonValue(json, "code");
					String message = Common.getJsonValue(json, "message");
					if ("200".equals(code)) {
                        // dialogs is the claim dialog here, because this request is started only
                        // from its button.
                        dialogs.dismiss();
					    pageNo=1;
                        dialog = new MyDialog(getActivity(), R.style.MyDialog, "提示", "健步金牌已经兑换成为折扣券，请到点通宝APP查看",
                                "确定", "取消", versionListener);
                        dialog.show();
						getGoldInfos();
					} else if ("500".equals(code)) {
						// No toast for 500. The lookup thread replies through the handler, which
						// opens the approval activity or shows resultMessage.
						getApproveMode();
					} else {
						Common.toast(UILApplication.getInstance(), message);
					}
					Common.dismissLoadding();
				} catch (Exception e) {
				}
			}
		});
	}

	// 兑换勋章(POST)
	private void getGoldExchangeMedal() {
		// POSTs the uuid to the medal-exchange URL. On 200 it re-fetches the point value, closes
		// the exchange dialog, shows the server message and reloads the first page. Otherwise it
		// only shows the message.
		RequestParams params = new RequestParams();
		params.addBodyParameter("uuid", Common.user.getUuid());
		httpUtils.send(HttpMethod.POST, url3, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Common.toast(UILApplication.getInstance(), "连接超时");
				Common.dismissLoadding();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					String code = Common.getJsonValue(json, "code");
					String message = Common.getJsonValue(json, "message");
					if ("200".equals(code)) {
					    getXunzhang();
                        dialogs.dismiss();
						Common.toast(UILApplication.getInstance(), message);
						pageNo = 1;
						getGoldInfos();
					} else {
						Common.toast(UILApplication.getInstance(), message);
					}
					Common.dismissLoadding();
				} catch (Exception e) {
				}
			}
		});
	}

	// 获取点通宝认证模式
	private void getApproveMode() {
		// The thread is started only when a network connection is reported. Its result arrives as
		// a message to the handler.
		boolean isOk = NetWorkUtils.isNetworkConnected(getActivity());
		if (isOk) {
			Thread thread = new Voice_Codes_Thread(handler);
			thread.start();
		} else {
			Common.toast(UILApplication.getInstance(), "未检测到可用网络");
		}
	}

	// 获取兑奖信息
	private void getGoldExchangeMedalInfo() {
		// Only codes 200 and 402 open the exchange dialog, and the code decides its button state.
		// Any other code, or a parse error, does nothing visible.
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Common.toast(UILApplication.getInstance(), "连接超时");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					String code = Common.getJsonValue(json, "code");
					String message = Common.getJsonValue(json, "message");
					if ("200".equals(code)) {
						showDialogjiangl(code);
					} else if ("402".equals(code)) {
						showDialogjiangl(code);
					}
				} catch (Exception e) {
				}
			}

		});
	}

	// 获取列表数据
	private void getGoldInfo(final int pageNo) {
		// Requests pages of ten. Example: with pageNo at 1, a load-more sets it to 2 and asks for
		// pageNo=2&pageSize=10.
		httpUtils.send(HttpMethod.GET, url2 + "&pageNo=" + pageNo + "&pageSize=" + 10, null,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// Rolls back only if no other call has changed the field since. Example:
						// load-more sets 3 and fails, so it goes back to 2. If a refresh set 1 in
						// the meantime, the field stays at 1 instead of dropping to 0.
						if (DecorationFragment.this.pageNo == pageNo) {
							DecorationFragment.this.pageNo = pageNo - 1;
						}
						Common.toast(UILApplication.getInstance(), "连接超时");
						Common.dismissLoadding();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							Common.dismissLoadding();
							JSONObject json = new JSONObject(responseInfo.result);
							String code = Common.getJsonValue(json, "code");
							String message = Common.getJsonValue(json, "message");
							if ("200".equals(code)) {
								String data = Common.getJsonValue(json, "data");
								Gson gson = new Gson();
								Wpackages wpackages = gson.fromJson(data, Wpackages.class);
								mlist.setVisibility(View.VISIBLE);// 显示
								// An empty page marks the end of data and leaves both the rows and
								// pageNo unchanged.
								if (wpackages.getUserWelfarePackageList().size() == 0) {
									mlist.setLoadMoreViewTextNoMoreData();
								} else {
									// This is the parameter, which shadows the field. Page 1
									// replaces all rows and builds a new adapter from the whole
									// response. Later pages append to the same list and notify the
									// existing adapter.
									if (pageNo == 1) {
										ListDatas.clear();
										ListDatas.addAll(wpackages.getUserWelfarePackageList());
										 healthylife_gold_promptInfo.setText(wpackages.getPromptInfo());
										adapter = new HealthLife_Gold_RewardsAdapter(getActivity(), ListDatas,wpackages);
										mlist.setAdapter(adapter);
										mlist.setLoadMoreDataFrist();
									} else {
										ListDatas.addAll(wpackages.getUserWelfarePackageList());
										adapter.notifyDataSetChanged();
										mlist.setLoadMoreData();
									}
								}

							}
							Common.dismissLoadding();
						} catch (Exception e) {
							// Any exception, such as a missing list or bad JSON, sets the footer
							// to the no-more-data state.
							mlist.setLoadMoreViewTextNoMoreData();

						}

					}
				});

	}

	// 获取列表数据
	private void getGoldInfos() {
		// Requests the first ten records from url1 without a page number. Every caller sets pageNo
		// to 1 just before, so the append branch runs only if load-more bumps the field before the
		// reply arrives. Unlike getGoldInfo, an empty list is not treated as the end of data.
		httpUtils.send(HttpMethod.GET, url1 + "&pageSize=" + 10, null, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Common.toast(UILApplication.getInstance(), "连接超时");
				Common.dismissLoadding();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					Common.dismissLoadding();
					JSONObject json = new JSONObject(responseInfo.result);
					String code = Common.getJsonValue(json, "code");
					String message = Common.getJsonValue(json, "message");
					if ("200".equals(code)) {
						String data = Common.getJsonValue(json, "data");
						Gson gson = new Gson();
						Wpackages wpackages = gson.fromJson(data, Wpackages.class);
						mlist.setVisibility(View.VISIBLE);// 显示
						if (pageNo == 1) {
							ListDatas.clear();
							ListDatas.addAll(wpackages.getUserWelfarePackageList());
							 healthylife_gold_promptInfo.setText(wpackages.getPromptInfo());
							adapter = new HealthLife_Gold_RewardsAdapter(getActivity(), ListDatas,wpackages);
							mlist.setAdapter(adapter);
							mlist.setLoadMoreDataFrist();
						} else {
							ListDatas.addAll(wpackages.getUserWelfarePackageList());
							adapter.notifyDataSetChanged();
							mlist.setLoadMoreData();
						}
					}
					Common.dismissLoadding();
				} catch (Exception e) {
					mlist.setLoadMoreViewTextNoMoreData();

				}

			}
		});

	}

	@Override
	public void onRefresh(PullDownScrollView view) {
		// Waits one second and then reloads. finishRefresh runs right after the request is sent,
		// not when the reply arrives.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				pageNo = 1;
				getGoldInfos();
				mPullDownScrollView.finishRefresh("");
			}

		}, 1000);

	}

    // 点击按钮（领取健步勋章）
    private void showDialog(String code) {
        getView();
        LayoutInflater lf = getActivity().getLayoutInflater();
        // This local view shadows the fragment's view field and belongs only to the dialog.
        View view = lf.inflate(R.layout.activity_jianglia, null);

        bt_quanbuduihuan = (Button) view.findViewById(R.id.bt_quanbuduihuan);
        bt_quanbuduihuan.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                GoldTransfer();

            }
        });
        tv_zhangshu = (TextView) view.findViewById(R.id.tv_zhangshu);
        tv_daintongb = (TextView) view.findViewById(R.id.tv_daintongb);
        tv_daintongb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the external app's launcher screen, or its download page if it is not
                // installed.
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }
        });
        // Any code other than "0", including null before getJianbu answers, enables the button.
        // "0" disables it and switches its background.
        if (!"0".equals(code)) {
            tv_zhangshu.setText(""+availableWpackageCount);
            bt_quanbuduihuan.setEnabled(true);
            bt_quanbuduihuan.setText("全部领取");
        } else if ("0".equals(code)) {
            tv_zhangshu.setText(""+availableWpackageCount);
            bt_quanbuduihuan.setEnabled(false);
            bt_quanbuduihuan.setText("不可领取");
            bt_quanbuduihuan.setBackgroundResource(R.mipmap.zhihuianniu);
        }

        ImageView btn_guanbi = (ImageView) view.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
        // A new Dialog is built on each click and replaces the dialogs field.
        dialogs = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialogs.setContentView(view, new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // Anchors the window at the bottom at full width and content height.
        // onWindowAttributesChanged applies the change, and touching outside closes it.
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = LayoutParams.MATCH_PARENT;
        wl.height = LayoutParams.WRAP_CONTENT;
        dialogs.onWindowAttributesChanged(wl);
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

	// 点击弹框(兑换勋章)
	private void showDialogjiangl(String code) {
		getView();
		LayoutInflater lf = getActivity().getLayoutInflater();
		View view = lf.inflate(R.layout.activity_jianglia1, null);
		// 初始化控件
		jimeixunpai = (TextView) view.findViewById(R.id.jimeixunpai);
		tv_dianliangjia = (TextView) view.findViewById(R.id.tv_dianliangjia);
		tv_diantongbao = (TextView) view.findViewById(R.id.tv_diantongbao);
		tb_duihuan = (Button) view.findViewById(R.id.tb_duihuan);
		// veriMode is null until getXunzhang answers, and string concatenation then shows the text
		// null.
		tv_dianliangjia.setText("（当前点值："+veriMode+"元）");
		// 根据code控制数据
		if ("200".equals(code)) {
			jimeixunpai.setText("1");
			tb_duihuan.setEnabled(true);
			tb_duihuan.setText("全部兑换");
		} else if ("402".equals(code)) {
			jimeixunpai.setText("0");
			tb_duihuan.setEnabled(false);
			tb_duihuan.setText("不可兑换");
			tb_duihuan.setBackgroundResource(R.mipmap.zhihuianniu);
		}

		tb_duihuan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getGoldExchangeMedal();
			}
		});
		ImageView btn_guanbi = (ImageView) view.findViewById(R.id.btn_guanbi);
		btn_guanbi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogs.dismiss();
			}
		});
		tv_diantongbao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doStartApplicationWithPackageNames("com.dianTongBao.score");
			}
		});
		dialogs = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
		dialogs.setContentView(view, new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		Window window = dialogs.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		wl = window.getAttributes();
		wl.x = 0;
		wl.gravity = Gravity.BOTTOM;
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogs.onWindowAttributesChanged(wl);
		dialogs.setCanceledOnTouchOutside(true);
		dialogs.show();

	}

    /**
     * Handler created at field initialisation, bound to the looper of the thread that constructs
     * the fragment. It receives the reply of the thread started by getApproveMode.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // msg.obj is parsed as JSON separately for each value read. On resultCode 200,
                // resultData.veriMode is passed to the approval activity as the veriMode extra.
                // This local value never touches the veriMode field.
                case 10083:

                    try {
                        String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
                        String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
                        if ("200".equals(resultCode)) {
                            JSONObject json2 = new JSONObject(msg.obj.toString());
                            String jsonArray2 = json2.getJSONObject("resultData").getString("veriMode");
                            startActivity(new Intent(getActivity(), Approve_RedGold_Activity.class).putExtra("veriMode", jsonArray2));
                        } else {
                            Common.toast(UILApplication.getInstance(), resultMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GETIELOG_FAILEDS:
                    getActivity().finish();
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };
    //获取点值
	private void getXunzhang() {
        // Reads data.todayPointValue into veriMode. A non-200 code shows the server message. It
        // runs from initView and again after a successful medal exchange.
        httpUtils.send(HttpMethod.GET, urlldianzhi, null, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Common.toast(UILApplication.getInstance(), "连接超时");
                Common.dismissLoadding();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    Common.dismissLoadding();
                    JSONObject json = new JSONObject(arg0.result);
                    String code = Common.getJsonValue(json, "code");
                    String message = Common.getJsonValue(json, "message");
                    // 解析数据项
                    if ("200".equals(code)) {
                        String data = Common.getJsonValue(json, "data");
                        JSONObject json1 = new JSONObject(data.toString());
                        veriMode =  json1.getString("todayPointValue");
                    } else {
                        Common.toast(UILApplication.getInstance(), message);
                    }
                } catch (Exception e) {
                }
            }
        });	
}

	//点击弹窗
	private void getJianbu() {
        // Stores the reply code in codee and data.availableWpackageCount in its field. It runs
        // from initView and again from either button of the transfer confirmation dialog.
        httpUtils.send(HttpMethod.GET, urlljinpai, null, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Common.toast(UILApplication.getInstance(), "连接超时");
                Common.dismissLoadding();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    Common.dismissLoadding();
                    JSONObject json = new JSONObject(arg0.result);
                    codee = Common.getJsonValue(json, "code");
                    String message = Common.getJsonValue(json, "message");
                    // 解析数据项
                    if ("200".equals(codee)) {
                        String data = Common.getJsonValue(json, "data");
                        JSONObject json1 = new JSONObject(data.toString());
                        availableWpackageCount =  json1.getString("availableWpackageCount");
                    } else {
                        Common.toast(UILApplication.getInstance(), message);
                    }
                } catch (Exception e) {
                }
            }
        });	
}


    /**
     * 跳转到指定应用的首页
     * @param packagename 包名
     */
    private void doStartApplicationWithPackageNames(String packagename) {

        // getPackageInfo throws NameNotFoundException when the package is absent. packageinfo then
        // stays null, which leads to the download branch.
        PackageInfo packageinfo = null;
        try {
            packageinfo = getActivity().getPackageManager().getPackageInfo(packagename, 0);

        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            Common.toast(UILApplication.getInstance(), "请下载点通宝APP");
            // Opens the download page under Common.scoreUrl in whatever app handles ACTION_VIEW
            // for that URI, then stops.
            Uri uri = Uri.parse(Common.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
            return;
        }

        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);
        // Finds the package's launcher activities and starts the first one listed. If none exist,
        // nothing happens.
        List<ResolveInfo> resolveinfoList = getActivity().getPackageManager()
                .queryIntentActivities(resolveIntent, 0);
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            String packageName = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            startActivity(intent);
        }

    }
    /**
     * Confirmation dialog listener used after a successful transfer. Both buttons re-fetch the
     * claimable count and close the dialog, and OK also launches the external app.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    getJianbu();
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    getJianbu();
                    dialog.dismiss();
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;
            }
        }
    };
}
