/*
 * Hosts two score fragments under a RadioGroup, leaving fragment switching to CouponTabUtils2, and
 * closes when the back area is tapped. inint must run before CouponTabUtils2 is built, because the
 * group and both buttons it receives are looked up there.
 */
package com.eltara.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eltara.R;
import com.eltara.fragment.Integral.MyScoreFragment;
import com.eltara.fragment.Integral.ScoreProduceRecordFragment;
import com.eltara.utils.CouponTabUtils2;

import java.util.ArrayList;
import java.util.List;

public class ScActivity extends Activity implements View.OnClickListener{

    private LinearLayout back_lin;
    private CouponTabUtils2 couponTabUtils;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private RadioGroup rg;
    private RadioButton rb1,rb2;
    private MyScoreFragment available;
    private ScoreProduceRecordFragment shopFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc);

        // inint runs before setOnclickListeer because back_lin is only found in inint.
        inint();
        setOnclickListeer();
        available = new MyScoreFragment();
        shopFrag = new ScoreProduceRecordFragment();

        // shopFrag is added first and available second; this list order is what CouponTabUtils2
        // receives together with rb1 and rb2.
        fragments.add(shopFrag);
        fragments.add(available);

        couponTabUtils = new CouponTabUtils2(getFragmentManager(), fragments, R.id.act_wode_shou_cang_fl, rg, this, rb1,
                rb2);

    }

    public void inint(){
        rg = (RadioGroup) findViewById(R.id.act_wode_shou_cang_rl);
        rb1 = (RadioButton) findViewById(R.id.act_wode_shou_cang_rl01);
        rb2 = (RadioButton) findViewById(R.id.act_wode_shou_cang_rl02);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
    }

    public void setOnclickListeer(){
        back_lin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_lin:
                finish();
                break;
        }
    }

    /**
     * Only valid after onCreate, since couponTabUtils is assigned there and is null before it.
     */
    public int getCurTab(){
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
