/*
 * Shows a paged list of score records plus two summary totals, fetched in the background by
 * GetIElogThread. onCreateView inflates the layout once, and initView wires the load-more listener
 * and requests page 1. initData starts the worker thread, and its result comes back as a Message
 * on the handler, which updates the list and headers on the main thread. pageNo is the shared
 * paging state: load-more raises it before each request, and every failure path lowers it again so
 * the next scroll retries the same page. A result with request code 0 in onActivityResult resets
 * to page 1 and reloads.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.ScoreProduceEntity;
import com.eltara.mvp.muhedakit.adapter.ScoreProduceAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.GetIElogThread;
import com.eltara.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 我的积分记录
 */
public class MyScoreFragment extends Fragment {
    private View view;
    /**
     * pageNo is 1-based and, like pageSize, is sent to the thread as a string; returnDataSize
     * keeps the size of the last page so it can be compared with pageSize to detect the end of the
     * data.
     */
    private int pageNo = 1, pageSize = 12, returnDataSize;
    private LinearLayout no_data;
    private LoadMoreListView listView;
    /**
     * Backing list shared with the adapter: page 1 replaces its contents and later pages append to
     * it, so the adapter only needs notifyDataSetChanged for appended pages.
     */
    private List<ScoreProduceEntity> list = new ArrayList<ScoreProduceEntity>();
    private ScoreProduceAdapter adapter;
    private TextView produce_count, transfer_count;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so a recreated view reuses the same hierarchy
        // and initView, with its first request, runs only once.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_score_produce_record, null);
            x.view().inject(this, view);
            initView();
        }
        return view;
    }
    /*
   * 初始化控件
   * */
    private void initView() {
        no_data = (LinearLayout) view.findViewById(R.id.no_data);
        listView = (LoadMoreListView) view.findViewById(R.id.list);

        produce_count = (TextView) view.findViewById(R.id.produce_count);
        transfer_count = (TextView) view.findViewById(R.id.transfer_count);
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; initData and the handler undo this on
                // any failure.
                pageNo++;
                initData();
            }
        });
        initData();
    }

    public void initData() {
        if (NetWorkUtils.isNetworkConnected(getActivity())) {/* 网络连接*/
            Thread mThread = new GetIElogThread(handler, pageSize + "", pageNo + "");
            // Only the first page shows the blocking loading dialog; later pages rely on the
            // list's footer.
            if (pageNo == 1) {
                CommonUtil.showLoadding(getActivity(),mThread);
            }
            mThread.start();
        } else {/*未连接网络*/
            // Offline, a load-more attempt rolls pageNo back and stops the footer spinner, while a
            // first-page attempt only shows the toast.
            if (pageNo > 1) {
                pageNo--;
                listView.onLoadMoreComplete();
            }
            CommonUtil.toast(UILApplication.getInstance().getContext(), "未检测到可用网络");
        }
    }

    private Handler handler = new Handler() {
        /*处理请求到的信息*/
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 10111 carries the JSON response body, and 10112 carries a text message that is shown
            // as a toast.
            switch (msg.what) {
                case 10111: /*获取数据成功*/
                    CommonUtil.dismissLoadding();
                    no_data.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    try {
                        JSONObject jsonObj = new JSONObject(msg.obj.toString());
                        List<ScoreProduceEntity> newList = new ArrayList<ScoreProduceEntity>();
                        // Each element of logMap is mapped by Gson into a ScoreProduceEntity, and
                        // sumMap supplies the I_SUM and E_SUM totals shown in the two header
                        // texts.
                        JSONArray jsArray1 = new JSONArray(Common.getJsonValue(jsonObj, "logMap"));
                        for (int i = 0; i < jsArray1.length(); i++) {
                            Gson gson = new Gson();
                            ScoreProduceEntity test = new ScoreProduceEntity();
                            test = gson.fromJson(jsArray1.getString(i).toString(), ScoreProduceEntity.class);
                            newList.add(test);


                        }
                        JSONObject sumJsonObj = new JSONObject(Common.getJsonValue(jsonObj, "sumMap"));
                        produce_count.setText("积分产生记录:" + Common.getJsonValue(sumJsonObj, "I_SUM"));
                        transfer_count.setText("积分转移记录:" + Common.getJsonValue(sumJsonObj, "E_SUM"));
                        returnDataSize = newList.size();
                        // On page 1, zero records swap the list for the no_data panel; otherwise
                        // the list is replaced and a new adapter is attached.
                        if (1 == pageNo) {
                            if (returnDataSize == 0) {
                                no_data.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            } else {
                                listView.setFootViewAdd();
                                list.clear();
                                list.addAll(newList);
                                adapter = new ScoreProduceAdapter(getActivity(), list);
                                listView.setAdapter(adapter);
                                listView.onLoadMoreComplete();
                            }
                        } else {
                            list.addAll(newList);
                            adapter.notifyDataSetChanged();
                            listView.onLoadMoreComplete();
                            // For example, if page 3 returns 5 records, 5 < 12, so
                            // onLoadMoreCompletes follows the normal completion; a full page of 12
                            // leaves load-more active.
                            if (returnDataSize < pageSize) {
                                listView.onLoadMoreCompletes();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure rolls the page back like a network failure, so the same
                        // page is requested again.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        listView.onLoadMoreComplete();
                        CommonUtil.toast(UILApplication.getInstance().getContext(), "数据加载失败");
                    }
                    break;
                case 10112:
                    CommonUtil.dismissLoadding();
                    if (pageNo > 1) {
                        pageNo--;
                        listView.onLoadMoreComplete();
                    }
                    listView.setFootViewRemove();
                    CommonUtil.toast(UILApplication.getInstance().getContext(), msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        String isback = data.getStringExtra("isback");/*修改成功 返回成功标示*/
        // The reload runs only when Common.isEmpty reports the isback extra as empty and the
        // request code is 0; a result without data already returned above.
        if (Common.isEmpty(isback)) {
            switch (requestCode) {
                case 0:
                    pageNo = 1;
                    // The footer is removed before restarting at page 1, and a successful first
                    // page adds it back through setFootViewAdd.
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


}
