/*
 * Recycler adapter for DeviceDataDetilDto rows, built on BaseRecyclerAdapter, which receives the
 * list and the row layout id from the constructor.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;

import com.eltara.mvp.contract.meContract.model.DeviceDataDetilDto;

import java.util.List;

public class DeviceDataDetilAdapter  extends BaseRecyclerAdapter<DeviceDataDetilDto> {
    public DeviceDataDetilAdapter(List<DeviceDataDetilDto> list, int layoutResId) {
        super(list,layoutResId);
    }

    @Override
    void bindDate(BaseRecyclerViewHolder holder, DeviceDataDetilDto item) {

    }

    @Override
    void itemClick(Context context, DeviceDataDetilDto item) {

    }
}
