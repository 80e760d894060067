/*
 * Shows a paged list of score records in a fragment, with two summary counts above it. initView
 * wires a load-more listener and calls initData, which starts a GetIElogThread for the current
 * pageNo and pageSize. The thread reports back through the handler, which parses the JSON and
 * fills or extends the shared list. On failure the handler steps pageNo back so the same page is
 * requested again. pageNo is state shared by every path: load-more raises it, failures lower it,
 * and onActivityResult resets it to 1.
 */
package com.eltara.fragment.Integral;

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
import com.lidroid.xutils.ViewUtils;
import com.eltara.R;
import com.eltara.adapter.ScoreProduceAdapter;
import com.eltara.common.Common;
import com.eltara.entity.ScoreProduceEntity;
import com.eltara.thread.GetIElogThread;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.UILApplication;
import com.eltara.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyScoreFragment extends Fragment {
    private int pageNo = 1;
    /**
     * pageSize is also the end test: a page returning fewer than 12 rows is treated as the last
     * one.
     */
    private int pageSize = 12;
    private ScoreProduceAdapter adapter;

    private LinearLayout no_data;
    private LoadMoreListView listView;
    private TextView produce_count;
    private TextView transfer_count;

    /**
     * The adapter is built over this same list instance, so adding rows to it and then notifying
     * the adapter is what updates the screen.
     */
    private List<ScoreProduceEntity> list = new ArrayList<ScoreProduceEntity>();
    private View view;
    private int returnDataSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same view without
        // running initView or reloading the first page.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_score_produce_record, null);
            ViewUtils.inject(this, view);
            initView();
        }

        return view;

    }

    /**
     * 初始化界面
     */
    private void initView() {
        no_data = (LinearLayout) view.findViewById(R.id.no_data);
        listView = (LoadMoreListView) view.findViewById(R.id.list);
        produce_count = (TextView) view.findViewById(R.id.produce_count);
        transfer_count = (TextView) view.findViewById(R.id.transfer_count);
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is raised before the request. If the request fails, initData or the
                // handler lowers it again.
                pageNo++;
                initData();
            }
        });
        initData();
    }

    /**
     * Created without a looper argument, so messages are handled on the looper of the thread that
     * builds the fragment. The worker thread posts results here, so views are only touched on that
     * thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10111:
                    Common.dismissLoadding();
                    no_data.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    try {
                        // msg.obj holds the response as text. logMap is read as a JSON array of
                        // records, and sumMap as a nested object holding I_SUM and E_SUM.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        List<ScoreProduceEntity> newList = new ArrayList<>();
                        JSONArray jsonArray = new JSONArray(Common.getJsonValue(jsonObject, "logMap"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Gson gson = new Gson();
                            ScoreProduceEntity scoreProduceEntity = new ScoreProduceEntity();
                            scoreProduceEntity = gson.fromJson(jsonArray.getString(i).toString(), ScoreProduceEntity.class);
                            newList.add(scoreProduceEntity);
                        }

                        produce_count.setText("积分产生记录:" + Common.getJsonValue(new JSONObject(Common.getJsonValue(jsonObject, "sumMap")), "I_SUM"));
                        transfer_count.setText("积分转移记录:" + Common.getJsonValue(new JSONObject(Common.getJsonValue(jsonObject, "sumMap")), "E_SUM"));

                        returnDataSize = newList.size();

                        // On the first page, zero rows shows the empty layout instead of the list.
                        // Otherwise the list is replaced and a new adapter is set, which is also
                        // how a reset from onActivityResult discards old rows.
                        if (1 == pageNo) {
                            if (0 == returnDataSize) {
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
                            // Later pages rely on the adapter created by an earlier page-1 load.
                            // Example: with pageSize 12, a third page that returns 5 rows is
                            // appended, and because 5 < 12, onLoadMoreCompletes is called.
                            list.addAll(newList);
                            adapter.notifyDataSetChanged();
                            listView.onLoadMoreComplete();
                            if (returnDataSize < pageSize) {
                                listView.onLoadMoreCompletes();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Stepping back makes the next load-more request the same page: a failed
                        // page 3 returns pageNo to 2, and the next scroll raises it to 3 again.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        listView.onLoadMoreComplete();
                        Common.toast(UILApplication.getInstance(), "数据加载失败");
                    }
                    break;

                // On this failure path the obj text is shown as a toast. On page 1, pageNo stays
                // at 1 and onLoadMoreComplete is not called.
                case 10112:
                    Common.dismissLoadding();
                    if (pageNo > 1) {
                        pageNo--;
                        listView.onLoadMoreComplete();
                    }
                    listView.setFootViewRemove();
                    Common.toast(UILApplication.getInstance(), msg.obj.toString());
                    break;

                default:
                    break;
            }
        }


    };

    /**
     * 获取数据
     */
    public void initData() {
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            Thread thread = new GetIElogThread(handler, pageSize + "", pageNo + "");
            // The loading dialog is given the thread and is shown only for the first page; later
            // pages load without it.
            if (pageNo == 1) {
                Common.showLoadding(getActivity(), thread);
            }
            thread.start();
        } else {
            // Without a network, the page number raised by load-more is undone, so it matches the
            // pages actually shown.
            if (pageNo > 1) {
                pageNo--;
                listView.onLoadMoreComplete();
            }
            Common.toast(UILApplication.getInstance(), "未检测到可用网络");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early when no Intent comes back, so a result without data never triggers a
        // reload.
        if (data == null) {
            return;
        }
        String isback = data.getStringExtra("isback");
        // Reloads only when the isback extra is empty and the request code is 0. Any footer is
        // removed first; the success path adds it again through setFootViewAdd.
        if (Common.isEmpty(isback)) {
            switch (requestCode) {
                case 0:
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

}
