package com.example.muheda.home_module.contract.model.shopDetil;

import com.example.muheda.functionkit.netkit.model.ModelDto;

/**
 *  description:购物车商品数量（/queryCartGoodsCount.htm）；成功看 resultCode，data 为数量
 **/
public class ShopNumDto extends ModelDto {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public ModelDto toJsonDto(String strDto) {
        return null;
    }
}
