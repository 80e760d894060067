/*
 * Loads the next page of the home list when the user pulls up, choosing the data request or the
 * mall request by the current type in the shared parameter.
 */
package com.example.muheda.home_module.zone.homeRefresh;

import com.example.muheda.citylocation.utils.LocationInfo;
import com.example.muheda.home_module.contract.model.home.HomeParameter;
import com.example.muheda.home_module.contract.presenter.HomePresenterImpl;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

/**
 * 首页上拉加载
 */

public class HomeUp implements HomeRefresh {

    @Override
    public void refresh(HomePresenterImpl homePresener, HomeParameter homeParameter) {
        if (HomeParameter.DATA.equals(homeParameter.TYPE)) {
            // The page number and size come from the shared parameter and are not advanced here.
            homePresener.data("",
                    SPUtil.getString("password", ""),
                    LocationInfo.lat,
                    LocationInfo.lng,
                    LocationInfo.areaName,
                    homeParameter.dataPage, homeParameter.pageSize);
        } else {
            // Mall paging uses its own page and size fields and sends no credentials.
            homePresener.mallLoad(
                    LocationInfo.lat,
                    LocationInfo.lng,
                    LocationInfo.areaName,
                    homeParameter.shopPage,
                    homeParameter.shopPageSize);
        }
    }
}
