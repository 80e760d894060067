/*
 * Extends BaseConfig with an empty makeConfig, so it sets nothing up.
 */
package com.example.me_module.contract.model.order_detail;

import com.mhd.basekit.config.BaseConfig;

public class OrderDetailConfig extends BaseConfig {
    @Override
    public void makeConfig() {

    }

}
