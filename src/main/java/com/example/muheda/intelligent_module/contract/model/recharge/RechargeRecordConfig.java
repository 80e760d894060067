/*
 * Overrides makeConfig with an empty body, so this config sets nothing itself.
 */
package com.example.muheda.intelligent_module.contract.model.recharge;

import com.mhd.basekit.config.BaseConfig;

public class RechargeRecordConfig extends BaseConfig {

    @Override
    public void makeConfig() {

    }
}
