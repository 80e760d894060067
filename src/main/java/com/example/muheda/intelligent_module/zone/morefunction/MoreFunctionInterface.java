/*
 * Common contract for item handlers: dispose receives the caller's context and the item's DTO and
 * carries out that item's action.
 */
package com.example.muheda.intelligent_module.zone.morefunction;

import android.content.Context;

import com.example.muheda.intelligent_module.contract.model.drivemore.MoreFunctionDto;

public interface MoreFunctionInterface {
    void dispose(Context context,MoreFunctionDto moreFunctionDto);
}
