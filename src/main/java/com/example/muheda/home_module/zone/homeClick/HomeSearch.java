/*
 * Handles the search click by opening SearchActivity, and uses none of the presenter, adapter or
 * parameter arguments.
 */
package com.example.muheda.home_module.zone.homeClick;

import android.app.Activity;
import android.content.Context;

import com.example.muheda.home_module.adapter.HomeFragmentAdapter;
import com.example.muheda.home_module.contract.model.home.HomeParameter;
import com.example.muheda.home_module.contract.presenter.HomePresenterImpl;
import com.example.muheda.home_module.contract.view.activity.SearchActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;

/**
 * 搜索
 */

public class HomeSearch implements HomeClick {
    @Override
    public void onClick(Context mContext, HomePresenterImpl homePresener, HomeFragmentAdapter mHomeFragmentAdapter, HomeParameter mHomeParameter) {
        // The context must be an Activity, because it is cast to one before the screen starts.
        IntentToActivity.skipActivity((Activity) mContext, SearchActivity.class);
    }
}
