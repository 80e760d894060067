/*
 * Shows the user's points records as a paged list filtered by a label: 0 for all, 1 for added and
 * 2 for spent, matching the three radio buttons. onResume resets to page 1, registers listeners
 * through inint and loads page 1 with label 0. Tab clicks and pull-to-refresh also restart at page
 * 1, and load-more increments pageNo and asks for the checked tab's label. JIfenMeadeThread
 * receives the handler, page and label, and IntegrationHandler forwards its replies to
 * integrationMesssageDispose. That method parses the JSON "data" object, rebuilding the list on
 * page 1 and appending on later pages.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.meContract.model.JifenEntity;
import com.eltara.mvp.contract.meContract.model.JifensEntity;
import com.eltara.mvp.contract.meContract.view.activity.JifenDetailActivity;
import com.eltara.mvp.muhedakit.adapter.EmJifenMesgeAdpter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.JIfenMeadeThread;
import com.eltara.view.LoadMoreListView;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @功能描述 仪表盘里面的积分记录
 */
public class EmJIfenMesgeActivity extends BaseActivity implements View.OnClickListener, PullDownScrollView.RefreshListener {
    /**
     * 积分的列表
     */
    @ViewInject(R.id.listview_detail)
    private LoadMoreListView listview;

    /**
     * Image shown instead of the list when page 1 returns no record list.
     */
    @ViewInject(R.id.wujifen_jilv)
    private ImageView wujifen_jilv;

    /**
     * 进入积分详情
     */
    @ViewInject(R.id.bt_zhidian_phoent)
    private Button bt_zhidian_phoent;


    /**
     * 返回上一页面
     */
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;

    /**
     * Pull-down container whose refresh gesture calls onRefresh.
     */
    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;

    /**
     * 全部的积分
     */
    @ViewInject(R.id.bt_detial_all)
    private RadioButton bt_detial_all;

    /**
     * 增加积分的按钮
     */
    @ViewInject(R.id.bt_detail_jia)
    private RadioButton bt_detail_jia;

    /**
     * 消费的积分
     */
    @ViewInject(R.id.bt_detail_jian)
    private RadioButton bt_detail_jian;

    /**
     * 有积分记录时显示的UI
     */
    @ViewInject(R.id.lv_wujifenqingk)
    private RelativeLayout lv_wujifenqingk;

    private int returnDataSize;
    /**
     * 摩达积分的总数量
     */
    @ViewInject(R.id.tv_totalscore)
    private TextView totalScoreNum;

    private JIfenMeadeThread Thread;

    /**
     * 没有数据
     */
    @ViewInject(R.id.no_data)
    private LinearLayout no_data;


    /**
     * 1-based page; 1 selects the branch that rebuilds the list and the adapter.
     */
    private int pageNo = 1;
    private int pageSize = 6;

    private int lbale = 0;

    private EmJifenMesgeAdpter adapter;
    private List<JifensEntity> list = new ArrayList<>();

    /**
     * Records parsed from the latest page after page 1; null when that page had no record list,
     * and its size decides whether the footer is removed.
     */
    List<JifensEntity> enenty;


    private JifensEntity jifens;

    /**
     * Used both for thread replies and for the delayed refresh runnable, and cleared in onDestroy.
     */
    private IntegrationHandler handler = new IntegrationHandler(this);

    public boolean isSelected = false;


    /**
     * Weak reference only, so a late reply to a destroyed activity is ignored.
     */
    private static class IntegrationHandler extends Handler {
        WeakReference<EmJIfenMesgeActivity> emJIfenMesgeActivityWeakReference;

        public IntegrationHandler(EmJIfenMesgeActivity emJIfenMesgeActivity) {
            emJIfenMesgeActivityWeakReference = new WeakReference<EmJIfenMesgeActivity>(emJIfenMesgeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EmJIfenMesgeActivity emJIfenMesgeActivity = emJIfenMesgeActivityWeakReference.get();
            if (emJIfenMesgeActivity != null) {
                emJIfenMesgeActivity.integrationMesssageDispose(msg);
            }
        }
    }

    /**
     * 10101 carries the JSON response text; 10102 carries failure text for a toast.
     */
    private void integrationMesssageDispose(Message msg) {
        switch (msg.what) {
            case 10101:
                CommonUtil.dismissLoadding();
                try {
                    no_data.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    wujifen_jilv.setVisibility(View.GONE);
                    // msg.obj is read as JSON text; a JSONException skips the rest of the branch
                    // and goes to the catch.
                    String respone2 = msg.obj.toString();
                    JSONObject json = new JSONObject(respone2);
                    Common.getJsonValue(json, "success");
                    JSONObject jsar = json.optJSONObject("data");
                    JifenEntity gridTags = JSON.parseObject(jsar.toString(), JifenEntity.class);

                    if (1 == pageNo) {
                        // When page 1 has no record list, only the visibility changes; the old
                        // list contents and adapter are left as they were.
                        if (gridTags.getScoreRecordList() == null) {
                            no_data.setVisibility(View.GONE);
                            listview.setVisibility(View.GONE);
                            wujifen_jilv.setVisibility(View.VISIBLE);
                            return;
                        } else {

                            lv_wujifenqingk.setVisibility(View.VISIBLE);


                            // A total of "0" gets a fixed label; any other value such as "120"
                            // shows as "您有120积分".
                            if ("0".equals(gridTags.getTotalScoreNum())) {
                                totalScoreNum.setText("您的SHED积分");
                            } else {
                                totalScoreNum.setText("您有" + gridTags.getTotalScoreNum() + "积分");
                            }
                            list.clear();


                            // The loop bound comes from the fastjson list, but each record is read
                            // with Gson from the raw scoreRecordList array; 3 records mean 3 Gson
                            // parses, and the array is rebuilt on each pass.
                            for (int i = 0; i < gridTags.getScoreRecordList().size(); i++) {
                                Gson gson = new Gson();
                                JifensEntity jifensEntity = new JifensEntity();
                                JSONArray jsonArray = new JSONArray(jsar.getJSONArray("scoreRecordList").toString());
                                jifensEntity = gson.fromJson(jsonArray.getString(i).toString(), JifensEntity.class);
                                list.add(jifensEntity);
                            }
                            // The footer is removed and added again on every page-1 load, e.g. on
                            // a tab switch or a refresh.
                            listview.removeFooter();
                            listview.addFooter();
                            adapter = new EmJifenMesgeAdpter(EmJIfenMesgeActivity.this, list, handler);
                            listview.setAdapter(adapter);
                            listview.onLoadMoreComplete();
                            listview.onLoadMoreCompletet();
                        }

                    } else {
                        lv_wujifenqingk.setVisibility(View.VISIBLE);

                        // If a later page has no record list, enenty is cleared, and the footer
                        // check below treats it as an empty page.
                        if (gridTags.getScoreRecordList() != null) {
                            // Later pages are parsed in a single fastjson parseArray call and
                            // appended to the shared list.
                            JSONArray jsonArray = new JSONArray(jsar.getJSONArray("scoreRecordList").toString());
                            enenty = JSON.parseArray(jsonArray.toString(), JifensEntity.class);
                            list.addAll(enenty);
                        } else {
                            enenty = null;
                        }
                        adapter.notifyDataSetChanged();
                        // Fewer than 10 records on a later page (e.g. 6) removes the footer and
                        // ends load-more; 10 or more only completes the current load so another
                        // can start.
                        if (enenty == null || enenty.size() < 10) {
                            listview.removeFooter();
                        } else {
                            listview.onLoadMoreComplete();
                        }
                    }
                } catch (JSONException e) {
                    // On a parse error only the load-more state is finished; the loading dialog
                    // was already dismissed above.
                    listview.onLoadMoreComplete();
                }

                break;
            case 10102:
                CommonUtil.dismissLoadding();
                // The load-more state is finished first, so a failed later page does not leave the
                // footer stuck loading.
                listview.onLoadMoreComplete();
                CommonUtil.toast(EmJIfenMesgeActivity.this, msg.obj.toString());
                break;
        }
    }


    /**
     * /加载页面
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_em_jifen_mesge);
        x.view().inject(this);

    }

    /**
     * Called from onResume on every resume, so returning to this screen re-registers the listeners
     * and checks the all tab again.
     */
    private void inint() {
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
        bt_detial_all.setOnClickListener(this);
        bt_detail_jia.setOnClickListener(this);
        bt_detail_jian.setOnClickListener(this);
        back_lin.setOnClickListener(this);
        bt_zhidian_phoent.setOnClickListener(this);
        // setChecked does not fire the click listener, so the tab background images set in onClick
        // are not changed here.
        bt_detial_all.setChecked(true);
        listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is incremented before the request, so the thread is asked for the next
                // page of the checked tab's label.
                pageNo += 1;
                if (bt_detial_all.isChecked()) {
                    initData(0);
                } else if (bt_detail_jia.isChecked()) {
                    initData(1);
                } else {
                    initData(2);
                }
            }
        });
    }


    public void initData(int lbale) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            // Page and label are passed as strings, e.g. "2" and "1"; no page size is sent.
            Thread = new JIfenMeadeThread(handler, "" + pageNo, "" + lbale);
            if (pageNo == 1) {
                // Only page-1 loads show the loading dialog; load-more pages rely on the list
                // footer.
                CommonUtil.showLoadding(EmJIfenMesgeActivity.this, Thread);
            }
            Thread.start();
        } else {
            CommonUtil.toast(this, "未检测到可用网络");

        }
    }

    @Override
    protected void onResume() {
        // The reset comes before inint and initData, so every resume, including a return from
        // JifenDetailActivity, reloads page 1 of all records.
        pageNo = 1;
        inint();
        initData(0);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin://返回上一页面
                finish();
                break;
            case R.id.bt_zhidian_phoent://进入积分详情
                startActivity(new Intent(this, JifenDetailActivity.class));
                break;
            case R.id.bt_detial_all://全部的积分
                // Backgrounds mark the selected tab, and pageNo resets to 1 so the reply takes the
                // rebuild branch.
                bt_detial_all.setBackgroundResource(R.mipmap.xiangqingquanbuhui);
                bt_detail_jia.setBackgroundResource(R.mipmap.xiangqingjiabai);
                bt_detail_jian.setBackgroundResource(R.mipmap.xiangqingjianbai);
                pageNo = 1;
                initData(0);
                break;
            case R.id.bt_detail_jia://增加的积分
                bt_detial_all.setBackgroundResource(R.mipmap.xiangqingquanbubai);
                bt_detail_jia.setBackgroundResource(R.mipmap.xiangqingjiahui);
                bt_detail_jian.setBackgroundResource(R.mipmap.xiangqingjianbai);
                pageNo = 1;
                initData(1);
                break;
            case R.id.bt_detail_jian://消费的积分
                bt_detial_all.setBackgroundResource(R.mipmap.xiangqingquanbubai);
                bt_detail_jia.setBackgroundResource(R.mipmap.xiangqingjiabai);
                bt_detail_jian.setBackgroundResource(R.mipmap.xiangqingjianhui);
                pageNo = 1;
                initData(2);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    //刷新
    @Override
    public void onRefresh(final PullDownScrollView view) {
        // The reload runs 2000 ms after the pull. finishRefresh is called right after the request
        // starts, not when its reply arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                if (bt_detial_all.isChecked()) {
                    initData(0);
                } else if (bt_detail_jia.isChecked()) {
                    initData(1);
                } else {
                    initData(2);
                }
                mPullDownScrollView.finishRefresh("");
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        // Dropping all callbacks and messages discards a pending refresh runnable and any queued
        // thread reply.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
