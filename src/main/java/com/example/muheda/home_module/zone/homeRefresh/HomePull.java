/*
 * Runs a pull-to-refresh on the home list. Based on the shared type, it resets the paging and the
 * finished flag for the data or shop list, re-enables load-more, and asks the presenter to reload.
 */
package com.example.muheda.home_module.zone.homeRefresh;

import com.example.muheda.citylocation.utils.LocationInfo;
import com.example.muheda.home_module.contract.model.home.HomeParameter;
import com.example.muheda.home_module.contract.presenter.HomePresenterImpl;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

/**
 * 首页下拉刷新
 */

public class HomePull implements HomeRefresh {

    @Override
    public void refresh(HomePresenterImpl homePresener, HomeParameter mHomeParameter) {
        // Any type other than DATA, including null, takes the shop branch, because equals is
        // called on the constant.
        if (HomeParameter.DATA.equals(mHomeParameter.TYPE)) {
            mHomeParameter.isDataLoadFinish = false;
            // The reload restarts at page 1 with 10 items, sending an empty user name and the
            // stored password as read.
            mHomeParameter.dataPage = 1;
            mHomeParameter.mBinding.refresh.setEnableLoadMore(!mHomeParameter.isDataLoadFinish);
            homePresener.data("",
                    SPUtil.getString("password", ""),
                    LocationInfo.lat,
                    LocationInfo.lng,
                    LocationInfo.areaName, mHomeParameter.dataPage, 10);
        } else {
            mHomeParameter.shopPage = 2;
            mHomeParameter.isShopLoadFinish = false;
            mHomeParameter.mBinding.refresh.setEnableLoadMore(!mHomeParameter.isShopLoadFinish);
            homePresener.mall("",
                    SPUtil.getString("password", ""),
                    LocationInfo.lat,
                    LocationInfo.lng,
                    LocationInfo.areaName);
        }
    }
}
