/*
 * Tabbed data screen that builds one DataFragment per entry of mTitles and places the fragments in
 * a ViewPager bound to a sliding tab bar. The page it opens on comes from the "data_branch" intent
 * extra.
 */
package com.example.muheda.home_module.contract.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.adapter.DataPageAdapter;
import com.example.muheda.home_module.contract.view.fragment.DataFragment;
import com.example.muheda.home_module.databinding.ActivityDataBinding;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mhd.basekit.viewkit.view.BaseDBActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataActivity extends BaseDBActivity<ActivityDataBinding> implements OnTabSelectListener {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Each entry is a {tab label, code} pair handed whole to DataFragment.getInstance; array order
     * is page order, and the codes do not follow that order.
     */
    private final String[][]  mTitles = {{"驾驶行为","1"}, {"维修保养","2"}
            , {"车险信息","4"}, {"空气质量","3"}};
    /**
     * Maps the data_branch extra to a page index, for example "trame" gives 2, the third entry of
     * mTitles.
     */
    private static Map<String,Integer> mDataMap = new HashMap<>();

    static {
        mDataMap.put("drive",0);
        mDataMap.put("car",1);
        mDataMap.put("trame",2);
        mDataMap.put("auto",3);
    }
    public void initView() {
        setTitle("数据");
    }

    public void init() {
        for (String[] title : mTitles) {
            mFragments.add(DataFragment.getInstance(title));
        }
        DataPageAdapter mDataPageAdapter = new DataPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mBinding.vp.setAdapter(mDataPageAdapter);
        initTabLayout();
        // The extra must be one of the four map keys; a missing or unknown key gives null from the
        // map, which cannot unbox to the int page index.
        mBinding.vp.setCurrentItem(mDataMap.get(getIntent().getStringExtra("data_branch")));
    }
    private void initTabLayout() {
        mBinding.stlData.setViewPager(mBinding.vp);
        mBinding.stlData.setOnTabSelectListener(this);
    }
    @Override
    public void onTabSelect(int i) {

    }

    @Override
    public void onTabReselect(int i) {

    }

    @Override
    protected int getLayoutDBId() { return R.layout.activity_data; }

    @Override
    protected void initDBView() {
        // Pages and tabs are built before the title is set; the other setup hooks do nothing.
        init();
        initView();

    }
    @Override
    protected void initDB() { }
    @Override
    protected void initMvp(Bundle savedInstanceState) { }
    @Override
    protected void initConfig() { }
    @Override
    protected void replaceDBLoad() { }

}
