/*
 * A BaseConfig whose makeConfig adds no entries, so it contributes nothing to the map.
 */
package com.example.muheda.intelligent_module.contract.model.dailyreward;

import com.mhd.basekit.config.BaseConfig;

/**
 * Description : 修改服务(配置文件)
 **/
public class EditServerConfig extends BaseConfig {

    public EditServerConfig() {
    }

    @Override
    public void makeConfig() {
    }
}
