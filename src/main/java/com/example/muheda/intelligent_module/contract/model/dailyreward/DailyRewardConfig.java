/*
 * BaseConfig subclass whose makeConfig hook is empty, so it configures nothing.
 */
package com.example.muheda.intelligent_module.contract.model.dailyreward;

import com.mhd.basekit.config.BaseConfig;

public class DailyRewardConfig extends BaseConfig {

    @Override
    public void makeConfig() {
    }

}
