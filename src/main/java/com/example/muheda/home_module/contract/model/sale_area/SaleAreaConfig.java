/*
 * Overrides makeConfig with an empty body, so it registers no entries.
 */
package com.example.muheda.home_module.contract.model.sale_area;

import com.mhd.basekit.config.BaseConfig;

public class SaleAreaConfig extends BaseConfig {
    @Override
    public void makeConfig() {

    }
}
