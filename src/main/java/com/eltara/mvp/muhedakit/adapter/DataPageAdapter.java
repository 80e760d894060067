package com.eltara.mvp.muhedakit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager of the tab screens: one fragment per tab, the tab text from the titles.
 */
public class DataPageAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;
    private String[][] mTitles;

    public DataPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[][] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position][0];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
