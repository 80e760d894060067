/*
 * Opens UploadDrivingActivity with the item's id, related order id, plate and frame data. If the
 * DTO's from4s is "0", it only shows a short toast and opens nothing.
 */
package com.example.muheda.intelligent_module.zone.morefunction;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.example.muheda.intelligent_module.contract.model.drivemore.MoreFunctionDto;
import com.example.muheda.intelligent_module.contract.view.activity.UploadDrivingActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;

//上传行驶证
public class UploadDriving implements MoreFunctionInterface {
    @Override
    public void dispose(Context context, MoreFunctionDto moreFunctionDto) {
        if ("0".equals(moreFunctionDto.getFrom4s())) {
            Toast.makeText(context, "服务套餐设备不支持上传行驶证", Toast.LENGTH_SHORT).show();
        } else {
            // The type extra is the fixed integer 1 rather than a DTO value, and the related id
            // travels under the key car_order_id.
            IntentToActivity.skipActivity((Activity) context, UploadDrivingActivity.class,
                    new Object[][]{
                            {"id", moreFunctionDto.getId()},
                            {"type", 1},
                            {"car_order_id", moreFunctionDto.getRelatedId()},
                            {"carno", moreFunctionDto.getCarno()},
                            {"carnosFrame", moreFunctionDto.getCarnosFrame()}});
        }
    }
}
