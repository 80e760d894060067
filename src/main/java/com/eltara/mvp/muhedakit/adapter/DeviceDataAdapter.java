/*
 * Recycler adapter for DeviceDataDto rows, built on BaseRecyclerAdapter with a caller-supplied
 * layout. A row click opens the device data detail screen.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.content.Intent;

import com.eltara.mvp.contract.meContract.model.DeviceDataDto;
import com.eltara.mvp.contract.meContract.view.activity.DeviceDataDetilActivity;

import java.util.List;

public class DeviceDataAdapter extends BaseRecyclerAdapter<DeviceDataDto> {
    public DeviceDataAdapter(List<DeviceDataDto> list, int layoutResId) {
        super(list, layoutResId);
    }

    @Override
    void bindDate(BaseRecyclerViewHolder holder, DeviceDataDto item) {

    }

    @Override
    void itemClick(Context context, DeviceDataDto item) {
        // The detail screen starts with no extras, so the clicked item is not passed on.
        context.startActivity(new Intent(context, DeviceDataDetilActivity.class));
    }
}
