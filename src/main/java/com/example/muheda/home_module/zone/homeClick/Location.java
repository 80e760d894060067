package com.example.muheda.home_module.zone.homeClick;

import android.content.Context;
import android.content.Intent;

import com.example.muheda.home_module.adapter.HomeFragmentAdapter;
import com.example.muheda.home_module.contract.model.home.HomeParameter;
import com.example.muheda.home_module.contract.presenter.HomePresenterImpl;

/**
 * 定位城市点击事件：打开城市选择页，选好的城市由 HomeFragment.onActivityResult 收到（requestCode 100，resultCode 200，extra "city"）
 */

public class Location implements HomeClick {

    public static final int REQUEST_CITY = 100;
    private static final String CITY_PICKER = "com.eltara.citypicker.CityPickerActivity";

    @Override
    public void onClick(Context mContext, HomePresenterImpl homePresener, HomeFragmentAdapter mHomeFragmentAdapter, HomeParameter mHomeParameter) {
        Intent intent = new Intent();
        intent.setClassName(mContext, CITY_PICKER);
        mHomeParameter.mHomeFragment.startActivityForResult(intent, REQUEST_CITY);
    }
}
