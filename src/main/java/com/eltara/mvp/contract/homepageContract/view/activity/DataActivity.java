/*
 * Shows four data pages in a ViewPager under a sliding tab bar, with one DataFragment for each row
 * of mTitles. It opens on the page named by the "data_branch" intent extra. onCreatInit first runs
 * initView, which reads that extra into mType and wires the title bar. It then runs init, which
 * builds the fragments, adapter and tabs, and selects the starting page last.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eltara.R;
import com.eltara.databinding.ActivityDataOldmBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.homepageContract.view.fragment.DataFragment;
import com.eltara.mvp.muhedakit.adapter.DataPageAdapter;
import com.eltara.mvp.muhedakit.util.ViewFindUtils;

import java.util.ArrayList;

/**
  *@Description: 数据界面页面
 */

public class DataActivity extends BaseDBActivity<ActivityDataOldmBinding> implements OnTabSelectListener {

    private Context mContext = this;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager vp_data;
    private DataPageAdapter mDataPageAdapter;
    /**
     * Each row is a tab title plus a code handed to DataFragment.getInstance. Codes do not follow
     * position: the third tab (index 2) carries "4" and the fourth carries "3".
     */
    private final String[][] mTitles = {{"驾驶行为", "1"}, {"维修保养", "2"}, {"车险信息", "4"}, {"空气质量", "3"}};

    private String mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_oldm;
    }

    @Override
    protected void onCreatInit() {

        initView();
        init();
    }

    public void initView() {
        mType = getIntent().getStringExtra("data_branch");
        mBinding.titleInclude.backLin.setVisibility(View.VISIBLE);
        mBinding.titleInclude.titleText.setText("数据");
        mBinding.titleInclude.backLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void init() {
        // Fragments are added in mTitles order, so pager position i always shows the page for
        // mTitles[i].
        for (String[] title : mTitles) {
            mFragments.add(DataFragment.getInstance(title));
        }
        View decorView = getWindow().getDecorView();
        vp_data = (ViewPager) ViewFindUtils.find(decorView, R.id.vp);

        this.mDataPageAdapter = new DataPageAdapter(getSupportFragmentManager(), mFragments,mTitles);
        vp_data.setAdapter(this.mDataPageAdapter);
        initTabLayout(decorView);
        // Runs only after the adapter is attached, so the pager already has pages to select.
        mTypeState(mType);
    }

    private void initTabLayout(View decorView) {
        SlidingTabLayout tabLayout_5 = (SlidingTabLayout) ViewFindUtils.find(decorView, R.id.tl_5);
        tabLayout_5.setViewPager(vp_data);
        tabLayout_5.setOnTabSelectListener(this);
    }

    /**
     * Maps the branch name to a pager index; for example "trame" selects index 2, the third tab. A
     * null or unknown value leaves the pager on page 0.
     */
    private void mTypeState(String Type) {
        if ("drive".equals(Type)) {
            vp_data.setCurrentItem(0);
        } else if ("car".equals(Type)) {
            vp_data.setCurrentItem(1);
        } else if ("trame".equals(Type)) {
            vp_data.setCurrentItem(2);
        } else if ("auto".equals(Type)) {
            vp_data.setCurrentItem(3);
        }
    }

    /**
     * Nothing extra is done on tab clicks; the tab layout is bound to the pager in initTabLayout
     * and follows it.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
