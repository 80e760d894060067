/*
 * Empty BaseConfig subclass; its makeConfig override performs no configuration steps.
 */
package com.example.me_module.contract.model.my_address;

import com.mhd.basekit.config.BaseConfig;

public class MyAddressConfig extends BaseConfig {

    @Override
    public void makeConfig() {

    }
}
