/*
 * An empty makeConfig override: nothing is put into the inherited configuration here.
 */
package com.example.muheda.home_module.contract.model.see_more;

import com.mhd.basekit.config.BaseConfig;

public class SeeMoreConfig extends BaseConfig {
    @Override
    public void makeConfig() {

    }
}
