/*
 * Floor-detail config whose makeConfig leaves the base settings unchanged.
 */
package com.example.muheda.home_module.contract.model.floor_detail;

import com.mhd.basekit.config.BaseConfig;

public class FloorDetailConfig extends BaseConfig {


    @Override
    public void makeConfig() {

    }


}
