/*
 * Hosts four PropertyChangeFragment pages, one per title in mTitles, in a ViewPager linked to a
 * SlidingTabLayout, under a title bar with a back button. init builds the fragments in title
 * order, sets the adapter, links the tabs and then picks a start page from mType.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eltara.R;
import com.eltara.databinding.PropertychangeactivityBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.meContract.view.fragment.PropertyChangeFragment;
import com.eltara.mvp.muhedakit.adapter.PropertyChAdapter;
import com.eltara.mvp.muhedakit.util.ViewFindUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

public class PropertyChangeActivity extends BaseDBActivity<PropertychangeactivityBinding> implements View.OnClickListener, OnTabSelectListener {
    private String mType;
    @ViewInject(R.id.vp)
    private ViewPager vp_data;
    private PropertyChAdapter mDataPageAdapter;
    /**
     * Tab titles; each is also passed to PropertyChangeFragment.getInstance, and their order fixes
     * the page indices 0 to 3 that mTypeState selects.
     */
    private final String[] mTitles = {
            "全部", "公共", "商业", "消费"
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.propertychangeactivity;
    }

    @Override
    protected void onCreatInit() {
        inintView();
        init();
    }

    public void init() {
        setLeftBlack();
        for (String title : mTitles) {
            mFragments.add(PropertyChangeFragment.getInstance(title));
        }
        View decorView = getWindow().getDecorView();
        // The pager is looked up from the decor view here, and this reference replaces whatever
        // the field held.
        vp_data = (ViewPager) ViewFindUtils.find(decorView, R.id.vp);
        mDataPageAdapter = new PropertyChAdapter(getSupportFragmentManager(), mFragments, mTitles);
        vp_data.setAdapter(mDataPageAdapter);
        initTabLayout(decorView);
        // Runs after the adapter is set, so the chosen index refers to a page that exists.
        mTypeState(mType);
    }

    private void initTabLayout(View decorView) {
        SlidingTabLayout tabLayout_5 = (SlidingTabLayout) ViewFindUtils.find(decorView, R.id.tl_property);
        tabLayout_5.setViewPager(vp_data);
        tabLayout_5.setOnTabSelectListener(this);
    }

    private void mTypeState(String mType) {
        // Only these four strings move the pager, to indices 0 to 3; any other value, null
        // included, leaves the first page selected.
        if ("drive".equals(mType)) {
            vp_data.setCurrentItem(0);
        } else if ("car".equals(mType)) {
            vp_data.setCurrentItem(1);
        } else if ("trame".equals(mType)) {
            vp_data.setCurrentItem(2);
        } else if ("auto".equals(mType)) {
            vp_data.setCurrentItem(3);
        }
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    private void inintView() {
        mBinding.titleInclude.backLin.setVisibility(View.VISIBLE);
        mBinding.titleInclude.titleText.setText("资产变化");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_lin:
                // Back goes through onBackPressed, so the default back handling closes the screen.
                onBackPressed();
                break;
        }
    }
}
