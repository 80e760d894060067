package com.example.muheda.intelligent_module.contract.model.dailyreward;

import com.example.muheda.functionkit.netkit.model.ModelDto;

/**
 * 统计周期内的行程次数，data 是次数。
 */
public class DailyRewardCountDto extends ModelDto {
    private String data;

    public String getData() {
        return data;
    }

    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }
}
