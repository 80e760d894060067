/*
 * Shows a device data list screen. It sets the title and back button, then fills a RecyclerView
 * with eleven entries that all refer to one DeviceDataDto whose time is "100".
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.eltara.R;
import com.eltara.databinding.ActivityDeviceBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.meContract.model.DeviceDataDto;
import com.eltara.mvp.muhedakit.adapter.DeviceDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceDataActivity extends BaseDBActivity<ActivityDeviceBinding> {

    private List<DeviceDataDto> mDeviceList;
    private DeviceDataAdapter mDeviceAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device;
    }

    @Override
    protected void onCreatInit() {
        // Title and back button are set before the list is built.
        initView();
        init();

    }

    public void initView() {
        mBinding.titleInclude.titleText.setText("设备数据");
        setLeftBlack();
    }

    public void init() {
        mDeviceList = new ArrayList<>();
        DeviceDataDto ddd = new DeviceDataDto();
        ddd.setTime("100");
        mDeviceList.add(ddd);
        // The same object is added each time, so changing any one entry changes every row.
        mDeviceList.add(ddd);
        mDeviceList.add(ddd);
        mDeviceList.add(ddd);
        mDeviceList.add(ddd);
        mDeviceList.add(ddd);
        mDeviceList.add(ddd);
        mDeviceList.add(ddd);
        mDeviceList.add(ddd);
        mDeviceList.add(ddd);
        mDeviceList.add(ddd);

        mDeviceAdapter = new DeviceDataAdapter(mDeviceList, R.layout.device_item);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.rlvDevice.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so the list does not pass scroll events to an enclosing
        // scrolling parent.
        mBinding.rlvDevice.setNestedScrollingEnabled(false);
        mBinding.rlvDevice.setAdapter(mDeviceAdapter);
    }
}
