/*
 * Defines the refresh actions for the home list, each acting on the presenter and the shared home
 * parameter state.
 */
package com.example.muheda.home_module.zone.homeRefresh;

import com.example.muheda.home_module.contract.model.home.HomeParameter;
import com.example.muheda.home_module.contract.presenter.HomePresenterImpl;

/**
 * 首页刷新
 */

public interface HomeRefresh {
    void refresh(HomePresenterImpl homePresener, HomeParameter homeParameter);
}
