/*
 * Supplies a BaseConfig whose makeConfig override is empty, adding nothing beyond the base.
 */
package com.eltara.data.contract.model;

import com.mhd.basekit.config.BaseConfig;

/**
 * 通用配置类，当前不注册任何条目
 */
public class CommonConfig  extends BaseConfig{
    @Override
    public void makeConfig() {

    }

}
