/*
 * Shows a device data screen. After the base class inflates the layout from getLayoutId and calls
 * onCreatInit, the title and back button are set. A vertical list is then filled from a locally
 * built list handed to DeviceDataDetilAdapter with the device_detil_item row layout. No data is
 * requested from anywhere else.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.eltara.R;
import com.eltara.databinding.ActivityDeviceDetilBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.meContract.model.DeviceDataDetilDto;
import com.eltara.mvp.muhedakit.adapter.DeviceDataDetilAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceDataDetilActivity extends BaseDBActivity<ActivityDeviceDetilBinding>{

    private List<DeviceDataDetilDto> mDeviceDetilList;
    private DeviceDataDetilAdapter mDeviceDetilAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_detil;
    }

    @Override
    protected void onCreatInit() {
        initView();
        init();
    }

    public void initView() {
        mBinding.titleInclude.titleText.setText("设备数据");
        setLeftBlack();
    }

    public void init() {
        // The list holds eleven entries that all point to the same DeviceDataDetilDto instance
        // with time "100", so every row is bound from one object.
        mDeviceDetilList = new ArrayList<>();
        DeviceDataDetilDto deviceDataDto = new DeviceDataDetilDto();
        deviceDataDto.setTime("100");
        mDeviceDetilList.add(deviceDataDto);
        mDeviceDetilList.add(deviceDataDto);
        mDeviceDetilList.add(deviceDataDto);
        mDeviceDetilList.add(deviceDataDto);
        mDeviceDetilList.add(deviceDataDto);
        mDeviceDetilList.add(deviceDataDto);
        mDeviceDetilList.add(deviceDataDto);
        mDeviceDetilList.add(deviceDataDto);
        mDeviceDetilList.add(deviceDataDto);
        mDeviceDetilList.add(deviceDataDto);
        mDeviceDetilList.add(deviceDataDto);
        mDeviceDetilAdapter = new DeviceDataDetilAdapter(mDeviceDetilList, R.layout.device_detil_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.rlvDevice.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list scrolls along with its enclosing layout instead of
        // handling nested scroll itself.
        mBinding.rlvDevice.setNestedScrollingEnabled(false);
        mBinding.rlvDevice.setAdapter(mDeviceDetilAdapter);
    }

}
