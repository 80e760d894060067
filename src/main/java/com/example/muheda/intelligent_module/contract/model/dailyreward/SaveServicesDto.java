/*
 * A ModelDto with no fields whose toJsonDto ignores its input and returns null.
 */
package com.example.muheda.intelligent_module.contract.model.dailyreward;

import com.example.muheda.functionkit.netkit.model.ModelDto;

/**
 * Description : 保存选择服务实体
 **/
public class SaveServicesDto extends ModelDto {
    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }
}
