package com.example.muheda.home_module.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 *  description:数据页的分页适配器，一页一个 DataFragment
 **/
public class DataPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[][] mTitles;

    public DataPageAdapter(FragmentManager fm, List<Fragment> fragments, String[][] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     *  description:每行的第一项是标签标题
     **/
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position][0];
    }
}
