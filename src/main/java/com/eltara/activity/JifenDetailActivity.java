/*
 * Shows a user's score records in a list and totals their usable and frozen amounts in two labels.
 * onCreate injects the annotated views, then initView wires the clicks and, through initData,
 * starts EntrustThread2 with the handler. The thread replies with a Message whose what code
 * decides between filling the list and showing a toast. The header's right button and the integral
 * button lead to other screens, or to LoginActivity for a guest.
 */
package com.eltara.activity;

import android.app.Activity;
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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.IntegralAdapter;
import com.eltara.common.Common;
import com.eltara.entity.Integral2;
import com.eltara.thread.EntrustThread2;
import com.eltara.utils.NetWorkUtils;

import java.util.List;

public class JifenDetailActivity extends Activity implements View.OnClickListener {
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.right_lin)
    private LinearLayout right_lin;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.btn_weituo_integral)
    private Button btn_weituo_integral;
    private ListView list;
    @ViewInject(R.id.tv_keyong)
    private TextView score_useful_tv;
    @ViewInject(R.id.tv_dongjie)
    private TextView score_freeze_tv;
    @ViewInject(R.id.right_img)
    private ImageView right_img;
    private List<Integral2> integral2;
    private int able;
    private int ables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_detail);
        // Injection finds the annotated ids in the layout, so it has to follow setContentView; the
        // list is looked up separately because its field has no annotation.
        ViewUtils.inject(this);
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
        // Both totals start at 0 and stay there if loading fails or no network is found.
        score_useful_tv.setText("0");
        score_freeze_tv.setText("0");
        initData();
    }
    public void initData() {
        // Without a network no thread starts and no loading indicator appears, only a toast.
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new EntrustThread2(handler);
            Common.showLoadding(this, thread);
            thread.start();
        } else {
            Common.toast(this, "未检测到可用网络");
        }
    }

    /**
     * The handler is created with the activity on the main thread, so the worker's messages are
     * handled there and can update the views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 10071: // score list loaded
                    Common.dismissLoadding();
                    integral2 = (List<Integral2>) msg.obj;
                    list.setAdapter(new IntegralAdapter(JifenDetailActivity.this, integral2));
                    int sum = 0;
                    int sums = 0;
                    // Each row's usable and freeze strings must be decimal integers; they are
                    // parsed and summed. For rows (10, 0) and (5, 3) the labels read 15 and 3.
                    // After the loop, able and ables hold only the last row's values.
                    for (int i = 0; i < integral2.size(); i++) {
                        String userabe = integral2.get(i).getUsable();
                        able = Integer.parseInt(userabe);
                        sum += able;
                        String userafree = integral2.get(i).getFreeze();
                        ables = Integer.parseInt(userafree);
                        sums += ables;
                    }
                    score_useful_tv.setText(sum + "");
                    score_freeze_tv.setText(sums + "");
                    break;
                // Here and for 10112, msg.obj is shown as toast text after the loading indicator
                // closes.
                case 10072: // score list empty
                    Common.dismissLoadding();
                    Common.toast(JifenDetailActivity.this, msg.obj.toString());
                    break;
                case 10112:
                    Common.dismissLoadding();
                    Common.toast(JifenDetailActivity.this, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
            case R.id.right_lin:
                // Both buttons need a login; the record and integral screens are started with
                // request code 0.
                if (Common.user == null) {
                    Intent intentLogin = new Intent(this, LoginActivity.class);
                    startActivity(intentLogin);
                } else {
                    Intent intent = new Intent(this, ScoreProduceRecordActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.btn_weituo_integral:
                if (Common.user == null) {
                    Intent intentLogin = new Intent(this, LoginActivity.class);
                    startActivity(intentLogin);
                } else {
                    Intent intent = new Intent(this, IntegralActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            default:
                break;
        }

    }

}
