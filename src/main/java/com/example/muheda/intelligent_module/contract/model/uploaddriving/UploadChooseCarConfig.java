/*
 * The overridden makeConfig is empty, so no settings are made here.
 */
package com.example.muheda.intelligent_module.contract.model.uploaddriving;

import com.mhd.basekit.config.BaseConfig;

public class UploadChooseCarConfig extends BaseConfig {
    @Override
    public void makeConfig() {

    }
}
