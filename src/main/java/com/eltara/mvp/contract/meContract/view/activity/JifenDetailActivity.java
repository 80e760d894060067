/*
 * Loads the user's point records on a background thread and shows them in a list, with totals of
 * usable and frozen points. onCreate injects the annotated views with xUtils, then initView wires
 * the listeners and calls initData, which starts EntrustThread2 with a DriverDetilHandler. The
 * handler passes each message to driverDetilMessageDispose only while the activity can still be
 * reached. The top-right button and the entrust button open their screens, or LoginActivity when
 * no user is logged in.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.Integral2;
import com.eltara.mvp.muhedakit.adapter.IntegralAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.EntrustThread2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class JifenDetailActivity extends BaseActivity implements  View.OnClickListener {

    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    /**
     * This field has no annotation, so initView looks it up by id instead of having it injected.
     */
    private ListView list;
    @ViewInject(R.id.btn_weituo_integral)
    private Button btn_weituo_integral;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.right_lin)
    private LinearLayout right_lin;
    @ViewInject(R.id.right_img)
    private ImageView right_img;
    @ViewInject(R.id.tv_keyong)
    private TextView score_useful_tv;
    @ViewInject(R.id.tv_dongjie)
    private TextView score_freeze_tv;
    /**
     * These fields hold only the last parsed entry's values; the totals are kept in the locals sum
     * and sums.
     */
    private int able;
    private int ables;
    private List<Integral2>  integral2 ;
    private DriverDetilHandler handler = new DriverDetilHandler(this);
    private void driverDetilMessageDispose(Message msg){
        switch (msg.what) {
            case 10071:
                CommonUtil.dismissLoadding();
                // msg.obj must be an ArrayList of Integral2 for this cast to work; every branch
                // dismisses the loading dialog first.
                integral2 = (ArrayList<Integral2>)msg.obj;
                list.setAdapter(new IntegralAdapter(this, integral2));
                int sum=0;
                int sums=0;
                // Both strings go through Integer.parseInt, so a value that is not an integer
                // throws NumberFormatException. For example, usable values "5" and "3" give a
                // total of 8, and an empty list leaves both totals at 0.
                for (int i=0;i<integral2.size();i++){
                    String userabe= integral2.get(i).getUsable();
                    able = Integer.parseInt(userabe);
                    sum+=able;
                    String userafree= integral2.get(i).getFreeze();
                    ables = Integer.parseInt(userafree);
                    sums+=ables;
                }
                score_useful_tv.setText(""+sum);
                score_freeze_tv.setText(""+sums);
                break;
            case 10072:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;

            case 10112:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
            default:
                break;
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_detail);
        // Injection fills the @ViewInject fields, so initView must run after it or those fields
        // are still null.
        x.view().inject(this);
        initView();

    }

    private void initView() {
        right_lin.setVisibility(View.VISIBLE);
        right_lin.setOnClickListener(this);
        title_text.setText("积分详情");
        btn_weituo_integral.setOnClickListener(this);
        list = (ListView) findViewById(R.id.myscore_list);
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        // Both totals show 0 until the first successful result replaces them; with no network they
        // stay at 0.
        score_useful_tv.setText("0");
        score_freeze_tv.setText("0");
        initData();
    }


    public void initData() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new EntrustThread2(handler);
            CommonUtil.showLoadding(this, thread);
            thread.start();
        } else {
            CommonUtil.toast(this, "未检测到可用网络");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_lin:
                finish();
                break;
            case R.id.right_lin:
                if(Common.user==null){
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    Intent intent = new Intent(this, ScoreProduceRecordActivity.class);
                    // Both destinations, here and below, are started with request code 0.
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.btn_weituo_integral:
                if(Common.user==null){
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    Intent intent = new Intent(this, IntegralActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
        }

    }

    /**
     * The handler is static and holds the activity through a WeakReference, so a pending message
     * does not keep a finished activity in memory; messages that arrive after the activity is
     * collected are dropped.
     */
    private static class DriverDetilHandler extends Handler{
        WeakReference<JifenDetailActivity> jifenDetailActivityWeakReference;
        public DriverDetilHandler(JifenDetailActivity jifenDetailActivity) {
            jifenDetailActivityWeakReference = new WeakReference<JifenDetailActivity>(jifenDetailActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JifenDetailActivity jifenDetailActivity= jifenDetailActivityWeakReference.get();
            if (jifenDetailActivity !=null){
                jifenDetailActivity.driverDetilMessageDispose(msg);
            }
        }
    }
}
