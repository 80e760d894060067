/*
 * A ModelDto whose toJsonDto ignores its argument and returns null, so that call never yields an
 * object.
 */
package com.eltara.data.contract.model;

import com.example.muheda.functionkit.netkit.model.ModelDto;

/**
 * 配合CommonConfig 的Dto
 *      不解析数据
 *      请参看CommonConfig
 */
public class CommonDto extends ModelDto {
    @Override
    public ModelDto toJsonDto(String string) {
        return null;
    }
}
