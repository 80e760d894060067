/*
 * Pages through the user's points records and shows them in a load-more list inside a
 * pull-to-refresh scroll view, with three filters sent as labels 0, 1 and 2. Every fetch goes
 * through initData, which starts a JIfenMeadeThread with the current pageNo and label as strings;
 * the results come back on handler. A reply for page 1 replaces the list and builds a new adapter,
 * and a later page is appended to the same list. pageNo is shared state: onResume, the filter
 * buttons and pull-to-refresh set it to 1, load-more adds one to it, and the handler reads it when
 * a reply arrives to choose between replacing and appending.
 */
package com.eltara.activity;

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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.EmJifenMesgeAdpter;
import com.eltara.common.Common;
import com.eltara.entity.JifenEnti;
import com.eltara.entity.JifensEntity;
import com.eltara.thread.JIfenMeadeThread;
import com.eltara.utils.NetWorkUtils;
import com.eltara.view.LoadMoreListView;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmJIfenMesgeActivity extends BaseActivity implements View.OnClickListener,PullDownScrollView.RefreshListener {
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.no_data)
    private LinearLayout no_data;
    @ViewInject(R.id.bt_zhidian_phoent)
    private Button bt_zhidian_phoent;
    @ViewInject(R.id.bt_detial_all)
    private RadioButton bt_detial_all;
    @ViewInject(R.id.bt_detail_jia)
    private RadioButton bt_detail_jia;
    @ViewInject(R.id.bt_detail_jian)
    private RadioButton bt_detail_jian;
    @ViewInject(R.id.tv_totalscore)
    private TextView totalScoreNum;
    @ViewInject(R.id.listview_detail)
    private LoadMoreListView listview;
    @ViewInject(R.id.lv_wujifenqingk)
    private RelativeLayout lv_wujifenqingk;
    @ViewInject(R.id.wujifen_jilv)
    private ImageView wujifen_jilv;
    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;
    private EmJifenMesgeAdpter adapter;

    /**
     * The page number counts from 1. The handler reads it when a reply arrives, not when the
     * request was sent.
     */
    private int pageNo = 1;
    private int pageSize = 6;
    private int lbale = 0;
    private int returnDataSize;

    private JifensEntity jifens;
    List<JifensEntity> enenty;
    /**
     * The adapter is built on this same list instance, so records appended for later pages appear
     * after notifyDataSetChanged.
     */
    private List<JifensEntity> list = new ArrayList<JifensEntity>();
    private JIfenMeadeThread Thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_em_jifen_mesge);
        ViewUtils.inject(this);

    }

    @Override
    protected void onResume() {
        // Every return to the foreground reloads page 1 with the "all" label, and inint
        // re-registers the listeners and checks the "all" button again. Coming back from
        // JifenDetailActivity therefore starts the list over.
        pageNo = 1;
        inint();
        initData(0);
        super.onResume();
    }

    private void inint() {
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
        bt_detial_all.setOnClickListener(this);
        bt_detail_jia.setOnClickListener(this);
        bt_detail_jian.setOnClickListener(this);
        back_lin.setOnClickListener(this);
        bt_zhidian_phoent.setOnClickListener(this);
        // Checking "all" here keeps the radio state in step with the initData(0) call in onResume.
        // onLoadMore and onRefresh pick their label from this checked state.
        bt_detial_all.setChecked(true);
        listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // pageNo goes up before the fetch. The label is chosen from the checked radio
                // button, with the same 0/1/2 mapping that onClick uses.
                pageNo++;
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
            case R.id.bt_zhidian_phoent:
                startActivity(new Intent(this, JifenDetailActivity.class));

                break;
            case R.id.bt_detial_all:

                bt_detial_all.setBackgroundResource(R.mipmap.xiangqingquanbuhui);
                bt_detail_jia.setBackgroundResource(R.mipmap.xiangqingjiabai);
                bt_detail_jian.setBackgroundResource(R.mipmap.xiangqingjianbai);

                // Setting pageNo back to 1 before the fetch makes the handler treat the reply as a
                // fresh first page, so it clears and replaces the list.
                pageNo = 1;
                 initData(0);
                break;

            case R.id.bt_detail_jia:
//                获得的积分
                bt_detial_all.setBackgroundResource(R.mipmap.xiangqingquanbubai);
                bt_detail_jia.setBackgroundResource(R.mipmap.xiangqingjiahui);
                bt_detail_jian.setBackgroundResource(R.mipmap.xiangqingjianbai);
                pageNo = 1;
                initData(1);
                break;
            case R.id.bt_detail_jian:
//                消耗的积分
                bt_detial_all.setBackgroundResource(R.mipmap.xiangqingquanbubai);
                bt_detail_jia.setBackgroundResource(R.mipmap.xiangqingjiabai);
                bt_detail_jian.setBackgroundResource(R.mipmap.xiangqingjianhui);
                pageNo = 1;
                initData(2);
                break;
            default:
                break;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void initData(int lbale) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            // Inside this class the field named Thread hides java.lang.Thread. The page and label
            // are sent as strings, for example "3" and "1".
            Thread = new JIfenMeadeThread(this.handler, pageNo + "",lbale + "");
            // The loading dialog is shown only for the first page. Later pages depend on the
            // list's load-more footer instead.
            if (pageNo == 1) {
                Common.showLoadding(EmJIfenMesgeActivity.this, Thread);
            }
            Thread.start();

        } else {
            Common.toast(this, "未检测到可用网络");
        }
    }



    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10101:
                    Common.dismissLoadding();
                    try {
                        // Visibility is reset before parsing so that an empty-state image from an
                        // earlier reply does not stay on screen.
                        no_data.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        wujifen_jilv.setVisibility(View.GONE);
                        String respone2 = msg.obj.toString();
                        JSONObject json = new JSONObject(respone2);
                        Common.getJsonValue(json, "success");

                        JSONObject jsar = json.optJSONObject("data");
                        JifenEnti gridTags = JSON.parseObject(jsar.toString(), JifenEnti.class);
                        if (1 == pageNo) {
                            // A null record list on page 1 means there are no records. The list is
                            // hidden, the empty image is shown, and break leaves the switch.
                            if (gridTags.getScoreRecordList()==null) {//无积分
                                no_data.setVisibility(View.GONE);
                                listview.setVisibility(View.GONE);
                                wujifen_jilv.setVisibility(View.VISIBLE);
                                break;
                            } else {
                                lv_wujifenqingk.setVisibility(View.VISIBLE);
                                // A total of "0" shows a fixed message. Any other value is placed
                                // inside the sentence, so "120" gives "您有120积分".
                                if ("0".equals(gridTags.getTotalScoreNum())) {
                                    totalScoreNum.setText("您的SHED积分");
                                } else {
                                    totalScoreNum.setText("您有" + gridTags.getTotalScoreNum() + "积分");
                                }

                                // The list is cleared, then each element of the raw
                                // scoreRecordList array is parsed with Gson. The loop bound comes
                                // from the fastjson-parsed gridTags, so both parsers read the same
                                // array.
                                list.clear();
                                for (int i = 0; i < gridTags.getScoreRecordList().size(); i++) {
                                    Gson gson = new Gson();
                                    JifensEntity jifens = new JifensEntity();
                                    JSONArray jsonArray = new JSONArray(jsar.getJSONArray("scoreRecordList").toString());
                                    JifensEntity recordEntity = gson.fromJson(jsonArray.getString(i).toString(), JifensEntity.class);
                                    list.add(recordEntity);
                                }
                                // The footer is removed and then added again, which undoes the
                                // removeFooter call that a short later page makes below.
                                listview.removeFooter();
                                listview.addFooter();
                                // Each first page gets a new adapter that wraps the shared list
                                // and is given this handler.
                                adapter = new EmJifenMesgeAdpter(EmJIfenMesgeActivity.this, list,handler);
                                listview.setAdapter(adapter);
                                listview.onLoadMoreComplete();
                                listview.onLoadMoreCompletet();
                               break;
                            }
                        }else {
                            lv_wujifenqingk.setVisibility(View.VISIBLE);
                            if (gridTags.getScoreRecordList() != null) {
                                JSONArray jsonArray = new JSONArray(jsar.getJSONArray("scoreRecordList").toString());
                                // Later pages are parsed in one fastjson call and appended after
                                // the records already shown.
                                enenty = JSON.parseArray(jsonArray.toString(), JifensEntity.class);
                                list.addAll(enenty);
                            } else {
                                enenty = new ArrayList<JifensEntity>();
                            }
                            adapter.notifyDataSetChanged();
                            if (enenty != null && !"".equals(enenty.size())) {
                                // A page with fewer than 10 records removes the footer, which ends
                                // loading more; 10 or more only completes the current load. For
                                // example, 7 records remove the footer, and a missing list gives
                                // an empty enenty that also removes it.
                                if (enenty.size() < 10) {
                                    listview.removeFooter();
                                } else {
                                    listview.onLoadMoreComplete();
                                }
                        }
                        }

                    } catch (JSONException e) {

                        // On a parse error the load-more state is ended so the list can ask again.
                        // The loading dialog was already dismissed at the top of this case.
                        listview.onLoadMoreComplete();
                    }
                    break;

                case 10102:
                    // On failure the loading state is cleared and the text in msg.obj is shown as
                    // a toast.
                    Common.dismissLoadding();
                    listview.onLoadMoreComplete();
                    Common.toast(EmJIfenMesgeActivity.this, msg.obj.toString());
                    break;

            }
        }
    };

    public boolean isSelected = false;

    @Override
    public void onRefresh(PullDownScrollView view) {

        // The reload starts 2000 ms after the pull, using whichever filter is checked.
        // finishRefresh runs right after the request starts, without waiting for the reply.
        new Handler().postDelayed(new Runnable() {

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
}
