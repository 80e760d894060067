/*
 * Parameter config for the return detail request; its makeConfig override is empty.
 */
package com.example.me_module.contract.model.apply_return_detail;

import com.mhd.basekit.config.BaseConfig;

/**
 * 提交退款申请 参数
 */
public class ApplyReturnDetailConfig extends BaseConfig {
    @Override
    public void makeConfig() {
    }


}
