/*
 * Shows a vehicle's data in a CreditScoreView chart, with radio buttons that choose the time
 * range. The vehicle comes from the "carNo" intent extra. onCreate must call ViewUtils.inject
 * after setContentView and before inint, because the annotated views are used there. inint wires
 * the clicks and requests 7 days of data. initData starts a Sesamehread with the handler, carNo
 * and the day count, or shows a toast when no network is connected. The handler replaces the list
 * with each 10101 result and passes it to credit_screview.dazie. On 10102 it only hides the
 * loading indicator.
 */
package com.eltara.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.contract.intelligentContract.model.SesameEntity;
import com.eltara.thread.Sesamehread;
import com.eltara.utils.CreditScoreView;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

public class SesameYActivity extends Activity implements View.OnClickListener {
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.act_wode_shou_cang_rl01)
    private RadioButton act_wode_shou_cang_rl01;
    @ViewInject(R.id.act_wode_shou_cang_rl02)
    private RadioButton act_wode_shou_cang_rl02;
    @ViewInject(R.id.act_wode_shou_cang_rl04)
    private RadioButton act_wode_shou_cang_rl04;
    @ViewInject(R.id.credit_screview)
    private CreditScoreView credit_screview;
    private String carNo;
    private List<SesameEntity> list=new ArrayList<>();
    /**
     * Holds the request thread most recently started by initData. Each call replaces it. Inside
     * this class, the name Thread refers to this field in expressions such as Thread.start().
     */
    private Sesamehread Thread;
    private SesameEntity drive;
    /**
     * Built on the UI thread, so chart updates in handleMessage are made on the UI thread.
     */
    Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 10101://芝麻查询
                    CommonUtil.dismissLoadding();
                    // Clearing first means each response replaces the previous range's data. For
                    // example, after switching from 7 to 30 days, the chart gets only the 30-day
                    // entries.
                    list.clear();
                    list.addAll((List<SesameEntity>) msg.obj);
                    credit_screview.dazie(list);
                    break;
                case 10102:
                    CommonUtil.dismissLoadding();
                    break;
                default:
                    break;
            }
    };
    };
    int day=7;



    /**
     * Private and never reassigned here, so it stays 1 and initData shows the loading indicator
     * for every request.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sesame_y);
        ViewUtils.inject(this);
        inint();

    }

    private void inint() {
        carNo=getIntent().getStringExtra("carNo");
        title_text.setText("雷达图");
        back_lin.setOnClickListener(this);
        back_lin.setVisibility(View.VISIBLE);
        act_wode_shou_cang_rl01.setOnClickListener(this);
        act_wode_shou_cang_rl04.setOnClickListener(this);
        act_wode_shou_cang_rl02.setOnClickListener(this);
        initData(7);
    }

    public void initData(int day) {
        // With no connection, no thread is created and no indicator is shown, so the chart keeps
        // whatever it last drew.
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread = new Sesamehread(handler,carNo,day);
            if (pageNo == 1) {
                CommonUtil.showLoadding(this, Thread);
            }
            Thread.start();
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
            case R.id.act_wode_shou_cang_rl01:
                // Each branch sets exactly one button to the select_xuanzhong drawable and the
                // other two to select_weixuan. The rl01 branch requests 7 days and the rl02 branch
                // requests 30.
                act_wode_shou_cang_rl01.setBackground(getResources().getDrawable(R.mipmap.select_xuanzhong));
                act_wode_shou_cang_rl04.setBackground(getResources().getDrawable(R.mipmap.select_weixuan));
                act_wode_shou_cang_rl02.setBackground(getResources().getDrawable(R.mipmap.select_weixuan));
                initData(7);
                break;
            case R.id.act_wode_shou_cang_rl02:
                act_wode_shou_cang_rl01.setBackground(getResources().getDrawable(R.mipmap.select_weixuan));
                act_wode_shou_cang_rl04.setBackground(getResources().getDrawable(R.mipmap.select_weixuan));
                act_wode_shou_cang_rl02.setBackground(getResources().getDrawable(R.mipmap.select_xuanzhong));
                initData(30);
                break;
            case R.id.act_wode_shou_cang_rl04:
                act_wode_shou_cang_rl01.setBackground(getResources().getDrawable(R.mipmap.select_weixuan));
                act_wode_shou_cang_rl04.setBackground(getResources().getDrawable(R.mipmap.select_xuanzhong));
                act_wode_shou_cang_rl02.setBackground(getResources().getDrawable(R.mipmap.select_weixuan));
                // This branch only changes the highlighting. It starts no request.
                break;
            default:
                break;
        }
    }

}
