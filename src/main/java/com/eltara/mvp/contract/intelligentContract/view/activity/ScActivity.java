/*
 * Hosts two tab pages, a score record list and a score page, on one screen and hands the switching
 * between them to CouponTabUtils2. onCreate looks up the radio group, both radio buttons and the
 * back row, then wires the back row to close the screen. It then builds both fragments and passes
 * them to the helper, together with the container id, the group and the buttons. The helper's
 * currentTab is exposed through getCurTab.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.view.fragment.MyScoreFragment;
import com.eltara.mvp.contract.intelligentContract.view.fragment.ScoreProduceRecordFragment;
import com.eltara.mvp.muhedakit.util.CouponTabUtils2;

import java.util.ArrayList;
import java.util.List;

public class ScActivity extends BaseActivity implements View.OnClickListener {
    private RadioGroup rg;
    private RadioButton rb1, rb2;
    private MyScoreFragment available;
    private ScoreProduceRecordFragment shopFrag;
    /**
     * Index 0 holds the record fragment and index 1 the score fragment, in the same order as rb1
     * then rb2 are passed to the helper.
     */
    private List<Fragment> fragments = new ArrayList<>(); //fragment页面的list
    private CouponTabUtils2 couponTabUtils;
    private LinearLayout back_lin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc);
        // inint must run first, because the listener setup and the helper both use the views it
        // looks up and would get null otherwise.
        inint();
        setOnclickListeer();

        available = new MyScoreFragment();
        shopFrag = new ScoreProduceRecordFragment();
        fragments.add(shopFrag);
        fragments.add(available);

        /**
         *第一个参数fragmentManager
         * 第二个参数list是一个装着fragment的容器。用来切换fragment
         * 第三个参数是放fragment的容器布局
         * 第四个参数是上面点击的标签
         * 第五个参数this，上下文
         * 第六个第七个是标签
         */
        couponTabUtils =
                new CouponTabUtils2(getFragmentManager(), fragments, R.id.act_wode_shou_cang_fl, rg, this, rb1, rb2);
    }

    public void inint() {
        rg = (RadioGroup) findViewById(R.id.act_wode_shou_cang_rl);
        rb1 = (RadioButton) findViewById(R.id.act_wode_shou_cang_rl01);
        rb2 = (RadioButton) findViewById(R.id.act_wode_shou_cang_rl02);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
    }

    public void setOnclickListeer() {
        back_lin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
        }
    }


    /**
     * Reads the helper's field directly, so calling this before onCreate has built the helper
     * throws a NullPointerException.
     */
    public int getCurTab() {
        return couponTabUtils.currentTab;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
