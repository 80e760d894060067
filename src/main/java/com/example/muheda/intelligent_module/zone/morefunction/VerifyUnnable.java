/*
 * Tells the user with a short toast that the order is still under review, then opens
 * DriveSafeCooperateActivity anyway, titled with the item's service name.
 */
package com.example.muheda.intelligent_module.zone.morefunction;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.example.muheda.intelligent_module.contract.model.drivemore.MoreFunctionDto;
import com.example.muheda.intelligent_module.contract.view.activity.DriveSafeCooperateActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;

//订单审核中
public class VerifyUnnable implements MoreFunctionInterface {
    @Override
    public void dispose(Context context, MoreFunctionDto moreFunctionDto) {
        Toast.makeText(context, "订单审核中服务暂不可用", Toast.LENGTH_SHORT).show();
        // The toast does not block, so this navigation runs right after it; the context must be an
        // Activity for the cast to succeed.
        IntentToActivity.skipActivity((Activity) context, DriveSafeCooperateActivity.class,
                new Object[][]{{"title", moreFunctionDto.getServer_name()}});
    }
}
