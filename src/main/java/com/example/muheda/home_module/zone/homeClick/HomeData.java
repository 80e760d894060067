/*
 * Handles a header click that switches the home list to the data tab. It marks the current type in
 * the shared parameter, then either asks the presenter for the first page or shows the cached
 * list.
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
 * 选择最新时点击事件
 */

public class HomeData implements HomeClick {

    @Override
    public void onClick(Context mContext, HomePresenterImpl homePresener, HomeFragmentAdapter mHomeFragmentAdapter, HomeParameter mHomeParameter) {
        // Load-more stays enabled only while the data list has not been marked finished.
        mHomeParameter.mBinding.refresh.setEnableLoadMore(!mHomeParameter.isDataLoadFinish);
        mHomeParameter.TYPE = HomeParameter.DATA;
        // With no cached list, the presenter fetches page 1 with 10 items, using the stored user
        // name and the stored password passed through MD5Util.encrypt.
        if (mHomeParameter.dataLists == null) {
            homePresener.data(SPUtil.getString("userName",""),
                    MD5Util.encrypt(SPUtil.getString("password",""),null),
                    LocationInfo.lat,
                    LocationInfo.lng,
                    LocationInfo.areaName,
                    1,10);
        }else {
            mHomeParameter.mHomeFragment.dismiss();
            mHomeFragmentAdapter.addList(mHomeParameter.dataLists);
        }
    }
}
