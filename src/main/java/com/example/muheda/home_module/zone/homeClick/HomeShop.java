/*
 * Handles a header click that switches the home list to the shop tab, in the same way as the data
 * handler. It records the shop type in the shared parameter, then either requests mall data or
 * shows the cached shop list.
 */
package com.example.muheda.home_module.zone.homeClick;

import android.content.Context;

import com.example.muheda.citylocation.utils.LocationInfo;
import com.example.muheda.home_module.adapter.HomeFragmentAdapter;
import com.example.muheda.home_module.contract.model.home.HomeParameter;
import com.example.muheda.home_module.contract.presenter.HomePresenterImpl;
import com.example.muheda.mhdsystemkit.sytemUtil.MD5Util;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

/**
 * 选择集团购时点击事件
 */

public class HomeShop implements HomeClick {

    @Override
    public void onClick(Context mContext, HomePresenterImpl homePresener, HomeFragmentAdapter mHomeFragmentAdapter, HomeParameter mHomeParameter) {
        // Load-more is enabled only until the shop list is marked finished.
        mHomeParameter.mBinding.refresh.setEnableLoadMore(!mHomeParameter.isShopLoadFinish);
        mHomeParameter.TYPE = HomeParameter.SHOP;
        // Unlike the data request, the mall call takes no page or size arguments.
        if (mHomeParameter.shopLists == null) {
            homePresener.mall(SPUtil.getString("userName", ""),
                    MD5Util.encrypt(SPUtil.getString("password", ""), null),
                    LocationInfo.lat,
                    LocationInfo.lng,
                    LocationInfo.areaName);
        } else {
            mHomeParameter.mHomeFragment.dismiss();
            mHomeFragmentAdapter.addList(mHomeParameter.shopLists);
        }
    }
}
