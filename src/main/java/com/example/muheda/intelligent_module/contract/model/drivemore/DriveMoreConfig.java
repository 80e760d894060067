/*
 * Defines string keys and two payroll codes (NO_PAYROLL 0, PAYROLL 1), and maps three of the keys
 * to IntelligentDispose constants when makeConfig runs.
 */
package com.example.muheda.intelligent_module.contract.model.drivemore;

import com.example.muheda.intelligent_module.dispose.IntelligentDispose;
import com.mhd.basekit.config.BaseConfig;

public class DriveMoreConfig extends BaseConfig {
    public static final String SHOP="shop";
    public static final String SHOP_PARAMS="shop_params";
    public static final String FORS="fors";
    public static final String FORS_PARAMS="fors_params";
    public static final String DEFAULT_FORS="default";
    public static final String DEFAULT_FORS_PARAMS="default_params";

    public static final int NO_PAYROLL=0;
    public static final int PAYROLL=1;

    public DriveMoreConfig() {
    }

    @Override
    public void makeConfig() {
        // Each of these keys maps to the IntelligentDispose constant with the matching suffix, for
        // example FORS to DRIVE_MORE_FORS.
        hashMap.put(SHOP, IntelligentDispose.DRIVE_MORE_SHOP);
        hashMap.put(FORS, IntelligentDispose.DRIVE_MORE_FORS);
        hashMap.put(DEFAULT_FORS, IntelligentDispose.DRIVE_MORE_DEFAULT_FORS);
    }
}
