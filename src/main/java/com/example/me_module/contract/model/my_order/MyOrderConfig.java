/*
 * Empty BaseConfig subclass whose makeConfig override performs no configuration steps.
 */
package com.example.me_module.contract.model.my_order;

import com.mhd.basekit.config.BaseConfig;

/**
 * 我的订单配置类
 */

public class MyOrderConfig extends BaseConfig {

    @Override
    public void makeConfig() {

    }
}
