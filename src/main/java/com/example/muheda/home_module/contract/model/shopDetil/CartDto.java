package com.example.muheda.home_module.contract.model.shopDetil;

import com.example.muheda.functionkit.netkit.model.ModelDto;

/**
 *  description:加入购物车的结果（/api/javamalls/shopCart/addCart.htm）；成功与否看 code，失败时显示 message
 **/
public class CartDto extends ModelDto {

    @Override
    public ModelDto toJsonDto(String strDto) {
        return null;
    }
}
