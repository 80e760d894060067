/*
 * A ModelDto whose toJsonDto ignores the given string and returns null.
 */
package com.example.muheda.home_module.contract.model.home;

import com.example.muheda.functionkit.netkit.model.ModelDto;

public class HomePopDto extends ModelDto {
    @Override
    public ModelDto toJsonDto(String value) {
        return null;
    }
}
