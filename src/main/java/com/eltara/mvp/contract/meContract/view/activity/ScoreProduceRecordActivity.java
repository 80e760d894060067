/*
 * Shows the score log as a paged list with load-more, plus two summary totals. initData starts
 * GetIElogThread for the current pageSize and pageNo, and the reply returns through a static
 * Handler, holding the activity weakly, to scoreProduceMessageDispose. On success the JSON
 * "logMap" array is turned into entries with Gson, and the "sumMap" totals fill the two header
 * labels. Page 1 replaces the list and installs a new adapter, while later pages append to the
 * same list. A page shorter than pageSize ends loading. The load-more callback advances pageNo
 * before fetching, and every failure path steps it back so the same page can be retried.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.ScoreProduceEntity;
import com.eltara.mvp.muhedakit.adapter.ScoreProduceAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.GetIElogThread;
import com.eltara.view.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分产生记录
 */

public class ScoreProduceRecordActivity extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private TextView right_text;
    private LoadMoreListView listView;
    private ScoreProduceAdapter adapter;
    private TextView produce_count;
    private TextView transfer_count;
    private LinearLayout no_data;
    /**
     * Page numbers start at 1. The value names the page loaded last or being fetched, and it is
     * rolled back after a failure.
     */
    private int pageNo = 1;
    /**
     * Sent with each request. A reply with fewer rows than this is treated as the last page.
     */
    private int pageSize = 12;
    private int returnDataSize;
    /**
     * The same list object backs the adapter. Page 1 clears and refills it, and later pages append
     * to it.
     */
    private List<ScoreProduceEntity> list = new ArrayList<>();
    /**
     * 控件响应
     */
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only back_lin has a case. right_text is registered with this listener too, but its
            // clicks do nothing.
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
            }
        }
    };

    /**
     * 处理数据
     *
     * @param msg
     */
    private void scoreProduceMessageDispose(Message msg) {
        switch (msg.what) {
            case 10111:
                CommonUtil.dismissLoadding();
                no_data.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                try {
                    // The reply text must parse as a JSON object; otherwise the catch block below
                    // runs.
                    JSONObject data = new JSONObject(msg.obj.toString());
                    ScoreProduceEntity scoreProduceEntity;
                    List<ScoreProduceEntity> newList = new ArrayList<>();
                    // The "logMap" value is read through Common.getJsonValue and parsed again as
                    // an array, one entry per log row.
                    JSONArray scoreImportLogs = new JSONArray(Common.getJsonValue(data, "logMap"));
                    for (int i = 0; i < scoreImportLogs.length(); i++) {
                        Gson gson = new Gson();
                        scoreProduceEntity = new ScoreProduceEntity();
                        // Each element is decoded from its string form, so the entity created on
                        // the line before is always replaced.
                        scoreProduceEntity = gson.fromJson(scoreImportLogs.getString(i).toString(), ScoreProduceEntity.class);
                        newList.add(scoreProduceEntity);
                    }
                    // "sumMap" is parsed separately for each label: I_SUM feeds the first label
                    // and E_SUM the second.
                    produce_count.setText("积分产生记录:" + Common.getJsonValue(new JSONObject(Common.getJsonValue(data, "sumMap")), "I_SUM"));
                    transfer_count.setText("积分转移记录:" + Common.getJsonValue(new JSONObject(Common.getJsonValue(data, "sumMap")), "E_SUM"));
                    returnDataSize = newList.size();
                    // With pageSize 12, a first page of 7 rows replaces the list, installs a new
                    // adapter and ends loading, since 7 < 12. A third page of 12 rows is appended
                    // and leaves load-more enabled.
                    if (1 == pageNo) {
                        if (returnDataSize == 0) {
                            // An empty first page swaps the list for the no-data view. An empty
                            // later page appends nothing and, since 0 < 12, ends loading.
                            no_data.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);

                        } else {
                            listView.setFootViewAdd();
                            list.clear();
                            list.addAll(newList);
                            // An adapter is created only for page 1; later pages notify that same
                            // adapter.
                            adapter = new ScoreProduceAdapter(ScoreProduceRecordActivity.this, list);
                            listView.setAdapter(adapter);
                            listView.onLoadMoreComplete();
                            if (returnDataSize < pageSize) {
                                listView.onLoadMoreCompletes();
                            }
                        }
                    } else {
                        list.addAll(newList);
                        adapter.notifyDataSetChanged();
                        listView.onLoadMoreComplete();
                        if (returnDataSize < pageSize) {
                            listView.onLoadMoreCompletes();
                        }
                    }
                } catch (JSONException e) {
                    // On malformed JSON the page is given back, the footer removed and the user told.
                    e.printStackTrace();
                    // The rollback stops at 1, so a failed first page is simply requested again as
                    // page 1.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    listView.setFootViewRemove();
                    CommonUtil.toast(ScoreProduceRecordActivity.this, "数据解析失败");
                }
                break;
            case 10112:
                // The failure reply carries its message text in msg.obj. The page is rolled back
                // and the footer removed, as on a parse failure.
                CommonUtil.dismissLoadding();
                if (pageNo > 1) {
                    pageNo--;
                }
                listView.setFootViewRemove();
                CommonUtil.toast(ScoreProduceRecordActivity.this, msg.obj.toString());
                break;
        }
    }

    /**
     * Same weak-reference pattern as the other activities: messages are ignored once the activity
     * is gone.
     */
    private static class ScoreProduceHandler extends Handler {
        WeakReference<ScoreProduceRecordActivity> scoreProduceRecordActivityWeakReference;

        public ScoreProduceHandler(ScoreProduceRecordActivity scoreProduceRecordActivity) {
            scoreProduceRecordActivityWeakReference = new WeakReference<ScoreProduceRecordActivity>(scoreProduceRecordActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScoreProduceRecordActivity scoreProduceRecordActivity = scoreProduceRecordActivityWeakReference.get();
            if (scoreProduceRecordActivity != null) {
                scoreProduceRecordActivity.scoreProduceMessageDispose(msg);
            }
        }
    }

    private ScoreProduceHandler handler = new ScoreProduceHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_produce_record);
        initView();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("积分记录");
        right_text = (TextView) findViewById(R.id.right_text);
        right_text.setVisibility(View.VISIBLE);
        no_data = (LinearLayout) findViewById(R.id.no_data);
        back_lin.setOnClickListener(onclick);
        right_text.setOnClickListener(onclick);
        listView = (LoadMoreListView) findViewById(R.id.list);
        produce_count = (TextView) findViewById(R.id.produce_count);
        transfer_count = (TextView) findViewById(R.id.transfer_count);
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo advances before the request is sent; a failed page rolls it back.
                pageNo++;
                initData();
            }
        });
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        if (NetWorkUtils.isNetworkConnected(ScoreProduceRecordActivity.this)) {
            // Page size and page number are passed as decimal strings, for example "12" and "1".
            Thread thread = new GetIElogThread(handler, pageSize + "", pageNo + "");
            // The blocking loading dialog is shown only for page 1; later pages rely on the list's
            // load-more footer.
            if (pageNo == 1) {
                CommonUtil.showLoadding(ScoreProduceRecordActivity.this, thread);
            }
            thread.start();
        } else {
            // With no network, an advanced page number is stepped back and the footer leaves its
            // loading state, so load-more can fire again.
            if (pageNo > 1) {
                pageNo--;
                listView.onLoadMoreComplete();
            }
            CommonUtil.toast(ScoreProduceRecordActivity.this, "未检测到可用网络");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when Common.isEmpty reports the "isback" extra as empty and the request
        // code is 0.
        if (Common.isEmpty(data.getStringExtra("isback"))) {
            switch (requestCode) {
                case 0:
                    pageNo = 1;
                    // The footer is removed before the reload; the page-1 success path adds it
                    // again with setFootViewAdd.
                    if (listView.getFooterViewsCount() != 0) {
                        listView.setFootViewRemove();
                    }
                    initData();
                    break;

            }
        }
    }
}
