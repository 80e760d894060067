/*
 * Its makeConfig does nothing, so this config adds no entries of its own.
 */
package com.example.muheda.home_module.contract.model.search_good;

import com.mhd.basekit.config.BaseConfig;

public class SearchConfig extends BaseConfig {
    @Override
    public void makeConfig() {

    }
}
