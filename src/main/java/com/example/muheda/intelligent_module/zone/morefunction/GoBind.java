/*
 * Sends the user through RouteUtil to the "/main/BondeDevicesScanActivty" route with the fixed
 * type "mall" and the DTO's order id; this handler never uses the context.
 */
package com.example.muheda.intelligent_module.zone.morefunction;

import android.content.Context;

import com.example.muheda.intelligent_module.contract.model.drivemore.MoreFunctionDto;
import com.mhd.basekit.viewkit.util.route.RouteUtil;

public class GoBind implements MoreFunctionInterface {
    @Override
    public void dispose(Context context, MoreFunctionDto moreFunctionDto) {
        RouteUtil.routeSkip("/main/BondeDevicesScanActivty",
                new String[][]{{"type", "mall"},
                               {"orderId",moreFunctionDto.getOrderId()}});
    }
}
