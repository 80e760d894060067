/*
 * Data-model config that adds nothing to its base settings.
 */
package com.example.muheda.home_module.contract.model.data;

import com.mhd.basekit.config.BaseConfig;

public class DataConfig extends BaseConfig {


    @Override
    public void makeConfig() {

    }


}
