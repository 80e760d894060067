/*
 * Defines the handler that each clickable item in the home header implements. Every call receives
 * the context, the presenter, the list adapter and the shared home parameter state.
 */
package com.example.muheda.home_module.zone.homeClick;

import android.content.Context;

import com.example.muheda.home_module.adapter.HomeFragmentAdapter;
import com.example.muheda.home_module.contract.model.home.HomeParameter;
import com.example.muheda.home_module.contract.presenter.HomePresenterImpl;

/**
 * 首页头部点击事件
 */

public interface HomeClick {
    void onClick(Context mContext, HomePresenterImpl homePresener, HomeFragmentAdapter mHomeFragmentAdapter, HomeParameter mHomeParameter);
}
