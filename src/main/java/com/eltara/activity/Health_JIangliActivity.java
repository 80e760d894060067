/*
 * Shows the rewards screen with two radio tabs backed by DecorationFragment and
 * MyGlodModeFragment, handing the fragments, radio group, buttons and indicator layouts to
 * CouponTabUtils1. The "code" extra picks the starting tab: "0" checks rb1 and highlights
 * img_layout, while "1" checks rb2 and highlights img_layout2. onClick moves the highlight
 * background between the two layouts, and getCurTab reads the current tab back from
 * CouponTabUtils1.
 */
package com.eltara.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.eltara.R;
import com.eltara.fragment.health_gold.DecorationFragment;
import com.eltara.fragment.health_gold.MyGlodModeFragment;
import com.eltara.utils.CouponTabUtils1;

import java.util.ArrayList;
import java.util.List;

public class Health_JIangliActivity extends BaseActivity implements View.OnClickListener{
    private RadioGroup rg;
    private MyGlodModeFragment available;
    private DecorationFragment shopFrag;
    /**
     * Filled in the same order in both branches: index 0 is the DecorationFragment and index 1 the
     * MyGlodModeFragment.
     */
    private List<Fragment> fragmentsc = new ArrayList<Fragment>();
    private CouponTabUtils1 couponTabUtils;
    String code;
    LinearLayout img_layout;
    LinearLayout img_layout2;
    private RadioButton rb1;
    private RadioButton rb2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health__jiangli);
        ViewUtils.inject(this);
        setLeftBlack();
        setCenterTitle("我的奖励");
        // inint must run before the code checks, because both branches use rb1, rb2 and the
        // layouts it finds.
        inint();
        code = getIntent().getStringExtra("code");
        // Calling equals on the literal means a missing extra does not throw. With a null or other
        // code neither branch runs, so no fragments are added and couponTabUtils stays null.
        if(("0").equals(code)){
            rb1.setChecked(true);
            img_layout.setVisibility(View.VISIBLE);
            img_layout.setBackgroundResource(R.mipmap.xuanzhongbeij);
            img_layout2.setBackgroundResource(R.color.font_hint_hui);
            available= new MyGlodModeFragment();
            shopFrag= new DecorationFragment();
            fragmentsc.add(shopFrag);
            fragmentsc.add(available);
            couponTabUtils = new CouponTabUtils1(getFragmentManager(), fragmentsc, R.id.act_wode_shou_cang_fltv, rg, this, rb1, rb2, img_layout, img_layout2,code);
        }else
        if(("1").equals(code)){
            rb2.setChecked(true);
            img_layout.setVisibility(View.VISIBLE);
            img_layout.setBackgroundResource(R.color.font_hint_hui);
            img_layout2.setBackgroundResource(R.mipmap.xuanzhongbeij);
            available= new MyGlodModeFragment();
            shopFrag= new DecorationFragment();
            fragmentsc.add(shopFrag);
            fragmentsc.add(available);
            couponTabUtils = new CouponTabUtils1(getFragmentManager(), fragmentsc, R.id.act_wode_shou_cang_fltv, rg, this, rb1, rb2, img_layout, img_layout2,code);
        }
    }
    /**
     * Only calls super and does not replace the intent, so a new "code" sent to a running instance
     * leaves the starting tab as it was.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void inint() {
        rg = (RadioGroup) findViewById(R.id.act_wode_shou_cangx);
        rb1 = (RadioButton) findViewById(R.id.mv_every_dayx);
        rb2 = (RadioButton) findViewById(R.id.act_wode_jianglix);
        img_layout = (LinearLayout) findViewById(R.id.lv_renwux);
        img_layout2 = (LinearLayout) findViewById(R.id.lv_jianglivx);
        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both cases make both layouts visible and swap which one gets the xuanzhongbeij
            // background, giving the other the hint colour.
            case R.id.mv_every_dayx:
                img_layout.setVisibility(View.VISIBLE);
                img_layout.setBackgroundResource(R.mipmap.xuanzhongbeij);
                img_layout2.setBackgroundResource(R.color.font_hint_hui);
                img_layout2.setVisibility(View.VISIBLE);
                break;
            case R.id.act_wode_jianglix:

                img_layout.setVisibility(View.VISIBLE);
                img_layout2.setVisibility(View.VISIBLE);
                img_layout2.setBackgroundResource(R.mipmap.xuanzhongbeij);
                img_layout.setBackgroundResource(R.color.font_hint_hui);

                break;
        }
    }

    /**
     * Reads couponTabUtils, which is set only when code was "0" or "1".
     */
    public int getCurTab(){
        return couponTabUtils.currentTab;
    }
}
