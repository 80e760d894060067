/*
 * Shows a two-tab reward screen whose starting tab comes from the "code" intent extra. onCreate
 * binds the views, then, for code "0" or "1", checks the matching radio button, highlights that
 * tab's layout and hands the fragment list, container id, radio group and tab views to
 * CouponTabUtils1. onClick only repaints the two tab layouts, and getCurTab reads currentTab back
 * from that helper.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.view.fragment.DecorationFragment;
import com.eltara.mvp.contract.intelligentContract.view.fragment.MyGlodModeFragment;
import com.eltara.mvp.muhedakit.util.CouponTabUtils1;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class Health_JIangliActivity extends BaseActivity implements View.OnClickListener{
    private RadioGroup rg;
    private RadioButton  rb1, rb2;
    private CouponTabUtils1 couponTabUtils;
    private DecorationFragment shopFrag;
    private MyGlodModeFragment available;
    /**
     * Both branches of onCreate add DecorationFragment before MyGlodModeFragment, so the list
     * order is the same whichever tab starts selected.
     */
    private List<Fragment> fragmentsc = new ArrayList<>();
    LinearLayout img_layout,img_layout2;
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health__jiangli);

        x.view().inject(this);
        setLeftBlack();
        setCenterTitle("我的奖励");
        // This must run before the code check, because both branches use rb1, rb2 and the two
        // layouts that inint looks up.
        inint();
        code= getIntent().getStringExtra("code");
        // The constant is on the left, so a missing extra (null) fails both checks without
        // throwing. For any value other than "0" or "1", neither branch runs, no fragments are
        // created and couponTabUtils stays null.
        if ("0".equals(code)){
            rb1.setChecked(true);
            img_layout.setVisibility(View.VISIBLE);
            img_layout.setBackgroundResource(R.mipmap.xuanzhongbeij);
            img_layout2.setBackgroundResource(R.color.font_hint_hui);
            available = new MyGlodModeFragment();
            shopFrag = new DecorationFragment();
            fragmentsc.add(shopFrag);
            fragmentsc.add(available);
            couponTabUtils = new CouponTabUtils1(getFragmentManager(), fragmentsc, R.id.act_wode_shou_cang_fltv, rg,
                    this,rb1,rb2,img_layout,img_layout2,code);
        }else if ("1".equals(code)){
            rb2.setChecked(true);
            img_layout.setVisibility(View.VISIBLE);
            img_layout.setBackgroundResource(R.color.font_hint_hui);
            img_layout2.setBackgroundResource(R.mipmap.xuanzhongbeij);
            available = new MyGlodModeFragment();
            shopFrag = new DecorationFragment();
            fragmentsc.add(shopFrag);
            fragmentsc.add(available);
            couponTabUtils = new CouponTabUtils1(getFragmentManager(), fragmentsc, R.id.act_wode_shou_cang_fltv, rg,
                    this,rb1,rb2,img_layout,img_layout2,code);
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }
    private void inint(){
        rg = (RadioGroup) findViewById(R.id.act_wode_shou_cangx);
        rb1 = (RadioButton) findViewById(R.id.mv_every_dayx);
        rb2 = (RadioButton) findViewById(R.id.act_wode_jianglix);
        img_layout=(LinearLayout) findViewById(R.id.lv_renwux);
        img_layout2=(LinearLayout) findViewById(R.id.lv_jianglivx);
        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The tapped tab's layout gets the xuanzhongbeij background and the other gets
            // font_hint_hui, the same pairing onCreate uses for the starting tab.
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
     * couponTabUtils is assigned only in the two onCreate branches, so it holds an instance only
     * when code was "0" or "1".
     */
    public int getCurTab() {
        return couponTabUtils.currentTab;
    }
}
