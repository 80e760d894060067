/*
 * Handles the scan click by routing through RouteUtil. Users without a session go to the login
 * route, and all others open the capture screen.
 */
package com.example.muheda.home_module.zone.homeClick;

import android.content.Context;
import android.content.Intent;

import com.example.muheda.home_module.adapter.HomeFragmentAdapter;
import com.example.muheda.home_module.contract.model.home.HomeParameter;
import com.example.muheda.home_module.contract.presenter.HomePresenterImpl;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.route.RouteUtil;

/**
 * 扫一扫点击事件
 */

public class HomeScan implements HomeClick {
    @Override
    public void onClick(Context mContext, HomePresenterImpl homePresener, HomeFragmentAdapter mHomeFragmentAdapter, HomeParameter mHomeParameter) {
        // A null Common.user takes the login branch. The capture route gets the fuwuka flag set to
        // 1 and starts with the new-task and clear-top flags.
        if (Common.user == null) {
            RouteUtil.routeSkip("/login/main",new String[][]{});
        } else {
            RouteUtil.routeSkip("/main/MipcaCaptureActivity",
                    new String[][]{{"fuwuka", "1"}}, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }
}
