/*
 * A BaseConfig subclass with an empty makeConfig, so it puts no entries of its own.
 */
package com.example.muheda.intelligent_module.contract.model.dailyreward;

import com.mhd.basekit.config.BaseConfig;

/**
 * Description : 配置
 **/
public class RewardBackConfig extends BaseConfig {

    public RewardBackConfig() {
    }

    @Override
    public void makeConfig() {
    }
}
