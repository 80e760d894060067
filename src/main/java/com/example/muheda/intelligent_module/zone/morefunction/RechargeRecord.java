/*
 * Chooses the top-up screen by hardware code: codes in a fixed set go to the
 * "/main/AliRechargeActivity" route with the drive recorder as device id, and other codes open
 * DriveSafeCooperateActivity titled "流量充值".
 */
package com.example.muheda.intelligent_module.zone.morefunction;

import android.app.Activity;
import android.content.Context;

import com.example.muheda.intelligent_module.contract.model.drivemore.MoreFunctionDto;
import com.example.muheda.intelligent_module.contract.view.activity.DriveSafeCooperateActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.viewkit.util.route.RouteUtil;

//流量套餐
public class RechargeRecord implements MoreFunctionInterface {
    @Override
    public void dispose(Context context, MoreFunctionDto moreFunctionDto) {
        String mHardware = moreFunctionDto.getHardware();
        // The hardware code must be non-null here, since equals is called on it; matching is
        // exact, so "04" takes the else branch.
        if (mHardware.equals("4") || mHardware.equals("6") || mHardware.equals("7") || mHardware.equals("8")) {
            RouteUtil.routeSkip("/main/AliRechargeActivity",
                    new Object[][]{{"deviceid", moreFunctionDto.getDriveRecorder()}});
        } else {
            IntentToActivity.skipActivity((Activity) context, DriveSafeCooperateActivity.class,
                    new Object[][]{{"title", "流量充值"}});
        }
    }
}
