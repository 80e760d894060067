/*
 * Extends BaseConfig with an empty makeConfig, so it configures nothing.
 */
package com.example.me_module.contract.model.update_address;

import com.mhd.basekit.config.BaseConfig;

public class UpdateAddressConfig extends BaseConfig {
    @Override
    public void makeConfig() {

    }

}
