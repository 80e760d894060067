/*
 * A ModelDto with no fields whose toJsonDto returns null for any input.
 */
package com.example.me_module.contract.model.update_address;

import com.example.muheda.functionkit.netkit.model.ModelDto;

public class UpdateAddressDto extends ModelDto {


    @Override
    public ModelDto toJsonDto(String json) {
        return null;
    }
}
