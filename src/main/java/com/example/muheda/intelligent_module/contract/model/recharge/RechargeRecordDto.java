/*
 * A response model with no fields; toJsonDto ignores its argument and returns null.
 */
package com.example.muheda.intelligent_module.contract.model.recharge;

import com.example.muheda.functionkit.netkit.model.ModelDto;

public class RechargeRecordDto extends ModelDto {

    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }
}
